/*
 * Signs in from the launcher, opens entries of the More hub and checks that a changed default
 * account and a changed nickname end up in the server's state and are read back by the app.
 * fromHub finds a hub row by its text, clicks it, takes the intent the hub started and launches
 * it. The tests then drive that screen and use finished to wait for it to close before checking
 * the server. freshStart runs before each test, and the first test also calls it partway through
 * to sign in again from scratch.
 */
package com.draratix.mobile.ui.more

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.databinding.DataBindingUtil
import app.ui.binding.FragmentEditAccountNicknameBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import app.home.HomeFragment
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R
import com.draratix.mobile.ui.common.MainActivity
import com.draratix.mobile.ui.more.account_nickname.EditAccountNicknameActivity
import com.draratix.mobile.ui.more.default_account.DefaultAccountActivity
import com.draratix.mobile.ui.more.root.MoreActivity
import android.content.Intent
import android.widget.TextView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.ReplacementServer
import standin.server.obj
import standin.server.str
import testsupport.AppStart
import testsupport.AppStart.await
import testsupport.AppStart.signIn
import testsupport.AppStart.signInToShell

/** The account settings of the More hub (default account, nickname), after signing in from the launcher, on the replacement's state. */
@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before fun freshStart() = testsupport.AppStart.freshProcess()

    /**
     * onActivity runs the block on the activity's thread, so isFinishing is read there and copied
     * out through a local flag.
     */
    private fun <A : Activity> finished(scenario: ActivityScenario<A>): Boolean {
        var done = false
        scenario.onActivity { done = it.isFinishing }
        return done
    }

    /** The screen the More hub's [entry] opens. */
    private fun fromHub(entry: String): ActivityScenario<Activity> {
        val hub = ActivityScenario.launch(MoreActivity::class.java)
        lateinit var opened: Intent
        // The block is retried until a row with exactly the entry's text is found. Each try lays
        // the lists out again, because rows may not be attached yet.
        compose.await(what = "the More hub's $entry") {
            var row: TextView? = null
            hub.onActivity {
                // The whole list laid out, so that the rows below the fold are there too.
                views(it.window.decorView).filterIsInstance<RecyclerView>().forEach { l -> l.measure(1080, 4000); l.layout(0, 0, 1080, 4000) }
                row = views(it.window.decorView).firstOrNull { v -> v is TextView && v.text == entry } as TextView?
            }
            row?.performClick()
            // The let keeps an intent taken on an earlier try, so a later try that finds no new
            // started activity leaves opened as it was.
            hub.onActivity { shadowOf(it).nextStartedActivity?.let { i -> opened = i } }
            row != null
        }
        return ActivityScenario.launch<Activity>(opened)
    }

    /**
     * Depth-first walk: the view itself comes first, then each child's subtree in child order. A
     * view that is not a ViewGroup yields a list of one.
     */
    private fun views(v: android.view.View): List<android.view.View> = listOf(v) +
        ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test fun defaultAccountSetIsTheOneSelectedAfterTheNextSignIn() {
        val landing = AppStart.launch()
        compose.signIn(landing, "ana.rivera", "Sunlight-2024")
        val scenario = fromHub("Default account")
        lateinit var list: RecyclerView
        compose.await(what = "the two accounts") {
            // Only rows that have been laid out count as children, so the list is measured and
            // laid out on every try before its two rows are counted.
            scenario.onActivity { list = (it as DefaultAccountActivity).recyclerView; list.measure(1080, 2000); list.layout(0, 0, 1080, 2000) }
            list.childCount == 2
        }
        // The profile's default is the first account; choosing it again sends nothing.
        scenario.onActivity { assertEquals(false, it.findViewById<android.view.View>(R.id.sticky_cta_primary).isEnabled) }
        // The child at index 1 is the second account. The primary button is pressed in the same
        // block, right after the selection.
        scenario.onActivity { list.getChildAt(1).performClick(); it.findViewById<android.view.View>(R.id.sticky_cta_primary).performClick() }
        compose.await(what = "the saved default") { finished(scenario) }
        // The server's user record now names the second account as its default.
        assertEquals("1000200002", server.state.user("ana.rivera")!!.str("defaultAccount"))

        // The next sign-in on a fresh install (no stored selection) shows the new default.
        landing.close(); scenario.close()
        freshStart()
        // With the stored default cleared, the default the server keeps is what decides the
        // selected account.
        DraratixMobileApplication.getInstance().preferenceRepository.setDefaultAccount(null)
        val shell = compose.signInToShell()
        // The home tab's account details being present shows the account list has loaded and an
        // account has been selected.
        compose.await(what = "the home tab's account") {
            var home: HomeFragment? = null
            shell.onActivity { home = (it as MainActivity).supportFragmentManager.findFragmentById(R.id.main_fragment_container) as? HomeFragment }
            home?.viewModel?.accountDetails != null
        }
        assertEquals("1000200002", DraratixMobileApplication.getServiceFactory().accountService.getCurrentAccount()!!.accountNumber)
    }

    @Test fun nicknameSavedIsReadBack() {
        compose.signIn(AppStart.launch(), "ana.rivera", "Sunlight-2024")
        val accounts = DraratixMobileApplication.getServiceFactory().accountService
        var listed = false
        // The callback flips the flag. Waiting on it makes sure the list is loaded before the
        // current account is read below.
        accounts.loadAccountList { listed = true }
        compose.await(what = "the account list") { listed }
        val number = accounts.getCurrentAccount()!!.accountNumber
        val scenario = fromHub("Account nickname")
        // Idling the main looper lets the nickname screen attach its fragment before its view and
        // binding are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        scenario.onActivity {
            val form = (it as EditAccountNicknameActivity).supportFragmentManager.findFragmentById(R.id.fragment)!!.requireView()
            DataBindingUtil.getBinding<FragmentEditAccountNicknameBinding>(form)!!.nicknameInput.setText("Lake house")
            it.findViewById<android.view.View>(R.id.sticky_cta_primary).performClick()
        }
        compose.await(what = "the saved nickname") { finished(scenario) }
        // The nickname is stored under the account's details object on the server.
        assertEquals("Lake house", server.state.account(number)!!.obj("details")!!.str("accountNickname"))
        // The list is read again: the account shows under its new nickname, and the form opens with it.
        var reread = false
        accounts.loadAccountList { reread = true }
        compose.await(what = "the list read again") { reread }
        assertEquals("Lake house", accounts.getCurrentAccount()?.alias)
        val again = ActivityScenario.launch(EditAccountNicknameActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        // The presenter of the newly launched form holds the nickname from the list that was read
        // again.
        again.onActivity { assertEquals("Lake house", (it.supportFragmentManager.findFragmentById(R.id.fragment) as nickname.EditAccountNicknameFragment).presenter.nickname) }
    }

    companion object {
        private lateinit var server: ReplacementServer

        @BeforeClass @JvmStatic fun startServer() {
            server = AppStart.server()
        }

        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}
