/*
 * Signs in through ApiSession and hosts OutageStatusFragment in a bare FragmentActivity. It then
 * pumps the main looper until the data-bound view shows a status. The first test checks the status
 * text and the enabled primary button. It also checks that an authenticated outage GET reached the
 * server. The second test takes the tab's view down and back up through the back stack. It then
 * checks that a refresh still turns the spinner off. One server runs for the whole class.
 */
package outage

import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.ui.binding.FragmentOutageBinding
import app.ui.handlers.OutageStatusFragment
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
import testsupport.ApiSession

/** Signed in, the outage tab shows the selected account's outage status from the replacement server. */
@RunWith(RobolectricTestRunner::class)
class OutageTabTest {
    @Test fun signedInTabShowsTheAccountsStatus() {
        val app = ApplicationProvider.getApplicationContext<DraratixMobileApplication>()
        // The session is created before the fragment exists, so the tab's first load is made
        // signed in.
        ApiSession(app, "ana.rivera", "Sunlight-2024")
        // Hosted as the signed-in shell hosts its tabs, in its fragment container.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = OutageStatusFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // The fragment's root view carries its data binding; the !! fails the test if none is
        // attached.
        val binding = DataBindingUtil.getBinding<FragmentOutageBinding>(tab.requireView())!!
        val deadline = System.currentTimeMillis() + 60_000
        // Polls up to 60 seconds until the title is set; the assertion below then reports whatever
        // was shown.
        while (binding.titleView.text.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        assertEquals(app.getString(R.string.power_is_on), binding.titleView.text.toString())
        assertTrue(binding.primaryButton.isEnabled)
        // Only an authenticated accounts request with an outage path counts; the account id in
        // between isn't checked.
        assertTrue(server.requests.any { it.startsWith("GET /mobile/custom/auth/accounts/") && it.contains("/outage") })
    }

    /** Left for another screen and come back to (the tab kept on the back stack, its view made again): a pull to refresh still ends its spinner. */
    @Test fun refreshEndsAfterComingBackToTheTab() {
        val app = ApplicationProvider.getApplicationContext<DraratixMobileApplication>()
        ApiSession(app, "ana.rivera", "Sunlight-2024")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = OutageStatusFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // The first status has to be loaded before the tab is left, so the refresh below runs on a
        // tab that has already loaded once.
        waitFor { DataBindingUtil.getBinding<FragmentOutageBinding>(tab.requireView())!!.titleView.text.isNotEmpty() }
        // Replacing the tab and adding to the back stack destroys its view but keeps the fragment.
        // Popping immediately gives it a new view.
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, androidx.fragment.app.Fragment()).addToBackStack(null).commit()
        host.supportFragmentManager.executePendingTransactions()
        host.supportFragmentManager.popBackStackImmediate()
        // The spinner is switched on by hand, and refresh is called on the view model directly;
        // the cast fails unless the view model is a RefreshViewModel.
        tab.swipeRefresh.isRefreshing = true
        (tab.viewModel as app.ui.handlers.RefreshViewModel).refresh()
        // waitFor doesn't assert on its own, so the line after it turns a timeout into a failure.
        waitFor { !tab.swipeRefresh.isRefreshing }
        assertTrue(!tab.swipeRefresh.isRefreshing)
    }

    /**
     * Polls like the first test's loop, but with a 30-second deadline and no assertion of its own.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
    }

    companion object {
        private lateinit var server: ReplacementServer

        @JvmStatic @BeforeClass fun startServer() {
            server = ReplacementServer().start()
        }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }
}
