package mapping

import app.StringResources
import app.model.BillHistoryItem

/**
 * Swaps the arguments, giving the reverse of AscendingComparator's order.
 */
class DescendingComparator<T> : Comparator<BillHistoryItem> {
    override fun compare(left: BillHistoryItem, right: BillHistoryItem): Int {
        return StringResources.compare(right.sortKey, left.sortKey)
    }
}
