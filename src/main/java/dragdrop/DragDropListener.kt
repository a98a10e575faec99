/*
 * Routes platform drag events from a view into a tree of drag targets rooted at rootNode. A drag
 * start runs a visitor over the root and its descendants, and the visitor reports acceptance
 * through a shared BooleanRef. Each listener in interestedNodes is then told the drag has started.
 * Every later event goes to the root, and a drag end clears the set that matchesTarget consults.
 */
package dragdrop

import android.view.DragEvent
import android.view.View
import androidx.compose.ui.draganddrop.`AndroidDragAndDropManager$modifier$1`
import androidx.compose.ui.platform.AndroidComposeView
import app.draw.stub.DragEventWrapper
import app.node.TraversalAction
import app.node.traverseDescendants
import app.visitor.DragEventVisitor
import app.collect.MutableObjectSet
import kotlin.jvm.internal.Ref

class DragDropListener(owner: AndroidComposeView.h) : View.OnDragListener, DragDropManager {
    val rootNode: DragTargetNode = DragTargetNode(null)
    val interestedNodes = MutableObjectSet<DragTargetListener>(0)
    val modifierNode: `AndroidDragAndDropManager$modifier$1` = `AndroidDragAndDropManager$modifier$1`(this)

    override fun matchesTarget(node: DragTargetNode): Boolean {
        return interestedNodes.contains(node)
    }

    override fun onDrag(view: View, event: DragEvent): Boolean {
        val wrapper = DragEventWrapper(event)
        return when (event.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                val triggered = Ref.BooleanRef()
                val root = rootNode
                val startedVisitor = DragEventVisitor(wrapper, root, triggered)
                // Descendants are visited only when the visitor lets traversal continue past the
                // root.
                if (startedVisitor.invoke(root) == TraversalAction.ContinueTraversal) {
                    traverseDescendants(root, startedVisitor)
                }
                // Read before the onStarted callbacks, so the result reflects only what the
                // traversal set.
                val didAcceptDragAndDrop = triggered.element
                for (afterSearch: DragTargetListener in interestedNodes) {
                    afterSearch.onStarted(wrapper)
                }
                // Returning false for a drag start tells the platform this listener wants no more
                // events for this drag until it ends.
                didAcceptDragAndDrop
            }
            DragEvent.ACTION_DRAG_LOCATION -> {
                rootNode.onMoved(wrapper)
                false
            }
            DragEvent.ACTION_DRAG_ENTERED -> {
                rootNode.onEntered(wrapper)
                false
            }
            DragEvent.ACTION_DRAG_EXITED -> {
                rootNode.onExited(wrapper)
                false
            }
            DragEvent.ACTION_DROP -> {
                // Only a drop returns the tree's answer; every other handled action returns false.
                rootNode.onDropped(wrapper)
            }
            DragEvent.ACTION_DRAG_ENDED -> {
                rootNode.onEnded(wrapper)
                // Emptied after onEnded, so matchesTarget is false for every node until the set is
                // filled again.
                interestedNodes.clear()
                false
            }
            else -> false
        }
    }
}
