/*
 * Draws an outlined pill button whose loading state follows formState.isLoading and whose label is
 * CheckoutComposables.actionLabel; a click runs a DispatchEventAction built around onAction.
 */
package app.payment

import actions.DispatchEventAction
import billing.CardFormState
import designsystem.ButtonSize
import designsystem.OutlinedPillButton

class ActionButtonContent(
    val formState: CardFormState,
    val onAction: (PaymentEvent) -> Unit,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as h0.j_2
        // When the low two bits of the flags equal 2 and composer.C() is true, only composer.g()
        // runs.
        if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
            composer.g()
        } else {
            val loading = formState.isLoading
            val buttonSize = ButtonSize.Medium
            composer.L(-1486134586)
            val actionChanged = composer.K(onAction)
            var rememberedClick = composer.k()
            // A new DispatchEventAction is built only when composer.K(onAction) is true or
            // composer.k() equals h0.j_2.a_2.a; otherwise the stored one is reused.
            if (actionChanged || rememberedClick == h0.j_2.a_2.a) {
                rememberedClick = DispatchEventAction(4, onAction)
                composer.A(rememberedClick)
            }
            val onClick = rememberedClick as () -> Unit
            composer.z()
            OutlinedPillButton(onClick, null, loading, buttonSize, false, null, null, CheckoutComposables.actionLabel, composer, 12585984, 114)
        }
        return Unit
    }
}
