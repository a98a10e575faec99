/*
 * Holds an optional current Item and an optional Item predicate, both starting as null.
 */
package state

import holder.ValueHolder
import model.Item

class StateHolder {
    val state: ValueHolder<Item?> = ValueHolder<Item?>(null)
    val predicate: ValueHolder<((Item) -> Boolean)?> = ValueHolder<((Item) -> Boolean)?>(null)
}
