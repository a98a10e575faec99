/*
 * Adapts one untyped handler: kinds 0 and 1 wrap a String in an AutoPayAction, kind 2 forwards an
 * Int unchanged, and any other kind logs the preset-amount event before forwarding a Double.
 */
package app.billing.autopay

import app.feature.AnalyticsAction
import app.feature.AnalyticsLogger

class ValueRouter(val kind: Int, val callbackOf: (Any?) -> Unit) : (Any?) -> Unit {
    override fun invoke(action: Any?) {
        when (kind) {
            0 -> {
                val event: AutoPayAction = AutoPayAction.ChangeAccountConfirmNumber(action as String)
                callbackOf(event)
            }
            1 -> {
                val event: AutoPayAction = AutoPayAction.ChangeRoutingNumber(action as String)
                callbackOf(event)
            }
            2 -> {
                callbackOf(action as Int)
            }
            else -> {
                AnalyticsLogger.logParameter(AnalyticsAction.AnalyticsEvent.payment_amount_option_preset)
                callbackOf(action as Double)
            }
        }
    }
}
