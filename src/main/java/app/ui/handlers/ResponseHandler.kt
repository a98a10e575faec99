/*
 * Handles a network result for one of two view models, chosen by kind. Kind 0 reads a
 * MaintenanceResponse to set AutoPayCallback's mode, or loads the Account payload when there is no
 * maintenance. Any other kind clears an AccountLookupViewModel's loading flag and passes the
 * result to the CallbackDispatcher payload.
 */
package app.ui.handlers

import common.Result
import app.ui2.ListenableViewModel
import app.callback.CallbackDispatcher
import app.moving.unauth.AccountLookupViewModel
import app.model.Account
import app.model.MaintenanceResponse
import resources.Callback

// Response callback shared by several view models; kind selects the handling.
class ResponseHandler(
    val target: ListenableViewModel,
    val payload: Any,
    val kind: Int
) : Callback {
    override fun onResponse(response: Result<*>) {
        when (kind) {
            0 -> {
                val typed = target as AutoPayCallback
                // Full maintenance is tested first, so it wins when both flags are set; null data
                // counts as neither.
                if (response.data?.let { (it as MaintenanceResponse).fullMaintenance } == true) {
                    typed.setMode(AutoPayCallback.HomeAction.FULL_MAINTENANCE)
                } else if (response.data?.let { (it as MaintenanceResponse).maintenance } == true) {
                    typed.setMode(AutoPayCallback.HomeAction.MAINTENANCE)
                    typed.showError(509)
                } else {
                    val account = payload as Account
                    typed.refresher.load(
                        account,
                        false,
                        PaymentErrorHandler(typed, 0, account)
                    )
                }
            }
            else -> {
                val holder = payload as CallbackDispatcher
                val vm = target as AccountLookupViewModel
                // Loading is cleared before the result is forwarded.
                vm.loadingState = false
                holder.onResponse(response)
            }
        }
    }
}
