package views

import android.view.ViewGroup

/**
 * Iterator that traverses over View and its all descendants. Supports read-only iteration.
 */
internal class ViewTreeIterator<T>(child: ChildViewIterator) : Iterator<T> {
    val stack: ArrayList<Iterator<out T>> = ArrayList<Iterator<out T>>()

    var current: Iterator<out T> = child as Iterator<T>

    override fun hasNext(): Boolean {
        return current.hasNext()
    }

    /**
     * Depth-first pre-order: a view is returned before its descendants.
     */
    override fun next(): T {
        val next: T = current.next()
        var iterator: ChildViewIterator? = null
        val viewGroup = next as? ViewGroup
        if (viewGroup != null) {
            iterator = ChildViewIterator(viewGroup)
        }

        val stack = stack
        // Descends only into groups that have children; an empty ViewGroup is yielded like a leaf.
        if (iterator != null && iterator.hasNext()) {
            stack.add(current)
            current = iterator as Iterator<T>
        } else {
            // Climb back up until a level with remaining siblings is found
            while (!current.hasNext() && !stack.isEmpty()) {
                // Pops back to the parent level; the loop repeats while that level is also
                // exhausted.
                current = stack.last()
                stack.removeLast()
            }
        }
        return next
    }
}
