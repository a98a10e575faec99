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
import org.junit.BeforeClass
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.server.RegistrationRoutes
import standin.server.ReplacementServer
import standin.server.WebFlowRoutes

/**
 * The legacy registration's screens (no screen of the app's start hosts the legacy forms, so each starts by its class):
 * the security-question picker and the confirmation screen, against the replacement server.
 */
@RunWith(RobolectricTestRunner::class)
class LegacyRegistrationTest {
    /** Stands for the host the tree lacks (RegisterAccountActivity): holds the form and hears that registration went through. */
    class FormHost : Fragment(), SecurityQuestionFragment.SecurityQuestionListener {
        var registered = false
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?) = FrameLayout(inflater.context).apply { id = 4242 }
        override fun onSecurityQuestionsRequested() { registered = true }
        override fun onValidityChanged(valid: Boolean) = Unit
    }

    private fun await(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) { check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }; ShadowLooper.idleMainLooper(); Thread.sleep(20) }
    }

    /** Opens the security-question form for the validated account [identifier] names, with its questions loaded from the replacement. */
    private fun form(identifier: String): Triple<FragmentActivity, FormHost, SecurityQuestionFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = FormHost()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val form = SecurityQuestionFragment().apply { arguments = Bundle().apply {
            putSerializable("argRegistrationData", RegistrationData(RegistrationData.Account("4000500001", identifier, "6095550163"))) } }
        host.childFragmentManager.beginTransaction().add(4242, form).commitNow()
        await("the questions") { (form.viewModel as AddressViewModel).questions != null }
        return Triple(activity, host, form)
    }

    /**
     * The legacy security-question form: both questions picked and answered, the profile request goes to the
     * replacement with the account and the questions; empty answers get their errors; an identifier that does not
     * match the account gets the service's error.
     */
    @Test fun securityQuestionFormRegistersTheAccountAndWrongDetailsGetTheError() {
        val (activity, host, form) = form("7261")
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
        assertEquals("C900100200", request["customerId"])
        assertEquals(listOf(mapOf("question" to "What was your first car?", "answer" to "Baltimore"), mapOf("question" to "What was the name of your first pet?", "answer" to "Rex")), request["questions"])

        val (_, wrongHost, wrongForm) = form("0000")
        val wrongBinding = DataBindingUtil.findBinding<FragmentRegistrationSecurityQuestionsBinding>(wrongForm.requireView())!!
        (wrongForm.viewModel as AddressViewModel).apply { firstIndex = 0; secondIndex = 1 }
        wrongBinding.questionOneInput.setText("a"); wrongBinding.questionTwoInput.setText("b")
        wrongForm.onComplete()
        await("the error dialog") { wrongForm.childFragmentManager.findFragmentByTag("error_dialog") != null }
        assertEquals(false, wrongHost.registered)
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
