package registration

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.draratix.mobile.R
import com.draratix.mobile.ui.unauthenticated.registration.webview.RegistrationWebviewActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.ReplacementServer
import standin.server.WebFlowRoutes
import standin.server.str

/** Registration from the launcher: verify step, web step, confirmation link, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun string(id: Int): String = ApplicationProvider.getApplicationContext<Context>().getString(id)

    private fun ComposeTestRule.awaitText(text: String) =
        waitUntil(60_000) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun ComposeTestRule.type(label: Int, text: String) =
        onNode(hasSetTextAction() and hasText(string(label), substring = true)).performTextInput(text)

    /**
     * From the landing's Register button, verifies with phone and tax id; returns the started web step, or null once
     * the no-account error shows. [pick] runs first when several customers match (the account picker).
     */
    private fun verify(phone: String, ssn: String, pick: (() -> Unit)? = null): Intent? {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val scenario = ActivityScenario.launch<Activity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
        compose.awaitText(string(R.string.register))
        compose.onNodeWithText(string(R.string.register)).performClick()
        compose.awaitText(string(R.string.registration_phone_label))
        compose.type(R.string.registration_phone_placeholder, phone)
        compose.type(R.string.registration_ssn_placeholder, ssn)
        compose.onNodeWithText(string(R.string.my_validation_input_button_continue)).performClick()
        pick?.invoke()
        // The landing may also open the terms first; only the web step counts.
        var webStep: Intent? = null
        compose.waitUntil(60_000) {
            scenario.onActivity { activity ->
                generateSequence { shadowOf(activity).nextStartedActivityForResult?.intent }
                    .firstOrNull { it.component?.className == WEB_STEP }?.let { webStep = it }
            }
            webStep != null || compose.onAllNodesWithText(string(R.string.no_results_title)).fetchSemanticsNodes().isNotEmpty()
        }
        if (webStep == null) compose.onNodeWithText(string(R.string.no_results_body)).assertExists()
        scenario.close()
        return webStep
    }

    @Test fun severalMatchingCustomersGoThroughTheAccountPicker() {
        // A second customer without a profile shares Dana's phone and tax id.
        val users = server.state.root["users"] as MutableList<Any?>
        val second = linkedMapOf<String, Any?>("customerId" to "C900100300", "opco" to "ACE", "customerType" to "RESIDENTIAL",
            "firstName" to "Dana", "lastName" to "Kim", "phone" to "6095550163", "taxIdLast4" to "7261", "accounts" to listOf("1000200002"))
        users.add(second)
        try {
            val webStep = verify("6095550163", "7261") {
                compose.awaitText(string(R.string.registration_sign_up_prompt_title))
                compose.onNodeWithText("****0002").performClick()
                compose.onNodeWithText(string(R.string.registration_sign_up_prompt_continue)).performClick()
            }
            assertEquals("C900100300", webStep!!.getStringExtra("CUSTOMER_NUMBER"))
        } finally {
            users.remove(second)
        }
    }

    @Test fun wrongDetailsGetTheNoAccountErrorAndMatchingOnesRegisterTheAccount() {
        assertNull(verify("6095550163", "0000"))

        val webStep = verify("6095550163", "7261")!!
        val customer = webStep.getStringExtra("CUSTOMER_NUMBER")!!
        assertEquals("C900100200", customer)

        // The web step: it loads the customer's registration token and opens the sign-up page for it; the page,
        // filled in, redirects with the token, which ends the step.
        val activity = Robolectric.buildActivity(RegistrationWebviewActivity::class.java, webStep).setup().get()
        compose.waitUntil(60_000) { shadowOf(activity.webView).lastLoadedUrl != null }
        val page = shadowOf(activity.webView).lastLoadedUrl
        val http = OkHttpClient.Builder().followRedirects(false).build()
        val form = FormBody.Builder().add("email", "dana@example.com").add("username", "dana.kim").add("password", "Harbor-Light-9").build()
        val redirect = http.newCall(Request.Builder().url(page).post(form).build()).execute().header("Location")!!
        assertTrue(shadowOf(activity.webView).webViewClient.shouldOverrideUrlLoading(activity.webView, redirect))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertNull(server.state.user("dana.kim"))

        // The confirmation link from the email opens the app, which confirms the registration.
        // The email's link is a web link that the app handles (an app link: its activity named).
        val link = Intent(Intent.ACTION_VIEW, Uri.parse((WebFlowRoutes.outbox(server.state).last() as Map<*, *>)["link"] as String))
            .setClassName(ApplicationProvider.getApplicationContext<Context>(), "com.draratix.mobile.ui.unauthenticated.UnauthenticatedActivity")
        ActivityScenario.launch<Activity>(link)
        compose.waitUntil(60_000) { server.state.user("dana.kim") != null }
        assertEquals("C900100200", server.state.user("dana.kim")!!.str("customerId"))
    }

    companion object {
        private const val WEB_STEP = "com.draratix.mobile.ui.unauthenticated.registration.webview.RegistrationWebviewActivity"
        private lateinit var server: ReplacementServer

        @BeforeClass @JvmStatic fun startServer() { server = ReplacementServer().start() }

        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}
