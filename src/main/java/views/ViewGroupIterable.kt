/*
 * A depth-first, pre-order Sequence over all descendants of a ViewGroup, excluding the group
 * itself; each iterator() call starts a new walk.
 */
package views

import android.view.View
import android.view.ViewGroup

internal class ViewGroupIterable(val group: ViewGroup) : Sequence<View> {
    override fun iterator(): Iterator<View> {
        return ViewTreeIterator<View>(ChildViewIterator(group))
    }
}
