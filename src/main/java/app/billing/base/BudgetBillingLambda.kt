package app.billing.base

import android.view.View
import app.billing.navigation.BudgetBillingRoute
import app.billing.navigation.ConfirmationContent
import app.billing.navigation.EnrollmentContent
import app.billing.navigation.GraphRoute
import app.billing.navigation.HelpContent
import app.billing.navigation.InformationContent
import app.billing.navigation.LandingContent
import app.billing.navigation.ReviewContent
import app.billing.navigation.SummaryContent
import app.navigation.core.CanvasRestore
import app.navigation.core.ScreenRequest
import app.news.ComposableSingletons
import app.news.LazyItemsLambda
import app.news.ListItemLambda
import app.news.NewsViewState
import app.state.LoadResult
import com.draratix.mobile.ui.billing.budget.BudgetBillingActivity
import com.draratix.mobile.ui.billing.budget.BudgetScreen
import com.draratix.mobile.ui.more.alerts.AlertPreferencesActivity
import com.draratix.mobile.ui.more.contact_us.ContactUsActivity
import com.zalbetia.dxa.buildercommon.ZalbetiaDXAImpl

/**
 * Kotlin-side lambda used by the budget billing navigation and the
 * composition callbacks. [kind] selects which body runs.
 */
class BudgetBillingLambda(
    private val target: Any?,
    private val kind: Int,
    private val extra: Any?,
) : (Any?) -> Any? {

    /**
     * Kinds 0 to 4 each have their own body; every other value, negatives included, runs the last
     * branch.
     */
    override fun invoke(receiver: Any?): Any? {
        return when (kind) {
            0 -> {
                val navGraphBuilder = receiver as app.navigation.core.D_2
                val activity = extra as BudgetBillingActivity
                val state = activity.viewModel.value as BudgetScreen
                val screenRequest = ScreenRequest(2, activity)
                val navController = target as app.navigation.core.F_2
                val accountDetails = state.accountDetails
                // The account's own enrolled flag wins; otherwise a budget status code of "0317"
                // also counts as enrolled, and only then is eligibility checked. A null
                // budgetDetails skips the code check.
                val status =
                    if (accountDetails.isBudgetBillingEnrolled) BudgetScreen.Status.Enrolled
                    else {
                        val budgetDetails = state.budgetDetails
                        when {
                            budgetDetails?.statusCode == "0317" -> BudgetScreen.Status.Enrolled
                            accountDetails.isBudgetBillingEligible -> BudgetScreen.Status.Eligible
                            else -> BudgetScreen.Status.Ineligible
                        }
                    }
                // The nested graph starts on the screen that matches the status.
                val startDestination = when (status.ordinal) {
                    0 -> BudgetBillingRoute.Landing
                    1 -> BudgetBillingRoute.Enrollment
                    2 -> BudgetBillingRoute.Summary
                    else -> throw NoWhenBranchMatchedException()
                }
                val typeMap = x9.v_2.a
                // The nested graph is built on the parent's provider, so its destinations look up
                // navigators from the same source.
                val budgetGraph = app.navigation.core.D_2(
                    navGraphBuilder.g,
                    startDestination,
                    GraphRoute.BudgetBilling::class,
                    typeMap,
                )

                // Each content call below passes its own constant, and the seven used in this
                // graph are all distinct.
                val informationContent = p0.d_2(2070688817, InformationContent(navController), true)
                val provider = budgetGraph.g
                val informationNavigator = provider.b(app.navigation.core.O_2.a_2.a(z2.e_2::class.java)) as z2.e_2
                val informationDestination = z2.f_2(
                    informationNavigator,
                    BudgetBillingRoute.Information::class,
                    informationContent,
                )
                informationDestination.i = null
                // The start destination is always Landing, Enrollment or Summary, and each is
                // added to this list. Dropping one would leave the graph without its start screen.
                val destinations = budgetGraph.i
                destinations.add(informationDestination.a())

                val landingContent = p0.d_2(
                    -1517426086,
                    LandingContent(screenRequest, navController),
                    true,
                )
                // The navigator is looked up again for every destination from the same provider,
                // with the same class key.
                val landingNavigator = provider.b(app.navigation.core.O_2.a_2.a(z2.e_2::class.java)) as z2.e_2
                val landingDestination = z2.f_2(
                    landingNavigator,
                    BudgetBillingRoute.Landing::class,
                    landingContent,
                )
                landingDestination.i = null
                destinations.add(landingDestination.a())

                val reviewContent = p0.d_2(-923937415, ReviewContent(navController, state), true)
                val reviewNavigator = provider.b(app.navigation.core.O_2.a_2.a(z2.e_2::class.java)) as z2.e_2
                val reviewDestination = z2.f_2(
                    reviewNavigator,
                    BudgetBillingRoute.Review::class,
                    reviewContent,
                )
                reviewDestination.i = null
                destinations.add(reviewDestination.a())

                val summaryContent = p0.d_2(
                    -330448744,
                    SummaryContent(state, screenRequest, navController),
                    true,
                )
                val summaryNavigator = provider.b(app.navigation.core.O_2.a_2.a(z2.e_2::class.java)) as z2.e_2
                val summaryDestination = z2.f_2(
                    summaryNavigator,
                    BudgetBillingRoute.Summary::class,
                    summaryContent,
                )
                summaryDestination.i = null
                destinations.add(summaryDestination.a())

                val confirmationContent = p0.d_2(
                    263039927,
                    ConfirmationContent(state, screenRequest),
                    true,
                )
                val confirmationNavigator = provider.b(app.navigation.core.O_2.a_2.a(z2.e_2::class.java)) as z2.e_2
                val confirmationDestination = z2.f_2(
                    confirmationNavigator,
                    BudgetBillingRoute.Confirmation::class,
                    confirmationContent,
                )
                confirmationDestination.i = null
                destinations.add(confirmationDestination.a())

                val enrollmentContent = p0.d_2(
                    856528598,
                    EnrollmentContent(state, screenRequest, navController),
                    true,
                )
                val enrollmentNavigator = provider.b(app.navigation.core.O_2.a_2.a(z2.e_2::class.java)) as z2.e_2
                val enrollmentDestination = z2.f_2(
                    enrollmentNavigator,
                    BudgetBillingRoute.Enrollment::class,
                    enrollmentContent,
                )
                enrollmentDestination.i = null
                destinations.add(enrollmentDestination.a())

                val helpContent = p0.d_2(1450017269, HelpContent(navController), true)
                val helpNavigator = provider.b(app.navigation.core.O_2.a_2.a(z2.e_2::class.java)) as z2.e_2
                val helpDestination = z2.f_2(
                    helpNavigator,
                    BudgetBillingRoute.Help::class,
                    helpContent,
                )
                helpDestination.i = null
                destinations.add(helpDestination.a())

                // Destinations that open other activities.
                val alertPreferencesNavigator = provider.b(app.navigation.core.O_2.a_2.a(x2.a_2::class.java)) as x2.a_2
                val alertPreferencesDestination = x2.b_2(
                    alertPreferencesNavigator,
                    BudgetBillingRoute.AlertPreferences::class,
                )
                alertPreferencesDestination.h = AlertPreferencesActivity::class
                destinations.add(alertPreferencesDestination.a())

                val contactUsNavigator = provider.b(app.navigation.core.O_2.a_2.a(x2.a_2::class.java)) as x2.a_2
                val contactUsDestination = x2.b_2(
                    contactUsNavigator,
                    BudgetBillingRoute.ContactUs::class,
                )
                contactUsDestination.h = ContactUsActivity::class
                destinations.add(contactUsDestination.a())

                // The nested graph is built and added to the parent only after all nine
                // destinations are registered, so none is left out.
                navGraphBuilder.i.add((budgetGraph as app.navigation.core.A_2).a())
                Unit
            }
            1 -> {
                val holder = target as G.z0_2
                val view = extra as View
                // Only the first call installs the listener; later calls just raise the count in
                // holder.u.
                if (holder.u == 0) {
                    Q1.V_2.a
                    val listener = holder.v
                    Q1.V_2.d_2.l(view, listener)
                    // An already attached view never gets an attach callback, so insets are
                    // requested at once in that case.
                    if (view.isAttachedToWindow) {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(listener)
                    Q1.V_2.p(view, listener)
                }
                holder.u++
                G.y0_2(holder, view)
            }
            2 -> {
                val action = extra as K9.a_2
                val appRoot = receiver as app.compose.runtime.I_2
                ZalbetiaDXAImpl.b(target as androidx.lifecycle.r_2, action, appRoot)
            }
            3 -> {
                val scope = target as O.b1_2
                val callback = extra as (O.z0_2) -> Unit
                // The callback is stored in scope.c before the second call receives it.
                scope.c.add(callback)
                O.`b1_2$b`(scope, callback)
            }
            4 -> {
                val shape = target as y.n0_2
                val outline = extra as y.n0_2.a_2
                // This returns a new task object; nothing runs here.
                ShapeOutlineTask(shape, 1, outline)
            }
            else -> {
                val scope = receiver as I.D_2
                val viewState = target as NewsViewState
                // Any result other than Success shows one item built from the view state, not the
                // list.
                if (viewState.error !is LoadResult.Success) {
                    scope.c(p0.d_2(-61394028, ListItemLambda(viewState), true))
                } else {
                    val updates = viewState.updates
                    if (updates.isEmpty()) {
                        // A Success with no updates shows the shared empty item.
                        scope.c(ComposableSingletons.emptyUpdatesItem)
                    } else {
                        val size = updates.size
                        val itemKey = CanvasRestore(updates)
                        val lazyItems = LazyItemsLambda(updates, extra as h0.h0_2)
                        // One item per update, so 3 updates produce 3 items, keyed through
                        // CanvasRestore.
                        scope.a(size, itemKey, p0.d_2(2039820996, lazyItems, true))
                    }
                }
                Unit
            }
        }
    }
}
