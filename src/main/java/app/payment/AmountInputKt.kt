/*
 * Lets the user pick a payment amount, either by tapping a suggested amount card or by typing a
 * value in hundredths and confirming it. AmountEditor keeps the typed text and the last field
 * error as local state. It shows cards for the limits and for a validation result from
 * PaymentViewModel, and sends every chosen amount out through updateAmount. Typed text reaches
 * updateAmount only after validateAmount returns FieldError.None. The keyboard Done action and the
 * confirm button both run these same steps. validateAmount wraps AmountValidator and turns the
 * message it leaves behind into a FieldError.
 */
package app.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.mutableStateOf as mutableStateOfInput
import app.bridge.AppTextField
import app.bridge.PrimaryButton as AppButton
import app.textfield.UiText
import app.textfield.currentDensity as spacing
import app.ui.theme.TypographyScale
import com.draratix.mobile.R
import ui.FieldError
import kotlin.math.roundToInt

/**
 * Text styles read once from TypographyScale and shared by the card and the editor.
 */
private val BodyStyle = TypographyScale.bodyLarge
private val CaptionStyle = TypographyScale.caption
private val LabelStyle = TypographyScale.labelMedium
private val TitleStyle = TypographyScale.titleMedium

/**
 * Clickable card that hands its own amount to onChange. The card's content description joins
 * amount and label, for example "12.5 Min". The inner column clears its semantics so the two Text
 * lines are not announced a second time.
 */
@Composable
fun AmountCard(amount: Double, label: String, onChange: (Double) -> Unit) {

    OutlinedCard(
        onClick = { onChange(amount) },
        modifier = Modifier.fillMaxWidth().semantics { contentDescription = "$amount $label" }
    ) {
        Column(
            modifier = Modifier.padding(spacing().medium).clearAndSetSemantics { },
            verticalArrangement = Arrangement.spacedBy(spacing().extraSmall)
        ) {
            Text(
                stringResource(R.string.price, amount),
                color = MaterialTheme.colorScheme.onSurface,
                style = BodyStyle
            )
            Text(
                label,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = CaptionStyle
            )
        }
    }

}



/**
 * The caller owns the amount: the editor only reports picks through updateAmount. defaultAmount,
 * which is lowerLimit unless given, is what validateAmount receives as its limit.
 */
@Composable
fun AmountEditor(modifier: Modifier = Modifier,
    amount: Double,
    minAmount: Double, maxAmount: Double,
    lowerLimit: Double,
    upperLimit: Double,
    allowOverLimit: Boolean,
    validation: PaymentViewModel.ValidationState,
    maxAmountLimit: Double,
    defaultAmount: Double = lowerLimit,
    updateAmount: (Double) -> Unit,
) {

    val scrollState = rememberScrollState()
    // the field holds the amount scaled by 100
    var text by remember { mutableStateOf((100 * amount).roundToInt().toString()) }
    // Holds the last result of validateAmount and drives the warning icon, the error flag and the
    // supporting text. It stays as it is until the next Done or confirm.
    var inputError by remember { mutableStateOf<FieldError>(FieldError.None) }

    Column(
        modifier = modifier.padding(spacing().medium),
        verticalArrangement = Arrangement.spacedBy(spacing().large)
    ) {

        Text(
            text = stringResource(R.string.enter_amount),
            modifier = Modifier.semantics { heading() },
            color = MaterialTheme.colorScheme.onSurface,
            style = TitleStyle
        )

        Column(
            modifier = Modifier.verticalScroll(scrollState),
            verticalArrangement = Arrangement.spacedBy(spacing().small)
        ) {

            // Skipped when both limits are equal so the same value is not offered twice. When that
            // shared value is positive, the upper card below shows it instead.
            if ( lowerLimit != upperLimit && lowerLimit > 0) {
                AmountCard(lowerLimit, stringResource(R.string.min_amount_label)) { updateAmount(it) }
            }

            if ( upperLimit > 0) {
                AmountCard(upperLimit, stringResource(R.string.max_amount_label)) { updateAmount(it) }
            }

            // The message is picked by the enum's declaration position, so reordering
            // ValidationState changes which message shows. Ordinals past 3 give an empty label.
            // The card offers maxAmountLimit as its amount.
            if (validation != PaymentViewModel.ValidationState.NONE) {
                val errorMsg = when (validation.ordinal) {
                    1 -> stringResource(R.string.field_empty)
                    2 -> stringResource(R.string.field_validation_error)
                    3 -> stringResource(R.string.field_limit_error)
                    else -> ""
                }
                AmountCard(maxAmountLimit, errorMsg) { updateAmount(it) }
            }

            // This is true exactly when at least one card above is shown, so the OR divider only
            // appears between cards and the text field.
            if ( lowerLimit > 0 || upperLimit > 0 ||  validation != PaymentViewModel.ValidationState.NONE) {
                Row(
                    modifier = Modifier.padding(vertical = spacing().small).clearAndSetSemantics { },
                    horizontalArrangement = Arrangement.spacedBy(spacing().small),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    HorizontalDivider(Modifier.weight(1f))
                    Text(
                        text = "OR",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = LabelStyle
                    )
                    HorizontalDivider(Modifier.weight(1f))
                }
            }

            AppTextField(
                text,
                { text = it },
                Modifier.fillMaxWidth(),
                false,
                BodyStyle,
                { Text(stringResource(R.string.amount_label)) },
                { Text(stringResource(R.string.amount_placeholder)) },
                null,
                {
                    // The warning icon appears only while the last check found an error.
                    if (inputError != FieldError.None) {
                        Icon(Icons.Filled.Warning, contentDescription = null)
                    }
                },
                inputError != FieldError.None,
                OutlinedTextFieldDefaults.colors(),
                KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                KeyboardActions(onDone = {
                    inputError = validateAmount(text, minAmount, maxAmount, defaultAmount, allowOverLimit)
                    if (inputError == FieldError.None) {
                        // Converts hundredths back, so "1250" gives 12.5. Text that does not parse
                        // as a number is not sent even when validation passed.
                        text.toDoubleOrNull()?.let { updateAmount(it / 100) }
                    }
                }),
                false,
                supportingText = (inputError as? FieldError.Message)?.let { error -> { Text(error.text.resolveInComposition()) } },
            )

        }

        // Runs the same steps as the Done action above, so any change to validation must be made
        // in both places.
        AppButton({
            inputError = validateAmount(text, minAmount, maxAmount, defaultAmount, allowOverLimit)
            if (inputError == FieldError.None) {
                text.toDoubleOrNull()?.let { updateAmount(it / 100) }
            }
        }) {
            Text(stringResource(R.string.confirm))
        }

    }


}

/**
 * Checks a typed amount (the field holds cents) with the payment amount rules of [AmountValidator]:
 * the [limit] itself is always accepted, above it only when [allowOverLimit], and otherwise it
 * must lie between [minAmount] and [maxAmount].
 */
fun validateAmount(text: String, minAmount: Double, maxAmount: Double, limit: Double, allowOverLimit: Boolean): FieldError {
    // A throwaway state that starts empty; the result is whatever message AmountValidator has left
    // in it after invoke. Its amount callback does nothing, so no amount is reported from here.
    val message = mutableStateOfInput<UiText>(UiText.EmptyText)
    AmountValidator(minAmount, maxAmount, limit, allowOverLimit, { _: Double -> }, mutableStateOfInput(text), message).invoke()
    // Any message other than EmptyText, compared by equality, counts as an error.
    return if (message.value == UiText.EmptyText) FieldError.None else FieldError.Message(message.value)
}
