/*
 * Appends one menu entry to stateHolder.state for each activity in the list SharedPools.sharedPool
 * returns for this context. Each entry is keyed by its list index, labelled with the activity's
 * loaded label, and holds a ProcessTextAction carrying the text, read-only flag and result id.
 */
package app.core

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import menu.ItemKey
import menu.MenuSeparator
import menu.TextMenuItem
import state.StateHolder
import text.SelectionRange

object AppListPopulator {
    @JvmStatic
    fun populateAppList(
        stateHolder: StateHolder,
        ctx: Context,
        readOnly: Boolean,
        text: String,
        textEditResultId: Long,
    ) {
        // A collapsed selection range adds nothing, and so does empty text below.
        if (SelectionRange.isCollapsed(textEditResultId)) return

        if (text.isNotEmpty()) {
            val pm: PackageManager = ctx.packageManager
            @Suppress("UNCHECKED_CAST")
            val activityList = SharedPools.sharedPool.invoke(ctx) as List<ResolveInfo>
            // Separators are added only around a non-empty list, so with no activities the menu is
            // left unchanged; three activities add five entries.
            if (activityList.isNotEmpty()) {
                stateHolder.state.add(MenuSeparator.instance)

                for ((index, activity: ResolveInfo) in activityList.withIndex()) {
                    stateHolder.state.add(
                        TextMenuItem(
                            ItemKey(index),
                            activity.loadLabel(pm).toString(),
                            0,
                            ProcessTextAction(ctx, activity, readOnly, text, textEditResultId)
                        )
                    )
                }
                stateHolder.state.add(MenuSeparator.instance)
            }
        }
    }
}
