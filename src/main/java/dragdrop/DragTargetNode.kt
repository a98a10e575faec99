package dragdrop

import app.ui2.ListenableViewModel
import app.draw.stub.DragEventWrapper
import app.modifier.Modifier
import app.node.DragTargetModifier
import app.node.SizedNode
import app.node.TraversalAction
import app.node.requireOwner
import app.node.traverseDescendants

/** Node for drag targets. */
class DragTargetNode(@Suppress("UNUSED_PARAMETER") initial: Any?) :
    Modifier.Node(), DragTargetModifier, DragTargetListener, SizedNode {
    // A drag target forwards the events it receives to its active child or to its target child,
    // so there can be a chain of forwards from the root target down to the deepest child target.
    internal var activeChild: DragTargetNode? = null
    internal var targetChild: DragTargetListener? = null
    /**
     * Packed integer width in the high 32 bits and height in the low 32 bits, as read by
     * DragHitTest.
     */
    @JvmField var size: Long = 0L
    private val nodeKind = DragTargetNodeKind.Default

    constructor() : this(null)

    override val traverseKey: Any
        get() = nodeKind

    /**
     * Dropping both links stops events from being forwarded to children of an earlier drag.
     */
    override fun reset() {
        targetChild = null
        activeChild = null
    }

    override fun setSize(size: Long) {
        this.size = size
    }

    override fun onEnded(event: DragEventWrapper) {
        // Each attached node passes the end to its target child, then clears both links so the
        // next drag starts with none. A detached node's subtree is skipped.
        val endDrag: (DragTargetNode) -> TraversalAction = { node ->
            if (!node.isAttached) {
                TraversalAction.SkipSubtreeAndContinueTraversal
            } else {
                node.targetChild?.onEnded(event)
                node.targetChild = null
                node.activeChild = null
                TraversalAction.ContinueTraversal
            }
        }
        // Descendants are visited only when this node itself is attached.
        if (endDrag(this) == TraversalAction.ContinueTraversal) {
            traverseDescendants(this, endDrag)
        }
    }

    override fun onMoved(event: DragEventWrapper) {
        // Pick the probable drop target for the position of the change event.
        val previousActiveChild = activeChild
        // The active child is kept while the pointer stays inside it, so a new search runs only
        // after the pointer leaves it.
        val nextActiveChild =
            if (
                previousActiveChild != null &&
                DragHitTest.containsPosition(previousActiveChild, ListenableViewModel.positionInRoot(event))
            ) {
                previousActiveChild
            } else {
                var lastPosition: DragTargetNode? = null
                if (this.isAttached) {
                    // Only nodes the manager matches can become active. The first hit in traversal
                    // order wins and stops the search.
                    val findHitChild: (DragTargetNode) -> TraversalAction = { node ->
                        val owner = requireOwner(this)
                        if (
                            owner.getDragAndDropManager().matchesTarget(node) &&
                            DragHitTest.containsPosition(node, ListenableViewModel.positionInRoot(event))
                        ) {
                            lastPosition = node
                            TraversalAction.CancelTraversal
                        } else {
                            TraversalAction.ContinueTraversal
                        }
                    }

                    traverseDescendants(this, findHitChild)
                }

                lastPosition
            }

        // In every branch the new receiver gets entered and moved before the old one gets exited.
        if (nextActiveChild != null && previousActiveChild == null) {
            // The pointer moved into a child target.
            // A. Dispatch entered and moved to the new child
            nextActiveChild.onEntered(event)
            nextActiveChild.onMoved(event)

            // B. Dispatch exited to the target child
            targetChild?.onExited(event)
        } else if (nextActiveChild == null && previousActiveChild != null) {
            // The pointer left the previous child target.
            // A. Dispatch entered and moved to the target child
            targetChild?.onEntered(event)
            targetChild?.onMoved(event)

            // B. Dispatch exited to the previous child.
            previousActiveChild.onExited(event)
        } else if (nextActiveChild != previousActiveChild) {
            // The pointer moved from one child target A to another child target B.
            // A. Dispatch entered and moved to target B.
            nextActiveChild?.onEntered(event)
            nextActiveChild?.onMoved(event)

            // B. Dispatch exited to target A.
            previousActiveChild?.onExited(event)
        } else {
            // Dispatch moved to the active child, or else to the target child.
            nextActiveChild?.onMoved(event) ?: run { targetChild?.onMoved(event) }
        }
        // This is stored only after dispatch, so the branches above still see the previous child.
        activeChild = nextActiveChild
    }

    override fun onStarted(event: DragEventWrapper) {
        (targetChild ?: activeChild)?.onStarted(event)
    }

    /**
     * An active child always decides the drop, because a non-null child yields a non-null Boolean.
     * The target child is asked only when there is no active child. With neither, the result is
     * false.
     */
    override fun onDropped(event: DragEventWrapper): Boolean {
        return activeChild?.onDropped(event)
            ?: run {
                targetChild?.onDropped(event)
            } ?: false
    }

    /**
     * Exited goes to both children. Clearing the active child makes the next move search again.
     */
    override fun onExited(event: DragEventWrapper) {
        targetChild?.onExited(event)
        activeChild?.onExited(event)
        activeChild = null
    }

    override fun onEntered(event: DragEventWrapper) {
        (targetChild ?: activeChild)?.onEntered(event)
    }
}
