/*
 * Groups unrelated callbacks behind one class. These are: selection adjustment for a text handle
 * drag, crash report encoding to UTF-8 bytes, a target SDK lookup, direct event delivery, shared
 * scheduled executor lookup, and small static helpers. `resolveSelection` works as follows. With
 * no previous selection, it snaps to word boundaries. Otherwise, it moves only the dragged end and
 * returns the previous selection when that end stays put. It then recomputes whether the handles
 * crossed and widens a collapsed result to a neighbouring character break.
 */
package app.messaging

import android.content.Context
import com.google.firebase.concurrent.ExecutorsRegistrar
import components.InstanceContainer
import components.InstanceFactory
import encoding.ReportEncoding
import events.EventQueue
import app.render.GraphicsHelper
import platform.ContextInfoExtractor
import report.CrashReport
import selection.CrossStatus
import selection.Selection
import selection.SelectionAdjustment
import selection.SelectionHelpers
import selection.SelectionLayout
import tasks.ResultDecoder
import tasks.Task
import transport.Transport
import java.nio.charset.Charset
import java.util.concurrent.ScheduledExecutorService

class SharedHelper : ResultDecoder, Transport.Transformer, EventQueue.Dispatcher, SelectionAdjustment, InstanceFactory, ContextInfoExtractor {
    override fun resolveSelection(state: SelectionLayout): Selection {
        // The first drag has nothing to extend from, so the selection snaps to word boundaries.
        val prev = state.previousSelection
                ?: return SelectionHelpers.adjustToBoundaries(state, SelectionAdjustment.Companion.WordBoundary)
        val curr = state.currentInfo
        val isExtended = state.isStartHandle
        var anchor = prev.end
        var active = prev.start

        // Move the boundary of the dragged handle; the other end is kept
        val newActive: Selection.AnchorInfo
        val end: Selection.AnchorInfo
        // When the start handle is dragged, the new start is computed from the old start, and the
        // old end is kept. `anchor` is reassigned to the old start so the check below compares
        // against the boundary that moved.
        if (isExtended) {
            newActive = SelectionHelpers.updateSelectionBoundary(state, curr, active)
            end = anchor
            anchor = active
            active = newActive
        } else {
            // When the end handle is dragged, the new end is computed from the old end, and the
            // start stays as it was.
            newActive = SelectionHelpers.updateSelectionBoundary(state, curr, anchor)
            end = newActive
        }

        // If the dragged boundary did not move, the previous selection object is returned
        // unchanged.
        if (newActive == anchor) return prev

        // A collapsed layout counts as crossed only when the start offset lies past the end
        // offset.
        val isCrossed = state.crossStatus == CrossStatus.CROSSED ||
                state.crossStatus == CrossStatus.COLLAPSED && active.offset > end.offset

        var next = Selection(active, end, isCrossed)

        // A collapsed selection is widened to the next character boundary
        val text = curr.textLayoutResult.layoutInput.text.text
        // Within one selectable, the selection is collapsed when both offsets are equal. Across
        // selectables, it is collapsed when the earlier end sits at 0 and the later end sits at
        // the text length.
        val isCollapsed = if (next.start.selectableId == next.end.selectableId) {
            next.start.offset == next.end.offset
        } else {
            (if (next.handlesCrossed) next.start else next.end).offset == 0 &&
                    text.length == (if (next.handlesCrossed) next.end else next.start).offset
        }

        if (isCollapsed) {
            val previous = state.previousSelection
            // Widening needs a previous selection and non-empty text.
            if (previous != null && text.isNotEmpty()) {
                val length = text.length
                val isStart = state.isStartHandle
                val offset = curr.rawHandleOffset
                // At offset 0 the break after 0 is used. Moving the start handle there marks the
                // handles crossed, and moving the end handle marks them uncrossed.
                next = if (offset == 0) {
                    val boundary = GraphicsHelper.findFollowingBreak(0, text)
                    if (isStart) {
                        next.copy(start = SelectionHelpers.changeOffset(next.start, curr, boundary), handlesCrossed = true)
                    } else {
                        next.copy(end = SelectionHelpers.changeOffset(next.end, curr, boundary), handlesCrossed = false)
                    }
                } else if (offset == length) {
                    val boundary = GraphicsHelper.findPrecedingBreak(length, text)
                    if (isStart) {
                        next.copy(start = SelectionHelpers.changeOffset(next.start, curr, boundary), handlesCrossed = false)
                    } else {
                        next.copy(end = SelectionHelpers.changeOffset(next.end, curr, boundary), handlesCrossed = true)
                    }
                } else {
                    val crossed = previous.handlesCrossed
                    // In the middle, a start handle on an uncrossed selection takes the preceding
                    // break, and an end handle takes the following one. A crossed previous
                    // selection flips both. The previous crossed flag is kept.
                    val boundary = if (isStart xor crossed) {
                        GraphicsHelper.findPrecedingBreak(offset, text)
                    } else {
                        GraphicsHelper.findFollowingBreak(offset, text)
                    }
                    if (isStart) {
                        next.copy(start = SelectionHelpers.changeOffset(next.start, curr, boundary), handlesCrossed = crossed)
                    } else {
                        next.copy(end = SelectionHelpers.changeOffset(next.end, curr, boundary), handlesCrossed = crossed)
                    }
                }
            }
        }

        return next
    }

    override fun apply( jString:Any?): Any? {
        // The report is encoded to a string and then to UTF-8 bytes.
        val entity = jString as CrashReport
        return ReportEncoding.encoder.encode(entity).toByteArray(Charset.forName("UTF-8"))
    }

    override fun getTargetSdkVersion(context: Context): String {
        val applicationInfo = context.applicationInfo
        // A null application info yields an empty string.
        return applicationInfo?.targetSdkVersion?.toString() ?: ""
    }

    override fun then(task: Task?): Any? {
        // The task is ignored and -1 is returned for every call.
        return -1
    }

    override fun dispatch(handler: EventQueue.Entry, queue: EventQueue, dispatchImmediately: Boolean) {
        // `dispatchImmediately` is ignored, and the entry is delivered straight to the queue.
        handler.deliver(queue)
    }

    override fun getScheduledExecutor(dataCollectionComponent: InstanceContainer?): ScheduledExecutorService {
        // The executor comes from the registrar's shared holder and is cast to a scheduled
        // executor.
        return ExecutorsRegistrar.a.get() as  ScheduledExecutorService
    }

    companion object{
        @JvmStatic
        public  inline fun StringBuilder.appendFloat(value: Float, separator: Char): String = append(value).append(separator).toString()

        @JvmStatic
        public  inline fun StringBuilder.appendString(obj: String?, separator: Char): String = append(obj).append(separator).toString()

        @JvmStatic
        public fun failInternal(code: Int) {
            // Throws only when the code is 0. Every other value returns quietly.
            if (code == 0) throw NullPointerException()
        }

        @JvmStatic
        fun putPair(value: Int, map: HashMap<String, Int>, key: String, otherValue: Int, otherKey: String) {
            // If both keys are equal, the second value overwrites the first.
            map.put(key, value)
            map.put(otherKey, otherValue)
        }
    }


}
