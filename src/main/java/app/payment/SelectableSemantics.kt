/*
 * Sets the entry keyed by b1.y_2.H on the receiver to whether card is selected, evaluated each
 * time the block runs.
 */
package app.payment

import app.payment2.Card

class SelectableSemantics(
    val isSelected: (Card) -> Boolean,
    val card: Card,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val receiver = p1 as b1.E_2
        val selected = isSelected.invoke(card)
        val key = b1.y_2.H
        val property = b1.B_2.a[21]
        receiver.a(key, selected)
        return Unit
    }
}
