/*
 * Supplies composable content whose click callback, a CallbackAction built from 5 and onAction, is
 * kept across recompositions and passed with LandingButtonStyles.SecondaryTextButton to b0_2.b.
 */
package app.landing

import androidx.compose.runtime.Composer
import app.common.CallbackAction
import d0.b0_2

class ActionsContent(private val onAction: Function1<AuthAction, Unit>) : Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int
    ) {
        // When the low two bits of p2 equal 2 and the composer is skipping, the whole body is
        // skipped.
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            p1.L(1587186415)
            var value = p1.rememberedValue()
            // A different onAction, or an empty slot on first composition, replaces the stored
            // callback.
            if (p1.changed(onAction) || value == Composer.Empty) {
                value = CallbackAction(5, onAction)
                p1.updateRememberedValue(value)
            }
            val onClick = value as Function0<Unit>
            p1.z()
            b0_2.b(
                onClick,
                null,
                false,
                null,
                null,
                null,
                LandingButtonStyles.SecondaryTextButton,
                p1,
                805306368,
                510
            )
        }
    }
}
