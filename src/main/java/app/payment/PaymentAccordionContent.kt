/*
 * Draws a column with a reason label and two full-width outlined text fields. The first field
 * takes firstValue with an email keyboard, and the second takes secondValue with a phone keyboard
 * plus a remembered keyboard handler. Edits from each field reach onFirstChange or onSecondChange
 * through a wrapper remembered in its own keyed group. The text box therefore receives the same
 * callback object across recompositions until the caller passes a new lambda.
 */
package app.payment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import app.components.OutlinedTextBox
import app.shared.InputChangeLambda
import app.shared.InputUpdateLambda
import app.ui.keyboard.rememberKeyboardHandler
import app.ui.theme.TypographyScale
import app.util.AppSpacing
import com.draratix.mobile.R

/**
 * Accordion content: a label followed by two outlined text fields (email input, then phone input).
 */
internal class PaymentAccordionContent(
    private val firstValue: String,
    private val onFirstChange: (String) -> Unit,
    private val secondValue: String,
    private val onSecondChange: (String) -> Unit
) : Function3<Any, Composer, Int, Unit> {
  override fun invoke(
      scope: Any,
      composer: Composer,
      changed: Int
  ) {
    // Mask 17 checks bits 0 and 4: changed 16 gives 16, so the group may be skipped while the
    // composer is skipping, while changed 17 or 0 always redraws.
    if ((changed and 17) == 16 &&
        composer.skipping
    ) {
      composer.skipToGroupEnd()
    } else {
      Column {
        Text(
            text = stringResource(R.string.payment_screen_reason),
            modifier = Modifier.padding(bottom = AppSpacing.current(composer).medium),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = TypographyScale.labelLarge
        )
        val fieldModifier = Modifier.fillMaxWidth()
        val emailOptions = KeyboardOptions(keyboardType = KeyboardType.Email)
        val emailColors = OutlinedTextFieldDefaults.colors(
            focusedContainerColor = MaterialTheme.colorScheme.surface,
            unfocusedContainerColor = MaterialTheme.colorScheme.surface
        )
        // Callback is remembered per onFirstChange instance.
        composer.startReplaceableGroup(2032364994)
        // changed() and rememberedValue() each consume the next slot of this group, so they must
        // stay in this order on every composition.
        val firstChanged = composer.changed(onFirstChange)
        var firstCallback = composer.rememberedValue()
        // The wrapper is rebuilt when onFirstChange differs from the last composition's or nothing
        // is stored yet; otherwise the stored one is reused.
        if (firstChanged || firstCallback == Composer.Empty) {
          firstCallback = InputChangeLambda(3, onFirstChange)
          composer.updateRememberedValue(firstCallback)
        }
        @Suppress("UNCHECKED_CAST")
        val onFirstValueChange = firstCallback as (String) -> Unit
        composer.endReplaceableGroup()
        OutlinedTextBox(
            firstValue, onFirstValueChange, fieldModifier, false, TypographyScale.bodyLarge,
            ComposableLambdas.emailFieldLabel, null, null, null, false, null, emailOptions, null,
            false, 0, 0, null, emailColors, null,
            composer, 1573248, 3072, 1564568
        )
        // Only the phone field gets this keyboard handler; the email field passes null in the same
        // position.
        val keyboardHandler = rememberKeyboardHandler(composer)
        val phoneOptions = KeyboardOptions(keyboardType = KeyboardType.Phone)
        val phoneColors = OutlinedTextFieldDefaults.colors(
            focusedContainerColor = MaterialTheme.colorScheme.surface,
            unfocusedContainerColor = MaterialTheme.colorScheme.surface
        )
        // Callback is remembered per onSecondChange instance.
        composer.startReplaceableGroup(2032389001)
        val secondChanged = composer.changed(onSecondChange)
        var secondCallback = composer.rememberedValue()
        // Same rule as the email callback: a new InputUpdateLambda is made only when
        // onSecondChange changes or the slot is empty.
        if (secondChanged || secondCallback == Composer.Empty) {
          secondCallback = InputUpdateLambda(3, onSecondChange)
          composer.updateRememberedValue(secondCallback)
        }
        @Suppress("UNCHECKED_CAST")
        val onSecondValueChange = secondCallback as (String) -> Unit
        composer.endReplaceableGroup()
        OutlinedTextBox(
            secondValue, onSecondValueChange, fieldModifier, false, TypographyScale.bodyLarge,
            ComposableLambdas.phoneFieldLabel, null, null, null, false, keyboardHandler, phoneOptions, null,
            false, 0, 0, null, phoneColors, null,
            composer, 1573248, 3072, 1560472
        )
      }
    }
  }
}
