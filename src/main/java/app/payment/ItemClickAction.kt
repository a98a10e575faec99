/*
 * Calls onClick with the card fixed at construction and returns Unit.
 */
package app.payment

import app.payment2.Card

class ItemClickAction(
    val onClick: (Card) -> Unit,
    val card: Card,
) : Function0<Any?> {
    override fun invoke(): Any? {
        onClick.invoke(card)
        return Unit
    }
}
