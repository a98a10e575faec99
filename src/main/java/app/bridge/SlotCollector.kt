/*
 * Records each add call as a SlotItem in a public list, keeping call order and any duplicate
 * slots.
 */
package app.bridge

import androidx.compose.runtime.Composable
import java.util.ArrayList

// 按注册顺序收集 slot→内容条目
class SlotCollector : SlotRegistrar {
    val items = ArrayList<SlotItem>()

    override fun add(slot: SlotEntry, content: @Composable SlotScope.() -> Unit) {
        items.add(SlotItem(slot, content))
    }
}
