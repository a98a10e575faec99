/*
 * Casts the argument to String and forwards it by kind. Kind 0 sends the text shortened; others
 * wrap it in an additional-phone update. Unit is always returned.
 */
package app.cydefen.report

import app.payment.PaymentAction

class TextCallback(
    private val kind: Int,
    private val callback: (Any) -> Any?
) : (Any) -> Any? {

    override operator fun invoke(value: Any): Any {
        // A non-String argument throws a ClassCastException before any callback runs.
        val text = value as String
        when (kind) {
            // For example, a 300-character input reaches the callback as its first 250 characters,
            // and a shorter input passes unchanged.
            0 -> {
                // Details are limited to 250 characters
                callback(text.take(250))
            }

            else -> {
                callback(PaymentAction.UpdateAdditionalPhone(text))
            }
        }
        return Unit
    }
}
