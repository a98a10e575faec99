/*
 * Adapts one forwarding callback to several input sources, with selector, fixed at construction,
 * choosing how the incoming value is converted before it is passed on. Every branch casts value to
 * the type it expects, so a value of another type throws ClassCastException. Every branch returns
 * Unit after forwarding exactly once.
 */
package app.billing.autopay

import androidx.compose.foundation.text.KeyboardActionScope
import app.cydefen.report.OutageReportEvent
import app.registration.validate.VerificationAction
import app.selection.SelectionOption

/**
 * Group of input and keyboard callbacks, picked by [selector], that forward to [callback].
 */
class KeyboardCallback(
    val selector: Int,
    val callback: Function1<Any?, Any?>
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        when (selector) {
            0 -> {
                val filter = value as String
                // Keep digits only, at most 17 of them
                val numbers = filter.filter { it.isDigit() }
                // Example: "12-34 ab5" becomes "12345", a 20-digit paste keeps only the first 17
                // digits, and empty input forwards "".
                val input17 = numbers.take(17)
                callback.invoke(input17)
                return Unit
            }
            1 -> {
                val text = value as String
                callback.invoke(AutoPayAction.ChangeAccountNumber(text))
                return Unit
            }
            2 -> {
                val index = value as Int
                callback.invoke(VerificationAction.SelectIndex(index))
                return Unit
            }
            3 -> {
                val filter = value as String
                // Keep digits only, at most 11 of them
                val numbers = filter.filter { it.isDigit() }
                // Example: "(555) 123-45678" keeps 12 digits and forwards the first 11,
                // "55512345678".
                val input11 = numbers.take(11)
                callback.invoke(input11)
                return Unit
            }
            4 -> {
                // The keyboard scope is only type-checked; the forwarded event is always Submit.
                value as KeyboardActionScope
                callback.invoke(OutageReportEvent.Submit)
                return Unit
            }
            else -> {
                // Any selector outside 0 to 4, including a negative one, lands here and forwards
                // the option unchanged.
                val option = value as SelectionOption
                callback.invoke(option)
                return Unit
            }
        }
    }
}
