package app.billing.autopay

/* Stop-gap (see NotBuilt): imports of the branches that wait for classes not in the build yet
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import bindings.ToolbarLayoutBinding
import com.draratix.mobile.R
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceActivity
import com.draratix.mobile.ui.unauthenticated.moving.move_service.MoveUnauthenticatedIdentityVerifyFragment
import com.draratix.mobile.ui.usage.peakrewards.AdjustThermostatActivity
import common.AnalyticsTracker
import common.ErrorMessages
import common.InactivityTimer
import app.di.AppConfig
import core.Callback
import enrollment.EnrollmentFragment
import enrollment.EnrollmentViewModel
import listing.ListingFragment
import listing.ListingViewModel
import model.AccountProfile
import opco.OpcoRegistry
import app.settings.ServiceEnvironment
import refresh.RefreshController
import tasks.TaskDispatcher
import thermostat.ThermostatViewModel
import tracking.ScreenTracker
import app.moving.unauth.ServiceRequestViewModel
import widget.RefreshableView
*/
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.draratix.mobile.service.ServiceError
import com.draratix.mobile.ui.usage.home_profile.HomeProfileActivity
import app.feature.AnalyticsEvent
import app.feature.AnalyticsLogger
import app.feature.AppUtils
import app.feature.ServiceErrorMessages
import app.dashboard.ui.AlertDialogFragment
import common.Result
import resources.Callback

/**
 * The kind picks the target type only in onRefresh and onResult. The other listener methods cast
 * target the same way whatever the kind is.
 */
/* Stop-gap: the interfaces that wait for classes no file holds (B0.n_2, RefreshableView)
class UiCallbackDispatcher(
    val kind: Int,
    val target: Any,
) : Callback,
    B0.n_2,
    OnApplyWindowInsetsListener,
    SwipeRefreshLayout.OnRefreshListener,
    RefreshableView.Listener {
*/
class UiCallbackDispatcher(
    val kind: Int,
    val target: Any,
) : Callback<Any?>,
    OnApplyWindowInsetsListener,
    SwipeRefreshLayout.OnRefreshListener {

/* Stop-gap: the Compose snapshot internals (r0.j_2) are in no file
    // Drops the first registration of the target from the snapshot apply observers.
    fun removeApplyObserver() {
        // A copy is edited under the lock and then swapped in, so anyone already iterating the old
        // list never sees it change.
        synchronized(r0.j_2.c) {
            val observers = ArrayList(r0.j_2.h)
            observers.remove(target)
            r0.j_2.h = observers
        }
    }
*/

    override fun onRefresh() {
        NotBuilt.call(target, "EnrollmentViewModel") // EnrollmentFragment, ListingFragment and their view models: no file holds them
        /*
        when (kind) {
            3 -> (target as EnrollmentFragment).apply {
                (viewModel as EnrollmentViewModel).showAdditionalInfo = false
                (viewModel as EnrollmentViewModel).H(465)
                (viewModel as EnrollmentViewModel).taskQueue.enqueue(TaskDispatcher(1, viewModel as EnrollmentViewModel))
                (viewModel as EnrollmentViewModel).loadEnrollment(true)
                InactivityTimer.reset()
            }

            else -> ((target as ListingFragment).viewModel as ListingViewModel).load(true)
        }
        */
    }

/* Stop-gap: refreshData and f wait for RefreshableView, RefreshController and B0 (no file holds them)
    override fun refreshData(): Any? {
        (target as RefreshController).loader.reload()
        // This always returns null.
        return null
    }

    /**
     * The result of k.f is clamped to [e, f]. Example: with e = 0 and f = 1, an output of 1.4
     * becomes 1.0. If e is greater than f, coerceIn throws IllegalArgumentException.
     */
    override fun f(d1: Double): Double = (target as B0.A_2).k.f(d1).coerceIn(
        (target as B0.A_2).e,
        (target as B0.A_2).f,
    )
*/

    override fun onResult(result: Result<Any?>) {
        when (kind) {
            0 -> {
                NotBuilt.call(target, "AutoPayUpdateHandler") // no file holds it
                /*
            0 -> (target as AutoPayUpdateHandler).onResult(result)
                */
            }

            4 -> {
                NotBuilt.call(target, "ServiceRequestViewModel") // the built ServiceRequestViewModel holds no requestInProgress, accountType, phone or SSN; AccountProfile: no file holds it
                /*
                val label = target as MoveUnauthenticatedIdentityVerifyFragment

                if (result.isSuccessful()) {
                    val activityViewModel = label.viewModel as ServiceRequestViewModel
                    activityViewModel.requestInProgress = false
                    // Null data leaves accountType null, and that sends the flow to the web move
                    // page branch.
                    val billingEntityData = result.data as AccountProfile?
                    val premiseType: String? =
                        if (billingEntityData != null) billingEntityData.premise.premiseType else null
                    activityViewModel.accountType.update(
                        ServiceRequestViewModel.delegatedProperties[2],
                        premiseType
                    )

                    val checkBillRes = (label.viewModel as ServiceRequestViewModel).accountType.read(
                        ServiceRequestViewModel.delegatedProperties[2],
                        label.viewModel
                    ) as String?

                    if (checkBillRes != null && checkBillRes.contains("RES", true)) {
                        if (label.w()) {
                            val accounts = label.unauthMoveViewModel().accounts

                            if (accounts?.size!! > 1) {
                                L0.c_2.l(label).n(R.id.action_move_unauth_ssn_to_multi_account, null)
                            } else {
                                // With zero or one account, only a non-null first account starts
                                // the move activity. An empty list does nothing.
                                val mAccount = label.unauthMoveViewModel().accounts
                                if (mAccount != null) {
                                    val account = mAccount.firstOrNull()

                                    if (account != null) {
                                        val intent = Intent(
                                            label.n(),
                                            MoveServiceActivity::class.java
                                        )
                                        val extras = Bundle()
                                        extras.putBoolean("com.draratix.mobile.activity.IS_AUTH", true)
                                        extras.putString(
                                            "com.draratix.mobile.activity.ACCOUNT",
                                            account.accountDetails.accountNumber
                                        )
                                        extras.putString(
                                            "com.draratix.mobile.activity.PHONE",
                                            (label.viewModel as ServiceRequestViewModel).phoneNumber
                                        )
                                        extras.putString(
                                            "com.draratix.mobile.activity.SSN",
                                            (label.viewModel as ServiceRequestViewModel).ssnNumber
                                        )
                                        intent.putExtras(extras)
                                        label.moveServiceLauncher.a(intent)
                                    }
                                }
                            }
                        }
                    } else {
                        // Non-residential or unknown account types open the move page in a
                        // browser. The host is built from the current opco's domain.
                        val moveUrlIntent = Intent("android.intent.action.VIEW")
                        val currentOpco = AppConfig.flavor
                        val opcos = OpcoRegistry.entries
                        val environment = ServiceEnvironment.DEV
                        val host = "secure." + currentOpco.domain + ".example"
                        moveUrlIntent.data = Uri.parse(
                            "https://" + host + "/CustomerServices/service/move?referrer=mobileapp"
                        )
                        label.f0(moveUrlIntent)
                    }

                    (label.viewModel as ServiceRequestViewModel).H(228)
                    // Returning here skips the failure handling below.
                    return
                }

                val error = result.error as ServiceError?

                if (error?.code == "FN-ACCT-NOTFOUND") {
                    label.showAccountNotFound()
                } else {
                    label.showServiceError()
                }
                */
            }

            6 -> {
                val label = target as HomeProfileActivity

                // The loader is dismissed before either branch, so it closes on both success and
                // failure.
                label.fullScreenLoader.dismiss()
                if (result.isSuccess()) {
                    AppUtils.sendScreenView("HomeProfileConfirmation")
                    AnalyticsLogger.logSimpleEvent(AnalyticsEvent.homeProfileNetworkComplete)
                    val message = label.getString(2132019266)
                    label.showMessage(message)
                    label.finish()
                } else {
                    // No dialog is shown once the activity is finishing.
                    if (!label.isFinishing) {
                        val errorMessage = ServiceErrorMessages.getErrorMessage(
                            label,
                            result.error as ServiceError?
                        )
                        AlertDialogFragment.newTitledInstance("Error", errorMessage)
                            .show(label.supportFragmentManager, "error_dialog")
                    }
                }
            }

            else -> {
                NotBuilt.call(target, "ThermostatViewModel") // no file holds it, nor AdjustThermostatActivity's screenViewModel
                /*
            else -> ((target as AdjustThermostatActivity).screenViewModel as ThermostatViewModel).setLoading(false)
                */
            }
        }
    }

    /**
     * The insets are returned unconsumed, so they still reach later listeners and child views.
     */
    override fun onApplyWindowInsets(view: View, n0: WindowInsetsCompat): WindowInsetsCompat {
        NotBuilt.call(target, "ToolbarLayoutBinding") // bindings.ToolbarLayoutBinding: no file holds it
        /*
        val ConstraintSet = androidx.constraintlayout.widget.ConstraintSet()
        val ThermostatLabeledToolbar = (target as ToolbarLayoutBinding).rootLayout
        ConstraintSet.clone(ThermostatLabeledToolbar)
        // Only the status bar's top inset is applied. Other inset types are ignored.
        ConstraintSet.d(n0.getInsets(WindowInsetsCompat.Type.statusBars()).top)
        ConstraintSet.applyTo(ThermostatLabeledToolbar)
        */
        return n0
    }
}
