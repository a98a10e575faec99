package app.payment

import app.feature.AnalyticsAction
import app.feature.AnalyticsLogger
import app.registration.validate.VerificationAction.UpdatePhoneNumber

// Kind 0 passes on a preset amount, any other kind passes on the digits of typed text.
class AmountInputHandler(
    val kind: Int,
    val callback: (Any) -> Unit,
) : (Any) -> Unit {
    override fun invoke(input: Any) {
        when (kind) {
            0 -> {
                // Kind 0 requires a Double input; any other type fails the cast.
                val amount = input as Double
                AnalyticsLogger.logParameter(AnalyticsAction.AnalyticsEvent.payment_amount_option_preset)

                callback(amount)
            }

            else -> {
                // Keeps only the digits, so "(555) 123-4567" becomes "5551234567".
                val digits = (input as String).filter { it.isDigit() }

                callback(UpdatePhoneNumber(digits))
            }
        }
    }
}
