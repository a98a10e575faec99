package com.draratix.mobile.ui.common.dialog

import android.app.Activity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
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

/** The debug sheet, opened from the landing's build pill, overrides the app's maintenance state. */
@RunWith(RobolectricTestRunner::class)
class DebugSheetTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app: DraratixMobileApplication = ApplicationProvider.getApplicationContext()


    private fun await(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (true) {
            compose.waitForIdle()
            if (condition()) return
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(20)
        }
    }

    private fun awaitText(text: String) = await { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun launcher() = ActivityScenario.launch<Activity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    @Test fun buildPillOpensTheSheetAndItsMaintenanceOverrideReachesTheLanding() {
        val scenario = launcher()
        awaitText(app.getString(R.string.continue_as_guest))
        compose.onNodeWithText("25.3.2", substring = true).performClick()
        compose.waitForIdle()
        lateinit var landing: Activity
        scenario.onActivity { landing = it }
        val started = shadowOf(landing).nextStartedActivity
        assertEquals(DebugSheetActivity::class.java.name, started.component?.className)

        ActivityScenario.launch<DebugSheetActivity>(started)
        awaitText("Override maintenance")
        compose.onNodeWithText("Override maintenance").performClick()
        await { app.appViewModel.loading.value }
        compose.onNodeWithText("Global Maintenance").performClick()
        await { app.appViewModel.maintenance.value?.isAll == true }

        launcher()
        awaitText(app.getString(R.string.landing_maintenance_title))
    }

    companion object {
        // Started before the manifest's Application, which reads the server setting when created.
        private lateinit var server: ReplacementServer
        @BeforeClass @JvmStatic fun startServer() { server = ReplacementServer().start() }
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}
