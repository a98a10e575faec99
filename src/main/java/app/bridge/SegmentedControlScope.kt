package app.bridge

import androidx.compose.runtime.Composable

/**
 * Receiver of a segmented control's content block: each segment call adds one segment, in order.
 */
interface SegmentedControlScope {
    fun segment(onClick: SegmentedControlAction, item: @Composable () -> Unit)
}
