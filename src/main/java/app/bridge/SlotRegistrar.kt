/*
 * Contract for registering composable content against a SlotEntry.
 */
package app.bridge

import androidx.compose.runtime.Composable

// slot→内容注册契约
interface SlotRegistrar {
    fun add(slot: SlotEntry, content: @Composable SlotScope.() -> Unit)
}
