/*
 * Opens the debug sheet from the landing's build pill and checks that its maintenance override
 * reaches a landing launched afterwards. The test launches the landing, clicks the pill and takes
 * the intent it started from the landing's shadow. It launches that intent itself, turns on the
 * override, then picks global maintenance, waiting each time on the application's view model. A
 * second landing launch must then show the maintenance title. The server is started once for the
 * class and stopped after its tests.
 */
package com.draratix.mobile.ui.common.dialog

import android.app.Activity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.ReplacementServer
import testsupport.AppStart
import testsupport.AppStart.await
import testsupport.AppStart.awaitText
import testsupport.AppStart.string

/** The debug sheet, opened from the landing's build pill, overrides the app's maintenance state. */
@RunWith(RobolectricTestRunner::class)
class DebugSheetTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test fun buildPillOpensTheSheetAndItsMaintenanceOverrideReachesTheLanding() {
        val scenario = AppStart.launch()
        compose.awaitText(string(R.string.continue_as_guest))
        // Matched as a substring, so the pill is found by part of its label.
        compose.onNodeWithText("25.3.2", substring = true).performClick()
        compose.waitForIdle()
        lateinit var landing: Activity
        scenario.onActivity { landing = it }
        // Robolectric records the activities an activity starts instead of starting them, so the
        // sheet's intent is read here and launched by hand below.
        val started = shadowOf(landing).nextStartedActivity
        assertEquals(DebugSheetActivity::class.java.name, started.component?.className)

        ActivityScenario.launch<DebugSheetActivity>(started)
        val app = DraratixMobileApplication.getInstance()
        compose.awaitText("Override maintenance")
        compose.onNodeWithText("Override maintenance").performClick()
        // The wait ends once the view model's loading flag reads true after the override is turned
        // on.
        compose.await { app.appViewModel.loading.value }
        compose.onNodeWithText("Global Maintenance").performClick()
        compose.await { app.appViewModel.maintenance.value?.isAll == true }

        // This new landing reads the maintenance state the sheet set on the same application
        // instance.
        AppStart.launch()
        compose.awaitText(string(R.string.landing_maintenance_title))
    }

    companion object {
        private lateinit var server: ReplacementServer

        @BeforeClass @JvmStatic fun startServer() { server = AppStart.server() }

        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}
