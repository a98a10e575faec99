package com.draratix.mobile.ui.more

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.draratix.mobile.R
import com.draratix.mobile.service.MessagingService
import com.draratix.mobile.ui.common.AlertsRedirectActivity
import com.draratix.mobile.ui.common.MainActivity
import com.draratix.mobile.ui.unauthenticated.UnauthenticatedActivity
import com.draratix.mobile.ui.more.alerts.AlertPreferencesActivity
import com.draratix.mobile.ui.more.alerts.AlertsActivity
import standin.server.obj
import standin.server.objects
import standin.server.str
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.ReplacementServer
import testsupport.AppStart
import testsupport.AppStart.await
import testsupport.AppStart.signInToShell

/** Alerts of a signed-in customer: a push tapped opens the alerts tab and its stored messages. */
@RunWith(RobolectricTestRunner::class)
class AlertsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun texts(activity: Activity): List<String> =
        generateSequence(listOf<View>(activity.window.decorView)) { level ->
            level.filterIsInstance<ViewGroup>().flatMap { g -> (0 until g.childCount).map(g::getChildAt) }.ifEmpty { null }
        }.flatten().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.toList()

    /**
     * The activity that [from] started last, waited for while the app's threads run. The started
     * list is shared, so the shell's notification permission request (no component) is passed over.
     */
    private fun started(from: Activity, what: String): Intent {
        var next: Intent? = null
        compose.await(what = what) { next = generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component != null }; next != null }
        return next!!
    }

    @Test fun aPushTappedOpensTheAlertsTabWithTheStoredMessage() {
        compose.signInToShell()
        // FCM hands the message to the service on a worker thread.
        val service = Robolectric.buildService(MessagingService::class.java).create().get()
        Thread {
            service.onMessageReceived(RemoteMessage(Bundle().apply {
                putString("from", "/topics/DEFAULT"); putString("gcm.n.e", "1")
                putString("accountId", "1000200001"); putString("gcm.n.title", "Outage nearby"); putString("gcm.n.body", "Crews are on their way.")
            }))
        }.apply { start(); join() }
        val notification = ApplicationProvider.getApplicationContext<android.content.Context>()
            .getSystemService(NotificationManager::class.java).activeNotifications.single().notification
        val tap = shadowOf(notification.contentIntent).savedIntent

        // The redirect checks storm mode, then hands the signed-in user to the shell's alerts tab.
        val redirect = Robolectric.buildActivity(AlertsRedirectActivity::class.java, tap).setup().get()
        val toShell = started(redirect, "the redirect to the shell")
        assertEquals(MainActivity::class.java.name, toShell.component!!.className)
        val shell = ActivityScenario.launch<MainActivity>(toShell)
        lateinit var main: MainActivity
        shell.onActivity { main = it }
        assertEquals(R.id.navigation_alerts, main.bottomNav.selectedItemId)
        val alerts = ActivityScenario.launch<Activity>(started(main, "the alerts screen"))
        var shown = emptyList<String>()
        compose.await(what = "the stored message in the alerts list") {
            alerts.onActivity { shown = texts(it) }
            "Outage nearby" in shown
        }
        check("Crews are on their way." in shown) { shown.toString() }
    }

    @Test fun alertPreferencesChangedAreSavedAndReadBack() {
        compose.signInToShell()
        // The alerts list's button opens the account's alert preferences.
        val alerts = ActivityScenario.launch(AlertsActivity::class.java)
        lateinit var list: Activity
        alerts.onActivity { list = it; it.findViewById<View>(R.id.alerts_empty_text).performClick() }
        val open = started(list, "the alert preferences")
        fun preferences(): Pair<ActivityScenario<AlertPreferencesActivity>, AlertPreferencesActivity> {
            val scenario = ActivityScenario.launchActivityForResult<AlertPreferencesActivity>(open)
            lateinit var screen: AlertPreferencesActivity
            scenario.onActivity { screen = it }
            compose.await(what = "the account's alert preferences") { screen.presenter.preferences != null }
            return scenario to screen
        }
        val (first, screen) = preferences()
        val paymentDue = screen.findViewById<CheckBox>(R.id.alert_pref_payment_due)
        // The seeded payment reminder is on; the payment due alert is off until the customer turns it on.
        check(paymentDue.isShown && !(paymentDue as android.widget.Checkable).isChecked)
        paymentDue.performClick()
        // A bill threshold typed key by key reads as cents: 17500 shows $175.00 and saves as 175.
        screen.findViewById<View>(R.id.alert_pref_bill_threshold).performClick()
        "17500".forEach { screen.thresholdInput.append(it.toString()) }
        // Text alerts in Spanish: the language is stored before the preferences.
        screen.findViewById<View>(R.id.alerts_spanish_button).performClick()
        screen.findViewById<View>(R.id.sticky_cta_primary).performClick()
        compose.await(what = "the saved preferences") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, first.result.resultCode)
        val saved = server.state.account("1000200001")!!.obj("alerts")!!.objects("alertPreferences").single { it.str("programName") == "Payment Due" }
        assertEquals(true, saved["isActive"])
        assertEquals("Spanish", server.state.account("1000200001")!!.obj("alerts")!!.str("language"))
        // No alert is saved that the customer left alone (the seeded payment reminder's box is not another alert's).
        check(server.state.account("1000200001")!!.obj("alerts")!!.objects("alertPreferences").none { it.str("programName") == "Manager Outage" })
        // Opened again, the screen reads the saved alert and the alert language back from the server.
        val (_, again) = preferences()
        check((again.findViewById<CheckBox>(R.id.alert_pref_payment_due) as android.widget.Checkable).isChecked)
        assertEquals("$175.00", again.thresholdInput.text.toString())
        val spanish = again.getString(R.string.alert_pref_choice_selected, again.getString(R.string.alert_pref_spanish))
        compose.await(what = "the saved alert language") { again.findViewById<View>(R.id.alerts_spanish_button).contentDescription?.toString() == spanish }
    }

    @Test fun theReminderDaysKeptWhenTheirListIsConfirmedUntouched() {
        compose.signInToShell()
        val screen = Robolectric.buildActivity(AlertPreferencesActivity::class.java).setup().get()
        compose.await(what = "the account's alert preferences") { screen.presenter.preferences != null }
        // The seeded payment reminder comes 3 days before the due date; its list opens on that choice and is confirmed as it is.
        assertEquals(3, screen.presenter.selectionId)
        androidx.databinding.DataBindingUtil.findBinding<app.ui.binding.AlertPreferencesBinding>(screen.findViewById<View>(R.id.alert_pref_payment_due))!!.selectionCountText.performClick()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(3, screen.presenter.selectionId)
    }

    @Test fun aTapRoutesSignedOutToTheLauncherAndDuringStormToTheStormShell() {
        val tap = Intent().setClassName(ApplicationProvider.getApplicationContext(), AlertsRedirectActivity::class.java.name)
        val signedOut = started(Robolectric.buildActivity(AlertsRedirectActivity::class.java, tap).setup().get(), "the launcher")
        assertEquals(UnauthenticatedActivity::class.java.name, signedOut.component!!.className)
        check(signedOut.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        compose.signInToShell()
        // The sign-in tab is still queued: drop it, or a look before the tap's route is queued would take it.
        while (shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity != null) Unit
        server.state.config("maintenance")["storm"] = true
        try {
            val storm = started(Robolectric.buildActivity(AlertsRedirectActivity::class.java, tap).setup().get(), "the storm shell")
            assertEquals("com.draratix.mobile.ui.storm.root.StormActivity", storm.component!!.className)
        } finally {
            server.state.config("maintenance")["storm"] = false
        }
        // A tap handled after its five minutes leaves the shell's tab as it is.
        val late = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("com.draratix.mobile.activity.navigation_selection", 12345)
            .putExtra("com.draratix.mobile.activity.notification_expiry", System.currentTimeMillis() - 1)
        ActivityScenario.launch<MainActivity>(late).onActivity { main ->
            assertEquals(R.id.navigation_dashboard, main.bottomNav.selectedItemId)
            check(generateSequence { shadowOf(main).nextStartedActivity }.none { it.component?.className == AlertsActivity::class.java.name })
        }
    }

    @After fun forgetAccounts() = testsupport.AppStart.freshProcess()

    companion object {
        private lateinit var server: ReplacementServer

        @BeforeClass @JvmStatic fun startServer() {
            server = AppStart.server()
        }

        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}
