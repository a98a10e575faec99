package app.callback

/* Stop-gap (see app.billing.autopay.NotBuilt): imports of the branches that wait for classes not in the build yet
import accounts.AccountQueueViewModel
import accountselection.AccountSelectionViewModel
import app.feature.AppUtils
import components.ComponentSupplier
import core.ResponseListener
import listeners.ForwardingListener
import model.Account
import model.MaintenanceResponse
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceViewModel
import moveservice.StartServiceViewModel
import network.ServiceResponse
import picker.DateSelector
import preferences.PreferencesViewModel
import providers.Providers
import stopservice.StopServiceViewModel
import app.tasks.MultiActionTask
import com.draratix.mobile.ui.billing.payment.PaymentActivity
*/
import app.dashboard.ui.AlertDialogFragment
import app.feature.ServiceErrorMessages
import com.draratix.mobile.service.ServiceError
import com.draratix.mobile.ui.unauthenticated.registration.SecurityQuestionFragment as VerifyAccountFragment
import app.billing.autopay.NotBuilt
import app.model.MaintenanceResponse
import common.Result as ServiceResponse
import resources.Callback as ResponseListener
import com.draratix.mobile.ui.common.maintenance.MaintenanceActivity
/*
import com.draratix.mobile.ui.more.moving.move_service.StartServiceFragment
import com.draratix.mobile.ui.more.moving.stop_service.DateSelectionFragment
*/
import com.draratix.mobile.ui.unauthenticated.registration.RegisterAccountActivity
/*
import com.draratix.mobile.ui.unauthenticated.registration.VerifyAccountFragment
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
*/
import android.content.Intent
import android.os.Bundle
import android.util.Log
import java.io.IOException
import java.time.LocalDate
import java.util.Calendar

/**
 * One object serves several callback interfaces. kind picks the branch inside each callback and
 * target is cast to the type that branch expects, so a kind paired with the wrong target fails
 * with a ClassCastException.
 */
/* Stop-gap: the interfaces that wait for classes no file holds (DoubleTransform, Providers, DateSelector) or that
   serve library code R8 merged in (Firebase messaging's Continuation, over made-up Task member names)
class ResponseHandler(val kind: Int, val target: Any) : DoubleTransform, Continuation<Any?, Any?>, ResponseListener,
    Providers.Provider, DateSelector.OnDateSelectedListener
*/
class ResponseHandler(val kind: Int, val target: Any) : ResponseListener<Any?>
{
/* Stop-gap: then, provide and transform wait for the interfaces above

    // Kind 1 reads the registration reply. Every other kind forwards the task's outcome to the
    // completion source held in target.
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            1 -> {
                val bundle = task.j() as Bundle?
                if (bundle == null) {
                    throw IOException("SERVICE_NOT_AVAILABLE")
                }
                // Keys are checked in order: registration_id first, then unregistered, and only
                // when both are absent is the error key read.
                var value = bundle.getString("registration_id")
                if (value == null) {
                    value = bundle.getString("unregistered")
                    if (value == null) {
                        val error = bundle.getString("error")
                        // The error value RST is reported as INSTANCE_ID_RESET rather than being
                        // passed through as is.
                        if ("RST" == error) {
                            throw IOException("INSTANCE_ID_RESET")
                        }
                        if (error != null) {
                            throw IOException(error)
                        }
                        // A bundle with none of the three keys is logged with a fresh Throwable to
                        // record the stack, then reported as unavailable.
                        Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
                value
            }
            else -> {
                // When the task neither succeeded nor has an exception, the completion source is
                // left untouched. The branch always returns null.
                val succeeded = task.m()
                val completionSource = target as TaskCompletionSource<Any?>
                if (succeeded) {
                    completionSource.c(task.i())
                } else if (task.h() != null) {
                    completionSource.b(task.h())
                }
                null
            }
        }
    }

    override fun provide(): Any? = (target as ComponentSupplier).supply()

    override fun transform(value: Double) = TransferFunctions.transfer(target as TransferParameters, value)
*/

    override fun onResult(response: ServiceResponse<Any?>) {
        when(kind){
            // Each request gets a new kind 2 handler, so the chain keeps going one account at a
            // time until the list is empty.
            2 -> {
                NotBuilt.call(target, "AccountQueueViewModel") // no file holds it
                /*
                val viewModel = target as AccountQueueViewModel
                viewModel.isLoading = false
                viewModel.notifyPropertyChanged(480)
                // Sends the next queued account once the previous one went through
                if ((response.error as ServiceError?) == null) {
                    val pending = viewModel.pendingAccounts
                    // The list is assumed non-empty here, because its head is the account whose
                    // reply just arrived.
                    pending.removeAt(0)
                    if (pending.size > 0) {
                        viewModel.isLoading = true
                        viewModel.notifyPropertyChanged(480)
                        val account = viewModel.pendingAccounts[0] as Account
                        viewModel.accountService.updateAccount(account, 0, ResponseHandler(2, viewModel))
                    } else {
                        viewModel.onAllAccountsProcessed()
                    }
                }
                */
            }
            3 -> {
                NotBuilt.call(target, "PaymentActivity") // payments
                /*
                val context = target as PaymentActivity
                if (response.isSuccess()) {
                    val maintenance = response.data as MaintenanceResponse
                    if (maintenance.isMaintenance) {
                        val intent = Intent(context, MaintenanceActivity::class.java)
                        intent.putExtra("com.draratix.mobile.ui.common.maintenance.MaintenanceActivity.MaintenanceResponse",
                            maintenance)
                        context.startActivity(intent)
                    }
                }
                */
            }
            4 -> {
                val activity = target as RegisterAccountActivity
                // The container is cleared before either outcome. Registration starts on any reply
                // except a maintenance one, including failures.
                activity.rootBinding.container.removeAllViews()
                if (response.isSuccess()) {
                    val maintenance = response.data as MaintenanceResponse?
                    if (maintenance != null && maintenance.active) {
                        val intent = Intent(activity, MaintenanceActivity::class.java)
                        intent.putExtra("com.draratix.mobile.ui.common.maintenance.MaintenanceActivity.MaintenanceResponse",
                            maintenance)
                        activity.startActivity(intent)
                        return
                    }
                }
                activity.startRegistration()
            }
            5 -> {
                val fragment = target as VerifyAccountFragment
                fragment.progressDialog.dismiss()
                if (response.isSuccess()) {
                    fragment.listener.onSecurityQuestionsRequested()
                } else {
                    val error = response.error as ServiceError?
                    if (error != null) {
                        val activity = fragment.requireActivity()
                        // A failure with a null error only dismisses the progress dialog and shows
                        // no alert.
                        AlertDialogFragment.newTitledInstance(fragment.getString(2132017161), ServiceErrorMessages.getErrorMessage(activity, error))
                            .show(fragment.childFragmentManager, "error_dialog")
                    }
                }
            }
            6 -> NotBuilt.call(target, "onResponse", response) // ForwardingListener: no file holds it
            /*
            6 -> (target as ForwardingListener).onResponse(response)
            */
            7 -> {
                NotBuilt.call(target, "checkConditions") // the check-balance task: no file holds it
                /*
                val task = target as MultiActionTask
                val error = response.error as ServiceError?
                if (error != null) {
                    val isProtected = error.errorCode.equals("FN-ACCT-PROTECTED", ignoreCase = true)
                    val resources = task.resources
                    if (isProtected) {
                        resources.getString(2132019272)
                        task.alertMessage = resources.getString(2132018289)
                        task.showAlert = true
                    } else if ((response.error as ServiceError).errorCode.equals("FN-ACCT-DISALLOW", ignoreCase = true)) {
                        resources.getString(2132017317)
                        task.alertMessage = resources.getString(2132018288)
                        task.showAlert = true
                    } else {
                        task.hasError = true
                        task.showAlert = false
                    }
                    AppUtils.trackEvent("CheckBalanceError")
                }
                // The accounts condition is removed on success and on error alike, so
                // checkConditions always runs once per reply.
                task.pendingConditions.remove(MultiActionTask.Condition.CONDITION_ACCOUNTS)
                task.checkConditions()
                */
            }
            8 -> {
                NotBuilt.call(target, "setLoading", false) // PreferencesViewModel: no file holds it
                /*
                (target as PreferencesViewModel).isLoading = false
                */
            }
            11 -> {
                NotBuilt.call(target, "AccountSelectionViewModel") // no file holds it
                /*
                if (response.isSuccess()) {
                    val accounts = response.data as List<Account>?
                    val list = accounts ?: emptyList()
                    val viewModel = target as AccountSelectionViewModel
                    viewModel.accounts = list
                    viewModel.selectedAccount = viewModel.accounts.firstOrNull { it.isDefault }
                    viewModel.isLoading = false
                }
                */
            }
            else -> {
                NotBuilt.call(target, "updateLoading", false) // the move's service dates: MoveServiceViewModel holds none of these members yet
                /*
                val success = response.isSuccess()
                val viewModel = target as MoveServiceViewModel
                if (success) {
                    val dates = response.data as List<LocalDate>?
                    val calendars = dates?.map { date ->
                        val calendar = Calendar.getInstance()
                        // LocalDate months run 1 to 12 and Calendar months 0 to 11, so March
                        // (monthValue 3) is set as 2. The time of day stays at the current time.
                        calendar.set(date.year, date.monthValue - 1, date.dayOfMonth)
                        calendar
                    }?.toTypedArray() ?: arrayOf()
                    viewModel.availableDates = calendars
                    val serviceData = viewModel.serviceData
                    // Picks the next page from the start and stop service options
                    if ((serviceData.getServiceInfo()?.hasStartService ?: false) &&
                        (serviceData.getServiceInfo()?.hasStopService ?: false) && viewModel.isExistingCustomer()
                    ) {
                        // Both services with an existing customer go to page 0, both with a new
                        // customer go to page 1, and start only or no start go to page 3.
                        viewModel.showPage(viewModel.getCurrentPage(), 0)
                    } else if (serviceData.getServiceInfo()?.hasStartService ?: false) {
                        if ((serviceData.getServiceInfo()?.hasStopService ?: false) && !viewModel.isExistingCustomer()) {
                            viewModel.showPage(viewModel.getCurrentPage(), 1)
                        } else {
                            viewModel.showPage(viewModel.getCurrentPage(), 3)
                        }
                    } else {
                        viewModel.showPage(viewModel.getCurrentPage(), 3)
                    }
                    // Loading is cleared only on success. A failure sets the error flag instead.
                    viewModel.updateLoading(false)
                } else {
                    viewModel.hasServiceError = true
                    viewModel.notifyPropertyChanged(78)
                }
                */
            }
        }
    }

/* Stop-gap: waits for DateSelector (no file holds it) and the view models named below

    // month comes in zero-based, so 1 is added for LocalDate: 0 becomes January (1). A null view
    // model drops the selection.
    override fun onDateSelected(year: Int, month: Int, dayOfMonth: Int) {
     when(kind){
         12 -> {
             val viewModel = (target as StartServiceFragment).viewModel as StartServiceViewModel?
             if (viewModel != null) {
                 viewModel.startDate = LocalDate.of(year, month + 1, dayOfMonth)
             }
         }
         else -> {
             val viewModel = (target as DateSelectionFragment).viewModel as StopServiceViewModel?
             if (viewModel != null) {
                 viewModel.stopDate = LocalDate.of(year, month + 1, dayOfMonth)
             }
         }
     }
    }

*/

}
