package dragdrop

import app.node.requireLayoutNode

/** Utility function to test if a [position] lies in a drag target. */
object DragHitTest {
    /** @return true if [position] is contained (inclusive) in [node], or false otherwise. */
    @JvmStatic
    fun containsPosition(node: DragTargetNode, position: Long): Boolean {
        // A detached node or detached coordinator is never a hit.
        if (!node.isAttached) {
            return false
        }

        val coordinator = requireLayoutNode(node).nodes.outerCoordinator
        if (!coordinator.isAttached) {
            return false
        }

        // Root offset and position both pack float x in the high 32 bits and float y in the low 32
        // bits.
        val rootPosition = coordinator.localToRoot(0L)
        val left = java.lang.Float.intBitsToFloat((rootPosition shr 32).toInt())
        val top = java.lang.Float.intBitsToFloat((rootPosition and 0xffffffffL).toInt())
        // The node size holds integer width and height
        val right = left + (node.size shr 32).toInt()
        val bottom = top + (node.size and 0xffffffffL).toInt()

        val x = java.lang.Float.intBitsToFloat((position shr 32).toInt())
        val y = java.lang.Float.intBitsToFloat((position and 0xffffffffL).toInt())
        // Both ranges include their edges, so a point on the right or bottom border counts as
        // inside.
        return x in left..right && y in top..bottom
    }
}
