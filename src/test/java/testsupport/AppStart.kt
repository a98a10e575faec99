package testsupport

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.draratix.mobile.R
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.draratix.mobile.ui.unauthenticated.root.AuthManagerActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.server.ReplacementServer

/**
 * Starts the program as Android does: the replacement server answers the app's one setting, the
 * manifest's Application is already running, and the manifest's launcher activity is started.
 */
object AppStart {
    /** Starts a replacement server; tests adjust its state before launching. */
    fun server(): ReplacementServer = ReplacementServer().start()

    /** A new process starts with the legacy account cache empty and the account lock free; Robolectric keeps statics between tests. */
    fun freshProcess() {
        app.api.AccountRepositoryImpl.cachedAccounts = null
        app.api.AccountRepositoryImpl.needsRefresh = true
        releaseAccountLock()
    }

    /** A load that an ended test left inside the shared account lock never resumes: its main looper is gone. */
    fun releaseAccountLock() = app.account3.GetSelectedAccountUseCase.mutex.let { if (it.isLocked) it.unlock() }

    /** Launches the manifest's MAIN/LAUNCHER activity. */
    fun launch(): ActivityScenario<Activity> {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        return ActivityScenario.launch(intent)
    }

    /**
     * Waits until a node shows [text]. Each look lets the main looper run; with the clock paused
     * (screens that animate without end), the clock is moved on between looks.
     */
    fun ComposeTestRule.awaitText(text: String, timeoutMillis: Long = 60_000) =
        await(timeoutMillis, "a node showing \"$text\"") { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Waits until [condition] holds, letting the main looper and the app's threads run meanwhile. */
    fun ComposeTestRule.await(timeoutMillis: Long = 60_000, what: String = "the condition", condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (true) {
            waitForIdle()
            if (condition()) return
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            if (!mainClock.autoAdvance) mainClock.advanceTimeBy(100)
            Thread.sleep(20)
        }
    }

    fun string(id: Int): String = ApplicationProvider.getApplicationContext<Context>().getString(id)

    /**
     * Signs in from the landing as a user does: the sign-in button opens the sign-in tab, the
     * stand-in's page takes the credentials, and the redirect goes back through the tab to the
     * landing. Returns the landing activity once it has finished, signed in; the activities it
     * started (the signed-in shell among them) are still queued on it.
     */
    fun ComposeTestRule.signIn(scenario: ActivityScenario<Activity>, username: String, password: String): Activity {
        awaitText(string(R.string.login))
        onNodeWithText(string(R.string.login)).performClick()
        waitForIdle()
        lateinit var landing: Activity
        scenario.onActivity { landing = it }
        val forResult = shadowOf(landing).nextStartedActivityForResult
        check(forResult.intent.component?.className == AuthManagerActivity::class.java.name) { "sign-in tab not started: ${forResult.intent}" }
        val authorizeUrl = forResult.intent.getStringExtra("com.draratix.mobile.activity.auth_url")!!
        val redirect = SignInBrowser.signIn(authorizeUrl, username, password)
        // The redirect reaches the single-task sign-in activity, which hands it back.
        val tab = Robolectric.buildActivity(AuthManagerActivity::class.java, forResult.intent).setup()
        tab.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(redirect)))
        val result = shadowOf(tab.get())
        shadowOf(landing).receiveResult(forResult.intent, result.resultCode, result.resultIntent)
        await(60_000, "the signed-in hand-over") { landing.isFinishing }
        return landing
    }

    /**
     * Signs in from the launcher as a seeded user (see stubs/server/seed.json) and opens the
     * signed-in shell that the landing started, as Android would.
     */
    fun ComposeTestRule.signInToShell(username: String = "ana.rivera", password: String = "Sunlight-2024"): ActivityScenario<Activity> {
        // The shell asks Firebase Messaging for the push token; the build carries no google-services
        // values, so Firebase starts here with stand-in options (the token request then fails offline).
        val context = ApplicationProvider.getApplicationContext<Context>()
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context, FirebaseOptions.Builder()
            .setApplicationId("1:100000000000:android:0000000000000000").setApiKey("AIza" + "0".repeat(35))
            .setProjectId("draratix-standin").setGcmSenderId("100000000000").build())
        val landing = signIn(launch(), username, password)
        val shell = generateSequence { shadowOf(landing).nextStartedActivity }
            .first { it.component?.className == "com.draratix.mobile.ui.common.MainActivity" }
        return ActivityScenario.launch(shell)
    }
}
