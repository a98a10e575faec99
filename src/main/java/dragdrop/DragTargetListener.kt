/*
 * Drag-event callbacks for a target; only onDropped is abstract, while the other five default to
 * doing nothing.
 */
package dragdrop

import app.draw.stub.DragEventWrapper

interface DragTargetListener {
    fun onDropped(event: DragEventWrapper): Boolean

    fun onEnded(event: DragEventWrapper) {}
    fun onMoved(event: DragEventWrapper) {}
    fun onStarted(event: DragEventWrapper) {}
    fun onExited(event: DragEventWrapper) {}
    fun onEntered(event: DragEventWrapper) {}
}
