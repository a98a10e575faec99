/*
 * Shows PaymentInfoSheet with the summary, amount and notes read from formState on each call. It
 * is skipped when flag bit 0 is clear, bit 4 is set and composer.C() returns true.
 */
package app.payment

import billing.CardFormState

class SheetBodyContent(val formState: CardFormState) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as h0.j_2
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.g()
        } else {
            val state = formState
            PaymentInfoSheet(null, state.paymentSummary, state.paymentAmount, state.paymentNotes, composer, 0)
        }
        return Unit
    }
}
