/*
 * Draws a tertiary pill button labelled CheckoutComposables.secondaryLabel, enabled only while
 * formState.isLoading is false; its click runs a StateFlagAction on sheetState.
 */
package app.payment

import actions.StateFlagAction
import billing.CardFormState
import designsystem.ButtonSize
import designsystem.TertiaryPillButton

class SubmitButtonContent(
    val formState: CardFormState,
    val sheetState: h0.j0_2<Boolean>,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as h0.j_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
            composer.g()
        } else {
            val enabled = !formState.isLoading
            val buttonSize = ButtonSize.Medium
            composer.L(-1486120314)
            var rememberedClick = composer.k()
            // No input is checked, so the StateFlagAction built for the first sheetState is reused
            // as long as composer.k() returns it, even if a different sheetState is passed later.
            if (rememberedClick == h0.j_2.a_2.a) {
                rememberedClick = StateFlagAction(sheetState, 3)
                composer.A(rememberedClick)
            }
            val onClick = rememberedClick as () -> Unit
            composer.z()
            TertiaryPillButton(onClick, null, buttonSize, null, enabled, null, null, CheckoutComposables.secondaryLabel, composer, 12583302, 106)
        }
        return Unit
    }
}
