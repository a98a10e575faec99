/*
 * Robolectric tests drive the home tab's fragment inside a bare FragmentActivity, against a
 * replacement server that the whole class shares. Each test signs in, adds a new HomeFragment, and
 * polls with await, which keeps running the main looper until the view model or the bound views
 * reach the awaited state. Some tests change the server's state (the usage forecast, the
 * maintenance config, the prepaid status) and set it back in finally blocks, so that later tests
 * read it unchanged. The companion object starts the server before the first test and stops it
 * after the last.
 */
package app.home

import android.os.Looper
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.ui.binding.FragmentHomeBinding
import app.ui.binding.ActivityMaintenanceBinding
import app.ui.contact.MaintenanceViewModel
import com.draratix.mobile.ui.common.maintenance.MaintenanceActivity
import org.junit.Assert.assertFalse
import app.ui.binding.LayoutHomeEditListItemBinding
import androidx.recyclerview.widget.RecyclerView
import com.draratix.mobile.ui.home.edit.HomeEditActivity
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.ReplacementServer
import standin.server.obj
import testsupport.ApiSession
import testsupport.AppStart

/**
 * The Robolectric runner runs the Android framework on the JVM, so activities and fragments are
 * built in-process, and the main looper moves only when a test idles it.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    /**
     * Polls the condition until it holds, for at most one minute. The condition is checked first,
     * so a state that is already reached returns at once without idling. On each miss, the tasks
     * queued on the main looper run and the thread sleeps 20 ms, which gives replies on other
     * threads time to arrive. Past the deadline, check throws IllegalStateException, and its
     * message names what was awaited.
     */
    private fun await(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            // Callbacks that other threads post to the main looper only take effect when this runs
            // them.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Each test is a fresh start: the account list cached in the repository's shared state by an earlier test is read again. */
    @org.junit.Before fun freshStart() = testsupport.AppStart.freshProcess()

    /**
     * One pass through the tab: the bill card and buttons, the weather and projected cards, then
     * the personalize screen, which turns off the outage card, saves, restores the defaults, and
     * returns its result to the home tab.
     */
    @Test fun homeShowsTheSelectedAccountsBill() {
        val app = DraratixMobileApplication.getInstance()
        // The hour on the app's clock and zone (the default ones) before the cards are bound.
        val hourBefore = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY)
        // The session is built only for its effect of signing the app in; the value is not kept.
        ApiSession(app, "ana.rivera", "Sunlight-2024")
        // setup() takes the host through create, start and resume, so the fragment can be attached
        // right away.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val home = HomeFragment()
        // commitNow runs the transaction synchronously, so requireView() below already has the
        // fragment's view.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        // Both conditions are needed, because the details can be set while a load is still
        // reported as running.
        await("the bill card") { home.viewModel.accountDetails != null && !home.viewModel.isLoading() }
        val binding = DataBindingUtil.getBinding<FragmentHomeBinding>(home.requireView())!!
        // Applies any pending data-binding changes, so the text views reflect the model before
        // they are read.
        binding.executePendingBindings()
        // The title is the resource string formatted with the server's amount due, 112.48.
        assertEquals(app.getString(R.string.total_amount_due, 112.48), binding.billCard.titleText.text.toString())
        // The tab's own buttons say what they do.
        assertEquals(listOf(app.getString(R.string.amount_due_pay_bill), app.getString(R.string.report_outage), app.getString(R.string.view_bill_pdf)),
            listOf(binding.payButton, binding.outageButton, binding.billCard.actionButton).map { it.text.toString() })

        // Personalize: the personalize card opens the screen; the outage card is turned off and the order saved.
        binding.recyclerView.measure(1080, 4000); binding.recyclerView.layout(0, 0, 1080, 4000)
        // The weather tip card's caption follows the time of day.
        val weather = (0 until binding.recyclerView.childCount).firstNotNullOf { DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(binding.recyclerView.getChildAt(it)) as? app.ui.binding.WeatherTipBinding }
        // Hours 4 to 11 give the morning caption, 12 to 15 the afternoon one, and every other hour
        // (16 to 23 and 0 to 3) the evening one. For example, hour 3 gives evening and hour 12
        // gives afternoon.
        fun caption(hour: Int) = app.getString(if (hour in 4..11) R.string.weather_tip_morning else if (hour in 12..15) R.string.weather_tip_afternoon else R.string.weather_tip_evening)
        // The caption was picked at some moment between the two readings, which may lie on either side of a change of hour.
        val caption = weather.captionView.text.toString()
        // Read after the caption, so the pair of readings brackets the moment the caption was
        // chosen.
        val hourAfter = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY)
        // The caption is passed as the failure message, so a mismatch shows the text that was
        // bound.
        assertTrue(caption, caption == caption(hourBefore) || caption == caption(hourAfter))
        // The projected bill card shows the electric meter's forecast: usage projected to the period's end.
        val projected = (0 until binding.recyclerView.childCount).firstNotNullOf { DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(binding.recyclerView.getChildAt(it)) as? app.ui.binding.ProjectedBillBinding }
        // Reads the card's model on each poll; the !! throws if the binding has no model yet.
        await("the bill forecast") { projected.model!!.hasUsageSummary() && !projected.model!!.loading }
        projected.executePendingBindings()
        // The forecast figure that the projected card shows for the account's seeded usage.
        assertEquals("610 kWh", projected.amountText.text.toString())
        // The recycler view was laid out 4000 px tall so that every card is attached, and the
        // personalize card is taken to be the last child.
        val personalize = binding.recyclerView.getChildAt(binding.recyclerView.childCount - 1)
        DataBindingUtil.getBinding<app.ui.binding.HomeCardTeachEditBinding>(personalize)!!.actionButton.performClick()
        // Takes the recorded launch of the edit screen; its intent is reused below both to build
        // that screen and to return its result.
        val started = shadowOf(host).nextStartedActivityForResult
        val edit = Robolectric.buildActivity(HomeEditActivity::class.java, started.intent).setup()
        // Starts from the root view of the done view and walks down to the first RecyclerView,
        // which is the list of cards.
        val list = edit.get().findViewById<android.view.View>(R.id.home_edit_done).rootView.let { findList(it)!! }
        list.measure(1080, 4000); list.layout(0, 0, 1080, 4000)
        // Each row's first TextView, in depth-first order, holds the card's label, and the outage
        // row is found by that label.
        val outageRow = (0 until list.childCount).map { list.getChildAt(it) }
            .first { row -> texts(row).firstOrNull()?.text == app.getString(R.string.home_card_outage) }
        // Switches the outage card off in the edit screen's list.
        DataBindingUtil.getBinding<LayoutHomeEditListItemBinding>(outageRow)!!.toggle.performClick()
        // The primary sticky button saves the order.
        edit.get().findViewById<android.view.View>(R.id.sticky_cta_primary).performClick()
        // The saved value is a comma-separated list of card names in their saved order, with
        // neither the outage card nor the personalize card in it.
        assertEquals("PAYMENT,FIRE,USAGE,WEATHER,PROJECTED", DraratixMobileApplication.getServices().homeCards)
        // Restore (the merged ClickHandler, kind 12) brings every card back, in the default order.
        DataBindingUtil.findBinding<app.ui.binding.ActivityHomeEditBinding>(edit.get().findViewById<android.view.View>(R.id.home_edit_done))!!.actionButton.performClick()
        // After restore, the edit screen's list equals every enabled card of the default list, in
        // default order.
        assertEquals(HomeCardTypes.allCards().filter { it.enabled }, (edit.get().viewModel as com.draratix.mobile.ui.home.edit.HomeEditViewModel).cardTypes)
        // Hands RESULT_OK back to the host for the intent it started, so the home tab handles the
        // edit screen's result.
        shadowOf(host).receiveResult(started.intent, android.app.Activity.RESULT_OK, null)
        // The expected list is the five cards of the saved string followed by the personalize
        // card, with no outage card.
        assertEquals(listOf(HomeCardTypes.CardType.PAYMENT, HomeCardTypes.CardType.FIRE, HomeCardTypes.CardType.USAGE, HomeCardTypes.CardType.WEATHER, HomeCardTypes.CardType.PROJECTED, HomeCardTypes.CardType.PERSONALIZE),
            home.viewModel.cardAdapter.cards.map { it.cardType })
    }

    /** The server has no bill forecast for the account: the projected card's usage line still reads as a sentence. */
    @Test fun projectedCardOfAnAccountWithoutAForecast() {
        // The forecast is removed from the live server map for this test only.
        val app = DraratixMobileApplication.getInstance()
        // obj returns the account's nested map as the server holds it, so changes to it reach the
        // server's replies.
        val usage = server.state.account("1000200001")!!.obj("usage")!!
        // remove returns the old value, which may be null, and finally puts it back.
        val forecast = usage.remove("forecast")
        try {
            // Clears the bill data source's cache, so the forecast a previous test loaded is not
            // shown again.
            DraratixMobileApplication.getServiceFactory().billDataSource.clearCache()
            ApiSession(app, "ana.rivera", "Sunlight-2024")
            val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val home = HomeFragment()
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
            val list = DataBindingUtil.getBinding<FragmentHomeBinding>(home.requireView())!!.recyclerView
            var projected: app.ui.binding.ProjectedBillBinding? = null
            await("the forecast reply") {
                // The list is laid out again on each poll, because the projected card may only
                // appear after data arrives.
                list.measure(1080, 4000); list.layout(0, 0, 1080, 4000)
                projected = (0 until list.childCount).firstNotNullOfOrNull { DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(list.getChildAt(it)) as? app.ui.binding.ProjectedBillBinding }
                // The chain of safe calls stays false while the card, its model or its account
                // state is missing.
                projected?.model?.getAccountState()?.unavailable == true
            }
            projected!!.executePendingBindings()
            // Without a forecast, the usage line uses the to-date sentence with the value "0".
            assertEquals(app.getString(R.string.projected_usage_to_date, "0"), projected!!.usageText.text.toString())
        } finally {
            // Runs even if an assertion failed, so the other tests still see the forecast.
            usage["forecast"] = forecast
        }
    }

    /**
     * Turns maintenance on at the server, refreshes the home tab, and expects the maintenance
     * screen to open and to close again once maintenance ends.
     */
    @Test fun maintenanceDuringAHomeRefreshShowsTheMaintenanceScreenUntilItEnds() {
        val app = DraratixMobileApplication.getInstance()
        ApiSession(app, "ana.rivera", "Sunlight-2024")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val home = HomeFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        // The first load must finish before maintenance starts, so that only the refresh's reply
        // meets it.
        await("the home tab") { home.viewModel.accountDetails != null && !home.viewModel.isLoading() }
        // Maintenance starts on the replacement; the pull to refresh gets its reply and the app opens the maintenance screen.
        server.state.config("maintenance")["all"] = true
        // This message must appear on the maintenance screen in checkMaintenanceScreen.
        server.state.config("maintenance")["message"] = "Back at 6 am"
        try {
            // The refresh's request is answered with the maintenance state.
            home.refreshData(true)
            var started: android.content.Intent? = null
            await("the maintenance screen") {
                // Drains every activity the app started, in order, until the queue is empty, and
                // keeps the first maintenance launch; other launches are discarded.
                started = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == MaintenanceActivity::class.java.name }
                started != null
            }
            // Builds the screen from the captured intent and goes through the re-check cycle.
            checkMaintenanceScreen(started!!)
        } finally {
            // Puts the config back even after a failure, since the server outlives this test.
            server.state.config("maintenance")["all"] = false
            server.state.config("maintenance")["message"] = ""
        }
    }

    /**
     * An entity built with no arguments is passed as the maintenance response, and the screen
     * finishes during setup.
     */
    @Test fun maintenanceScreenOpenedWithAnEndedMaintenanceCloses() {
        val ended = app.model.MaintenanceResponse(com.draratix.mobile.data.network.entity.MaintenanceEntity())
        val intent = android.content.Intent(DraratixMobileApplication.getInstance(), MaintenanceActivity::class.java)
            .putExtra("com.draratix.mobile.ui.common.maintenance.MaintenanceActivity.MaintenanceResponse", ended)
        assertTrue(Robolectric.buildActivity(MaintenanceActivity::class.java, intent).setup().get().isFinishing)
    }

    /**
     * Removing the fragment must unregister its payment receiver from LocalBroadcastManager.
     */
    @Test fun closedHomeTabNoLongerHearsPayments() {
        val app = DraratixMobileApplication.getInstance()
        ApiSession(app, "ana.rivera", "Sunlight-2024")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val home = HomeFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        // The tab has to be fully loaded first, so that its receiver has been registered.
        await("the home tab") { home.viewModel.accountDetails != null && !home.viewModel.isLoading() }
        // Removing the fragment without a back stack entry destroys it synchronously through
        // commitNow.
        host.supportFragmentManager.beginTransaction().remove(home).commitNow()
        // The destroyed tab's payment receiver is gone, so a later payment doesn't refresh it.
        val manager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(app)
        // LocalBroadcastManager exposes no query for its receivers, so its private map of
        // registered receivers is read by reflection. The map's keys are the receivers.
        val receivers = manager.javaClass.getDeclaredField("mReceivers").apply { isAccessible = true }.get(manager) as Map<*, *>
        assertFalse(receivers.containsKey(home.paymentUpdateReceiver))
    }

    /**
     * An account whose details report prepaid enrollment gets the prepaid card at the top of the
     * tab.
     */
    @Test fun prepaidAccountGetsThePrepaidCard() {
        val app = DraratixMobileApplication.getInstance()
        // Changed in the server's live account details before sign-in, so the first load already
        // sees it.
        server.state.account("1000200001")!!.obj("details")!!["prepaid_status"] = "ENROLLED"
        try {
            ApiSession(app, "ana.rivera", "Sunlight-2024")
            val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val home = HomeFragment()
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
            // Waits until the prepaid card is first in the adapter's list.
            await("the prepaid card") { home.viewModel.cardAdapter.cards.firstOrNull()?.cardType == HomeCardTypes.CardType.Prepaid }
            val list = DataBindingUtil.getBinding<FragmentHomeBinding>(home.requireView())!!.recyclerView
            list.measure(1080, 4000); list.layout(0, 0, 1080, 4000)
            // The first child is the prepaid card, since it leads the list.
            val card = DataBindingUtil.getBinding<app.ui.binding.PrepaidOptionBinding>(list.getChildAt(0))!!
            assertEquals(android.view.View.VISIBLE, card.container.visibility)
            assertEquals(app.getString(R.string.prepaid_enrolled_title), card.titleText.text.toString())
        } finally {
            // Clears the status so the other tests load the account without it.
            server.state.account("1000200001")!!.obj("details")!!["prepaid_status"] = ""
        }
    }

    /**
     * Checks that the maintenance screen stays while the server still reports maintenance, and
     * closes on the first check after it ends.
     */
    private fun checkMaintenanceScreen(started: android.content.Intent) {
        val screen = Robolectric.buildActivity(MaintenanceActivity::class.java, started).setup().get()
        // Checking again while maintenance lasts keeps the screen; once it ends, the screen closes.
        val binding = DataBindingUtil.getBinding<ActivityMaintenanceBinding>((screen.findViewById<android.view.View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0))!!
        val checkAgain = binding.primaryAction
        // Asks the server for the maintenance status again.
        checkAgain.performClick()
        // Waits for the status request to finish, then for its message to be bound.
        await("the status reply") { !(screen.viewModel as MaintenanceViewModel).loading }
        await("the reply's message") { binding.recallsText.text.toString() == "Back at 6 am" }
        assertFalse(screen.isFinishing)
        // Ends maintenance at the server so that the next check sees it over; the caller's finally
        // block also resets it.
        server.state.config("maintenance")["all"] = false
        checkAgain.performClick()
        await("the screen to close") { screen.isFinishing }
    }

    /**
     * A depth-first search that returns the view itself if it is a RecyclerView, otherwise the
     * first RecyclerView under it, or null if there is none.
     */
    private fun findList(v: android.view.View): RecyclerView? = v as? RecyclerView
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findList(g.getChildAt(it)) } }

    /**
     * Collects every TextView under the view, depth first and in child order, so the first element
     * is the topmost label of a row.
     */
    private fun texts(v: android.view.View): List<TextView> = if (v is TextView) listOf(v)
        else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()

    /**
     * One server for the class, started before any test and stopped after all of them.
     */
    companion object {
        private lateinit var server: ReplacementServer
        // Started before the tests, and therefore before the application reads its settings.
        @BeforeClass @JvmStatic fun startServer() { server = AppStart.server() }
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}
