/*
 * Draws the text of one payment option with an onGloballyPositioned callback built from
 * offsetState. The enclosing list reads offsetState to indent the divider beneath this row.
 */
package app.billing.autopay

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import common.SizeCallback
import material.Labels

/** Label of one payment option row; reports the label's layout into [offsetState]. */
class RadioButtonRowContent3(val option: AutoPayViewModel.PaymentOption, val offsetState: MutableFloatState) :
    (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, flags: Int) {
        val c = composer

        // Skips only when bit 4 is set without bit 0 among flags and 17 and the composer allows
        // skipping; flags 16 can skip, 17 redraws.
        if ((flags and 17) == 16 && c.skipping) {
            c.skipToGroupEnd()
        } else {
            val modifier = Modifier
            c.startReplaceableGroup(63317684)
            var rememberedValue = c.rememberedValue()
            // The callback is built once per slot and kept, so a later call with a different
            // offsetState still uses the first one.
            if (rememberedValue === Composer.Empty) {
                rememberedValue = SizeCallback(1, offsetState)
                c.updateRememberedValue(rememberedValue)
            }
            val cb = rememberedValue as (LayoutCoordinates) -> Unit
            c.endReplaceableGroup()

            val labelModifier = modifier.onGloballyPositioned(cb)
            Labels.text(option.title.resolve(c), labelModifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, c, 48, 0, 131068)
        }
    }
}
