package com.zalbetia.dxa.core.observers

import android.view.MotionEvent
import android.view.View
import com.zalbetia.dxa.common.entity.TouchEvent
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.ext.toTouchEvent
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Collects scroll events with offset information.
 *
 * Touch events of the view are sent to the producer. On a move, the listener's last down event is
 * emitted to the listener with the initial offset applied; on an up, the touch event itself is
 * emitted to the listener. The touch listener is removed when the producer is closed.
 *
 * @param view The view being collected.
 * @param listener The listener to be notified of scroll events on the view.
 * @param initialOffsetX The initial X offset for the scroll event.
 * @param initialOffsetY The initial Y offset for the scroll event.
 */
internal class TouchScrollCollector(
    private val view: View,
    private val listener: ScrollableItemsListener,
    private val initialOffsetX: Int,
    private val initialOffsetY: Int,
) {
    suspend fun collect(producer: ProducerScope<TouchEvent>) {
        // Setting this replaces any touch listener already on the view, so the view holds only
        // this collector's listener while collecting.
        view.setOnTouchListener { touchedView, motionEvent ->
            detectScroll(view, listener, initialOffsetX, initialOffsetY, producer, touchedView, motionEvent)
        }
        // Suspends until the producer is closed or cancelled, then removes the listener so the
        // view no longer reaches this producer.
        producer.awaitClose { awaitClose(view) }
    }

    companion object {
        fun detectScroll(
            view: View, listener: ScrollableItemsListener, initialOffsetX: Int, initialOffsetY: Int,
            producer: ProducerScope<TouchEvent>, touchedView: View?, motionEvent: MotionEvent
        ): Boolean {
            val id = view.id
            val parentView = listener.findParentScrollableView(view)
            val parentId = parentView?.id
            val horizontalScroll = listener.isHorizontalScroll(view)
            // Offsets stay 0 here. The initial offsets are only applied to the stored down event
            // when it is replayed on a move.
            val touchEvent = motionEvent.toTouchEvent(
                0f,
                0f,
                id = id,
                parentId = parentId,
                parentBoxChanged = true,
                horizontalScroll = horizontalScroll
            )
            DXALogger.default.log(
                "♻️ ScrollableItemsListener::detectScroll sID ${view.id} touchEvent $touchEvent " +
                        "initialOffsetX $initialOffsetX initialOffsetY $initialOffsetY "
            )
            // Every branch returns false, so the event is never consumed and the view still runs
            // its own touch and scroll handling.
            return when (motionEvent.action) {
                MotionEvent.ACTION_UP -> {
                    listener.scrollFlow.tryEmit(touchEvent)
                    false
                }
                // A down alone emits nothing. The gesture counts as a scroll only once a move
                // follows.
                MotionEvent.ACTION_DOWN -> {
                    false
                }
                MotionEvent.ACTION_MOVE -> {
                    // The stored down event is emitted once, with the initial offsets, on the
                    // first move after it.
                    listener.lastDownEvent?.let {
                        it.copy(
                            offsetX = initialOffsetX,
                            offsetY = initialOffsetY
                        ).let { offsetTouch ->
                            listener.scrollFlow.tryEmit(offsetTouch)
                        }
                    }

                    // Cleared so later moves of the same gesture don't emit the down event again.
                    listener.lastDownEvent = null
                    // trySend never suspends, which a touch callback cannot do. Its result is
                    // ignored.
                    producer.trySend(touchEvent)
                    false
                }
                else -> {
                    false
                }
            }
        }


        fun awaitClose(view: View) {
            DXALogger.default.log("♻️ ScrollableItemsListener::awaitClose called!")
            view.setOnTouchListener(null)
        }
    }
}
