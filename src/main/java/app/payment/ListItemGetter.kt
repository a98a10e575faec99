/*
 * Reads items at the given index, throwing when it is out of range, and returns null.
 */
package app.payment

class ListItemGetter(val items: List<*>) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val index = (p1 as Number).toInt()
        items.get(index)
        return null
    }
}
