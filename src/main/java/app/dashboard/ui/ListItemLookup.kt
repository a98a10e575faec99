/*
 * Reads items[index], which throws outside the list's range, and returns null for every valid
 * index.
 */
package app.dashboard.ui

class ListItemLookup(val items: List<Any?>) : Function1<Int, Any?> {
        override fun invoke(index: Int): Any? {
            items.get(index)
            return null
        }
    }
