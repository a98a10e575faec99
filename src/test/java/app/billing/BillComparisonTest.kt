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
import testsupport.ApiSession
import testsupport.UsageTools.await

/**
 * Signed in, the bill comparison (ComparisonViewModel on the legacy ComparisonService) reads the
 * replacement's comparison for the picked fuel and period; a reply to an older pick is dropped, and a
 * reply without a bill to compare with is shown as the error.
 */
@RunWith(RobolectricTestRunner::class)
class BillComparisonTest {
    @Test fun comparisonFollowsThePickAndDropsStaleReplies() {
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

        // The year-ago pick loads again.
        model.setSelectedComparison(2131362535)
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
        assertTrue(server.requests.count { it.startsWith("POST /mobile/custom/auth/accounts/2000300001/premises/P7700031/usage/compare_bills") } == 3)
    }

    companion object {
        private lateinit var server: ReplacementServer

        @JvmStatic @BeforeClass fun startServer() {
            server = ReplacementServer().start()
        }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }
}
