/*
 * Covers the forgotten-username and password-reset flows end to end against the replacement
 * server. AppStart.launch opens the app, and the compose rule clicks through its landing. The
 * tests never render the web pages. A plain OkHttp client fetches the HTML or posts the forms, and
 * each Location reply is passed to the app through an AuthManagerActivity intent or a
 * WebViewClient. Robolectric does not deliver activity results on its own, so each screen's result
 * is passed back with receiveResult. The companion takes the server from AppStart once per class.
 */
package registration

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.FragmentAccountLookupBinding
import com.draratix.mobile.ui.unauthenticated.forgot_username.AccountLookupActivity
import com.draratix.mobile.ui.unauthenticated.forgot_username.MaskedResultFragment
import app.ui.binding.FragmentValidationResultBinding
import forgotusername.ChoicesState
import com.draratix.mobile.ui.unauthenticated.forgot_username.ValidateAccountFragment
import forgotusername.ValidatingLookupViewModel
import androidx.databinding.DataBindingUtil
import app.ui.binding.FragmentValidateAccountBinding
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R
import com.draratix.mobile.service.entity.MaskedUsernameEntity
import com.draratix.mobile.ui.unauthenticated.forgot_password.ForgotPasswordPKCEActivity
import com.draratix.mobile.ui.unauthenticated.forgot_username.ForgotUsernameActivity
import com.draratix.mobile.ui.unauthenticated.root.AuthManagerActivity
import common.Result
import mapping.MaskedUsernameMapper
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.ReplacementServer
import standin.server.str
import testsupport.AppStart
import testsupport.AppStart.await
import testsupport.AppStart.awaitText
import testsupport.AppStart.string

/** Forgotten username from the landing (the sign-in page's link, the search it opens) and the password reset page, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class ForgotCredentialsTest {
    /**
     * The empty compose rule sets no content of its own; it waits on and finds nodes in the
     * activity that AppStart.launch starts.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Redirects are not followed, so the test can read the Location header and hand it to the app
     * the way a browser tab would.
     */
    private val http = OkHttpClient.Builder().followRedirects(false).build()

    /** From the launcher: the sign-in page's "Forgot your username?" link, followed in the tab; returns the landing and the search it starts. */
    private fun openUsernameSearch(): Pair<Activity, Intent> {
        // The returned scenario gives access to the landing activity after the sign-in button is
        // clicked.
        val scenario = AppStart.launch()
        compose.awaitText(string(R.string.login))
        compose.onNodeWithText(string(R.string.login)).performClick()
        compose.waitForIdle()
        lateinit var landing: Activity
        scenario.onActivity { landing = it }
        // The sign-in button starts the auth screen for a result, and its intent carries the
        // sign-in page URL in the auth_url extra.
        val signIn = shadowOf(landing).nextStartedActivityForResult
        // The page is fetched as text rather than rendered, so the link can be taken from its
        // HTML.
        val page = http.newCall(Request.Builder().url(signIn.intent.getStringExtra("com.draratix.mobile.activity.auth_url")!!).build()).execute().body!!.string()
        // Captures the href of the element whose id is find-email, then turns HTML-escaped &amp;
        // back into &; for example, a=1&amp;b=2 becomes a=1&b=2.
        val link = Regex("""id="find-email" href="([^"]+)"""").find(page)!!.groupValues[1].replace("&amp;", "&")
        // Builds AuthManagerActivity with the same intent the landing started, so it receives the
        // same extras.
        val tab = Robolectric.buildActivity(AuthManagerActivity::class.java, signIn.intent).setup()
        // A VIEW intent carrying the link stands in for the tab navigating there, and the activity
        // sets its result from it.
        tab.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        // Passing the auth screen's result to the landing leads it to start the username search,
        // which is then the next activity it starts for a result.
        shadowOf(landing).receiveResult(signIn.intent, shadowOf(tab.get()).resultCode, shadowOf(tab.get()).resultIntent)
        compose.waitForIdle()
        return landing to shadowOf(landing).nextStartedActivityForResult.intent
    }

    /** The search's form: [phone] and [account] typed, then Next. */
    private fun search(searchIntent: Intent, phone: String, account: String): ForgotUsernameActivity {
        val screen = Robolectric.buildActivity(ForgotUsernameActivity::class.java, searchIntent).setup().get()
        // The search's first step is the fragment in content_frame, whose binding holds both
        // inputs.
        val form = DataBindingUtil.getBinding<FragmentValidateAccountBinding>(screen.supportFragmentManager.findFragmentById(R.id.content_frame)!!.requireView())!!
        form.phoneNumberInput.setText(phone)
        form.accountNumberInput.setText(account)
        val next = screen.findViewById<Button>(R.id.sticky_cta_primary)
        // Next must already be enabled once both fields hold text.
        assertTrue(next.isEnabled)
        next.performClick()
        return screen
    }

    @Test fun signInPageUsernameLinkOpensTheSearchWhoseUsernameTheLandingShows() {
        val (landing, searchIntent) = openUsernameSearch()
        // The search: phone number and account number; one customer with one username is found.
        val screen = search(searchIntent, "4105550177", "2000300001")
        // The screen finishes once the search finds a single username and has set its result.
        compose.await(60_000, "the search's result") { screen.isFinishing }
        shadowOf(landing).receiveResult(searchIntent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        // The mask keeps the first two characters and the last one and stars the rest, keeping the
        // length; a ten-character username becomes two letters, seven stars and its last letter.
        compose.awaitText("be*******r")
    }

    /** A joint account whose two holders each have a profile: both usernames are listed masked; the picked one goes to the landing. */
    @Test fun severalUsernamesAreListedMaskedAndThePickedOneGoesToTheLanding() {
        // The server's user list is edited in place, so the finally block must remove the added
        // user or later tests would also match it.
        val users = server.state.root["users"] as MutableList<Any?>
        // The added profile shares the phone and account number of an existing user, so the search
        // matches two customers.
        val joint = linkedMapOf<String, Any?>("username" to "bo.lindqvist", "customerId" to "C400500700", "opco" to "BGE", "customerType" to "RESIDENTIAL",
            "firstName" to "Bo", "lastName" to "Lindqvist", "email" to "bo.lindqvist@example.com", "phone" to "4105550177", "taxIdLast4" to "5150",
            "accounts" to listOf("2000300001"))
        users.add(joint)
        try {
            val (landing, searchIntent) = openUsernameSearch()
            val screen = search(searchIntent, "4105550177", "2000300001")
            // With two matches the search does not finish; it swaps content_frame to the results
            // fragment instead.
            compose.await(60_000, "the masked usernames") { screen.supportFragmentManager.findFragmentById(R.id.content_frame) is MaskedResultFragment }
            val results = screen.supportFragmentManager.findFragmentById(R.id.content_frame) as MaskedResultFragment
            val list = DataBindingUtil.getBinding<FragmentValidationResultBinding>(results.requireView())!!.resultList
            // The list lays out asynchronously, so the test waits for two child views before
            // asking for the view holder at position 1.
            compose.await(60_000, "the listed usernames") { list.childCount == 2 }
            // Choices come back masked in this order, the existing user first and the added one
            // second.
            assertEquals(listOf("be*******r", "bo*********t"), (results.viewModel as ChoicesState).choices.map { it.username })
            val next = screen.findViewById<Button>(R.id.sticky_cta_primary)
            assertFalse(next.isEnabled)
            // Picking a row is what enables Next; before that the screen cannot finish.
            list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            assertTrue(next.isEnabled)
            next.performClick()
            assertTrue(screen.isFinishing)
            shadowOf(landing).receiveResult(searchIntent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
            compose.awaitText("bo*********t")
        } finally {
            users.remove(joint)
        }
    }

    @Test fun accountLookupFindsTheAccountsOfPhoneAndTaxIdAndHandsThePickedOneToTheSearch() {
        val screen = Robolectric.buildActivity(ForgotUsernameActivity::class.java, openUsernameSearch().second).setup().get()
        val fragment = screen.supportFragmentManager.findFragmentById(R.id.content_frame)!!
        // The find-account button starts the account lookup for a result, which the next line
        // reads.
        DataBindingUtil.getBinding<FragmentValidateAccountBinding>(fragment.requireView())!!.findAccountButton.performClick()
        val started = shadowOf(screen).nextStartedActivityForResult
        val lookup = Robolectric.buildActivity(AccountLookupActivity::class.java, started.intent).setup().get()
        val container = lookup.findViewById<View>(R.id.container) as ViewGroup
        // Takes the container's last child, since the lookup form is the view added there last.
        val form = DataBindingUtil.findBinding<FragmentAccountLookupBinding>(container.getChildAt(container.childCount - 1))!!
        val cta = lookup.findViewById<View>(R.id.sticky_cta_primary) as Button

        // A tax id's last four that is not the customer's finds nothing.
        form.phoneInput.setText("3125550142")
        form.codeInput.setText("0000")
        cta.performClick()
        // A last four that does not match gets the error dialog, found by tag. It is dismissed
        // before the retry so the next wait cannot see the old dialog.
        compose.await(60_000, "the error dialog") { lookup.supportFragmentManager.findFragmentByTag("error_dialog") != null }
        (lookup.supportFragmentManager.findFragmentByTag("error_dialog") as DialogFragment).dismissNow()

        // Ana's two accounts are listed; the picked one goes back to the search with the phone number.
        form.codeInput.setText("4417")
        cta.performClick()
        // Checks both the adapter count and the child count, so the rows exist as views that can
        // be clicked.
        compose.await(60_000, "the accounts found") { form.accountList.adapter!!.itemCount == 2 && form.accountList.childCount == 2 }
        assertTrue(!cta.isEnabled)
        form.accountList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        cta.performClick()
        assertTrue(lookup.isFinishing)
        // The result carries the account at list position 1 under resultAccountNumber.
        assertEquals("1000200002", shadowOf(lookup).resultIntent.getStringExtra("resultAccountNumber"))
        // Passing the lookup's result back to the search fills its view model; the phone typed in
        // the lookup is carried along with the account.
        shadowOf(screen).receiveResult(started.intent, shadowOf(lookup).resultCode, shadowOf(lookup).resultIntent)
        assertEquals("3125550142", (fragment as ValidateAccountFragment).viewModel.let { it as ValidatingLookupViewModel }.phoneNumber)
    }

    @Test fun resetPageSetsTheNewPasswordOnlyForMatchingDetails() {
        // The signed-out graph's ForgotPassword destination starts the reset page by its name.
        val activity = Robolectric.buildActivity(ForgotPasswordPKCEActivity::class.java).setup().get()
        // The URL the reset page loaded is also where its form posts, so the test submits to it
        // directly.
        val url = shadowOf(activity.webView).lastLoadedUrl
        // The page's "Forgot your username?" link opens the username search instead of loading.
        assertTrue(shadowOf(activity.webView).webViewClient.shouldOverrideUrlLoading(activity.webView, server.url + "/find-account"))
        assertEquals(ForgotUsernameActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component?.className)
        fun submit(username: String, email: String, password: String) = http.newCall(Request.Builder().url(url)
            .post(FormBody.Builder().add("username", username).add("email", email).add("password", password).build()).build()).execute()

        // With an e-mail that does not match, the server answers 200 with the page again and
        // leaves the stored password as it was.
        assertEquals(200, submit("carla.meier", "someone@example.com", "Quiet-Harbor-8").code)
        assertEquals("Blue-Ridge-42", server.state.user("carla.meier")!!.str("password"))

        // Matching details get a redirect instead. Passing its Location to the client makes the
        // reset activity finish.
        val location = submit("carla.meier", "carla.meier@example.com", "Quiet-Harbor-8").header("Location")!!
        shadowOf(activity.webView).webViewClient.shouldOverrideUrlLoading(activity.webView, location)
        assertTrue(activity.isFinishing)
        assertEquals("Quiet-Harbor-8", server.state.user("carla.meier")!!.str("password"))
    }

    /** The search the forgot-username screen sends: the phone number with an account number (or the tax id's last four). */
    @Test fun usernameSearchFindsTheMaskedUsernamesOfTheMatchingCustomerOnly() {
        AppStart.launch()
        // requestUsernameReminder replies through a callback. The local variable captures the
        // reply, and compose.await polls until it has been set.
        fun search(phone: String, identifier: String): Result<Any?> {
            var reply: Result<Any?>? = null
            DraratixMobileApplication.getServiceFactory().apiService.requestUsernameReminder(phone, identifier) { reply = it }
            compose.await(60_000, "the search's reply") { reply != null }
            return reply!!
        }
        @Suppress("UNCHECKED_CAST")
        fun usernames(reply: Result<Any?>) = MaskedUsernameMapper.mapMaskedUsernames(reply.data as List<MaskedUsernameEntity?>)!!.map { it.username }

        // An account number as the identifier finds only the customer who has both that account
        // and that phone.
        assertEquals(listOf("an*******a"), usernames(search("3125550142", "1000200001")))
        // A four-digit identifier is matched as the tax id's last four instead of an account
        // number.
        assertEquals(listOf("be*******r"), usernames(search("4105550177", "9023")))
        // Another customer's account number with Ana's phone finds no one.
        assertEquals("FN-PROF-NOTFOUND", search("3125550142", "2000300001").error!!.errorCode)
    }

    companion object {
        private lateinit var server: ReplacementServer

        /**
         * The server comes from AppStart, the same helper that launches the app against it.
         */
        @BeforeClass @JvmStatic fun startServer() { server = AppStart.server() }

        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}
