/*
 * Signs in with ApiSession, hosts OutageStatusFragment in a bare FragmentActivity and waits for
 * the power-is-on status. It then taps Report and builds ReportOutageActivity from the intent the
 * tab started. The form is filled, submitted and its result handed back to the host. Pausing and
 * resuming the host then brings the tab back. The test expects the reported status and an
 * authenticated outage POST for the signed-in account. await polls the main looper and fails the
 * test if its condition still doesn't hold after 60 seconds.
 */
package outage

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.ui.binding.FragmentOutageBinding
import app.ui.binding.StatusPanelBinding
import app.ui.callbacks.ReportOutagePresenter
import app.ui.handlers.OutageStatusFragment
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R
import com.draratix.mobile.ui.outage.report.ReportOutageActivity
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

/** Signed in, an outage reported from the outage tab's Report button is then the tab's status. */
@RunWith(RobolectricTestRunner::class)
class ReportOutageTest {
    /**
     * Unlike the other test classes' wait loops, this one asserts the condition at the end, so a
     * timeout fails at the wait itself.
     */
    private fun await(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        assertTrue(condition())
    }

    @Test fun reportSentFromTheTabIsShownByIt() {
        val app = ApplicationProvider.getApplicationContext<DraratixMobileApplication>()
        ApiSession(app, "ana.rivera", "Sunlight-2024")
        // Hosted as the signed-in shell hosts its tabs, in its fragment container.
        val hostController = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val host = hostController.get()
        val tab = OutageStatusFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val binding = DataBindingUtil.getBinding<FragmentOutageBinding>(tab.requireView())!!
        await { binding.titleView.text.toString() == app.getString(R.string.power_is_on) }

        binding.primaryButton.performClick()
        // The tab starts the report screen for a result; the test takes that intent from
        // Robolectric's record and builds the screen from it.
        val started = shadowOf(host).nextStartedActivityForResult
        val report = Robolectric.buildActivity(ReportOutageActivity::class.java, started.intent).setup().get()
        val form = DataBindingUtil.getBinding<StatusPanelBinding>(report.findViewById<ViewGroup>(R.id.container).getChildAt(0))!!
        val submit = report.findViewById<Button>(R.id.sticky_cta_primary)
        // The meter check runs first; the form then takes the contact number.
        await { !(report.viewModel as ReportOutagePresenter).isBlocked }
        // Leaving the field with a short number shows why; leaving it with a whole one clears that.
        form.subjectInput.setText("312555")
        // Moving focus to the note field makes the phone field lose focus, which runs its check.
        // Six digits get the phone error, and the ten-digit number clears it.
        form.subjectInput.requestFocus(); form.noteInput.requestFocus()
        assertEquals(app.getString(R.string.field_phone_number_error), form.subjectInput.error?.toString())
        form.subjectInput.setText("3125550142")
        form.subjectInput.requestFocus(); form.noteInput.requestFocus()
        assertEquals(null, form.subjectInput.error)
        // Submit is awaited rather than checked at once, because it enables only after the form
        // turns valid.
        await { submit.isEnabled }
        submit.performClick()
        // The screen finishes once the report has been sent, and its result code is only checked
        // after that.
        await { report.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(report).resultCode)

        // Back on the tab, which reloads the status.
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, Intent())
        // Pausing and resuming the host takes the tab through its resume, after which its status
        // shows the report.
        hostController.pause().resume()
        await { binding.titleView.text.toString() == app.getString(R.string.power_status_reported) }
        // The POST went to the authenticated outage route for account 1000200001, the account of
        // the signed-in session.
        assertTrue(server.requests.any { it.startsWith("POST /mobile/custom/auth/accounts/1000200001/outage") })
    }

    companion object {
        private lateinit var server: ReplacementServer

        @JvmStatic @BeforeClass fun startServer() {
            server = ReplacementServer().start()
        }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }
}
