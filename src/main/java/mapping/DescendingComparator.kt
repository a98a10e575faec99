/*
 * Orders bill history items by sortKey from largest to smallest, with null keys last.
 */
package mapping

import model.BillHistoryItem

class DescendingComparator<T> : Comparator<BillHistoryItem> {
    override fun compare(left: BillHistoryItem, right: BillHistoryItem): Int {
        return compareValues(right.sortKey, left.sortKey)
    }
}
