/*
 * Tests storm mode and the shortcut router against the server's maintenance config, whose storm
 * flag each test sets and the @After resets. The first test signs in with storm on and expects the
 * storm shell. It builds that shell with Robolectric and checks its bill and buttons. It then
 * turns storm off and advances the main looper until the end-of-storm dialog appears. The second
 * test routes the same shortcut intent before and after storm starts. The third test resolves a
 * deep link through the package manager. freshProcess runs before each test.
 */
package com.draratix.mobile.ui.storm

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.pdf.ui.StormPayBillFragment
import app.pdf.ui.StormPayBillViewModel
import com.draratix.mobile.R
import com.draratix.mobile.ui.common.MainActivity
import com.draratix.mobile.ui.common.ShortcutRedirectActivity
import com.draratix.mobile.ui.storm.root.StormActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.ReplacementServer
import testsupport.AppStart
import testsupport.AppStart.await
import testsupport.AppStart.awaitText
import testsupport.AppStart.signIn
import java.time.Duration

/** Storm mode and the shortcut router, from the launcher, on the replacement's maintenance state. */
@RunWith(RobolectricTestRunner::class)
class StormModeTest {
    /**
     * Used for its waiting and sign-in helpers, since the activities here are built by Robolectric
     * or ActivityScenario.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Each test starts from a new app start, so a session or flag left by an earlier test does not
     * carry over.
     */
    @Before fun freshStart() = testsupport.AppStart.freshProcess()

    /**
     * Resetting the flag after every test, passed or failed, keeps a storm set by one test from
     * reaching the next on the shared server.
     */
    @After fun endStorm() {
        server.state.config("maintenance")["storm"] = false
    }

    @Test fun stormModeOpensTheStormShellUntilItEnds() {
        server.state.config("maintenance")["storm"] = true
        val landing = compose.signIn(AppStart.launch(), "ana.rivera", "Sunlight-2024")
        // The first intent the landing started, which must be the storm shell; first() fails the
        // test when none was started.
        val started = generateSequence { shadowOf(landing).nextStartedActivity }.first()
        assertEquals(StormActivity::class.java.name, started.component?.className)
        // setup() takes the shell through create, start and resume with the intent the landing
        // built, so its extras reach it.
        val storm = Robolectric.buildActivity(StormActivity::class.java, started).setup()
        // The storm home is expected in R.id.container, and the cast fails the test if another
        // fragment is there.
        val home = storm.get().supportFragmentManager.findFragmentById(R.id.container) as StormPayBillFragment
        // The bill details stay null until the account's bill has loaded from the server.
        compose.await(what = "the account's bill in storm mode") { (home.viewModel as StormPayBillViewModel).details != null }
        // executePendingBindings pushes the bound values into the views before their text is read.
        val binding = androidx.databinding.DataBindingUtil.getBinding<app.ui.binding.FragmentStormPayBillBinding>(home.requireView())!!
        binding.executePendingBindings()
        // The amount must read exactly as the app's own format string renders 112.48.
        assertEquals(storm.get().getString(R.string.total_amount_due, 112.48), binding.amountValue.text.toString())
        // Every button of the storm home says what it does.
        assertEquals(emptyList<android.widget.Button>(), listOf(binding.payButton, binding.scheduleButton, binding.billButton, binding.detailsButton, binding.accountButton,
            binding.contactButton, binding.helpButton, binding.retryButton, binding.closeButton).filter { it.text.isBlank() })
        // Back does not leave storm mode.
        storm.get().onBackPressed()
        // The shell stays open after back, so storm mode cannot be left by going back.
        assertFalse(storm.get().isFinishing)

        // Storm mode ends on the replacement: the next check (every 5 s) says so, and OK opens the main shell.
        server.state.config("maintenance")["storm"] = false
        // Each poll moves the main looper's clock on by 5 s, running any check posted for that
        // time, and stops once the latest dialog is showing.
        compose.await(what = "the end-of-storm alert") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            ShadowDialog.getLatestDialog()?.isShowing == true
        }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work the OK button posted, such as starting the next screen, before the queue
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, shadowOf(storm.get()).nextStartedActivity.component?.className)
        assert(storm.get().isFinishing)
    }

    @Test fun shortcutOpensItsTabOrTheStormShell() {
        compose.signIn(AppStart.launch(), "ana.rivera", "Sunlight-2024")
        // The same intent is used twice. With storm off, the assertions expect action 1 to open
        // the billing tab.
        val shortcut = Intent(ApplicationProvider.getApplicationContext(), ShortcutRedirectActivity::class.java).putExtra("shortcutAction", 1)
        var router = Robolectric.buildActivity(ShortcutRedirectActivity::class.java, shortcut).setup()
        // The router finishes once it has passed the intent on, so finishing marks the hand-over.
        compose.await(what = "the bill tab's shell") { router.get().isFinishing }
        val main = shadowOf(router.get()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        // The tab is passed as an int extra. If the extra is missing, getIntExtra returns 0, which
        // cannot equal the billing id.
        assertEquals(R.id.navigation_billing, main.getIntExtra("com.draratix.mobile.activity.navigation_selection", 0))

        server.state.config("maintenance")["storm"] = true
        // Built again with storm now on, so the same shortcut must route to the storm shell
        // instead.
        router = Robolectric.buildActivity(ShortcutRedirectActivity::class.java, shortcut).setup()
        compose.await(what = "the storm shell") { router.get().isFinishing }
        assertEquals(StormActivity::class.java.name, shadowOf(router.get()).nextStartedActivity.component?.className)
    }

    @Test fun deepLinkOpensItsScreenThroughTheLauncher() {
        // The app's link to the streetlight map resolves, through the manifest's filter, to the launcher, whose graph opens it.
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Built from the app's base URL for deep links, so the manifest's filter for that host and
        // path decides which activity resolves it.
        val link = Intent(Intent.ACTION_VIEW, android.net.Uri.parse(com.draratix.mobile.DraratixMobileApplication.deepLinkBaseUrl + "/DetailedMap"))
        // resolveActivity with no flags asks the package manager to choose one activity, and the
        // !! fails the test when none matches.
        val target = context.packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(com.draratix.mobile.ui.unauthenticated.UnauthenticatedActivity::class.java.name, target.name)
        // setClassName makes the link explicit, so the scenario launches the resolved launcher
        // with the link as its data.
        ActivityScenario.launch<android.app.Activity>(link.setClassName(context, target.name))
        // The map title shows that the launcher's graph followed the link to its screen.
        compose.awaitText(AppStart.string(R.string.title_resort_map))
    }

    companion object {
        private lateinit var server: ReplacementServer

        @BeforeClass @JvmStatic fun startServer() {
            server = AppStart.server()
        }

        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}
