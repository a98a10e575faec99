/*
 * Opens an ApiSession with a test user against a replacement server started once for the class,
 * then binds the outage tracker card twice: before and after an outage report for the same
 * account. card() inflates the layout and gives it a new AccountViewModel. It waits until that
 * model holds tracker data, then runs the pending bindings so the views can be read at once. The
 * report goes through the service factory's sessionHolder, and the test polls until its callback
 * has delivered a result. The server must be up and the session open before a card is made.
 */
package binding

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.ui.binding.OutageItemBinding
import app.ui.handlers.AccountViewModel
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R
import com.draratix.mobile.service.entity.ReportOutageTransactionEntity
import common.Result
import model.Account
import model.ContactInfo
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.server.ReplacementServer
import testsupport.ApiSession
import testsupport.UsageTools.await

/**
 * The outage tracker card bound to the tracker reply of a signed-in account: its estimate line is
 * shown only once the reply carries an estimated restoration time (after an outage is reported).
 */
@RunWith(RobolectricTestRunner::class)
class OutageTrackerCardTest {
    /** The card inflated and bound to a new model of the account, once the tracker has answered. */
    private fun card(host: AppCompatActivity): OutageItemBinding {
        val binding = DataBindingUtil.inflate<OutageItemBinding>(host.layoutInflater, R.layout.layout_outage_tracker, FrameLayout(host), false)
        // A new model on each call, so the card made after the report is bound to a model that
        // reads the tracker again rather than reusing the first one.
        val model = AccountViewModel("1000200001", null, null)
        binding.setViewModel(model)
        // Without this wait, the bindings below would run while getOutageTrackerData() is still
        // null, and the card would show its empty state.
        await("the tracker reply") { model.getOutageTrackerData() != null }
        // Data binding defers view updates, so they are forced here to make visibility and text
        // readable as soon as card() returns.
        binding.executePendingBindings()
        return binding
    }

    @Test fun estimateShownOnceTheTrackerGivesOne() {
        val app = ApplicationProvider.getApplicationContext<DraratixMobileApplication>()
        ApiSession(app, "ana.rivera", "Sunlight-2024")
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        val before = card(host)
        // Before any report, the card's background shows but its estimate line is hidden.
        assertEquals(View.VISIBLE, before.backgroundView.visibility)
        assertEquals(View.GONE, before.estimateText.visibility)

        var reported: Result<ReportOutageTransactionEntity>? = null
        // The callback only stores the result; the await on the next step polls until it is set.
        DraratixMobileApplication.getServiceFactory().sessionHolder().submitOutageReport(
            Account().apply { accountNumber = "1000200001" }, ContactInfo().apply { phoneNumber = "3125550142" }) { reported = it }
        await("the outage report") { reported != null }
        assertTrue(reported!!.isSuccess())

        val after = card(host)
        assertEquals(View.VISIBLE, after.estimateText.visibility)
        // The shown text must be the model's estimatedRestorationTime, and the next line checks it
        // is not empty, so two empty strings cannot pass.
        assertEquals((after.viewModel as AccountViewModel).getOutageTrackerData()!!.estimatedRestorationTime, after.estimateText.text.toString())
        assertTrue(after.estimateText.text.isNotEmpty())
    }

    companion object {
        private lateinit var server: ReplacementServer

        /**
         * Runs once before any test in the class, so every call in it reaches this server.
         */
        @JvmStatic @BeforeClass fun startServer() {
            server = ReplacementServer().start()
        }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }
}
