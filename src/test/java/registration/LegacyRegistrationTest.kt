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
import app.model.RegistrationData
import app.registration.AddressViewModel
import app.ui.binding.CardBinding
import app.ui.binding.FragmentRegistrationSecurityQuestionsBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.draratix.mobile.ui.unauthenticated.registration.SecurityQuestionFragment
import com.draratix.mobile.ui.unauthenticated.registration.RegistrationConfirmationActivity
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertNotNull
import app.model.AccountLookup
import app.model.AccountSummary2
import app.ui.binding.FragmentRegistrationValidateAccountBinding
import com.draratix.mobile.ui.unauthenticated.registration.MultipleAccountsFragment
import com.draratix.mobile.ui.unauthenticated.registration.ConfirmAccountFragment
import app.ui.binding.FragmentRegistrationAccountNumberBinding
import com.draratix.mobile.ui.unauthenticated.registration.ValidateAccountFragment
import org.junit.BeforeClass
import android.app.Activity
import android.widget.Button
import com.draratix.mobile.ui.unauthenticated.registration.RegisterAccountActivity
import com.draratix.mobile.ui.unauthenticated.registration.webview.RegistrationWebviewActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.server.RegistrationRoutes
import standin.server.ReplacementServer
import standin.server.WebFlowRoutes

/**
 * The legacy registration's screens (no screen of the app's start hosts the legacy forms, so each starts by its class):
 * the account check, the account number asked when a phone names several customers, the account list, the security questions and their picker, and the confirmation screen, against
 * the replacement server.
 */
@RunWith(RobolectricTestRunner::class)
class LegacyRegistrationTest {
    /**
     * Stands for the host the tree lacks (RegisterAccountActivity): holds each step in turn and hears what it
     * reports (validity, the validated, named or picked account, registration gone through).
     */
    class FormHost : Fragment(), SecurityQuestionFragment.SecurityQuestionListener, ValidateAccountFragment.InteractionListener,
        MultipleAccountsFragment.MultipleAccountsListener, ConfirmAccountFragment.ConfirmAccountListener {
        var registered = false
        var valid = false
        var validated: Pair<AccountLookup, AccountSummary2>? = null
        var picked: AccountSummary2? = null
        var selected: AccountLookup? = null
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?) = FrameLayout(inflater.context).apply { id = 4242 }
        override fun onSecurityQuestionsRequested() { registered = true }
        override fun onValidityChanged(valid: Boolean) { this.valid = valid }
        override fun onAccountValidated(account: AccountLookup, summary: AccountSummary2) { validated = account to summary }
        override fun onAccountSelected(account: AccountLookup) { selected = account }
        override fun onAccountPicked(account: AccountSummary2, identifier: String) { picked = account }
    }

    private fun await(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) { check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }; ShadowLooper.idleMainLooper(); Thread.sleep(20) }
    }

    /** Shows [fragment] as the host's current step. */
    private fun <F : Fragment> FormHost.step(fragment: F): F = fragment.also { childFragmentManager.beginTransaction().replace(4242, it).commitNow() }

    /** The first step, the account check: [phone] and the tax id's [lastFour] typed, then the host's Next; returns once the replacement answered. */
    private fun validate(phone: String, lastFour: String): Pair<FormHost, ValidateAccountFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = FormHost()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val step = host.step(ValidateAccountFragment())
        val binding = DataBindingUtil.findBinding<FragmentRegistrationValidateAccountBinding>(step.requireView())!!
        assertFalse(host.valid)
        binding.validateInput.setText(phone)
        binding.accountInput.setText(lastFour)
        assertTrue(host.valid)
        step.onComplete()
        await("the reply") { host.validated != null || host.selected != null || step.childFragmentManager.findFragmentByTag("error_dialog") != null }
        return host to step
    }

    /**
     * The legacy registration: phone and tax id checked by the replacement, the account found goes to the
     * security-question form; both questions picked and answered, the profile request is recorded with the account,
     * phone and questions (empty answers get their errors first). Wrong details get the service's error at the check.
     */
    @Test fun validatedAccountIsRegisteredWithItsQuestionsAndWrongDetailsGetTheError() {
        val (host, _) = validate("(609) 555-0163", "7261")
        val (account, summary) = host.validated!!
        val found = summary.accounts!!.single()
        val form = host.step(SecurityQuestionFragment().apply { arguments = Bundle().apply {
            putSerializable("argRegistrationData", RegistrationData(RegistrationData.Account(found.fullAccountNumber, account.lastFour, account.phone))) } })
        await("the questions") { (form.viewModel as AddressViewModel).questions != null }
        val activity = form.requireActivity()
        val binding = DataBindingUtil.findBinding<FragmentRegistrationSecurityQuestionsBinding>(form.requireView())!!
        val model = form.viewModel as AddressViewModel
        form.onComplete()
        assertEquals(activity.getString(R.string.field_required_format, activity.getString(R.string.registration_first_answer)), model.firstAnswerError)

        for ((button, index) in listOf(binding.questionOneButton to 2, binding.questionTwoButton to 0)) {
            button.performClick()
            val picker = shadowOf(activity).nextStartedActivityForResult
            assertEquals(SelectQuestionActivity::class.java.name, picker.intent.component!!.className)
            shadowOf(activity).receiveResult(picker.intent, 901, Intent().putExtra("selectedIndex", index))
        }
        ShadowLooper.idleMainLooper()
        assertEquals("What was your first car?", binding.questionOneText.text.toString())
        binding.questionOneInput.setText("Baltimore")
        binding.questionTwoInput.setText("Rex")
        form.onComplete()
        await("the registration") { host.registered }
        val request = RegistrationRoutes.pending(server.state).filterIsInstance<Map<*, *>>().last()
        assertEquals(listOf("C900100200", "6095550163"), listOf(request["customerId"], request["phone"]))
        assertEquals(listOf(mapOf("question" to "What was your first car?", "answer" to "Baltimore"), mapOf("question" to "What was the name of your first pet?", "answer" to "Rex")), request["questions"])

        val (wrongHost, wrongStep) = validate("(609) 555-0163", "0000")
        assertNull(wrongHost.validated)
        assertNotNull(wrongStep.childFragmentManager.findFragmentByTag("error_dialog"))
    }

    /**
     * Two customers share a phone and tax id: the check asks for an account number, which must belong to one of
     * them (another's gets the error); that customer has two accounts, the list shows both, its Next waits for a
     * pick, and the picked one is checked again by its auid.
     */
    @Test fun sharedPhoneAsksForTheAccountNumberThenOneOfItsAccountsIsPicked() {
        val users = server.state.users()
        users.first { it["customerId"] == "C100200300" }.remove("username")
        users.first { it["customerId"] == "C400500600" }.apply { remove("username"); put("phone", "3125550142"); put("taxIdLast4", "4417") }
        val (host, _) = validate("312-555-0142", "4417")
        assertNull(host.validated)
        val confirm = host.step(ConfirmAccountFragment().apply { arguments = Bundle().apply { putSerializable("VALIDATIONDATA", host.selected!!) } })
        val number = DataBindingUtil.findBinding<FragmentRegistrationAccountNumberBinding>(confirm.requireView())!!.inputField
        number.setText("4000500001")
        confirm.onComplete()
        await("the error") { confirm.childFragmentManager.findFragmentByTag("error_dialog") != null }
        assertNull(host.validated)
        number.setText("1000200001")
        assertTrue(host.valid)
        confirm.onComplete()
        await("the customer's accounts") { host.validated != null }
        val (account, summary) = host.validated!!
        assertEquals(listOf("1000200001", "1000200002"), summary.accounts!!.map { it.fullAccountNumber })

        val list = host.step(MultipleAccountsFragment().apply { arguments = Bundle().apply {
            putSerializable("VALIDATED_ACCOUNT", summary); putString("IDENTIFIER", account.lastFour) } })
        assertFalse(host.valid)
        list.accountsList.measure(0, 0); list.accountsList.layout(0, 0, 1000, 2000)
        assertEquals(2, list.accountsList.adapter!!.itemCount)
        list.accountsList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(host.valid)
        list.onComplete()
        await("the check") { host.picked != null }
        assertEquals(listOf("1000200002"), host.picked!!.accounts!!.map { it.fullAccountNumber })
    }

    /**
     * The legacy registration in its host: the account check, the security questions recorded with the request, then
     * the sign-up page for the username and password; its token ends the registration (result 573, the notice shown).
     */
    @Test fun hostRunsTheFormsToTheSignUpPageWhoseTokenEndsTheRegistration() {
        val host = Robolectric.buildActivity(RegisterAccountActivity::class.java).setup().get()
        val next = host.findViewById<Button>(R.id.sticky_cta_primary)
        await("the account check") { host.supportFragmentManager.findFragmentById(R.id.container) is ValidateAccountFragment }
        val check = DataBindingUtil.findBinding<FragmentRegistrationValidateAccountBinding>(host.supportFragmentManager.findFragmentById(R.id.container)!!.requireView())!!
        check.validateInput.setText("(609) 555-0163")
        check.accountInput.setText("7261")
        assertTrue(next.isEnabled)
        next.performClick()
        await("the questions") { (host.supportFragmentManager.findFragmentById(R.id.container) as? SecurityQuestionFragment)?.let { (it.viewModel as AddressViewModel).questions != null } == true }
        val form = DataBindingUtil.findBinding<FragmentRegistrationSecurityQuestionsBinding>(host.supportFragmentManager.findFragmentById(R.id.container)!!.requireView())!!
        for ((button, index) in listOf(form.questionOneButton to 1, form.questionTwoButton to 3)) {
            button.performClick()
            shadowOf(host).receiveResult(shadowOf(host).nextStartedActivityForResult.intent, 901, Intent().putExtra("selectedIndex", index))
        }
        ShadowLooper.idleMainLooper()
        form.questionOneInput.setText("Trenton")
        form.questionTwoInput.setText("Dune")
        next.performClick()
        await("the sign-up page") { shadowOf(host).peekNextStartedActivityForResult() != null }
        val signUp = shadowOf(host).nextStartedActivityForResult.intent
        assertEquals(listOf(RegistrationWebviewActivity::class.java.name, "C900100200"), listOf(signUp.component!!.className, signUp.getStringExtra("CUSTOMER_NUMBER")))

        val web = Robolectric.buildActivity(RegistrationWebviewActivity::class.java, signUp).setup().get()
        await("the page") { shadowOf(web.webView).lastLoadedUrl != null }
        val page = FormBody.Builder().add("email", "dana@example.com").add("username", "dana.legacy").add("password", "Harbor-Light-9").build()
        val redirect = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(shadowOf(web.webView).lastLoadedUrl).post(page).build()).execute().header("Location")!!
        shadowOf(web.webView).webViewClient.shouldOverrideUrlLoading(web.webView, redirect)
        shadowOf(host).receiveResult(signUp, shadowOf(web).resultCode, shadowOf(web).resultIntent)
        ShadowLooper.idleMainLooper()
        assertTrue(host.isFinishing)
        assertEquals(573, shadowOf(host).resultCode)
        assertEquals(host.getString(R.string.registration_complete_message), ShadowToast.getTextOfLatestToast())
        val request = RegistrationRoutes.pending(server.state).filterIsInstance<Map<*, *>>().single { it["username"] == "dana.legacy" }
        assertEquals(listOf("C900100200", "What is your favorite book?"), listOf(request["customerId"], (request["questions"] as List<Map<*, *>>)[1]["question"]))
    }

    /** The confirmation screen sends the e-mail again for its username (recorded by the replacement); an unknown username gets the service's error. */
    @Test fun confirmationSendsTheEmailAgainAndAnUnknownUsernameGetsTheError() {
        RegistrationRoutes.pending(server.state).add(linkedMapOf("guid" to "G-77", "username" to "lee.park", "email" to "lee@example.com", "customerId" to "C900100200"))
        fun open(username: String) = Robolectric.buildActivity(RegistrationConfirmationActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), RegistrationConfirmationActivity::class.java).putExtra("username", username)).setup().get()

        fun binding(activity: android.app.Activity): CardBinding { val root: ViewGroup = activity.findViewById(android.R.id.content); return DataBindingUtil.getBinding(root.getChildAt(0))!! }

        val screen = open("lee.park")
        val binding = binding(screen)
        assertTrue(binding.titleView.text.contains(screen.getString(R.string.zipped_document_name)))
        binding.actionButton.performClick()
        await("the notice") { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.registration_email_resent) }
        val mail = WebFlowRoutes.outbox(server.state).last() as Map<*, *>
        assertEquals(listOf("lee@example.com", "G-77"), listOf(mail["to"], mail["guid"]))

        val unknown = open("no.one")
        binding(unknown).actionButton.performClick()
        await("the error dialog") { unknown.supportFragmentManager.findFragmentByTag("error_dialog") != null }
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
        val rows = (0 until list.adapter!!.itemCount).map { DataBindingUtil.getBinding<LayoutSecurityQuestionListItemBinding>(list.findViewHolderForAdapterPosition(it)!!.itemView)!!.item }
        assertEquals(listOf("First pet", "Birth city", "First car", "Best friend"), rows.map { it.text })
        assertEquals(listOf(false, false, true, false), rows.map { it.selected })

        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        assertEquals(901, shadowOf(activity).resultCode)
        assertEquals(4, shadowOf(activity).resultIntent.getIntExtra("selectedIndex", -1))
    }

    companion object {
        private lateinit var server: ReplacementServer

        @BeforeClass @JvmStatic fun startServer() { server = ReplacementServer().start() }

        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}
