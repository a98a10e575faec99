package app.billing.autopay

/* Stop-gap (see NotBuilt): imports of the branches that wait for classes not in the build yet
import app.payment.PaymentViewModel
*/
import app.thermostat.ui.ThermostatController
import app.ui.budgetbill.BudgetBillViewModel
import app.ui.budgetbill.UnenrollCallback
/*
import app.ui.callbacks2.ActivityCallback
*/
import app.ui2.BaseListItem
import billing.history.BillingHistoryViewModel
import model.ThermostatSettings
import resources.Callback
import common.Result

/** Updates [owner] from a result according to [kind], then passes the result on to [delegate]. */
class ResponseDispatcher2(val owner: BaseListItem, val delegate: Callback<Any?>, val kind: Int) : Callback<Any?> {
    /**
     * kind picks both the owner type and the delegate type. A mismatch throws ClassCastException.
     */
    override fun onResult(result: Result<Any?>) {
        when (kind) {
            0 -> {
                NotBuilt.call(owner, "AutoPayState") // AutoPayState and AutoPayCallback: no file holds them
                /*
                val autoPayState = owner as AutoPayState
                // A failure or null data gives an empty list, so items is never null after this
                // call.
                val list = if (result.isSuccess() && result.data != null) {
                    result.data as List<*>
                } else {
                    ArrayList<Any?>()
                }
                autoPayState.items = list
                autoPayState.notifyPropertyChanged(1004)
                (delegate as AutoPayCallback).onResult(result)
                autoPayState.itemsLoading = false
                autoPayState.notifyPropertyChanged(126)
                */
            }
            1 -> {
                (owner as BudgetBillViewModel).setLoading(false)
                (delegate as UnenrollCallback).onResult(result)
            }
            2 -> {
                (owner as BillingHistoryViewModel).setLoading(false)
                (delegate as ResponseHandler4).onResult(result)
            }
            3 -> {
                NotBuilt.call(owner, "ActivityCallback") // its delegate ActivityCallback (dispatch) is not in the build yet
                /*
                val paymentViewModel = owner as PaymentViewModel
                // A success with null data still counts as loaded, with an empty list. A failure
                // empties the list and marks the wallet as not loaded.
                if (result.isSuccess()) {
                    paymentViewModel.walletLoaded = true
                    paymentViewModel.setWalletItems(if (result.data != null) result.data as List<*> else ArrayList<Any?>())
                } else {
                    paymentViewModel.setWalletItems(ArrayList<Any?>())
                    paymentViewModel.walletLoaded = false
                }
                (delegate as ActivityCallback).onResult(result)
                paymentViewModel.walletLoading = false
                paymentViewModel.notifyPropertyChanged(480)
                paymentViewModel.notifyPropertyChanged(922)
                */
            }
            else -> {
                val thermostatController = owner as ThermostatController
                // kind 4 and above: null data marks a failure, and any data replaces the settings.
                if (result.data == null) {
                    thermostatController.loadFailed = true
                    thermostatController.notifyPropertyChanged(306)
                } else {
                    val settings = result.data as ThermostatSettings
                    thermostatController.settings = settings
                    thermostatController.setPermanentHold(settings.permanentHold)
                    // Ordinals map one-to-one onto the mode ints. An ordinal above 2 leaves the
                    // current mode unchanged.
                    when (settings.fanMode.ordinal) {
                        0 -> thermostatController.setFanMode(0)
                        1 -> thermostatController.setFanMode(1)
                        2 -> thermostatController.setFanMode(2)
                    }
                    when (settings.systemMode.ordinal) {
                        0 -> thermostatController.setSystemMode(0)
                        1 -> thermostatController.setSystemMode(1)
                        2 -> thermostatController.setSystemMode(2)
                    }
                    thermostatController.notifyPropertyChanged(0)
                    thermostatController.setpoint = settings.setpoint.toInt()
                    thermostatController.notifyPropertyChanged(995)
                }
                // The lock is released on both paths before the delegate is called.
                thermostatController.setLockEnabled(false)
                (delegate as UiCallbackDispatcher).onResult(result)
            }
        }
    }
}
