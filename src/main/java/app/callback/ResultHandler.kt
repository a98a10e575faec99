package app.callback

/* Stop-gap (see app.billing.autopay.NotBuilt): imports of the branches that wait for classes not in the build yet
import app.feature.AppUtils
import app.ui2.BaseActivity
import app.ui2.BaseFragment
import app.ui2.ListenableViewModel
import components.ComponentFactory
import core.ResponseListener
import deferred.DeferredRegistry
import deferred.PendingRegistry
import deferred.Registration
import app.di.AppConfig
import app.dashboard.ui.AlertDialogFragment
import app.feature.AnalyticsLogger
import feature.RegistrationEvents
import app.feature.ServiceErrorMessages
import forgotusername.ForgotUsernameViewModel
import home.HomeFragment
import home.HomeViewModel
import model.BillHistoryItem
import model.MaintenanceResponse
import model.ServiceInfo
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceViewModel
import network.ServiceResponse
import app.payment.WalletState
import peakrewards.OverrideViewModel
import picker.DateSelector
import profile.ProfileViewModel
import providers.Providers
import registry.RegistryHolder
import app.settings.Opco
import stopservice.StopServiceViewModel
import app.tasks.MultiActionTask
import time.OffsetMath
import usage.overview.UsageOverviewViewModel
import com.draratix.mobile.service.ServiceError
import com.draratix.mobile.service.entity.ISUMVerificationEntity
import com.draratix.mobile.service.entity.ProfileStatusEntity
import com.draratix.mobile.ui.billing.payment.PaymentActivity
import com.draratix.mobile.ui.common.control.BarGraphView
import com.draratix.mobile.ui.common.maintenance.MaintenanceActivity
import com.draratix.mobile.ui.more.moving.stop_service.DateSelectionFragment
import com.draratix.mobile.ui.unauthenticated.forgot_username.ForgotUsernameFragment
*/
import app.billing.autopay.NotBuilt
import common.Result as ServiceResponse
import core.Analytics as AppUtils
import resources.Callback as ResponseListener
import com.draratix.mobile.service.entity.ProfileStatusEntity
import com.draratix.mobile.ui.unauthenticated.registration.RegisterAccountActivity
/*
import com.draratix.mobile.ui.usage.peakrewards.OverrideActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
*/
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import java.io.Serializable
import java.util.Calendar

/* Stop-gap: the interfaces that wait for classes no file holds (DoubleTransform, DateSelector, DeferredRegistry,
   BarGraphView.LabelProvider, Providers) or that serve library code R8 merged in (Continuation, over made-up Task
   member names)
class ResultHandler(val kind: Int, val target: Any) : DoubleTransform, ResponseListener,
    ActivityResultCallback<ActivityResult>, DateSelector.OnDateSelectedListener, DeferredRegistry,
    Continuation<Any?, Any?>, BarGraphView.LabelProvider, Providers.Provider
*/
class ResultHandler(val kind: Int, val target: Any) : ResponseListener<Any?>, ActivityResultCallback<ActivityResult>
{
/* Stop-gap: getLabel, register, provide and transform wait for the interfaces above
    // Index 0 labels the first tier and any other index the second. It returns an empty string
    // when rates or that tier are missing.
    override fun getLabel(context: Context, index: Int): String {
        val  usageOverviewViewModel = target as UsageOverviewViewModel
        val tou = usageOverviewViewModel.touRates
        if (tou != null) {
            val touTierInfo = if (index == 0) {
                tou.firstTier
            } else {
                tou.secondTier
            }
            if (touTierInfo != null) {
                val timeFormat = UsageOverviewViewModel.timeFormat
                return usageOverviewViewModel.resources.getString(2132017648,
                    timeFormat.format(touTierInfo.startTime), timeFormat.format(touTierInfo.endTime),
                    UsageOverviewViewModel.rateFormat.format(touTierInfo.rate), touTierInfo.level.toString())
            }
        }
        return ""
    }

    override fun register(registration: Registration) {
        val holder = target as RegistryHolder
        // Holding the holder's lock makes the pending check, the add and the delegate call one
        // step for every caller that locks the same holder.
        synchronized(holder) {
            if (holder.delegate is PendingRegistry) {
                // While the delegate is a PendingRegistry, the registration is also recorded in
                // pending. It is passed to the delegate in either case.
                holder.pending.add(registration)
            }
            holder.delegate.register(registration)
        }
    }

    override fun provide(): Any? = (target as ComponentFactory).create()

    override fun transform(value: Double) = TransferFunctions.inverseTransfer(target as TransferParameters, value)
*/

    override fun onResult(response: ServiceResponse<Any?>) {
        when(kind){
            1->{
                NotBuilt.call(target, "ForgotUsernameFragment") // the forgot-username form (forgot_username.ValidateAccountFragment) holds none of these members (listener.onUsernameFound, a view model with errorMessage and errors)
                /*
                val fragment = target as ForgotUsernameFragment
                fragment.progressDialog.dismiss()
                if (response.isSuccess()) {
                    fragment.listener.onUsernameFound(response.data as String?)
                } else {
                    val serviceError = response.error as ServiceError?
                    if (serviceError != null && serviceError.errorCode.equals("FN-LOCKED-PWD", ignoreCase = true)) {
                        AlertDialogFragment.newInstance(fragment.getString(2132018209), fragment.getString(2132017159))
                            .n0(fragment.m(), "error_dialog")
                    } else {
                        val viewModel = fragment.viewModel as ForgotUsernameViewModel
                        val message = fragment.getString(2132019374)
                        viewModel.errorMessage = message
                        viewModel.errors.add(message)
                        viewModel.notifyPropertyChanged(310)
                        viewModel.notifyPropertyChanged(724)
                    }
                }
                */
            }
            2->{
                NotBuilt.call(target, "PaymentActivity") // payments
                /*
                val payActivity: PaymentActivity  = target as PaymentActivity

                if (!response.isSuccess()) {
                    AlertDialogFragment.newInstance(payActivity.getString(2132018209),
                        ServiceErrorMessages.getMessage(payActivity, response.error as ServiceError?))
                        .n0(payActivity.supportFragmentManager, "error_dialog")
                } else if (payActivity.isFromBillingHistory) {
                    val billHistoryItem = payActivity.intent.getParcelableExtra<BillHistoryItem>("argBillingHistoryItem")
                    (payActivity.viewModel as WalletState).showPaymentDetails(billHistoryItem)
                }
                */

            }
            4->NotBuilt.call(target, "setLoading", false) // ProfileViewModel: no file holds it
            /*
            4->{ (target as ProfileViewModel).isLoading = false }
            */

            5 ->{
                NotBuilt.call(target, "checkConditions") // the check-balance task: no file holds it
                /*
                val multiTask: MultiActionTask = target as MultiActionTask
                val serviceError: ServiceError? = response.error as ServiceError?
                if (serviceError != null) {
                    val opco = AppConfig.flavor
                    // For the first opco only FN-NOT-FOUND falls through, and for the other two
                    // only FAILED. Any other code there ends the payments condition with hasError
                    // set. Under any other opco every error falls through and is handled like a
                    // success.
                    if (opco === Opco.BGE && serviceError.errorCode != "FN-NOT-FOUND" ||
                        ((opco === Opco.PECO || opco === Opco.COMED) && (response.error as ServiceError).errorCode != "FAILED")
                    ) {
                        multiTask.hasError = true
                        multiTask.showAlert = false
                        multiTask.pendingConditions.remove(MultiActionTask.Condition.CONDITION_PAYMENTS)
                        multiTask.checkConditions()
                        return
                    }
                }
                val accountManager = multiTask.accountManager
                val account = accountManager.getCurrentAccount()
                val payments = response.data
                // The payments go onto the current account's billing only when the account, its
                // details and its billing are all present. The task always gets them.
                if (account != null && accountManager.getCurrentAccount().details != null &&
                    accountManager.getCurrentAccount().details.billing != null) {
                    accountManager.getCurrentAccount().details.billing.payments = payments as List<Nothing>?
                }
                multiTask.payments = payments as List<Nothing>?
                multiTask.pendingConditions.remove(MultiActionTask.Condition.CONDITION_PAYMENTS)
                multiTask.checkConditions()
                */
            }
            8 ->{
                NotBuilt.call(target, "HomeFragment") // home.HomeFragment, HomeViewModel: no file holds them
                /*
                val res = response.data as MaintenanceResponse?
                val fragment = target as HomeFragment
                // Null data falls to the last branch, which clears the partial flag and updates
                // the state as a full, non-maintenance reply.
                if (res != null && res.isMaintenance) {
                    val intent = Intent(fragment.k(), MaintenanceActivity::class.java)
                    intent.putExtra(
                        "com.draratix.mobile.ui.common.maintenance.MaintenanceActivity.MaintenanceResponse",
                            response.data as Serializable?)
                    fragment.startActivity(intent)
                } else if (res != null && res.isPartial) {
                    (fragment.viewModel as HomeViewModel).isPartialMaintenance = true
                } else {
                    (fragment.viewModel as HomeViewModel).isPartialMaintenance = false
                    (fragment.viewModel as ListenableViewModel).updateState(true, false)
                }
                */

            }
            12 ->{
                NotBuilt.call(target, "MoveServiceViewModel") // holds none of these members yet
                /*
                val success = response.isSuccess()
                val viewModel = target as MoveServiceViewModel
                if (success) {
                    viewModel.serviceData.isumVerification = response.data as ISUMVerificationEntity?
                    viewModel.isVerifying = false
                } else {
                    viewModel.hasServiceError = true
                    viewModel.notifyPropertyChanged(78)
                }
                */
            }
            else ->{
                NotBuilt.call(target, "DateSelectionFragment") // stopservice.StopServiceViewModel: no file holds it
                /*
                if (response.isSuccess()) {
                    val fragment: BaseFragment = target as DateSelectionFragment
                    // Submission is skipped once submitted, so a repeated success does not submit
                    // twice. A null confirmation number is sent as an empty string.
                    if (!(fragment.viewModel as StopServiceViewModel).isSubmitted()) {
                        val viewModel = fragment.viewModel as StopServiceViewModel
                        val serviceInfo = response.data as ServiceInfo?
                        val confirmationNumber = serviceInfo?.confirmationNumber
                        viewModel.submit(confirmationNumber ?: "", ActionHandler(7, fragment))
                    }
                }
                */
            }
        }
    }

/* Stop-gap: waits for DateSelector, OverrideViewModel and time.OffsetMath (no file holds them)
    override fun onDateSelected(year: Int, month: Int, dayOfMonth: Int) {
        val activity: BaseActivity = target as OverrideActivity
        val calendar = Calendar.getInstance()
        // The zone comes from OffsetMath.now(). The zero-based month goes straight to Calendar,
        // and the time of day stays at the current time.
        calendar.timeZone = OffsetMath.now().timeZone
        calendar.set(year, month, dayOfMonth)
        val viewModel = activity.viewModel as OverrideViewModel
        viewModel.holdUntil = calendar
        viewModel.notifyPropertyChanged(742)
    }
*/

    override fun onActivityResult(result: ActivityResult) {
        val activity = target as RegisterAccountActivity
        if (result.resultCode == RESULT_OK) {
            val intent = result.data
            val data = intent?.data
            // The token comes in the URI fragment, as id_token= or else as token=
            val userData: String? = data?.fragment?.split("id_token=")?.getOrNull(1)
                ?: data?.fragment?.split("token=")?.getOrNull(1)
            val profile: ProfileStatusEntity? = ProfileStatusEntity.JwtParser.parseToken(userData)

            if (profile != null) {
                if (profile.profileStatus == "Bypass") {
                    activity.showConfirmation(activity.getString(2132018197))
                    // The activity is finished after 35000 ms, which is 35 seconds.
                    Handler(Looper.getMainLooper()).postDelayed( {
                        activity.finish() }, 35000L)
                } else {
                    activity.showConfirmation(activity.getString(2132019312))
                }
            }
            // Both events are tracked on RESULT_OK even when no profile could be parsed.
            /* Waits for AnalyticsLogger.logStage and feature.RegistrationEvents (not in the tree)
            AnalyticsLogger.logStage(RegistrationEvents.flow, RegistrationEvents.Stage.complete)
            */
            AppUtils.trackEvent("RegisterComplete")
            // Result 573 is set only on RESULT_OK. Any other result code finishes without setting
            // a result.
            activity.setResult(573, intent)
        }
        activity.finish()
    }

/* Stop-gap: waits for the Continuation interface above
    override fun then(task: Task<Any?>): Any? {
        // When the task neither succeeded nor has an exception, nothing is set on the completion
        // source.
        val succeeded = task.m()
        val completionSource = target as TaskCompletionSource<Any?>
        if (succeeded) {
            completionSource.a(task.i())
        } else if (task.h() != null) {
            val exception = task.h()
            completionSource.a.p(exception)
        }
        return null
    }
*/
}
