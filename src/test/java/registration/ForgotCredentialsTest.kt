package registration

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.draratix.mobile.R
import com.draratix.mobile.ui.unauthenticated.root.AuthManagerActivity
import okhttp3.OkHttpClient
import okhttp3.Request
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
import testsupport.AppStart.awaitText
import testsupport.AppStart.string

/** Forgotten username from the landing: the sign-in page's link, the search it opens and the username it hands back. */
@RunWith(RobolectricTestRunner::class)
class ForgotCredentialsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val http = OkHttpClient.Builder().followRedirects(false).build()

    @Test fun signInPageUsernameLinkOpensTheSearchAndTheLandingShowsTheUsernameFound() {
        val scenario = AppStart.launch()
        compose.awaitText(string(R.string.login))
        compose.onNodeWithText(string(R.string.login)).performClick()
        compose.waitForIdle()
        lateinit var landing: Activity
        scenario.onActivity { landing = it }
        val signIn = shadowOf(landing).nextStartedActivityForResult
        // The sign-in page's "Forgot your username?" link, followed in the tab.
        val page = http.newCall(Request.Builder().url(signIn.intent.getStringExtra("com.draratix.mobile.activity.auth_url")!!).build()).execute().body!!.string()
        val link = Regex("""id="find-email" href="([^"]+)"""").find(page)!!.groupValues[1].replace("&amp;", "&")
        val tab = Robolectric.buildActivity(AuthManagerActivity::class.java, signIn.intent).setup()
        tab.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        shadowOf(landing).receiveResult(signIn.intent, shadowOf(tab.get()).resultCode, shadowOf(tab.get()).resultIntent)
        compose.waitForIdle()

        val search = shadowOf(landing).nextStartedActivityForResult
        assertEquals("com.draratix.mobile.ui.unauthenticated.forgot_username.ForgotUsernameActivity", search.intent.component?.className)
        shadowOf(landing).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("resultUserName", "ben.okafor"))
        compose.awaitText("ben.okafor")
    }

    companion object {
        private lateinit var server: ReplacementServer

        @BeforeClass @JvmStatic fun startServer() { server = AppStart.server() }

        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}
