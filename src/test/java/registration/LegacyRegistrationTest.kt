/*
 * Drives the legacy registration against the replacement server. RegisterAccountActivity is
 * started by its class, and each form step is found as the fragment in its container and moved
 * along with the shared Next button. Child screens such as the question picker and the sign-up
 * page are started for a result. The test stands in for them, or builds them from the captured
 * intent, then passes their result back with receiveResult. The tests assert on what the server
 * recorded, through RegistrationRoutes.pending and WebFlowRoutes.outbox. A local await runs the
 * main looper between polls, because view model updates land there.
 */
package registration

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.ui.binding.LayoutSecurityQuestionListItemBinding
import androidx.databinding.DataBindingUtil
import com.draratix.mobile.R
import com.draratix.mobile.ui.unauthenticated.registration.SelectQuestionActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.view.ViewGroup
import app.registration.AddressViewModel
import app.ui.binding.CardBinding
import app.ui.binding.FragmentRegistrationSecurityQuestionsBinding
import com.draratix.mobile.ui.unauthenticated.registration.SecurityQuestionFragment
import com.draratix.mobile.ui.unauthenticated.registration.RegistrationConfirmationActivity
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import app.ui.binding.FragmentRegistrationValidateAccountBinding
import com.draratix.mobile.ui.unauthenticated.registration.MultipleAccountsFragment
import com.draratix.mobile.ui.unauthenticated.registration.ConfirmAccountFragment
import app.ui.binding.FragmentRegistrationAccountNumberBinding
import com.draratix.mobile.ui.unauthenticated.registration.ValidateAccountFragment
import org.junit.BeforeClass
import android.widget.Button
import com.draratix.mobile.ui.unauthenticated.registration.RegisterAccountActivity
import com.draratix.mobile.ui.unauthenticated.registration.RegistrationPKCEActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.server.RegistrationRoutes
import standin.server.ReplacementServer
import standin.server.WebFlowRoutes

/**
 * The legacy registration, against the replacement server: its host (nothing of the app's start opens it, so it
 * starts by its class) with the account check, the account number asked when a phone names several customers, the
 * account list, the security questions and the sign-up page; the question picker and the confirmation screen.
 */
@RunWith(RobolectricTestRunner::class)
class LegacyRegistrationTest {
    /**
     * Polls the condition and idles the main looper between checks so that posted callbacks run.
     * After 60 seconds, check throws an IllegalStateException naming what was awaited.
     */
    private fun await(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!condition()) { check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }; ShadowLooper.idleMainLooper(); Thread.sleep(20) }
    }

    /**
     * Steps replace one another in the container, so comparing this value by identity shows
     * whether the host has moved on.
     */
    private val RegisterAccountActivity.step get() = supportFragmentManager.findFragmentById(R.id.container)
    private val RegisterAccountActivity.next get() = findViewById<Button>(R.id.sticky_cta_primary)

    /** The host once its maintenance check let the registration start: [phone] and the tax id's [lastFour] sent from the account check. */
    private fun check(phone: String, lastFour: String): RegisterAccountActivity {
        // setup starts the host. The registration begins only after its maintenance check, so the
        // test waits for the account-check fragment to appear.
        val host = Robolectric.buildActivity(RegisterAccountActivity::class.java).setup().get()
        await("the account check") { host.step is ValidateAccountFragment }
        val step = host.step!!
        val binding = DataBindingUtil.findBinding<FragmentRegistrationValidateAccountBinding>(step.requireView())!!
        // Next stays disabled until both the phone and the last four are filled in.
        assertFalse(host.next.isEnabled)
        binding.validateInput.setText(phone)
        binding.accountInput.setText(lastFour)
        assertTrue(host.next.isEnabled)
        host.next.performClick()
        // Ends on whichever comes first: a new step (a match) or an error dialog in the step's
        // child fragment manager (no match). The caller then checks which one happened.
        await("the reply") { host.step !== step || step.childFragmentManager.findFragmentByTag("error_dialog") != null }
        return host
    }

    /**
     * Wrong details get the service's error at the check. Matching ones go to the security questions (empty answers
     * get their errors), recorded with the request; the sign-up page then sets the username and password, and its
     * token ends the registration (result 573, the notice shown).
     */
    @Test fun hostRunsTheFormsToTheSignUpPageWhoseTokenEndsTheRegistration() {
        val wrong = check("(609) 555-0163", "0000")
        // The error dialog belongs to the step's childFragmentManager, not the activity's, so it
        // is looked up there.
        assertNotNull((wrong.step as ValidateAccountFragment).childFragmentManager.findFragmentByTag("error_dialog"))

        // A new host is built for the matching attempt instead of reusing the one that shows the
        // error.
        val host = check("(609) 555-0163", "7261")
        // Waits for both the fragment and its loaded question list, since the picker choices come
        // from that list.
        await("the questions") { (host.step as? SecurityQuestionFragment)?.let { (it.viewModel as AddressViewModel).questions != null } == true }
        val model = (host.step as SecurityQuestionFragment).viewModel as AddressViewModel
        // Next with empty answers does not advance; it sets the first answer's error, built from
        // field_required_format.
        host.next.performClick()
        assertEquals(host.getString(R.string.field_required_format, host.getString(R.string.registration_first_answer)), model.firstAnswerError)
        val form = DataBindingUtil.findBinding<FragmentRegistrationSecurityQuestionsBinding>(host.step!!.requireView())!!
        // Each button starts the picker for a result, and the test returns selectedIndex itself;
        // here the picks are question 1 for the first slot and question 3 for the second.
        for ((button, index) in listOf(form.questionOneButton to 1, form.questionTwoButton to 3)) {
            button.performClick()
            val picker = shadowOf(host).nextStartedActivityForResult
            assertEquals(SelectQuestionActivity::class.java.name, picker.intent.component!!.className)
            // 901 is the result code the picker itself sets, as the picker test below asserts.
            shadowOf(host).receiveResult(picker.intent, 901, Intent().putExtra("selectedIndex", index))
        }
        // Idling lets the host apply the returned picks to the question texts.
        ShadowLooper.idleMainLooper()
        assertEquals("In what city were you born?", form.questionOneText.text.toString())
        form.questionOneInput.setText("Trenton")
        form.questionTwoInput.setText("Dune")
        host.next.performClick()
        // Peeks without consuming the intent, so the next line can still take it.
        await("the sign-up page") { shadowOf(host).peekNextStartedActivityForResult() != null }
        val signUp = shadowOf(host).nextStartedActivityForResult.intent
        // The sign-up page gets the matched customer's number in the CUSTOMER_NUMBER extra.
        assertEquals(listOf(RegistrationPKCEActivity::class.java.name, "C900100200"), listOf(signUp.component!!.className, signUp.getStringExtra("CUSTOMER_NUMBER")))

        val web = Robolectric.buildActivity(RegistrationPKCEActivity::class.java, signUp).setup().get()
        await("the page") { shadowOf(web.webView).lastLoadedUrl != null }
        val page = FormBody.Builder().add("email", "dana@example.com").add("username", "dana.legacy").add("password", "Harbor-Light-9").build()
        // Redirects are not followed, so the Location holding the token can be given to the page's
        // WebViewClient.
        val redirect = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(shadowOf(web.webView).lastLoadedUrl).post(page).build()).execute().header("Location")!!
        // The redirect with the token makes the web activity set its result, which is then passed
        // back to the host.
        shadowOf(web.webView).webViewClient.shouldOverrideUrlLoading(web.webView, redirect)
        shadowOf(host).receiveResult(signUp, shadowOf(web).resultCode, shadowOf(web).resultIntent)
        ShadowLooper.idleMainLooper()
        assertTrue(host.isFinishing)
        // The host finishes with 573 and shows the completion notice only after the sign-up page's
        // result arrives.
        assertEquals(573, shadowOf(host).resultCode)
        assertEquals(host.getString(R.string.registration_complete_message), ShadowToast.getTextOfLatestToast())
        // pending holds the registration requests the server recorded; single fails unless exactly
        // one has this username.
        val request = RegistrationRoutes.pending(server.state).filterIsInstance<Map<*, *>>().single { it["username"] == "dana.legacy" }
        // The formatted phone typed at the check reaches the request as its ten digits alone.
        assertEquals(listOf("C900100200", "6095550163"), listOf(request["customerId"], request["phone"]))
        assertEquals(listOf(mapOf("question" to "In what city were you born?", "answer" to "Trenton"), mapOf("question" to "What is your favorite book?", "answer" to "Dune")), request["questions"])
    }

    /**
     * Two customers share a phone and tax id: the check asks for an account number, which must belong to one of
     * them (another's gets the error); that customer has two accounts, the list shows both, its Next waits for a
     * pick, and the picked one, checked again by its auid, goes to the security questions.
     */
    @Test fun sharedPhoneAsksForTheAccountNumberThenOneOfItsAccountsIsPicked() {
        val users = server.state.users()
        // Removing the usernames makes both customers unregistered, and the second gets the first
        // one's phone and last four, so the check matches two customers.
        users.first { it["customerId"] == "C100200300" }.remove("username")
        users.first { it["customerId"] == "C400500600" }.apply { remove("username"); put("phone", "3125550142"); put("taxIdLast4", "4417") }
        // The phone is typed with dashes here, a different format from the first test.
        val host = check("312-555-0142", "4417")
        // With two matching customers, the step after the check is the account-number form instead
        // of the questions.
        val confirm = host.step as ConfirmAccountFragment
        val number = DataBindingUtil.findBinding<FragmentRegistrationAccountNumberBinding>(confirm.requireView())!!.inputField
        // This number is not one of the matched customers' accounts, so the same step stays with
        // an error dialog.
        number.setText("4000500001")
        host.next.performClick()
        await("the error") { confirm.childFragmentManager.findFragmentByTag("error_dialog") != null }
        assertTrue(host.step === confirm)
        number.setText("1000200001")
        assertTrue(host.next.isEnabled)
        host.next.performClick()
        await("the customer's accounts") { host.step is MultipleAccountsFragment }

        val list = host.step as MultipleAccountsFragment
        assertFalse(host.next.isEnabled)
        // Measuring and laying out the list creates the view holders that the click below needs.
        list.accountsList.measure(0, 0); list.accountsList.layout(0, 0, 1000, 2000)
        assertEquals(2, list.accountsList.adapter!!.itemCount)
        list.accountsList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(host.next.isEnabled)
        host.next.performClick()
        await("the questions") { host.step is SecurityQuestionFragment }
        // The account picked at position 1 is the one carried into the registration data for the
        // questions step.
        assertEquals("1000200002", ((host.step as SecurityQuestionFragment).viewModel as AddressViewModel).registrationData.account.accountNumber)
    }

    /** The confirmation screen sends the e-mail again for its username (recorded by the replacement); an unknown username gets the service's error. */
    @Test fun confirmationSendsTheEmailAgainAndAnUnknownUsernameGetsTheError() {
        // A pending registration is seeded directly into the server state so that the resend can
        // find it by username.
        RegistrationRoutes.pending(server.state).add(linkedMapOf("guid" to "G-77", "username" to "lee.park", "email" to "lee@example.com", "customerId" to "C900100200"))
        fun open(username: String) = Robolectric.buildActivity(RegistrationConfirmationActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), RegistrationConfirmationActivity::class.java).putExtra("username", username)).setup().get()

        // The card binding belongs to the first child of the content root.
        fun binding(activity: android.app.Activity): CardBinding { val root: ViewGroup = activity.findViewById(android.R.id.content); return DataBindingUtil.getBinding(root.getChildAt(0))!! }

        val screen = open("lee.park")
        val binding = binding(screen)
        assertTrue(binding.titleView.text.contains(screen.getString(R.string.zipped_document_name)))
        binding.actionButton.performClick()
        await("the notice") { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.registration_email_resent) }
        // The resend is checked as the last mail in the outbox, addressed to the pending request's
        // e-mail and carrying its guid.
        val mail = WebFlowRoutes.outbox(server.state).last() as Map<*, *>
        assertEquals(listOf("lee@example.com", "G-77"), listOf(mail["to"], mail["guid"]))

        val unknown = open("no.one")
        binding(unknown).actionButton.performClick()
        await("the error dialog") { unknown.supportFragmentManager.findFragmentByTag("error_dialog") != null }
        // The first screen's image view closes that screen.
        binding.imageView.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test fun pickerLeavesOutTheOtherSlotsQuestionAndReturnsTheFullListIndex() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SelectQuestionActivity::class.java)
            .putStringArrayListExtra("questions", arrayListOf("First pet", "First school", "Birth city", "First car", "Best friend"))
            .putIntegerArrayListExtra("omittedIndices", arrayListOf(1))
            .putExtra("selectedIndex", 3)
        val activity = Robolectric.buildActivity(SelectQuestionActivity::class.java, intent).setup().get()
        val list = (activity.findViewById<android.view.View>(R.id.activity_page_content) as ViewGroup).getChildAt(0) as RecyclerView
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val bindings = (0 until list.adapter!!.itemCount).map { DataBindingUtil.getBinding<LayoutSecurityQuestionListItemBinding>(list.findViewHolderForAdapterPosition(it)!!.itemView)!! }
        val rows = bindings.map { it.item }
        assertEquals(listOf("First pet", "Birth city", "First car", "Best friend"), rows.map { it.text })
        // Full-list index 3 is shown at position 2, because the omitted index 1 sits before it.
        assertEquals(listOf(false, false, true, false), rows.map { it.selected })
        // Bindings apply only after the looper runs, so the row texts are compared after idling.
        ShadowLooper.idleMainLooper()
        assertEquals(rows.map { it.text }, bindings.map { it.questionText.text.toString() })

        // Shown position 3, "Best friend", is at or past the omitted index, so it maps back to
        // full-list index 4.
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        assertEquals(901, shadowOf(activity).resultCode)
        assertEquals(4, shadowOf(activity).resultIntent.getIntExtra("selectedIndex", -1))
    }

    companion object {
        private lateinit var server: ReplacementServer

        /**
         * One server serves every test in the class, so state that one test seeds stays visible to
         * the later ones.
         */
        @BeforeClass @JvmStatic fun startServer() { server = ReplacementServer().start() }

        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}
