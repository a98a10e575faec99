package com.draratix.mobile.ui.common

import android.app.AlertDialog
import android.os.Looper
import android.widget.ListView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.fragment.app.Fragment
import app.billing.BillViewFragment
import app.home.HomeFragment
import app.usage.UsageFragment
import app.more.ServiceFragment
import app.ui.handlers.OutageStatusFragment
import com.draratix.mobile.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Rule
import accountsheet.AccountSheetFragment
import android.content.Intent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import app.ui.binding.FragmentMovingStopDateBinding
import app.ui.binding.FragmentMovingStopSummaryBinding
import app.ui.binding.SheetAccountListBinding
import app.ui.binding.ViewAccountRowBinding
import com.draratix.mobile.ui.more.moving.stop_service.DateSelectionFragment
import com.draratix.mobile.ui.more.moving.stop_service.StopServiceActivity
import androidx.fragment.app.FragmentActivity
import accounts.AccountPickerDialog
import com.draratix.mobile.DraratixMobileApplication
import model.Account
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.ReplacementServer
import testsupport.ApiSession
import testsupport.AppStart
import testsupport.AppStart.signInToShell

/** The signed-in shell's account rules, on the replacement server's accounts of a seeded user. */
@RunWith(RobolectricTestRunner::class)
class ShellTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun await(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Each test is a fresh start: the account list cached in the repository's shared state by an earlier test is read again. */
    @org.junit.Before
    fun freshStart() = testsupport.AppStart.freshProcess()

    @Test
    fun signInLandsInTheShellWhoseTabsSwitch() {
        // Two-step verification was turned on since the last sign-in: the shell says so.
        server.state.user("ana.rivera")!!.apply { put("mfaEnabled", true); put("mfaJustEnabled", true) }
        val shell = compose.signInToShell()
        lateinit var main: MainActivity
        shell.onActivity { main = it as MainActivity }
        fun shown(): Fragment? = main.supportFragmentManager.findFragmentById(R.id.main_fragment_container)
        // The landing's hand-over opens the home tab, which shows the selected account's bill.
        await("the home tab, now ${shown()}") { (shown() as? HomeFragment)?.viewModel?.accountDetails != null }
        assertEquals(R.id.navigation_dashboard, main.bottomNav.selectedItemId)
        assertEquals(main.getString(R.string.dialog_tfa_confirmation_success_title),
            main.supportFragmentManager.fragments.filterIsInstance<app.dashboard.ui.InfoDialogFragment>().single().message)
        // The push channel is made and the notification permission asked for.
        assertEquals("/topics/DEFAULT", (main.getSystemService(android.content.Context.NOTIFICATION_SERVICE) as android.app.NotificationManager).getNotificationChannel("/topics/DEFAULT")?.id)
        assertEquals(android.Manifest.permission.POST_NOTIFICATIONS, shadowOf(main).lastRequestedPermission?.requestedPermissions?.single())
        val nav: BottomNavigationView = main.bottomNav
        for ((item, tab) in listOf(R.id.navigation_billing to BillViewFragment::class.java, R.id.navigation_usage to UsageFragment::class.java,
                R.id.navigation_outage_status to OutageStatusFragment::class.java, R.id.navigation_alerts to ServiceFragment::class.java,
                R.id.navigation_dashboard to HomeFragment::class.java)) {
            nav.findViewById<android.view.View>(item).performClick()
            await("the tab of $item") { tab.isInstance(shown()) }
            assertEquals(item, nav.selectedItemId)
        }
    }

    @Test
    fun accountPickedInThePickerIsTheOneEveryTabReads() {
        val app = DraratixMobileApplication.getInstance()
        ApiSession(app, "ana.rivera", "Sunlight-2024")
        val accounts = DraratixMobileApplication.getServiceFactory().accountService
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var picked: Account? = null
        val picker = AccountPickerDialog()
        picker.onResult = { picked = it }
        picker.show(host.supportFragmentManager, "account_picker")
        shadowOf(Looper.getMainLooper()).idle()
        val list: ListView = (picker.dialog as AlertDialog).listView
        await("the accounts in the picker") { (list.adapter?.count ?: 0) == 2 }
        // The first account starts selected; the second is picked.
        assertEquals(0, list.checkedItemPosition)
        list.performItemClick(null, 1, 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1000200002", picked!!.accountNumber)
        assertEquals("1000200002", accounts.getCurrentAccount()!!.accountNumber)
        assertEquals(1, accounts.getSelectedIndex())
        // autoDismiss is on by default: the pick closes the picker.
        assertEquals(null, host.supportFragmentManager.findFragmentByTag("account_picker"))
    }

    @Test
    fun accountPickedInTheSheetIsTheOneTheHomeTabShows() {
        val shell = compose.signInToShell()
        lateinit var main: MainActivity
        shell.onActivity { main = it as MainActivity }
        fun home() = main.supportFragmentManager.findFragmentById(R.id.main_fragment_container) as? HomeFragment
        await("the home tab") { home()?.viewModel?.accountDetails?.accountNumber == "1000200001" }
        // The stop-service flow (the More entry's for BGE; this build's opco sends it to the web) by its own Intent.
        lateinit var stop: StopServiceActivity
        ActivityScenario.launch<StopServiceActivity>(Intent(main, StopServiceActivity::class.java)).onActivity { stop = it }
        fun step(): Fragment? = (stop.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).childFragmentManager.primaryNavigationFragment
        // Continue goes on in the app once the step has loaded the account (before that it sends the user to the web).
        await("the account step") { step()?.view?.let { DataBindingUtil.getBinding<FragmentMovingStopSummaryBinding>(it) }?.accountText?.text?.isNotEmpty() == true }
        DataBindingUtil.getBinding<FragmentMovingStopSummaryBinding>(step()!!.requireView())!!.continueButton.performClick()
        await("the date step") { step() is DateSelectionFragment }

        // The date step's account icon opens the sheet with both accounts; the second one is picked.
        DataBindingUtil.getBinding<FragmentMovingStopDateBinding>(step()!!.requireView())!!.trailingIcon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = step()!!.parentFragmentManager.findFragmentByTag("account_picker") as AccountSheetFragment
        val list = DataBindingUtil.getBinding<SheetAccountListBinding>(sheet.requireView())!!.recyclerView
        await("the accounts in the sheet") { (list.adapter?.itemCount ?: 0) == 2 }
        list.measure(1080, 4000); list.layout(0, 0, 1080, 4000)
        val row = (0 until list.childCount).map { DataBindingUtil.getBinding<ViewAccountRowBinding>(list.getChildAt(it))!! }
            .first { it.executePendingBindings(); it.titleView.text == "1000200002" }
        row.root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, step()!!.parentFragmentManager.findFragmentByTag("account_picker"))

        // Back in the shell, the home tab shows the account picked.
        shell.moveToState(Lifecycle.State.STARTED)
        shell.moveToState(Lifecycle.State.RESUMED)
        await("the other account on the home tab") { home()?.viewModel?.accountDetails?.accountNumber == "1000200002" }
    }

    companion object {
        private lateinit var server: ReplacementServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AppStart.server()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }
}
