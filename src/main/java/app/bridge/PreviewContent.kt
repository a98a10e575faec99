/*
 * Composes a SlotItem's content lambda with SlotScope as its receiver.
 */
package app.bridge

import androidx.compose.runtime.Composable

// 渲染单个 slot 条目的内容
internal class PreviewContent(val preview: SlotItem) {
    @Composable
    operator fun invoke() {
        preview.content(SlotScope)
    }
}
