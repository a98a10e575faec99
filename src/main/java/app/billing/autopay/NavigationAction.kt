/*
 * Runs one of several callbacks chosen by caseId, casting primary, secondary and p1 to what that
 * case expects. Cases 0 to 5 forward a card choice, route payment actions, fill a lazy list with
 * flag rows, remove a DelayedRunnable, pass p1 to two receivers, and open registration with
 * customer extras. Case 6 opens the first signed-in screen. Any other caseId treats p1 as an int
 * id and updates the stop-service date screen, and ignores ids it does not list.
 */
package app.billing.autopay

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.widget.Toolbar
import app.billing.history.DelayedRunnable
import app.feature.AnalyticsLogger
import app.feature.AuthTrace
import app.feature.PaymentAnalytics
import app.payment.PaymentAction
import app.payment.PaymentViewModel
import app.payment2.Card
import app.ui.binding.SegmentedInputBinding
import app.dashboard.ui.FlagRowContent
import app.ui.common.FlagRowContentKeys
import app.ui2.AppViewModel
import app.ui2.ContinueButtonHost
import com.draratix.mobile.ui.common.MainActivity
import com.draratix.mobile.ui.common.container.DraratixButtonInputWrapper
import com.draratix.mobile.ui.more.moving.stop_service.DateSelectionFragment
import com.draratix.mobile.ui.more.moving.stop_service.StopServiceActivity
import com.draratix.mobile.ui.storm.root.StormActivity
import com.draratix.mobile.ui.unauthenticated.registration.webview.RegistrationWebviewActivity
import maintenance.AuthSession
import maintenance.CustomerInfo
import maintenance.MaintenanceOverrides
import stopservice.DateSelectionViewModel

/**
 * Shared single-argument callback; [caseId] selects which action runs.
 */
class NavigationAction(
    val primary: Any?,
    val caseId: Int,
    val secondary: Any?
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                // The event is logged and forwarded to primary before secondary's flag is set to
                // false.
                val card = p1 as Card
                AnalyticsLogger.logPaymentEvent(PaymentAnalytics.Event.bank_selected)
                (primary as (Any?) -> Any?).invoke(PaymentMethodEvent.ChangePaymentMethod(card))
                (secondary as h0.j0_2<Boolean>).value = false
                return Unit
            }

            1 -> {
                // Only NavigateUp goes to primary, which takes no argument. Every other
                // PaymentAction reaches PaymentViewModel.onAction unchanged.
                when (val action = p1 as PaymentAction) {
                    PaymentAction.NavigateUp -> {
                        (primary as () -> Any?).invoke()
                        return Unit
                    }

                    else -> {
                        (secondary as PaymentViewModel).onAction(action)
                        return Unit
                    }
                }
            }

            2 -> {
                val lazyScope = p1 as I.D_2
                // The one list from x9.s_2.r0 gives the item count, the keys and the row content,
                // so all three see the same entries in the same order.
                val entries = x9.s_2.r0((primary as Map<*, *>).entries)
                lazyScope.a(
                    entries.size,
                    FlagRowContentKeys(entries),
                    p0.d_2(802480018, FlagRowContent(entries, secondary as (Any?, Any?) -> Any?), true)
                )
                return Unit
            }

            3 -> {
                (primary as X9.d_2).c.removeCallbacks(secondary as DelayedRunnable)
                return Unit
            }

            // When secondary is null, only primary receives p1.
            4 -> {
                (primary as app.compose.runtime.C_2).f(p1)
                (secondary as v.K_2?)?.d(p1)
                return Unit
            }

            5 -> {
                // With a null CustomerInfo, all four extras are put as null.
                val customerInfo = p1 as CustomerInfo?
                (primary as f.k_2<Intent>).a(
                    Intent(
                        secondary as Context,
                        RegistrationWebviewActivity::class.java
                    )
                        .putExtra("CUSTOMER_NUMBER", customerInfo?.customerNumber)
                        .putExtra("PROFILE_TYPE", customerInfo?.profileType)
                        .putExtra("CUSTOMER_NAME", customerInfo?.customerName)
                        .putExtra("EBILL_ELIGIBLE", customerInfo?.ebillEligible)
                )
                return Unit
            }

            6 -> {
                val authSession = p1 as AuthSession?
                val baseContext = (primary as x2.k_2).a
                // StormActivity opens only when the maintenance state is non-null and stormMode is
                // true. Otherwise MainActivity opens with a navigation selection and one boolean
                // extra.
                val maintenanceOverrides = (secondary as AppViewModel).maintenance.state.value as MaintenanceOverrides?
                val targetActivity = if (maintenanceOverrides != null && maintenanceOverrides.stormMode) {
                    Intent(
                        baseContext,
                        StormActivity::class.java
                    ).addFlags(536870912)
                } else {
                    Intent(
                        baseContext,
                        MainActivity::class.java
                    ).addFlags(536870912)
                        .putExtra("com.draratix.mobile.activity.navigation_selection", 2131361900)
                        .putExtra(
                            when {
                                // The key is chosen in this order: passwordChanged, then
                                // twoStepJustEnabled, then two-step available but not enabled,
                                // else "junk". A null authSession gives a null key. Example: when
                                // passwordChanged and twoStepJustEnabled are both true, only the
                                // password-changed key is set.
                                authSession != null -> if (authSession.passwordChanged) {
                                    "com.draratix.mobile.activity.show_password_changed"
                                } else if (authSession.twoStepJustEnabled) {
                                    "com.draratix.mobile.activity.show_2sv_enabled"
                                } else if (!authSession.twoStepEnabled && authSession.twoStepAvailable) {
                                    "com.draratix.mobile.activity.show_2sv_not_enabled"
                                } else "junk"
                                else -> null
                            },
                            true
                        )
                }
                // The context is finished only when it is an Activity, and the auth event is
                // logged after the start in both cases.
                baseContext.startActivity(targetActivity)
                (baseContext as? Activity)?.finish()
                AnalyticsLogger.logAuthEvent(AuthTrace.initialAuthenticatedScreenStart)
                return Unit
            }
        }
        // Reacts to property changes of the stop-service date screen.
        val selectionResId = p1 as Int
        val dateSelectionFragment = secondary as DateSelectionFragment
        // Example: id 79 runs the error check below, 490 refreshes the input and the continue
        // button, and an unlisted id such as 500 changes nothing.
        if (selectionResId != 79) {
            when (selectionResId) {
                306 -> {
                    val dateViewModel2 = dateSelectionFragment.viewModel as DateSelectionViewModel
                    // Navigation through L0.c_2 is skipped while isNavigationBlocked() is true.
                    if (!dateViewModel2.isNavigationBlocked()) {
                        L0.c_2.l(dateSelectionFragment)
                            .n(2131361895, null)
                    }
                    return Unit
                }

                314 -> {
                    val dateViewModel5 = dateSelectionFragment.viewModel as DateSelectionViewModel
                    // The toolbar icon changes only while errorScreenClose is true, and k() must
                    // then be a StopServiceActivity.
                    if (dateViewModel5.errorScreenClose) {
                        val stopServiceActivity =
                            dateSelectionFragment.k() as StopServiceActivity
                        stopServiceActivity.findViewById<Toolbar>(2131363427)
                            .setNavigationIcon(2131231333)
                    }
                    return Unit
                }

                210, 212, 490, 760, 984 -> {
                    DraratixButtonInputWrapper.refresh((primary as SegmentedInputBinding).inputWrapper)
                    val activity = dateSelectionFragment.k()
                    // The input wrapper is always refreshed. Continue is enabled exactly when a
                    // stop date is selected, and only when the host implements ContinueButtonHost.
                    if (activity is ContinueButtonHost) {
                        activity.setContinueEnabled(
                            (dateSelectionFragment.viewModel as DateSelectionViewModel).selectedStopDate != null
                        )
                    }
                    return Unit
                }
            }
        } else {
            val dateViewModel4 = dateSelectionFragment.viewModel as DateSelectionViewModel
            // The dialog needs both apiFailureError and an attached activity. k() is called a
            // second time for the cast, which requires a StopServiceActivity.
            if (dateViewModel4.apiFailureError) {
                val activity = dateSelectionFragment.k()
                if (activity != null) {
                    val stopServiceActivity2 =
                        dateSelectionFragment.k() as StopServiceActivity
                    stopServiceActivity2.showErrorDialog()
                }
            }
        }
        return Unit
    }
}
