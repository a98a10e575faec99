package com.draratix.mobile.ui.more

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.draratix.mobile.ui.more.appointment.AppointmentActivity
import com.draratix.mobile.ui.more.root.MoreActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.ReplacementServer
import testsupport.AppStart
import testsupport.AppStart.await
import testsupport.AppStart.signIn

/** The More screens of a signed-in customer, opened after signing in from the launcher, on the replacement's state. */
@RunWith(RobolectricTestRunner::class)
class SignedInMoreScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun texts(activity: Activity): List<String> =
        generateSequence(listOf<View>(activity.window.decorView)) { level ->
            level.filterIsInstance<ViewGroup>().flatMap { g -> (0 until g.childCount).map(g::getChildAt) }.ifEmpty { null }
        }.flatten().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.toList()

    @Test fun appointmentsShowTheServersAppointmentOfTheAccount() {
        compose.signIn(AppStart.launch(), "ana.rivera", "Sunlight-2024")
        val scenario = ActivityScenario.launch(AppointmentActivity::class.java)
        var shown = emptyList<String>()
        compose.await(what = "the seeded appointment") {
            scenario.onActivity { shown = texts(it) }
            "Confirmed" in shown
        }
        check(shown.any { it.endsWith("8 AM to 12 PM") }) { shown.toString() }
    }

    @Test fun theMoreHubOpensWithItsBody() {
        compose.signIn(AppStart.launch(), "ana.rivera", "Sunlight-2024")
        val scenario = ActivityScenario.launch(MoreActivity::class.java)
        var shown = emptyList<String>()
        compose.await(what = "the More hub") {
            scenario.onActivity { shown = texts(it) }
            shown.any { it.startsWith("Version ") }
        }
    }

    companion object {
        private lateinit var server: ReplacementServer

        @BeforeClass @JvmStatic fun startServer() {
            server = AppStart.server()
        }

        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}
