/*
 * Pairs a click action with the composable drawn for one item.
 */
package app.bridge

import androidx.compose.runtime.Composable

data class SegmentedControlItemContent(
    val onClick: SegmentedControlAction,
    val item: @Composable () -> Unit
)
