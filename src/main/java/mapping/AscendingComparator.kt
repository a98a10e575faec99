/*
 * Orders bill history items by sortKey from smallest to largest, with null keys first.
 */
package mapping

import model.BillHistoryItem

class AscendingComparator<T> : Comparator<BillHistoryItem> {
    override fun compare(left: BillHistoryItem, right: BillHistoryItem): Int {
        return compareValues(left.sortKey, right.sortKey)
    }
}
