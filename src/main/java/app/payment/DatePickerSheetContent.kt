/*
 * Renders DatePickerSheet from formState's selectedDate, maxDate and minDate, and reports a chosen
 * date through a StateEventCallback that holds onAction and sheetState.
 */
package app.payment

import billing.CardFormState
import callbacks.StateEventCallback

class DatePickerSheetContent(
    val formState: CardFormState,
    val onAction: (PaymentEvent) -> Unit,
    val sheetState: h0.j0_2<Boolean>,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as h0.j_2
        val changed = (p3 as Number).toInt()
        // Masking with 0x11 gives 16 when bit 0 is clear and bit 4 is set, as for flags 16 or 18;
        // with composer.C() also true, only composer.g() runs.
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.g()
        } else {
            val state = formState
            val date = state.selectedDate
            composer.L(-1486180871)
            val actionChanged = composer.K(onAction)
            var rememberedCallback = composer.k()
            // The callback is rebuilt only when composer.K(onAction) is true or composer.k()
            // equals h0.j_2.a_2.a; a new sheetState alone keeps the old callback.
            if (actionChanged || rememberedCallback == h0.j_2.a_2.a) {
                rememberedCallback = StateEventCallback(onAction, 2, sheetState)
                composer.A(rememberedCallback)
            }
            val onDateSelected = rememberedCallback as Function1<Any?, Unit>
            composer.z()
            DatePickerSheet(null, date, state.maxDate, state.minDate, onDateSelected, composer, 0)
        }
        return Unit
    }
}
