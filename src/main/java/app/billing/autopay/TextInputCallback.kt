/*
 * Routes text and toggle input to callback, with selector choosing the branch: 0 trims the input
 * to digits, 1 and 2 wrap the value in an action, 3 forwards the string unchanged, and any other
 * selector wraps it in an outage report event. Each branch casts value without checking it, so a
 * mismatched type throws, and each returns Unit.
 */
package app.billing.autopay

import app.cydefen.report.OutageReportEvent
import app.registration.validate.VerificationAction

/**
 * Group of input callbacks, picked by [selector], that forward to [callback].
 */
class TextInputCallback(
    val selector: Int,
    val callback: Function1<Any?, Any?>
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        when (selector) {
            0 -> {
                val filter = value as String
                // Keep digits only, at most 9 of them
                val numbers = filter.filter { it.isDigit() }
                // Example: "021-000 0218" holds ten digits, and only the first nine, "021000021",
                // are forwarded.
                val input9 = numbers.take(9)
                callback.invoke(input9)
                return Unit
            }
            1 -> {
                val text = value as String
                callback.invoke(AutoPayAction.ChangeRoutingNumber(text))
                return Unit
            }
            2 -> {
                val checked = value as Boolean
                callback.invoke(VerificationAction.ToggleChanged(checked))
                return Unit
            }
            3 -> {
                val text = value as String
                callback.invoke(text)
                return Unit
            }
            else -> {
                // Any selector above 3 or below 0 lands here.
                val text = value as String
                callback.invoke(OutageReportEvent.ChangeText(text))
                return Unit
            }
        }
    }
}
