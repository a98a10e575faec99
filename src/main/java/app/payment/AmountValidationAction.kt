/*
 * Validates a typed amount when the keyboard action fires. The field text is read as cents and
 * divided by 100, then checked in turn against the limit, the amount and the minimum. The result
 * either writes an error message into selectedOption, or clears it, logs a custom-amount event and
 * passes the dollar value to onValidAmount.
 */
package app.payment

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import app.feature.AnalyticsAction
import app.feature.AnalyticsLogger
import app.textfield.UiText
import app.util.combine.approxEquals
import app.util.combine.orZero

class AmountValidationAction(
    val minimumAmount: Double,
    val amount: Double,
    val maxAmountLimit: Double,
    val allowZeroValue: Boolean,
    val onValidAmount: (Double) -> Unit,
    val amountInput: MutableState<String>,
    val selectedOption: MutableState<UiText>,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        // Empty or unparseable text becomes 0 through orZero, so "" is checked as 0.0 and "1250"
        // as 12.5.
        val inputCentAmount = amountInput.value.toDoubleOrNull().orZero()
        val inputAmount = inputCentAmount / 100.0

        // Order matters: a value roughly equal to maxAmountLimit is accepted before any other
        // check, even if it exceeds amount. With max 50 and amount 40, "5000" gives 50.0 and
        // passes.
        val error = when {
            inputAmount.approxEquals(maxAmountLimit) -> null
            // Going over the limit is only invalid when zero is not allowed; otherwise the value
            // falls through to the amount check.
            inputAmount > maxAmountLimit && !allowZeroValue -> AmountError.VALUE_INVALID
            inputAmount > amount -> AmountError.VALUE_TOO_LARGE
            inputAmount < minimumAmount -> AmountError.VALUE_TOO_SMALL
            else -> null
        }

        when (error) {
            AmountError.VALUE_INVALID -> {
                selectedOption.value = UiText.StringResource(2132019053)
            }

            AmountError.VALUE_TOO_SMALL -> {
                selectedOption.value =
                    UiText.StringResource(2132019055, minimumAmount)
            }

            AmountError.VALUE_TOO_LARGE -> {
                selectedOption.value =
                    UiText.StringResource(2132019052, amount)
            }

            // Only a null error reaches onValidAmount; every error branch just sets the message.
            null -> {
                selectedOption.value = UiText.Empty
                AnalyticsLogger.logAnalyticsEvent(AnalyticsAction.AnalyticsEvent.payment_amount_option_custom)

                onValidAmount(inputAmount)
            }
        }
    }
}
