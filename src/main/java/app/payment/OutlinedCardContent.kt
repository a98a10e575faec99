/*
 * Draws one card as a WalletItemSlice, padded by medium spacing and with a selection semantics
 * block attached; content is placed inside through WalletItemSliceContent. The selected and
 * disabled states are read from isSelected and isDisabled on every call.
 */
package app.payment

import app.payment2.Card
import theme.currentSpacing
import wallet.WalletItemSlice

class OutlinedCardContent(
    val isSelected: (Card) -> Boolean,
    val card: Card,
    val isDisabled: (Card) -> Boolean,
    val content: p0.d_2,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as h0.j_2
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.g()
        } else {
            val padded = androidx.compose.foundation.layout.e_2.j(t0.i_2.a_2.a, currentSpacing(composer).medium, 0.0f, 0.0f, 0.0f, 14)
            composer.L(2009822528)
            val selectedChanged = composer.K(isSelected)
            val inputsChanged = selectedChanged or composer.p(card)
            var rememberedSemantics = composer.k()
            // SelectableSemantics is rebuilt when isSelected or card changes; the selection value
            // itself is looked up when the semantics block runs, not here.
            if (inputsChanged || rememberedSemantics == h0.j_2.a_2.a) {
                rememberedSemantics = SelectableSemantics(isSelected, card)
                composer.A(rememberedSemantics)
            }
            val semantics = rememberedSemantics as Function1<Any?, Unit>
            composer.z()
            val modifier = b1.s_2.b(padded, false, semantics)
            val selected = isSelected.invoke(card)
            // A card for which isDisabled returns true is drawn with enabled set to false.
            val enabled = !isDisabled.invoke(card)
            WalletItemSlice(card, modifier, selected, enabled, p0.e_2.b(-512157736, WalletItemSliceContent(content, card), composer), composer, 1794048, 0)
        }
        return Unit
    }
}
