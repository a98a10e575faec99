package app.billing.base

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.activity
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import app.billing.navigation.BudgetOverviewRoute
import app.billing.navigation.BudgetScreenContent
import app.billing.navigation.ConfirmationContent
import app.billing.navigation.HelpContent
import app.billing.navigation.InformationContent
import app.billing.navigation.NavRoute
import app.billing.navigation.ReviewContent
import app.billing.navigation.Screen2
import app.billing.navigation.SummaryContent
import app.navigation.core.ScreenRequest
import com.draratix.mobile.ui.billing.budget.BudgetBillingActivity
import com.draratix.mobile.ui.billing.budget.BudgetScreen
import com.draratix.mobile.ui.more.alerts.AlertPreferencesActivity
import com.draratix.mobile.ui.more.contact_us.ContactUsActivity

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
     * Kind 0 builds the budget billing graph. The other kinds of the merged class were library and
     * SDK internals (window insets, screen tracking, snapshot observers, shape outlines) and the
     * updates list's items in compiled form; they are not built here.
     */
    override fun invoke(receiver: Any?): Any? {
        return when (kind) {
            0 -> {
                val navGraphBuilder = receiver as NavGraphBuilder
                val activity = extra as BudgetBillingActivity
                val state = activity.viewModel.value as BudgetScreen
                val screenRequest = ScreenRequest(2, activity)
                val navController = target as NavHostController
                val accountDetails = state.accountDetails
                // The account's own enrolled flag wins; otherwise a budget status code of "0317"
                // also counts as enrolled, and only then is eligibility checked. A null
                // budgetDetails skips the code check.
                val status =
                    if (accountDetails.isBudgetBillingEnrolled) BudgetScreen.Status.Enrolled
                    else {
                        val budgetDetails = state.budgetDetails
                        when {
                            budgetDetails?.programStatusCode == "0317" -> BudgetScreen.Status.Enrolled
                            accountDetails.isBudgetBillingEligible -> BudgetScreen.Status.Eligible
                            else -> BudgetScreen.Status.Ineligible
                        }
                    }
                // The nested graph starts on the screen that matches the status.
                val startDestination: Any = when (status.ordinal) {
                    0 -> Screen2.BudgetBillOnboardingLanding
                    1 -> Screen2.BudgetBillIneligible
                    2 -> Screen2.BudgetBillEnrolled
                    else -> throw NoWhenBranchMatchedException()
                }
                // The nested graph is built on the parent's provider, so its destinations look up
                // navigators from the same source. It is added to the parent only after all nine
                // destinations are registered, so none is left out.
                navGraphBuilder.navigation<NavRoute.BudgetBilling>(startDestination = startDestination) {
                    composable<Screen2.BudgetBillOnboardingInfo> { InformationContent(navController) }
                    composable<Screen2.BudgetBillOnboardingLanding> { BudgetOverviewRoute(navController, state, screenRequest) }
                    composable<Screen2.BudgetBillError> { ReviewContent(navController, state) }
                    composable<Screen2.BudgetBillEnrolled> { SummaryContent(state, screenRequest, navController) }
                    composable<Screen2.BudgetBillConfirmation> { ConfirmationContent(state, screenRequest) }
                    composable<Screen2.BudgetBillIneligible> { BudgetScreenContent(state, screenRequest, navController) }
                    composable<Screen2.BudgetBillFAQ> { HelpContent(navController) }

                    activity<Screen2.NotificationPreferences> { activityClass = AlertPreferencesActivity::class }
                    activity<Screen2.ContactUs> { activityClass = ContactUsActivity::class }
                }
                Unit
            }
            else -> throw IllegalArgumentException("No branch for kind $kind")
        }
    }
}
