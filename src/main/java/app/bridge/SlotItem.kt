package app.bridge

import androidx.compose.runtime.Composable

/**
 * One registered slot and the content composed for it.
 */
class SlotItem(val slot: SlotEntry, val content: @Composable SlotScope.() -> Unit)
