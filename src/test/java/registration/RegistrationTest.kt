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
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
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
        waitUntil(20_000) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun ComposeTestRule.type(label: Int, text: String) =
        onNode(hasSetTextAction() and hasText(string(label), substring = true)).performTextInput(text)

    /** From the landing's Register button, verifies with phone and tax id; returns the started web step, if any. */
    private fun verify(phone: String, ssn: String): Intent? {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val scenario = ActivityScenario.launch<Activity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
        compose.awaitText(string(R.string.register))
        compose.onNodeWithText(string(R.string.register)).performClick()
        compose.awaitText(string(R.string.registration_phone_label))
        compose.type(R.string.registration_phone_placeholder, phone)
        compose.type(R.string.registration_ssn_placeholder, ssn)
        compose.onNodeWithText(string(R.string.my_validation_input_button_continue)).performClick()
        compose.waitUntil(20_000) {
            var started: Intent? = null
            scenario.onActivity { started = shadowOf(it).peekNextStartedActivityForResult()?.intent }
            started != null || compose.onAllNodesWithText(string(R.string.no_results_title)).fetchSemanticsNodes().isNotEmpty()
        }
        var webStep: Intent? = null
        scenario.onActivity { webStep = shadowOf(it).nextStartedActivityForResult?.intent }
        scenario.close()
        return webStep
    }

    @Test fun wrongDetailsGetTheNoAccountErrorAndMatchingOnesRegisterTheAccount() {
        assertNull(verify("6095550163", "0000"))
        compose.onNodeWithText(string(R.string.no_results_body)).assertExists()

        val webStep = verify("6095550163", "7261")!!
        assertEquals("com.draratix.mobile.ui.unauthenticated.registration.webview.RegistrationWebviewActivity", webStep.component?.className)
        val customer = webStep.getStringExtra("CUSTOMER_NUMBER")!!
        assertEquals("C900100200", customer)

        // The web step as its browser plays it: the customer's token, the sign-up page filled in, the token redirect.
        val http = OkHttpClient.Builder().followRedirects(false).build()
        val token = http.newCall(Request.Builder().url(server.url + "/GenerateRegistrationJWT?clientId=YOUR_CLIENT_ID&code=$customer")
            .post("{\"customerNumber\":\"$customer\"}".toRequestBody("application/json".toMediaType())).build()).execute().body!!.string().trim('"')
        val page = server.url + "/tenant.onmicrosoft.com/oauth2/v2.0/authorize?p=B2C_1A_SignUp&client_id=c&redirect_uri=https%3A%2F%2Fjwt.ms&response_type=id_token&id_token_hint=$token"
        val form = FormBody.Builder().add("email", "dana@example.com").add("username", "dana.kim").add("password", "Harbor-Light-9").build()
        assertTrue(Regex("jwt.ms.*id_token=").containsMatchIn(http.newCall(Request.Builder().url(page).post(form).build()).execute().header("Location")!!))
        assertNull(server.state.user("dana.kim"))

        // The confirmation link from the email opens the app, which confirms the registration.
        val guid = (WebFlowRoutes.outbox(server.state).last() as Map<*, *>)["guid"] as String
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(DraratixMobileApplication.deepLinkBaseUrl + "/account-ready?guid=$guid"))
            .setPackage(ApplicationProvider.getApplicationContext<Context>().packageName)
        ActivityScenario.launch<Activity>(link)
        compose.waitUntil(20_000) { server.state.user("dana.kim") != null }
        assertEquals("C900100200", server.state.user("dana.kim")!!.str("customerId"))
    }

    companion object {
        private lateinit var server: ReplacementServer

        @BeforeClass @JvmStatic fun startServer() { server = ReplacementServer().start() }

        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}
