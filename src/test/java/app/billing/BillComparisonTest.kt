package app.billing

import com.draratix.mobile.DraratixMobileApplication
import common.Result
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.ReplacementServer
import standin.server.obj
import standin.server.str
import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.BillItemBinding
import app.ui.binding.FragmentUsageBinding
import app.usage.UsageFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import testsupport.ApiSession
import testsupport.UsageTools.await

/**
 * Signed in, the bill comparison (ComparisonViewModel on the legacy ComparisonService) reads the
 * replacement's comparison for the picked fuel and period, shown by the bill trends card; a reply to an older pick is dropped, and a
 * reply without a bill to compare with is shown as the error. The usage tab shows the replacement's
 * bill forecast.
 */
@RunWith(RobolectricTestRunner::class)
class BillComparisonTest {
    @org.junit.Before fun freshStart() = testsupport.AppStart.freshProcess()

    private fun comparisonsAsked() = server.requests.count { it.startsWith("POST /mobile/custom/auth/accounts/2000300001/premises/P7700031/usage/compare_bills") }

    @Test fun comparisonFollowsThePickAndDropsStaleReplies() {
        val askedBefore = comparisonsAsked() // the replacement lasts the class: the usage tab may have asked already
        ApiSession(DraratixMobileApplication.getInstance(), "ben.okafor", "Harbor-Light-7")
        val accounts = DraratixMobileApplication.getServiceFactory().accountService
        var loaded = false
        accounts.loadAccountList { accounts.refreshAccountDetails(accounts.getCurrentAccount()) { loaded = true } }
        await("the account's details") { loaded }

        val model = ComparisonViewModel()
        model.requestComparisonData()
        await("the comparison with the previous bill") { model.comparisonData != null }
        assertEquals(116.5, model.comparisonData!!.previousBill!!.amount, 0.001)
        assertEquals("Weather raised your electric bill by $14.20.", model.formatComparisonText(1))
        assertEquals("$21.70", model.getUsageDifference())

        // The bill trends card shows it: the headline, the reason rows; the weather row opens its detail.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.setTheme(com.draratix.mobile.R.style.AppTheme)
        val card = DataBindingUtil.inflate<BillItemBinding>(host.layoutInflater, com.draratix.mobile.R.layout.fragment_bill_trends, null, false)
        card.setRecord(model)
        card.executePendingBindings()
        assertEquals("Your bill went up", card.comparisonHeadline.text.toString())
        assertEquals(View.VISIBLE, card.weatherReasonLayout.visibility)
        card.weatherReasonLayout.performClick()
        card.executePendingBindings()
        assertEquals(View.VISIBLE, card.weatherReasonDetail.visibility)
        assertEquals("Weather raised your electric bill by $14.20.", card.weatherReasonDetail.text.toString())

        // The card's toggle picks a year ago, which loads again.
        assertEquals("Compare with a year ago", card.comparisonToggleButton.text.toString())
        card.comparisonToggleButton.performClick()
        await("the comparison with a year ago") { model.comparisonData?.previousBill?.amount == 128.3 }
        assertEquals("Rate and other changes raised your electric bill by $3.80.", model.formatComparisonText(2))

        // A late reply to the previous-bill pick does not overwrite it.
        ComparisonResponseHandler(false, model, true).onResult(Result(null, null))
        assertEquals(128.3, model.comparisonData!!.previousBill!!.amount, 0.001)
        assertFalse(model.hasError)

        // Gas a year ago, with no bill of a year before on the replacement: the comparison fails.
        server.state.account("2000300001")!!.obj("usage")!!.obj("gas")!!.obj("compareYearAgo")!!.remove("comparedBill")
        model.selectTab(2131362396)
        await("the gas reply") { !model.isLoadingComparisonData2() }
        assertTrue(model.hasError)
        assertEquals(3, comparisonsAsked() - askedBefore)
    }

    /** The usage tab shows the projected bill of the chosen fuel from the replacement's forecast. */
    @Test fun usageTabShowsTheReplacementsForecast() {
        val forecast = server.state.account("2000300001")!!.obj("usage")!!.obj("gas")!!.obj("forecast")!!
        forecast["projectedCost"] = 37
        ApiSession(DraratixMobileApplication.getInstance(), "ben.okafor", "Harbor-Light-7")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = UsageFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val binding = DataBindingUtil.getBinding<FragmentUsageBinding>(tab.requireView())!!
        val end = LocalDate.parse(forecast.str("billingEndDate")).format(DateTimeFormatter.ofPattern("MMM d", Locale.US))
        await("the electric forecast") { shadowOf(Looper.getMainLooper()).idle(); binding.forecastText.text.toString() == "Projected bill: $134.00 for 880 kWh by $end (so far $46.00)" && binding.gasToggle.isEnabled }
        binding.gasToggle.performClick() // enabled once the comparison, too, has come back
        await("the gas forecast") { shadowOf(Looper.getMainLooper()).idle(); binding.forecastText.text.toString() == "Projected bill: $37.00 for 19 therms by $end (so far $11.00)" }
        // The forecast is asked for once; the fuel change is served from the bill repository.
        assertEquals(1, server.requests.count { it.startsWith("GET /mobile/custom/auth/accounts/2000300001/premises/P7700031/usage/forecast_bill") })
    }

    companion object {
        private lateinit var server: ReplacementServer

        @JvmStatic @BeforeClass fun startServer() {
            server = ReplacementServer().start()
        }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }
}
