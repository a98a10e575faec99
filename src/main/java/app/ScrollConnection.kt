/*
 * Defines a scroll participant that reports whether it is enabled, handles pre-scroll deltas and
 * flings, and by default supplies a new bare node.
 */
package app

import gestures.FlingPerformer
import gestures.ScrollPerformer
import modifier.Modifier
import node.DelegatableNode

interface ScrollConnection {
    fun isEnabled(): Boolean

    fun createNode(): DelegatableNode {
        return ScrollConnectionNode()
    }

    suspend fun dispatchFling(velocity: Long, performFling: FlingPerformer): Any

    fun dispatchPreScroll(available: Long, source: Int, parent: ScrollPerformer): Long

    class ScrollConnectionNode : Modifier.Node()
}
