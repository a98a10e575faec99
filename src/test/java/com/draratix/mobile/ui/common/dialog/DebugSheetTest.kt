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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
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
    private lateinit var server: ReplacementServer
    private val app: DraratixMobileApplication = ApplicationProvider.getApplicationContext()

    @Before fun startServer() { server = ReplacementServer().start() }
    @After fun stopServer() = server.stop()

    private fun awaitText(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun launcher() = ActivityScenario.launch<Activity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    @Test fun buildPillOpensTheSheetAndItsMaintenanceOverrideReachesTheLanding() {
        val scenario = launcher()
        awaitText(app.getString(R.string.login))
        compose.onNodeWithText("25.3.2", substring = true).performClick()
        compose.waitForIdle()
        lateinit var landing: Activity
        scenario.onActivity { landing = it }
        val started = shadowOf(landing).nextStartedActivity
        assertEquals(DebugSheetActivity::class.java.name, started.component?.className)

        ActivityScenario.launch<DebugSheetActivity>(started)
        awaitText("Override maintenance")
        compose.onNodeWithText("Override maintenance").performClick()
        compose.waitUntil(20_000) { app.appViewModel.loading.value }
        compose.onNodeWithText("Global Maintenance").performClick()
        compose.waitUntil(20_000) { app.appViewModel.maintenance.value?.isAll == true }

        launcher()
        awaitText(app.getString(R.string.landing_maintenance_title))
    }
}
