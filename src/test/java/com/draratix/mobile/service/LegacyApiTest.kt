package com.draratix.mobile.service

import android.os.Looper
import app.api.AccountRepositoryImpl
import app.api.BillingApi
import app.api.ServiceCall
import androidx.test.core.app.ApplicationProvider
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.ui.common.maintenance.MaintenanceActivity
import com.draratix.mobile.ui.unauthenticated.UnauthenticatedActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.ReplacementServer
import standin.server.objects
import standin.server.str
import testsupport.ApiSession

/**
 * The callback stack (DraratixApi calls through ServiceCall) in the app as Android starts it, against the replacement server.
 * Runs after ApplicationStartTest: the app's FeatureFlags object keeps the first started application.
 */
@RunWith(RobolectricTestRunner::class)
class LegacyApiTest {
    private val app: DraratixMobileApplication = ApplicationProvider.getApplicationContext()

    /** What the call's listener receives; Retrofit hands replies to the main thread. */
    private fun <T> outcome(call: ServiceCall<T>): Pair<T?, ServiceError?> {
        var received: Pair<T?, ServiceError?>? = null
        call.enqueue { value, error -> received = value to error }
        val deadline = System.currentTimeMillis() + 60_000
        while (received == null) {
            check(System.currentTimeMillis() < deadline) { "no reply" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return received!!
    }

    private fun details(accountId: String) =
        BillingApi.api.getAccountDetails(accountId, false, false, true, false, false, false, true)

    /** The callback stack's NetworkManager is an object, built once for the first started application. */
    @Test fun repliesErrorCodesMaintenanceAndARejectedTokenReachTheListener() {
        ApiSession(app, "ana.rivera", "Sunlight-2024")
        val (accounts, none) = outcome(BillingApi.api.getAccounts())
        assertNull(none)
        assertEquals(listOf("1000200001", "1000200002"), accounts!!.data!!.map { it.accountNumber })

        // Another customer's account and a request without its required value: the envelope's code and text.
        assertEquals("FN-ACCT-NOTFOUND", outcome(details("2000300001")).second!!.errorCode)
        val invalid = outcome(BillingApi.api.releaseAccountPreferences("1000200001", emptyMap())).second!!
        assertEquals("TC-REQ-INVALID" to "release_info_value is required", invalid.errorCode to invalid.errorMessage)

        // While the system is down, a call reports maintenance and opens the maintenance screen.
        server.state.config("maintenance")["all"] = true
        try {
            assertEquals("TC-SYS-MAINTENANCE", outcome(details("1000200001")).second!!.errorCode)
            assertEquals(MaintenanceActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        } finally {
            server.state.config("maintenance")["all"] = false
        }

        // A rejected token that cannot be refreshed signs the user out.
        server.state.expireAccessTokens()
        server.state.refreshTokens.clear()
        assertEquals("NETWORK_INVALID_STATUS", outcome(BillingApi.api.getAccounts()).second!!.errorCode)
        assertNull(app.userManager.getToken())
        assertNull(app.userManager.cachedRefreshToken)
        assertEquals(UnauthenticatedActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    /** What a legacy service's callback receives, on the main thread. */
    private fun <T> delivered(call: (resources.Callback<T>) -> Unit): common.Result<T> {
        var received: common.Result<T>? = null
        call { received = it }
        val deadline = System.currentTimeMillis() + 60_000
        while (received == null) {
            check(System.currentTimeMillis() < deadline) { "no reply" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return received!!
    }

    /** The account service and status check that the signed-in screens read through the service factory. */
    @Test fun accountServiceLoadsTheAccountsAndTheSelectedAccountsDetails() {
        ApiSession(app, "ana.rivera", "Sunlight-2024")
        val factory = DraratixMobileApplication.getServiceFactory()
        val accounts = delivered<List<model.Account>> { factory.accountService.loadAccountList(it) }.data!!
        assertEquals(listOf("1000200001", "1000200002"), accounts.map { it.accountNumber })
        assertEquals("1000200001", factory.accountService.getCurrentAccount()!!.accountNumber)

        // Another account picked: its details as the screens read them, and the customer the payment screens send.
        factory.accountService.selectAccount(accounts[1])
        val details = delivered<model.AccountDetails> { factory.accountService.fetchAccountSummary(factory.accountService.getCurrentAccount(), 0x1, it) }.data!!
        assertEquals(true to "P5500207", details.enrolled to accounts[1].premiseNumber)
        assertEquals("C100200300", factory.apiService.customerId)
        assertEquals(1, factory.accountService.getSelectedIndex())

        // The bill history as the bill screens read it: the seeded bills and payment, all past, newest first.
        val history = delivered<model.BillHistory?> { factory.offerService.value.getStatements("1000200001", null, null, it) }.data!!
        assertEquals(listOf(112.48f, 96.1f, 96.1f), history.pastItems!!.map { it.totalAmount })

        // The status check that the shortcut and notification routes make reports storm mode.
        server.state.config("maintenance")["storm"] = true
        try {
            assertEquals(true, delivered { factory.apiService.checkStatus(it) }.data!!.stormModeActive)
        } finally {
            server.state.config("maintenance")["storm"] = false
        }
    }

    /** A new process keeps the stored account: the reloaded list marks it, not the first, as the picker's checked row. */
    @Test fun aNewProcessKeepsTheStoredAccountsIndex() {
        ApiSession(app, "ana.rivera", "Sunlight-2024")
        val accounts = DraratixMobileApplication.getServiceFactory().accountService
        try {
            accounts.selectAccount(delivered<List<model.Account>> { accounts.loadAccountList(it) }.data!![1])
            AccountRepositoryImpl.cachedAccounts = null
            AccountRepositoryImpl.needsRefresh = true
            AccountRepositoryImpl.selectedIndex = 0
            delivered<List<model.Account>> { accounts.loadAccountList(it) }
            assertEquals("1000200002" to 1, accounts.getCurrentAccount()!!.accountNumber to accounts.getSelectedIndex())
        } finally {
            testsupport.AppStart.freshProcess()
            AccountRepositoryImpl.selectedIndex = 0
        }
    }

    /** An error page that is not JSON (a proxy's 502) reaches the listener as the HTTP error. */
    @Test fun anErrorPageThatIsNotJsonReachesTheListener() {
        ApiSession(app, "ana.rivera", "Sunlight-2024")
        server.post("anon/{opco}/outage/ping") { standin.server.Reply.html(502, "<html><body>Bad Gateway</body></html>") }
        val error = outcome(BillingApi.api.pingMeterViaAnon("comed", mapOf("accountNumber" to "1000200001"))).second!!
        assertEquals("HTTP 502", error.errorMessage.take(8))
    }

    /** The outage service that the shell and the report screen read: a report is stored, shown in the status, and not taken twice. */
    @Test fun sessionHolderReportsAnOutageOnce() {
        ApiSession(app, "ana.rivera", "Sunlight-2024")
        val outages = DraratixMobileApplication.getServiceFactory().sessionHolder
        val account = model.Account().apply { accountNumber = "1000200001" }
        val contact = model.ContactInfo().apply { phoneNumber = "(312) 555-0142"; premiseId = "P5500101" }
        assertNull(outages.getReportedOutage(account, "P5500101"))
        assertNull(delivered { outages.submitOutageReport(account, contact, it) }.error)
        assertEquals("REPORTED" to "AllOut", server.state.account("1000200001")!!.objects("outages").single().let { it.str("status") to it.str("issue") })
        assertEquals("1000200001", outages.getReportedOutage(account, "P5500101")!!.accountNumber)
        assertEquals(listOf("REPORTED"), delivered { outages.fetchOutages(account, false, it) }.data!!.map { it!!.status })
        assertEquals("FN-OUTAGE-REPORTED", delivered { outages.submitOutageReport(account, contact, it) }.error!!.errorCode)
    }

    /** The alerts service MainActivity takes from EffectProvider.provide(): the push token is registered, the alert language kept. */
    @Test fun paperlessServiceRegistersThePushTokenAndKeepsTheAlertLanguage() {
        ApiSession(app, "ana.rivera", "Sunlight-2024")
        val alerts = resources.EffectProvider.provide()
        alerts.startLogin("ana.rivera", "fcm-token-1")
        assertEquals(true, delivered<Any> { alerts.setAccountLanguage("1000200001", "Spanish", it) }.data)
        val deadline = System.currentTimeMillis() + 60_000
        while (server.state.user("ana.rivera")!!.str("pushToken") == null && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals("fcm-token-1", server.state.user("ana.rivera")!!.str("pushToken"))
        assertEquals("Spanish", delivered { alerts.fetchScheduledPayments("1000200001", it) }.data!!.language)
        assertEquals("TC-REQ-INVALID", delivered<Any> { alerts.setAccountLanguage("1000200001", null, it) }.error!!.errorCode)
    }

    companion object {
        private lateinit var server: ReplacementServer

        // Started before Robolectric creates the application, so the app's base URLs point at it.
        @JvmStatic @BeforeClass fun startServer() {
            server = ReplacementServer().start()
        }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }
}
