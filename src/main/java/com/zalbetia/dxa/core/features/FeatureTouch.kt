/*
 * Turns raw touch events for a screen into tap and scroll records, keeps them in in-memory stores
 * and sends each kept event to the collection repository on a background coroutine. onTouchEvent
 * is the entry point. Taps go to TouchEventsStore after a duplicate check against the held scroll
 * events. Scroll events go to the scroll store, carry their offsets over from earlier events of
 * the same scroll, are sampled before sending and produce scroll attention records. A begin that
 * never got an end is closed with a synthetic end when the next begin arrives or when clearTouches
 * runs, and currentScrollId is state that scroll moves set and later begins and ends read.
 */
package com.zalbetia.dxa.core.features

import android.view.GestureDetector
import android.view.Window
import com.zalbetia.dxa.common.entity.Attention
import com.zalbetia.dxa.common.entity.TouchEvent
import com.zalbetia.dxa.common.enums.CollectionDataType
import com.zalbetia.dxa.common.extensions.disableWindowCallback
import com.zalbetia.dxa.common.extensions.enableWindowCallback
import com.zalbetia.dxa.common.extensions.getScreenHeight
import com.zalbetia.dxa.common.internal.logic.WindowCallbacksStore
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.DXASdkCore
import com.zalbetia.dxa.core.event.BasicTouchEvent
import com.zalbetia.dxa.core.event.SampleScrollEventsStore
import com.zalbetia.dxa.core.event.ScrollAttentionsStore
import com.zalbetia.dxa.core.event.ScrollEventsStore
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import com.zalbetia.dxa.data.datasource.impl.session.SessionMemoryDataSource
import com.zalbetia.dxa.data.repository.CollectionRepository
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FeatureTouch(
    val coreSdk: DXASdkCore,
    val coroutineScope: CoroutineScope,
    val touchEventsStore: TouchEventsStore,
    val scrollAttentionDataSource: ScrollAttentionsStore,
    val scrollEventDataSource: ScrollEventsStore,
    val sampleScrollEventsStore: SampleScrollEventsStore,
    val windowCallbacksStore: WindowCallbacksStore,
    val gestureDetector: GestureDetector,
    val sessionDataSource: SessionMemoryDataSource,
    val collectionRepository: CollectionRepository,
    val screenMemoryDataSource: ScreenMemoryDataSource
) {

    /**
     * Id of the scroll being tracked, set by each scroll move (0 when the move has no scroll id);
     * it persists between calls, so a begin reads the id left by the previous scroll's moves.
     */
    private var currentScrollId: Long = 0

    /**
     * Returns at once: the work is launched on the SDK's io dispatcher, with the event and its
     * screen id wrapped in a TouchEventSender for the repository.
     */
    fun dispatchTouchEvent(screenId: Long, touchEvent: TouchEvent) {
        coroutineScope.launch(coreSdk.dispatchers.io) {
            collectionRepository
                .processSensor(TouchEventSender(coreSdk, touchEvent, screenId))
        }
    }

    /**
     * Any tap or scroll whose last event is not an end is closed with a synthetic end, which is
     * stored and dispatched, before the stores are emptied, so the repository still receives the
     * closing event.
     */
    fun clearTouches(screenId: Long) {
        val screenTouchEvents = touchEventsStore.get(screenId)
        screenTouchEvents.takeIf { isUpEventMissing(it, screenId) }?.let {
            addMissingUpEvent(it, screenId)
        }

        touchEventsStore.clear(screenId)

        val scrollEvents = scrollEventDataSource.getAll()
        scrollEvents.takeIf { isUpEventMissing(it, screenId) }?.let {
            addMissingUpEvent(it, screenId)
        }

        // The scroll and sample stores are cleared without a screen id, unlike the tap store
        // above.
        scrollEventDataSource.clear()
        sampleScrollEventsStore.clear()
    }

    fun disable(screenId: Long, screenName: String, window: Window) {
        DXALogger.default.log("🎯 FeatureTouch::disable screenId $screenId screenName $screenName")

        window.disableWindowCallback(screenId, windowCallbacksStore)
    }

    fun enable(screenId: Long, screenName: String, window: Window) {
        DXALogger.default.log("🎯 FeatureTouch::enable screenId $screenId screenName $screenName")

        // Read before wrapping, so the wrapper is handed the callback that was installed until
        // now.
        val originalCallback = window.callback

        window.enableWindowCallback(
            screenId,
            WindowCallbackWrapper(this, originalCallback),
            windowCallbacksStore
        )
    }

    /**
     * Routes by action; an action matching none of the three types is ignored.
     */
    fun onTouchEvent(screenId: Long, touchEvent: TouchEvent) {
        DXALogger.default.log("🎯 FeatureTouch::onTouchEvent screenId $screenId touchEvent $touchEvent")
        when(touchEvent.action){
            CollectionDataType.TOUCH_BEGIN.value -> {

                if (!touchEvent.isScroll) {
                    // Check if the last event is same => return
                    if (isNewTouchEvent(touchEvent, scrollEventDataSource.getAll())) {
                        // A tap begin first closes the screen's previous tap if it never got an
                        // end, so a new tap does not start while the prior one is still open.
                        val screenTouchEvents = touchEventsStore.get(screenId)

                        // If last tap event is on the list without ending it will add up event if it is missing
                        screenTouchEvents.takeIf { isUpEventMissing(screenTouchEvents, screenId) }
                            ?.let {
                                addMissingUpEvent(screenTouchEvents, screenId)
                            }

                        touchEventsStore.put(screenId, touchEvent)
                        dispatchTouchEvent(screenId, touchEvent)
                    }
                } else {
                    // A scroll begin first closes any open scroll, then is stored under the screen
                    // id; if the tracked scroll already has events, the begin takes that scroll's
                    // last offset on its own axis and 0 on the other, e.g. a vertical begin after
                    // a last Y of 480 is stored with offsetX 0 and offsetY 480.
                    val allScrolls = scrollEventDataSource.getAll()

                    allScrolls.takeIf { isUpEventMissing(allScrolls, screenId) }?.let {
                        addMissingUpEvent(it, screenId)
                    }
                    // currentScrollId still holds the id set by earlier moves, because a begin
                    // does not change it.
                    val screenScrollEvents = scrollEventDataSource.get(currentScrollId)
                    if (screenScrollEvents.isEmpty()) {
                        scrollEventDataSource.put(screenId, touchEvent)
                    } else  {
                        val lastHorizontalOffsetX =
                            if (touchEvent.isHorizontal) scrollEventDataSource.getLastHorizontalOffsetX(currentScrollId) else 0
                        val lastVerticalOffsetY =
                            if (!touchEvent.isHorizontal) scrollEventDataSource.getLastVerticalOffsetY(currentScrollId) else 0

                        scrollEventDataSource.put(
                            screenId, touchEvent.copy(
                                offsetX = lastHorizontalOffsetX,
                                offsetY = lastVerticalOffsetY
                            )
                        )
                    }
                }
            }
            CollectionDataType.TOUCH_MOVE.value -> {
                // Events stored under the screen id, where a scroll begin waits until its first
                // move.
                val screenScrollEvents = scrollEventDataSource.get(screenId)
                if (touchEvent.isScroll) {
                    currentScrollId = touchEvent.scrollId?.toLong() ?: 0

                    // On the first move after a begin, the pending begin is rewritten with this
                    // move's direction, scroll id and parent id, and moved under the scroll id.
                    val lastTouchEvent = screenScrollEvents.lastOrNull()
                    var seTouchStart: TouchEvent? = null
                    lastTouchEvent?.let {
                        if (it.action ==  CollectionDataType.TOUCH_BEGIN.value) {
                            // If the scroll has no events yet, the begin keeps its own offset on
                            // the move's axis and gets 0 on the other; otherwise both offsets
                            // continue from the scroll's last stored ones.
                            if (scrollEventDataSource.get(currentScrollId).isEmpty()) {
                                lastTouchEvent.isHorizontal = touchEvent.isHorizontal
                                seTouchStart = lastTouchEvent.copy(
                                    offsetX = if (touchEvent.isHorizontal) lastTouchEvent.offsetX else 0,
                                    offsetY = if (touchEvent.isHorizontal) 0 else lastTouchEvent.offsetY,
                                    scrollId = touchEvent.scrollId,
                                    parentScrollId = touchEvent.parentScrollId
                                )
                            } else  {
                                val lastHorizontalOffsetX =
                                    if (touchEvent.isHorizontal) scrollEventDataSource.getLastHorizontalOffsetX(
                                        currentScrollId
                                    ) else 0

                                lastTouchEvent.isHorizontal = touchEvent.isHorizontal

                                val lastVerticalOffsetY =
                                    if (!lastTouchEvent.isHorizontal) scrollEventDataSource.getLastVerticalOffsetY(
                                        currentScrollId
                                    ) else 0

                                seTouchStart = lastTouchEvent.copy(
                                    offsetX = lastHorizontalOffsetX,
                                    offsetY = lastVerticalOffsetY,
                                    scrollId = touchEvent.scrollId,
                                    parentScrollId = touchEvent.parentScrollId
                                )
                            }

                            // Only the begin pending, with no attention yet for the screen, means
                            // this is the screen's first scroll attention, timed from the screen start.
                            if (screenScrollEvents.size == 1 && scrollAttentionDataSource.get(screenId).isEmpty()) {
                                // Both branches above assign seTouchStart, so it is non-null here
                                // and below.
                                recordScrollAttention(seTouchStart!!, screenId, currentScrollId, true)
                            }

                            scrollEventDataSource.apply {
                                // Drops the begin stored under the screen id; the rewritten begin
                                // is stored under the scroll id and then sent.
                                removeLast(screenId)
                                put(currentScrollId, seTouchStart!!)
                            }

                            dispatchTouchEvent(screenId, seTouchStart!!)
                        }
                    }
                    // Moves are sent at most once per 200 ms per scroll, measured from the last
                    // sampled move or from 0 when there is none; e.g. with the last sample at 1000
                    // ms, a move at 1150 is only stored, while one at 1210 is stored, sampled and
                    // sent.
                    val lastSampleTimeInMillis = sampleScrollEventsStore.get(currentScrollId)
                        .lastOrNull()?.eventTimeInMillis ?: 0L
                    val diffSampleScrollInMillis =
                        touchEvent.eventTimeInMillis - lastSampleTimeInMillis

                    // Moves that arrive after the scroll's end are dropped entirely.
                    if (scrollEventDataSource.get(currentScrollId).lastOrNull()?.action != CollectionDataType.TOUCH_END.value) {
                        scrollEventDataSource.put(currentScrollId, touchEvent)
                        if (diffSampleScrollInMillis >= 200) {
                            sampleScrollEventsStore.put(currentScrollId, touchEvent)
                            dispatchTouchEvent(screenId, touchEvent)
                        }
                    }
                } else {
                    // A non-scroll move is kept and sent only if no held scroll event has the same
                    // x, y and action.
                    if (isNewTouchEvent(touchEvent, scrollEventDataSource.getAll())) {
                        touchEventsStore.put(screenId, touchEvent)
                        dispatchTouchEvent(screenId, touchEvent)
                    }
                }
            }
            CollectionDataType.TOUCH_END.value -> {
                if (touchEvent.isScroll) {
                    // A scroll end takes the scroll's last stored offset on its axis (0 on the
                    // other), then is stored, closes an attention and is sent; ends are not
                    // checked for duplicates.
                    val lastHorizontalOffsetX =
                        if (touchEvent.isHorizontal) scrollEventDataSource.getLastHorizontalOffsetX(
                            currentScrollId
                        ) else 0
                    val lastVerticalOffsetY =
                        if (!touchEvent.isHorizontal) scrollEventDataSource.getLastVerticalOffsetY(
                            currentScrollId
                        ) else 0

                    val updatedTouchEvent = touchEvent.copy(
                        offsetX = lastHorizontalOffsetX,
                        offsetY = lastVerticalOffsetY
                    )

                    scrollEventDataSource.put(currentScrollId, updatedTouchEvent)
                    recordScrollAttention(updatedTouchEvent, screenId, currentScrollId, false)

                    dispatchTouchEvent(screenId, updatedTouchEvent)
                } else {
                    if (isNewTouchEvent(touchEvent, scrollEventDataSource.getAll())) {
                        touchEventsStore.put(screenId, touchEvent)
                        dispatchTouchEvent(screenId, touchEvent)
                    }
                }
            }
        }
    }

    /**
     * Builds a TOUCH_END that copies the list's last event with its time raised by 1 ms, e.g. a
     * last event at 1234 gives an end at 1235; an empty list does nothing.
     */
    private fun addMissingUpEvent(events: List<TouchEvent>, screenId: Long) {
        events.lastOrNull()?.let { touchEvent ->
            DXALogger.default.log("🎯 FeatureTouch::addMissingUpEvent method called for screenId $screenId events $events ")
            val missingUpEvent = touchEvent.copy(
                action = CollectionDataType.TOUCH_END.value,
                eventTimeInMillis = touchEvent.eventTimeInMillis.inc()
            )

            // A scroll end is stored under the screen id and closes a scroll attention using the
            // event's own scroll id (0 when absent); a tap end goes to the tap store.
            if (missingUpEvent.isScroll) {
                scrollEventDataSource.put(screenId, missingUpEvent)
                recordScrollAttention(
                    missingUpEvent,
                    screenId,
                    touchEvent.scrollId?.toLong() ?: 0,
                    false
                )
            } else {
                touchEventsStore.put(screenId, missingUpEvent)
            }

            dispatchTouchEvent(screenId, missingUpEvent)
        }
    }

    /**
     * Appends an attention for the screen, first rewriting the previous attention's fT as its
     * distance from the latest scroll begin, e.g. an fT of 5000 with the latest begin at 5800
     * becomes 800.
     */
    private fun recordScrollAttention(
        touchEvent: TouchEvent,
        screenId: Long,
        scrollId: Long,
        isNewScreen: Boolean
    ) {
        val lastScrollAttention = scrollAttentionDataSource.get(screenId).lastOrNull()
        // The most recent begin among all scroll events, or null if none is held.
        val lastScrollBeginEvent =
            scrollEventDataSource.getAll().findLast {
                it.action == CollectionDataType.TOUCH_BEGIN.value
            }

        lastScrollAttention?.let {
            lastScrollBeginEvent?.let {
                lastScrollAttention.fT =
                    abs(
                        lastScrollBeginEvent.eventTimeInMillis - lastScrollAttention.fT
                    )
            }
        }

        // For a first attention the time used is the screen's start time (0 when the screen is
        // unknown) instead of the event's time.
        val lastVerticalOffsetY = scrollEventDataSource.getLastVerticalOffsetY(scrollId)

        // The new attention holds the last Y offset, the screen height, that time and a horizontal
        // flag, which is forced to false for a first attention at offset 0.
        scrollAttentionDataSource.put(
            screenId,
            Attention(
                lastVerticalOffsetY,
                coreSdk.appContext.getScreenHeight(),
                if (isNewScreen) screenMemoryDataSource.get(screenId)?.startTime
                    ?: 0 else touchEvent.eventTimeInMillis,
                if (lastVerticalOffsetY == 0 && isNewScreen) false else touchEvent.isHorizontal
            )
        )
    }

    companion object {
        /**
         * False for an empty list; true when the last event is anything but an end.
         */
        fun isUpEventMissing(events: List<TouchEvent>, screenId: Long): Boolean {
            return events.lastOrNull()?.let {
                DXALogger.default.log("🎯 FeatureTouch::isUpEventMissing method called for screenId $screenId events $events ")
                it.action != CollectionDataType.TOUCH_END.value
            } ?: false
        }

        /**
         * Only x, y and action text are compared, so events that differ in other fields still
         * count as duplicates; an empty list gives true.
         */
        fun isNewTouchEvent(touchEvent: TouchEvent, events: List<TouchEvent>): Boolean {
            val basicEvents = events.map {
                BasicTouchEvent(it.x, it.y , action = "${it.action}")
            }

            return !basicEvents
                .contains(BasicTouchEvent(touchEvent.x, touchEvent.y , action = "${touchEvent.action}"))
        }
    }
}
