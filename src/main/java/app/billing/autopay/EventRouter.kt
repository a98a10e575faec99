/*
 * Gives each form field a one-argument handler over the shared callback: kinds 0 and 1 build
 * AutoPay actions, kind 2 an outage contact extension update and any other kind a zip update.
 */
package app.billing.autopay

import app.bank.BankType
import app.cydefen.report.OutageReportEvent
import app.registration.validate.VerificationAction

// Routes callback parameters to events picked by kind (pure delegation)
class EventRouter(
    val kind: Int,
    val callbackOf: (Any?) -> Unit
) : (Any?) -> Unit {
    /**
     * The input is cast to String, or to BankType for kind 1; a value of another type throws
     * before the callback runs.
     */
    override fun invoke(action: Any?) {
        when (kind) {
            0 -> {
                val event: AutoPayAction = AutoPayAction.ChangeNameOnAccount(action as String)
                callbackOf(event)
            }
            1 -> {
                val event: AutoPayAction = AutoPayAction.ChangeBankType(action as BankType)
                callbackOf(event)
            }
            2 -> {
                val event = OutageReportEvent.UpdateContactExt(action as String)
                callbackOf(event)
            }
            else -> {
                val event = VerificationAction.UpdateZip(action as String)
                callbackOf(event)
            }
        }
    }
}
