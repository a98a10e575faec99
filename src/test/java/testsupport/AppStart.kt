package testsupport

import android.app.Activity
import android.content.Context
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import standin.server.ReplacementServer

/**
 * Starts the program as Android does: the replacement server answers the app's one setting, the
 * manifest's Application is already running, and the manifest's launcher activity is started.
 */
object AppStart {
    /** Starts a replacement server; tests adjust its state before launching. */
    fun server(): ReplacementServer = ReplacementServer().start()

    /** Launches the manifest's MAIN/LAUNCHER activity. */
    fun launch(): ActivityScenario<Activity> {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        return ActivityScenario.launch(intent)
    }

    /** Waits, with the main looper running, until a node shows [text]. */
    fun ComposeTestRule.awaitText(text: String, timeoutMillis: Long = 20_000) {
        waitUntil(timeoutMillis) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    }

    fun string(id: Int): String = ApplicationProvider.getApplicationContext<Context>().getString(id)
}
