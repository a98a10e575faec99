/*
 * Walks a ViewGroup's direct children by index; remove() deletes the last returned view and steps
 * the index back, so the next child is not skipped.
 */
package views

import android.view.View
import android.view.ViewGroup

internal class ChildViewIterator(val group: ViewGroup) : MutableIterator<View> {
    var index = 0

    override fun hasNext(): Boolean {
        return index < group.childCount
    }

    override fun next(): View {
        return group.getChildAt(index++) ?: throw IndexOutOfBoundsException()
    }

    override fun remove() {
        group.removeViewAt(--index)
    }
}
