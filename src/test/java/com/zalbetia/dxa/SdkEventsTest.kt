/*
 * Helper activities give the SDK two kinds of nested RecyclerViews and a three-page ViewPager to
 * follow. SdkEventsTest replaces the default uncaught exception handler before the class runs, so
 * a crash passed on by the SDK's reporter can be caught. Each test runs on a new SDK process. It
 * first waits for the first screen upload, then reads what reached the server through recorded().
 * The listener tests read private listener lists through reflection to count how many listeners
 * the SDK has attached. They also check that each count drops to zero once the screen pauses.
 */
package com.zalbetia.dxa

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zalbetia.dxa.buildercommon.ZalbetiaDXAImpl
import com.zalbetia.dxa.common.entity.TouchEvent
import com.zalbetia.dxa.core.observers.ScrollableItemsListener
import com.zalbetia.dxa.core.screen.FragmentScreenTracking
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.util.concurrent.CopyOnWriteArrayList

/** Two vertical lists: one whose rows each hold a horizontal list, one whose rows are horizontal lists. */
class SdkNestedListsActivity : androidx.activity.ComponentActivity() {
    /**
     * Its rows are LinearLayouts that each wrap a horizontal list, so each nested list is a
     * grandchild of this list.
     */
    lateinit var list: ThreadCheckedList
    /**
     * Its rows are horizontal lists added directly, so each nested list is a direct child.
     */
    lateinit var rowsOfLists: RecyclerView

    /** A list that notes a scroll listener added from a thread other than the main one. */
    class ThreadCheckedList(context: Context) : RecyclerView(context) {
        /**
         * Once set, it stays true because of the ||, so one listener added from another thread is
         * kept on record.
         */
        var addedOffMain = false
        override fun addOnScrollListener(listener: OnScrollListener) {
            // Looper.myLooper() is null on a thread without a looper, and that also counts as off
            // the main thread.
            addedOffMain = addedOffMain || Looper.myLooper() != Looper.getMainLooper()
            super.addOnScrollListener(listener)
        }
    }

    /**
     * Every list has 30 items. Binding does nothing, because every row is the same static view
     * that make() builds.
     */
    private class Items(val make: (ViewGroup) -> View) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = 30
        /**
         * ViewHolder is abstract, so each row is wrapped in an anonymous subclass.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(make(parent)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    }

    /**
     * A horizontal list 200 px tall whose tiles are 300 by 200 px, so a row holds more tiles than
     * fit across the screen.
     */
    private fun tiles(parent: ViewGroup) = RecyclerView(parent.context).apply {
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        adapter = Items { TextView(it.context).apply { text = "Tile"; layoutParams = ViewGroup.LayoutParams(300, 200) } }
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        list = ThreadCheckedList(this).apply {
            layoutManager = LinearLayoutManager(context)
            // The extra LinearLayout puts the nested list one level below the row, the shape the
            // nested-list test reaches with two getChildAt calls.
            adapter = Items { parent -> LinearLayout(parent.context).apply { addView(tiles(parent)) } }
        }
        rowsOfLists = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = Items { tiles(it) }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // Both lists have height 0 and weight 1, so they split the screen's height equally.
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(rowsOfLists, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        })
    }
}

/** A pager of three pages. */
class SdkPagerActivity : androidx.activity.ComponentActivity() {
    lateinit var pager: ViewPager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pager = ViewPager(this).apply {
            // A minimal view adapter: instantiateItem adds a page's view and returns it as the
            // key, isViewFromObject compares them by identity, and destroyItem removes the same
            // view.
            adapter = object : PagerAdapter() {
                override fun getCount() = 3
                override fun isViewFromObject(view: View, item: Any) = view === item
                override fun instantiateItem(container: ViewGroup, position: Int) =
                    TextView(container.context).apply { text = "Page $position"; container.addView(this) }
                override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
            }
        }
        setContentView(pager)
    }
}

/** What the SDK records on a screen: touches, goals and dimensions, errors, a crash, network calls. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SdkEventsTest {
    companion object {
        /** What reaches the handler the app had before the SDK's crash reporter. */
        private val crashes = java.util.Collections.synchronizedList(mutableListOf<Throwable>())
        /**
         * Saved so the handler in place before the class can be put back after it.
         */
        private var previous: Thread.UncaughtExceptionHandler? = null

        @JvmStatic @BeforeClass fun server() {
            SdkTest.startServer()
            previous = Thread.getDefaultUncaughtExceptionHandler()
            // Installed before any test starts the SDK, so this is the default handler that is set
            // when the SDK starts.
            Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        }

        /**
         * Puts back the handler saved before the class ran.
         */
        @JvmStatic @AfterClass fun restoreHandler() = Thread.setDefaultUncaughtExceptionHandler(previous)
    }

    @Before fun start() = SdkTest.newProcess()

    @After fun end() = SdkTest.endProcess()

    /**
     * All records of one collection type, across every archive the server has received.
     */
    private fun recorded(type: String) = SdkTest.archives().flatMap { it.collections(type) }

    @Test fun aCrashBeforeAnyScreenReachesTheAppsHandler() {
        // Waits until the main thread has its own handler whose class is the SDK's reporter, then
        // calls it directly instead of throwing.
        SdkTest.waitUntil("the crash reporter") { Thread.currentThread().uncaughtExceptionHandler?.javaClass?.simpleName == "DXACrashReporter" }
        val boom = IllegalStateException("boom")
        Thread.currentThread().uncaughtExceptionHandler!!.uncaughtException(Thread.currentThread(), boom)
        // The same exception instance reaching the capturing handler shows the reporter passed it
        // on.
        assertTrue(crashes.contains(boom))
    }

    @Test fun recordsTouchesCustomEventsCrashAndNetworkCalls() {
        val activity = Robolectric.buildActivity(SdkTestActivity::class.java).setup().get()
        SdkTest.waitUntil("the screen upload", activity) { SdkTest.archives().any { it.collections("sE").isNotEmpty() } }
        val sdk = SdkTest.sdk

        // A tap, as the system delivers it to the window.
        val down = SystemClock.uptimeMillis()
        // A down and an up at the same point, 50 ms apart, sent through the decor view as the
        // window would deliver them.
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 120f, 300f, 0))
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 120f, 300f, 0))
        sdk.sendGoal("payment", 42.5)
        sdk.sendCustomDimension("plan", "budget")
        sdk.sendCustomDimension("paperless", true)
        sdk.sendError("Bill could not load")
        sdk.sendHttpError(503)
        // The SDK's interceptor is added to a client of the test's own, and the !! fails the test
        // if the SDK returns none.
        val client = OkHttpClient.Builder().addInterceptor(sdk.getNetworkInterceptor()!!).build()
        // A real request to the replacement server. The response is closed so the connection is
        // released.
        client.newCall(Request.Builder().url(SdkTest.server.url + "/mobile/custom/anon/comed/config/maintenance").build()).execute().close()
        // Waits for every type at once. The dimension count is exactly 2, one for each
        // sendCustomDimension call.
        SdkTest.waitUntil("the events upload", activity) {
            recorded("tB").isNotEmpty() && recorded("tE").isNotEmpty() && recorded("goal").isNotEmpty() &&
                recorded("dimension").size == 2 && recorded("applicationError").isNotEmpty() &&
                recorded("httperror").isNotEmpty() && recorded("network").isNotEmpty()
        }
        // The goal's name is stored as conid and its value as conv, so 42.5 must come back
        // exactly, with no tolerance.
        assertEquals("payment", recorded("goal").single().getJSONObject("d").getString("conid"))
        assertEquals(42.5, recorded("goal").single().getJSONObject("d").getDouble("conv"), 0.0)
        assertEquals(setOf("plan", "paperless"), recorded("dimension").map { it.getJSONObject("d").getString("name") }.toSet())
        // The HTTP error code 503 is recorded as the string 503.
        assertEquals("503", recorded("httperror").single().getJSONObject("d").getString("error"))
        val call = recorded("network").single().getJSONObject("d")
        // The field named host holds the request's path, which ends with the maintenance config
        // path the client called.
        assertTrue(call.getString("host").endsWith("/config/maintenance"))
        assertEquals(200, call.getInt("code"))

        // An exception nothing catches on the main thread ends the screen with a crash record.
        Thread.currentThread().uncaughtExceptionHandler!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
        SdkTest.waitUntil("the crash upload", activity) { recorded("crash").isNotEmpty() }
        assertTrue(recorded("crash").single().getJSONObject("d").toString().contains("boom"))
    }

    /**
     * Reads RecyclerView's private scroll listener list. The list stays null until a listener is
     * first added, and null counts as 0.
     */
    private fun scrollListeners(list: RecyclerView) =
        (RecyclerView::class.java.getDeclaredField("mScrollListeners").apply { isAccessible = true }.get(list) as List<*>?)?.size ?: 0

    @Test fun followsTheListsOfAScreenOnTheMainThread() {
        val first = Robolectric.buildActivity(SdkTestActivity::class.java).setup().get()
        // A first screen is opened and uploaded so the SDK is running before the lists' screen
        // starts.
        SdkTest.waitUntil("the screen upload", first) { SdkTest.archives().any { it.collections("sE").isNotEmpty() } }
        val activity = Robolectric.buildActivity(SdkNestedListsActivity::class.java).setup().get()
        // Waits until the SDK has attached at least one scroll listener to the outer list, which
        // records the thread it was added on.
        SdkTest.waitUntil("the list followed", activity) { scrollListeners(activity.list) > 0 }
        // A listener added from another thread races the list's own scrolls on the main thread.
        assertFalse(activity.list.addedOffMain)
    }

    @Test fun followsEachListNestedInAScrolledListOnceUntilTheScreenEnds() {
        // The lists are on the second screen, opened once the SDK runs.
        val first = Robolectric.buildActivity(SdkTestActivity::class.java).setup().get()
        SdkTest.waitUntil("the screen upload", first) { SdkTest.archives().any { it.collections("sE").isNotEmpty() } }
        val controller = Robolectric.buildActivity(SdkNestedListsActivity::class.java).setup()
        val activity = controller.get()
        SdkTest.waitUntil("the lists followed", activity) { scrollListeners(activity.list) > 0 && scrollListeners(activity.rowsOfLists) > 0 }
        // The outer list's first row is a LinearLayout, and its first child is the nested tile
        // list.
        val nested = (activity.list.getChildAt(0) as ViewGroup).getChildAt(0) as RecyclerView
        // Five scrolls of 10 px each, so the SDK sees the outer list scrolled more than once.
        repeat(5) { activity.list.scrollBy(0, 10) }
        SdkTest.waitUntil("the nested list followed", activity) { scrollListeners(nested) > 0 }
        // Repeated scrolls must not add a listener on each scroll: after five scrolls the nested
        // list may hold at most two.
        assertTrue(scrollListeners(nested) <= 2)
        // New data lays the rows out again.
        activity.rowsOfLists.adapter!!.notifyDataSetChanged()
        // Done once no layout is pending, so the rows read below are the rebuilt ones.
        SdkTest.waitUntil("the rows laid out", activity) { !activity.rowsOfLists.isLayoutRequested }
        // In the second list each row is itself a RecyclerView, with no wrapper between.
        val row = activity.rowsOfLists.getChildAt(0) as RecyclerView
        SdkTest.waitUntil("the row list followed", activity) { scrollListeners(row) > 0 }
        // Leaving the screen stops following its lists.
        controller.pause()
        SdkTest.waitUntil("the lists released") {
            // All four lists, outer and nested, must end with no listeners left.
            listOf(activity.list, nested, activity.rowsOfLists, row).all { scrollListeners(it) == 0 }
        }
    }

    /**
     * Reads ViewPager's private page-change listener list in the same way, counting null as 0.
     */
    private fun pageListeners(pager: ViewPager) =
        (ViewPager::class.java.getDeclaredField("mOnPageChangeListeners").apply { isAccessible = true }.get(pager) as List<*>?)?.size ?: 0

    @Test fun countsPageScrollsOnlyWhileThePagerIsDraggedUntilTheScreenEnds() {
        val first = Robolectric.buildActivity(SdkTestActivity::class.java).setup().get()
        SdkTest.waitUntil("the screen upload", first) { SdkTest.archives().any { it.collections("sE").isNotEmpty() } }
        // Reflection takes the private scroll listener that the SDK's fragment tracking holds, so
        // its flow of scroll events can be collected.
        val listener = FragmentScreenTracking::class.java.getDeclaredField("scrollableItemsListener").apply { isAccessible = true }
            .get((SdkTest.sdk as ZalbetiaDXAImpl).fragmentScreenTracking) as ScrollableItemsListener
        val scrolls = CopyOnWriteArrayList<TouchEvent>()
        // Collected on the default dispatcher into a copy-on-write list, since events are appended
        // off the test thread while the test reads them. launchIn returns a Job that is cancelled
        // below.
        val collecting = listener.onScrollSharedFlow.onEach { scrolls += it }.launchIn(CoroutineScope(Dispatchers.Default))
        val controller = Robolectric.buildActivity(SdkPagerActivity::class.java).setup()
        val pager = controller.get().pager
        // Exactly two page listeners must be attached once the pager is followed.
        SdkTest.waitUntil("the pager followed", controller.get()) { pageListeners(pager) == 2 }
        // Runs every task queued on the main looper, so each drag step takes effect before the
        // next.
        val idle = { shadowOf(Looper.getMainLooper()).idle() }
        // A drag, let go: the pager settles on a page by itself.
        pager.beginFakeDrag(); idle(); pager.fakeDragBy(-30f); idle(); pager.endFakeDrag()
        // computeScroll moves the scroller on. The pager has settled when scrollX is a whole
        // number of pages; for example, with a width of 360, scrollX is 0 or 360.
        SdkTest.waitUntil("the pager settled", controller.get()) { pager.computeScroll(); pager.scrollX % pager.width == 0 }
        // A tap, then a second drag: the tap's two touches go with the two dragged scrolls.
        val secondDrag = System.currentTimeMillis()
        val down = SystemClock.uptimeMillis()
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100f, 100f, 0))
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 100f, 100f, 0))
        idle(); pager.beginFakeDrag(); idle(); pager.fakeDragBy(-30f); idle()
        // Waits for at least two scroll events before the second one is checked.
        SdkTest.waitUntil("the two page scrolls", controller.get()) { scrolls.size >= 2 }
        // The second scroll must be no earlier than the time taken before the tap, so it comes
        // from the second drag and not the first.
        assertTrue(scrolls[1].eventTimeInMillis >= secondDrag)
        pager.endFakeDrag()
        // Collection stops before the screen pauses, so later events do not land in the list.
        collecting.cancel()
        // Leaving the screen stops following the pager.
        controller.pause()
        // Pausing must remove both page listeners the SDK attached.
        SdkTest.waitUntil("the pager released") { pageListeners(pager) == 0 }
    }
}
