/*
 * Routes one argument to a callback by kind: 0 forwards it as a String, 1 wraps it in an
 * additional-email update, and any other kind ignores it and sends a continue action.
 */
package app.cydefen.report

import app.payment.PaymentAction
import app.registration.validate.VerificationAction

class ActionCallback(
    private val kind: Int,
    private val callback: (Any) -> Any?
) : (Any) -> Any? {

    override operator fun invoke(p1: Any): Any {
        when (kind) {
            0 -> {
                callback(p1 as String)
            }

            1 -> {
                callback(PaymentAction.UpdateAdditionalEmail(p1 as String))
            }

            else -> {
                callback(VerificationAction.Continue)
            }
        }
        // The callback's own result is discarded.
        return Unit
    }
}
