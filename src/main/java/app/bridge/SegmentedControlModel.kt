package app.bridge

import androidx.compose.runtime.Composable

/**
 * Collects the segments that a content block declares, in declaration order.
 */
class SegmentedControlModel : SegmentedControlScope {
    val items = ArrayList<SegmentedControlItemContent>()

    override fun segment(onClick: SegmentedControlAction, item: @Composable () -> Unit) {
        items.add(SegmentedControlItemContent(onClick, item))
    }
}
