/*
 * Tracks scrolling in every scrollable view under an activity's decor view and publishes each
 * scroll as a TouchEvent on one shared flow. enable walks the hierarchy on the main thread, gives
 * views an id where they lack one, and starts one job per view through the detectScroll overload
 * that matches its type. Each job pairs touches from the view's touch listener with offsets from
 * its scroll callback and merges each pair into a TouchEvent that carries the offsets, the view id
 * and the id of the nearest scrollable ancestor. Jobs are stored per decor-view key: disable
 * cancels them, and enable calls disable before it starts new ones. A RecyclerView's job also
 * starts jobs for nested RecyclerViews, found after layout and during vertical scrolls, and those
 * jobs end with it.
 */
package com.zalbetia.dxa.core.observers

import android.app.Activity
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AbsListView
import androidx.core.view.children
import androidx.core.view.descendants
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.ViewPager
import com.zalbetia.dxa.common.entity.TouchEvent
import com.zalbetia.dxa.common.enums.CollectionDataType
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.ext.isScrollableView
import com.zalbetia.dxa.core.ext.toTouchEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

internal class ScrollableItemsListener {

    /**
     * Created with default settings, so it keeps no replay and no buffer. Each emit below suspends
     * until every current collector of onScrollSharedFlow has taken the event, and with no
     * collector the event is dropped.
     */
    private val scrollFlow = MutableSharedFlow<TouchEvent>()
    val onScrollSharedFlow: SharedFlow<TouchEvent> = scrollFlow
    /**
     * Set by onDownEventReceived from each down event, marked as a scrollable event with zero
     * start offsets.
     */
    private var lastDownEvent: TouchEvent? = null
    /**
     * Keyed by the Long passed to enable and disable, each value holds one job per scrollable view
     * found in that pass. disable cancels the jobs but keeps the entry until the next enable with
     * the same key replaces it.
     */
    private val scrollJobs = mutableMapOf<Long, List<Job?>>()

    /**
     * A ViewPager always counts as horizontal, and a RecyclerView only when its layout manager
     * reports HORIZONTAL. Any other view gives false.
     */
    private fun View?.isHorizontalScroll(): Boolean {
        return when (this) {
            is RecyclerView -> this.getOrientation() == RecyclerView.HORIZONTAL
            is ViewPager -> true
            else -> false
        }
    }

    /**
     * Scroll ids in the emitted events are view ids, so a view without one gets a generated id
     * once. Views that already have an id keep it.
     */
    private fun View.createIdIfNeeded() {
        if (this.id == View.NO_ID) {
            this.id = View.generateViewId()
            DXALogger.default
                .log("♻️ ScrollableItemsListener::createIdIfNeeded view $this created id ${this.id}")
        }
    }

    /**
     * Position, action, force, offset and direction come from the touch, while the offsets and the
     * timestamp come from the scroll data. The event time is therefore when the scroll callback
     * fired, not when the touch happened.
     */
    private fun Pair<ScrollData, TouchEvent>.toTouchEvent(scrollableView: View): TouchEvent {
        val touchEvent = second
        val scrollData = first
        return TouchEvent(
            x = touchEvent.x,
            y = touchEvent.y,
            offsetX = scrollData.oX,
            offsetY = scrollData.oY,
            clickForce = touchEvent.clickForce,
            scrollId = scrollableView.id,
            parentScrollId = scrollableView.findParentScrollableView()?.id,
            action = touchEvent.action,
            eventTimeInMillis = scrollData.eventTimeInMillis,
            isScroll = true,
            offset = touchEvent.offset,
            isHorizontal = touchEvent.isHorizontal
        )
    }

    /**
     * Returns the nearest ancestor that passes isScrollableView. The loop stops with null at the
     * first parent that is not a ViewGroup, which happens at the top of the hierarchy.
     */
    private fun View.findParentScrollableView(): View? {
        var parent = this.parent
        while (parent is ViewGroup) {
            val view = parent as View
            if (view.isScrollableView()) {
                DXALogger.default
                    .log("♻️ ScrollableItemsListener::detectScroll sID ${this.id} parentView $parent")
                return view
            } else {
                parent = parent.parent
            }
        }
        return null
    }

    /**
     * Returns 0 when there are no children or the position is negative. Without the smooth
     * scrollbar the result is in items: with 100 items, 10 children and first 40, pageSize is 5,
     * scrollY 45, v 0.45, and the result 40 + 4.5 = 44. With first 90, the last page, the result
     * is 90 + 10 = 100. With the smooth scrollbar an item counts as 100 units: first 3, top -20,
     * height 100 and no own scroll give 300 + 20 = 320.
     */
    private fun computeVerticalScrollOffset(absListView: AbsListView, firstVisibleItem: Int): Int {
        var scrollY = 0
        val childCount = absListView.childCount
        if (firstVisibleItem < 0 || childCount <= 0) return scrollY
        if (!absListView.isSmoothScrollbarEnabled) {
            val count = absListView.adapter.count
            val pageSize: Int
            if (firstVisibleItem == 0) {
                scrollY = 0
                pageSize = childCount
            } else if (firstVisibleItem + childCount == count) {
                scrollY = count
                pageSize = childCount
            } else {
                pageSize = childCount / 2
                scrollY = firstVisibleItem + pageSize
            }
            val v = scrollY.toFloat() / count
            scrollY =
                (firstVisibleItem.toFloat() + v.toFloat() * childCount).toInt()
        } else {
            val v = absListView.getChildAt(0)
            val top = v.top
            val h = v.height
            // With a zero-height first child the division cannot be done, so the offset stays 0.
            if (h > 0) {
                scrollY = maxOf(
                    firstVisibleItem * 100 - top * 100 / h + (absListView.scrollY.toFloat() / absListView.height * absListView.adapter.count.toFloat() * 100).toInt(),
                    0
                )
            }
        }
        return scrollY
    }

    fun onDownEventReceived(event: MotionEvent) {
        lastDownEvent = event.toTouchEvent(0f, 0f, isScrollableEvent = true)
    }

    /**
     * Clears only the shared flow's replay cache. Running jobs are not stopped.
     */
    fun resetScrolls() {
        scrollFlow.resetReplayCache()
    }

    fun enable(activity: Activity, decorView: Long) {
        // Runs on the main thread because the view hierarchy and the listeners set below may only
        // be touched there.
        CoroutineScope(Dispatchers.Main).launch {
            // Cancels the jobs from an earlier enable with the same key first, so repeated calls
            // don't keep the earlier jobs running.
            disable(decorView)
            // If the decor view is not a ViewGroup, nothing is tracked, and the earlier jobs are
            // already cancelled.
            val rootView = activity.window.decorView as? ViewGroup ?: return@launch
            // descendants is lazy. toList forces the walk, so every job starts here, in tree
            // order.
            scrollJobs[decorView] = rootView.descendants
                .filter { it.isScrollableView() }
                .map { view ->
                    view.createIdIfNeeded()
                    // Smart casts pick the matching private detectScroll overload. Any other
                    // scrollable view uses the plain View one.
                    when (view) {
                        is RecyclerView -> view.detectScroll()
                        is AbsListView -> view.detectScroll()
                        is ViewPager -> view.detectScroll()
                        else -> view.detectScroll()
                    }
                }
                .toList()
        }
    }

    fun disable(decorView: Long) {
        // Cancelling a job ends its collection and runs the awaitClose blocks of the flows it
        // collects.
        scrollJobs[decorView]?.forEach { it?.cancel() }
    }

    /**
     * The start offset is computed from the current first visible position and passed to every
     * touch event of this job. The horizontal start offset is always 0.
     */
    private fun AbsListView.detectScroll(): Job {
        val initialOffsetY = computeVerticalScrollOffset(this, this.firstVisiblePosition)
        DXALogger.default.log("♻️ ScrollableItemsListener::detectScroll for AbsListView $this initialOffsetY $initialOffsetY")
        return combineScrollAndTouch(initialOffsetY)
            .onEach { scrollFlow.emit(it) }
            .launchIn(CoroutineScope(Dispatchers.Main))
    }

    /**
     * For views without a list-specific API, the start offsets are the view's scrollX and scrollY
     * at the time enable runs.
     */
    private fun View.detectScroll(): Job {
        val initialOffsetX = this.scrollX
        val initialOffsetY = this.scrollY
        DXALogger.default.log("♻️ ScrollableItemsListener::detectScroll for View $this initialOffsetX $initialOffsetX initialOffsetY $initialOffsetY ")
        return combineScrollAndTouch(initialOffsetX, initialOffsetY)
            .onEach { scrollFlow.emit(it) }
            .launchIn(CoroutineScope(Dispatchers.Main))
    }

    /**
     * Besides its own job, this registers a layout listener. It starts jobs for the direct
     * RecyclerView children once the next layout pass ends.
     */
    private fun RecyclerView.detectScroll(): Job {
        val initialOffsetX: Int = this.computeHorizontalScrollOffset()
        val initialOffsetY = this.computeVerticalScrollOffset()
        DXALogger.default.log("♻️ ScrollableItemsListener::detectScroll for RecyclerView $this initialOffsetX $initialOffsetX initialOffsetY $initialOffsetY ")
        this.createIdIfNeeded()
        val observer = this.viewTreeObserver
        // Jobs of the nested RecyclerViews; they end when this list's job ends
        val childJobs = CopyOnWriteArrayList<Job>()
        // Once laid out, also track the RecyclerViews nested directly inside this one
        val waitForLayout = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val children = this@detectScroll.children.toList().filterIsInstance<RecyclerView>()
                DXALogger.default.log("♻️ ScrollableItemsListener::detectScroll children $children ")
                childJobs += children.map {
                    it.detectScroll()
                }
                // removeOnGlobalLayoutListener throws on an observer that is no longer alive, so
                // the check guards the call. The listener removes itself after its first run.
                if (observer.isAlive) {
                    observer.removeOnGlobalLayoutListener(this)
                }
            }
        }
        observer.addOnGlobalLayoutListener(waitForLayout)
        return this.combineScrollAndTouch(initialOffsetX, initialOffsetY)
            .onEach { scrollFlow.emit(it) }
            .onCompletion { childJobs.forEach { it.cancel() } }
            .launchIn(CoroutineScope(Dispatchers.Main))
    }

    /**
     * A ViewPager has no start offsets. Its touches start from 0, 0, and its offsets come only
     * from page scroll pixels.
     */
    private fun ViewPager.detectScroll(): Job {
        DXALogger.default
            .log("♻️ ScrollableItemsListener::detectScroll for ViewPager $this ")
        return combineScrollAndTouch()
            .onEach { scrollFlow.emit(it) }
            .launchIn(CoroutineScope(Dispatchers.Main))
    }

    /**
     * GridLayoutManager extends LinearLayoutManager and is matched first. A missing or other
     * layout manager counts as vertical.
     */
    private fun RecyclerView.getOrientation(): Int {
        val orientation = when (val layoutManager = this.layoutManager) {
            is GridLayoutManager -> layoutManager.orientation
            is LinearLayoutManager -> layoutManager.orientation
            is StaggeredGridLayoutManager -> layoutManager.orientation
            else -> RecyclerView.VERTICAL
        }
        DXALogger.default.log("♻️ ScrollableItemsListener::getOrientation RecyclerView $this getOrientation $orientation")
        return orientation
    }

    // Pairs each touch event with the next scroll data and maps the pair to a scroll touch event.
    private fun View.combineScrollAndTouch(startOffsetX: Int, startOffsetY: Int): Flow<TouchEvent> {
        // zip pairs by order, not by time: the third touch goes with the third scroll report, and
        // extra items on either side wait for a partner. The flow stops when either side ends.
        val scrollEvents = scrollEvents()
        return touchEvents(startOffsetX, startOffsetY)
            .zip(scrollEvents) { touch, scroll -> scroll to touch }
            .map { it.toTouchEvent(this) }
    }

    private fun AbsListView.combineScrollAndTouch(startOffsetY: Int): Flow<TouchEvent> {
        // Reports whose offsets are both 0 are dropped before pairing, so they never take a touch.
        val scrollEvents = scrollEvents()
            .filterNot { it.oX == 0 && it.oY == 0 }
            .onEach { DXALogger.default.log("♻️ ScrollableItemsListener::combineScrollAndTouch scrollData $it") }
        // The horizontal start offset is 0 because only vertical offsets are computed for these
        // lists.
        return touchEvents(0, startOffsetY)
            .zip(scrollEvents) { touch, scroll -> scroll to touch }
            .map { it.toTouchEvent(this) }
    }

    private fun ViewPager.combineScrollAndTouch(): Flow<TouchEvent> {
        // Page scrolls only count while the pager is being dragged
        val pageScrollEvents = scrollEvents()
            .filterNot { it.oX == 0 && it.oY == 0 }
            .combine(scrollStateEvents()) { scroll, state -> scroll to state }
            // A new state alone pairs the last page scroll with it again; only new scrolls pass
            .distinctUntilChangedBy { it.first }
            .filter { it.second == ViewPager.SCROLL_STATE_DRAGGING }
            .map { it.first }
            .onEach { DXALogger.default.log("♻️ ScrollableItemsListener::combineScrollAndTouch scrollData $it") }
        return touchEvents(0, 0)
            .zip(pageScrollEvents) { touch, scroll -> scroll to touch }
            .map { it.toTouchEvent(this) }
    }

    /**
     * Only move touches are paired, so down and up touches never take a scroll report.
     */
    private fun RecyclerView.combineScrollAndTouch(startOffsetX: Int, startOffsetY: Int): Flow<TouchEvent> {
        val scrollEvents = scrollEvents()
        return touchEvents(startOffsetX, startOffsetY)
            .filter { it.action == CollectionDataType.TOUCH_MOVE.value }
            .zip(scrollEvents) { touch, scroll -> scroll to touch }
            .map { it.toTouchEvent(this) }
            .onEach { DXALogger.default.log("♻️ ScrollableItemsListener::combineScrollAndTouch touchEvent $it") }
    }

    /**
     * setOnScrollListener replaces any scroll listener the list already had.
     */
    private fun AbsListView.scrollEvents(): Flow<ScrollData> = callbackFlow {
        val callback = object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {}

            override fun onScroll(
                view: AbsListView?,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
                // Uses the firstVisibleItem given to the callback, so the offset matches the rows
                // the list has just laid out.
                val scrollOffsetY = computeVerticalScrollOffset(this@scrollEvents, firstVisibleItem)

                val data = ScrollData(oY = scrollOffsetY, eventTimeInMillis = System.currentTimeMillis())
                DXALogger.default.log("♻️ ScrollableItemsListener::detectScroll sID ${this@scrollEvents.id} scrollData $data")
                trySend(data)
            }
        }
        setOnScrollListener(callback)

        awaitClose { }
    }

    private fun View.scrollEvents(): Flow<ScrollData> = callbackFlow {
        val callback = object : View.OnScrollChangeListener {
            override fun onScrollChange(
                v: View?,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                val data = ScrollData(scrollX, scrollY, System.currentTimeMillis())
                DXALogger.default.log("♻️ ScrollableItemsListener::detectScroll sID $id scrollData $data")
                trySend(data)
            }
        }
        // Scroll change listeners exist only from API 23. On older versions this flow never emits,
        // so the zip built on it never emits for this view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setOnScrollChangeListener(callback)
        } else {
            DXALogger.default.log("♻️ ScrollableItemsListener::detectScroll RecyclerView has reduced scroll capabilities due to pre Marshmallow issue.")
        }

        awaitClose {  }
    }

    /**
     * Besides reporting offsets, each vertical scroll looks for RecyclerViews nested in the
     * visible items.
     */
    private fun RecyclerView.scrollEvents(): Flow<ScrollData> = callbackFlow {
        // One job per nested list, kept so that closing this flow cancels them
        val nestedJobs = ConcurrentHashMap<RecyclerView, Job>()
        val callback = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (recyclerView.getOrientation() == RecyclerView.VERTICAL) {
                    // Returns the inclusive range of visible adapter positions, or -1 to -1 for an
                    // unknown layout manager.
                    fun getVisibleViewBounds(layoutManager: RecyclerView.LayoutManager?): Pair<Int, Int> {
                        val first: Int; val last: Int
                        when (layoutManager) {
                            is GridLayoutManager -> {
                                first = layoutManager.findFirstVisibleItemPosition()
                                last = layoutManager.findLastVisibleItemPosition()
                            }
                            is LinearLayoutManager -> {
                                first = layoutManager.findFirstVisibleItemPosition()
                                last = layoutManager.findLastVisibleItemPosition()
                            }
                            is StaggeredGridLayoutManager -> {
                                // Staggered layouts report one position per span, and the range
                                // takes the smallest first and the largest last. For example,
                                // firsts [4, 5] and lasts [9, 10] give 4..10. With no spans the
                                // arrays are empty and NO_POSITION is used.
                                val firstPositions = IntArray(layoutManager.spanCount)
                                layoutManager.findFirstVisibleItemPositions(firstPositions)
                                first = firstPositions.minOrNull() ?: RecyclerView.NO_POSITION
                                val lastPositions = IntArray(layoutManager.spanCount)
                                layoutManager.findLastVisibleItemPositions(lastPositions)
                                last = lastPositions.maxOrNull() ?: RecyclerView.NO_POSITION
                            }
                            else -> {
                                return -1 to -1
                            }
                        }
                        return first to last
                    }
                    val (first, last) = getVisibleViewBounds(this@scrollEvents.layoutManager)

                    // Track RecyclerViews nested in the visible items, each once
                    for (position in first..last) {
                        // Positions without a bound view holder are skipped.
                        val viewHolder = recyclerView.findViewHolderForAdapterPosition(position) ?: continue
                        val itemView = viewHolder.itemView
                        if (itemView is ViewGroup) {
                            // Only direct children of the item view are checked, so lists nested
                            // deeper are not found here.
                            val childCount = itemView.childCount
                            for (index in 0 until childCount) {
                                val child = itemView.getChildAt(index)
                                if (child is RecyclerView) {
                                    nestedJobs.getOrPut(child) { child.detectScroll() }
                                }
                            }
                        }
                    }
                }
                // Offsets are sent only while the user drags. Scrolls during a fling, while
                // settling or from code report nothing.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) {
                    val data = ScrollData(recyclerView.computeHorizontalScrollOffset(), recyclerView.computeVerticalScrollOffset(), System.currentTimeMillis())
                    DXALogger.default.log("♻️ ScrollableItemsListener::detectScroll RecyclerView sID ${this@scrollEvents.id} scrollOffset $data ")
                    trySend(data)
                }
            }
        }
        addOnScrollListener(callback)

        // Closing removes the scroll listener and cancels the nested jobs this flow started.
        awaitClose {
            removeOnScrollListener(callback)
            nestedJobs.values.forEach { it.cancel() }
        }
    }

    private fun ViewPager.scrollEvents(): Flow<ScrollData> =
        callbackFlow {
            val callback = object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    // positionOffsetPixels is the offset within the current page, so it is 0 when
                    // a page rests exactly in place.
                    val data = ScrollData(oX = positionOffsetPixels, eventTimeInMillis = System.currentTimeMillis())
                    DXALogger.default.log("♻️ ScrollableItemsListener::detectScroll sID ${this@scrollEvents.id} scrollData $data")
                    trySend(data)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageSelected(position: Int) {
                }

            }
            addOnPageChangeListener(callback)

            awaitClose { removeOnPageChangeListener(callback) }
        }

    /**
     * Emits the pager's scroll states so that combineScrollAndTouch can keep only the offsets
     * reported while dragging.
     */
    private fun ViewPager.scrollStateEvents(): Flow<Int> =
        callbackFlow {
            val callback = object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageScrollStateChanged(state: Int) {
                    DXALogger.default.log("♻️ ScrollableItemsListener::detectScroll sID ${this@scrollStateEvents.id} state $state")
                    trySend(state)
                }

                override fun onPageSelected(position: Int) {
                }

            }
            addOnPageChangeListener(callback)

            awaitClose { removeOnPageChangeListener(callback) }
        }

    /**
     * The start offsets are fixed when the flow is built, so every touch carries the values read
     * at enable time. setOnTouchListener replaces any touch listener the view had, and closing the
     * flow sets it to null.
     */
    private fun View.touchEvents(startOffsetX: Int, startOffsetY: Int): Flow<TouchEvent> = callbackFlow {
        val touchListener = View.OnTouchListener { _, motionEvent ->
            val touchEvent = motionEvent.toTouchEvent(startOffsetX.toFloat(), startOffsetY.toFloat(), isScrollableEvent = true)
            trySend(touchEvent)
            // Returning false leaves the event unconsumed, so the view still handles the touch and
            // scrolls as usual.
            false
        }
        setOnTouchListener(touchListener)

        awaitClose {
            setOnTouchListener(null)
        }
    }
}
