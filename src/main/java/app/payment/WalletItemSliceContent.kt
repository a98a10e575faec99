/*
 * Forwards scope, card and the composer to content.k, first filling in the scope's flag bits.
 */
package app.payment

import app.payment2.Card

class WalletItemSliceContent(
    val content: p0.d_2,
    val card: Card,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as G.s_2
        val composer = p2 as h0.j_2
        var changed = (p3 as Number).toInt()
        // With bits 2 and 4 both clear, 4 is added if composer.K(scope) is true and 2 otherwise.
        // For example, flags 0 become 4, and 4 and 0xe then passes 4 to content.k.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.K(scope)) 4 else 2)
        }
        if ((changed and 0x13) == 18 && composer.C()) {
            composer.g()
        } else {
            content.k(scope, card, composer, changed and 0xe)
        }
        return Unit
    }
}
