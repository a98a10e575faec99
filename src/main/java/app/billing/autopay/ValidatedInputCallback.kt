/*
 * Forwards input to callback, with selector choosing the branch: 0 trims the text to at most 17
 * digits, 1 wraps a boolean in ChangeChecked, and any other selector wraps the text in
 * VerificationAction.ChangeText. Casts are unchecked, and every branch returns Unit.
 */
package app.billing.autopay

import app.registration.validate.VerificationAction

/**
 * Group of input callbacks, picked by [selector], that forward to [callback].
 */
class ValidatedInputCallback(
    val selector: Int,
    val callback: Function1<Any?, Any?>
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        when (selector) {
            0 -> {
                val filter = value as String
                // Keep digits only, at most 17 of them
                val normalizedAccount = filter.filter { it.isDigit() }.take(17)
                // Example: " 0012 3456 " becomes "00123456"; leading zeros are kept because the
                // result stays a string.
                callback.invoke(normalizedAccount)
                return Unit
            }
            1 -> {
                val checked = value as Boolean
                callback.invoke(AutoPayAction.ChangeChecked(checked))
                return Unit
            }
            else -> {
                val text = value as String
                callback.invoke(VerificationAction.ChangeText(text))
                return Unit
            }
        }
    }
}
