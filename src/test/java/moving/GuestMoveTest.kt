/*
 * Drives the guest move flow from the landing activity's Compose screen through the Intents it
 * starts: first into the guest identity activity, then into the move activity. openGuestMove
 * clicks through the guest menu and launches the identity activity from the Intent that the
 * landing queued. step reads that activity's current navigation destination, and awaitMove pulls
 * the move Intent out of its started-activity queue. The tests fill the identity form and press
 * the sticky call-to-action, then check dialogs, the Intent's account extra and the move that the
 * server records in its state. One server is started before the first test and stopped after the
 * last, so all tests share its state.
 */
package moving

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.Button
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import app.ui.binding.FragmentAccountSelectionBinding
import app.ui.binding.FragmentMovingMoveSummaryBinding
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceActivity
import app.ui.binding.TextInputBindingBase
import com.draratix.mobile.R
import com.draratix.mobile.ui.unauthenticated.UnauthenticatedActivity
import com.draratix.mobile.ui.unauthenticated.moving.move_service.AccountSelectionFragment
import com.draratix.mobile.ui.unauthenticated.moving.move_service.UnauthMoveServiceActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import android.app.DatePickerDialog
import app.move.dialogs.nextButton
import app.move.dialogs.zipCodeInput
import app.ui.binding.CardFormBinding
import app.ui.binding.FragmentMovingMoveReviewBinding
import app.ui.binding.MoveServiceBinding
import com.draratix.mobile.ui.more.moving.move_service.MoveReviewFragment
import com.draratix.mobile.ui.more.moving.move_service.MoveReviewSubmitFragment
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceCompleteFragment
import com.draratix.mobile.ui.more.moving.move_service.NewAddressFragment
import org.robolectric.shadows.ShadowDialog
import standin.server.obj
import standin.server.str
import java.time.DayOfWeek
import java.time.LocalDate
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import standin.server.ReplacementServer
import testsupport.AppStart.await

/** A guest starts a move from the guest menu: a wrong tax id is not verified, the right one finds the account (or the accounts, to pick one) and opens its move, which goes on to its request, recorded with the SSN given. */
// A tall screen, so that every row of the guest menu is on it.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp")
class GuestMoveTest {
    /**
     * The rule launches UnauthenticatedActivity for each test. compose.activity is that instance,
     * used for string resources and for the started-activity queue that openGuestMove reads.
     */
    @get:Rule val compose = createAndroidComposeRule<UnauthenticatedActivity>()

    /**
     * Polls for up to 60 seconds until some node carries the label, then clicks it. onNodeWithText
     * needs exactly one match, so a label shown on two nodes passes the wait but fails the click.
     */
    private fun clickWhenShown(label: String) {
        compose.waitUntil(60_000) { compose.onAllNodes(hasText(label)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(label).performClick()
    }

    /** From the launcher's guest menu to the guest move's identity form. */
    private fun openGuestMove(): UnauthMoveServiceActivity {
        // The landing's guest action opens the guest menu, whose move row is clicked next. Both
        // are looked up through their string resources rather than fixed text.
        clickWhenShown(compose.activity.getString(R.string.landing_guest_action))
        clickWhenShown(compose.activity.getString(R.string.guest_menu_move_service))
        // Idles first so the click's activity start has been recorded. The sequence below ends at
        // the first null, so first throws if no queued Intent names the identity activity, and
        // every Intent read before the match is consumed.
        compose.waitForIdle()
        // (The terms screen that the landing queued comes first.)
        val started = generateSequence { shadowOf(compose.activity).nextStartedActivity }
            .first { it.component?.className == UnauthMoveServiceActivity::class.java.name }
        lateinit var activity: UnauthMoveServiceActivity
        // Robolectric only records started Intents, so the identity activity is launched here from
        // the captured one. onActivity runs before launch returns, which sets activity before it
        // is returned.
        ActivityScenario.launch<UnauthMoveServiceActivity>(started).onActivity { activity = it }
        return activity
    }

    /** The move screen the flow starts (other screens the start queued are passed over). */
    private fun awaitMove(activity: UnauthMoveServiceActivity): Intent {
        // Set inside the await predicate and returned after it, so the matching Intent is kept
        // once a poll finds it.
        var move: Intent? = null
        compose.await(what = "the move screen") {
            // Each poll drains queued Intents up to the first one that names the move activity by
            // class name. Those read before it are consumed; those after it stay queued.
            move = generateSequence { shadowOf(activity).nextStartedActivity }
                .firstOrNull { it.component?.className == "com.draratix.mobile.ui.more.moving.move_service.MoveServiceActivity" }
            move != null
        }
        return move!!
    }

    /**
     * The identity activity's current navigation destination. The cast fails if nav_host_fragment
     * is not a NavHostFragment, and !! fails when the host has no primary fragment.
     */
    private fun step(activity: UnauthMoveServiceActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    @Test fun aGuestIsVerifiedByPhoneAndTaxIdOnly() {
        val activity = openGuestMove()
        // The first destination's form binding. getBinding gives null when the view is not
        // data-bound, which !! turns into a failure here.
        val form = DataBindingUtil.getBinding<TextInputBindingBase>(step(activity).requireView())!!
        // The sticky button belongs to the activity, not to a step, so this one reference stays
        // the Continue of every step after navigation.
        val next = activity.findViewById<Button>(R.id.sticky_cta_primary)

        // The seeded guest's phone number with a tax id that is not theirs: the validation error.
        form.etPhoneNumber.setText("4105550177")
        // A tax id that does not match the phone number, so Continue leads to the error dialog
        // instead of a move.
        form.etSsnTaxId.setText("1111")
        compose.await(what = "Continue enabled") { next.isEnabled }
        next.performClick()
        compose.await(what = "the validation error") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(activity.getString(R.string.service_validate_account_error_title), shadowOf(dialog).title)
        // Closing the dialog with its positive button returns to the same form, whose phone number
        // is kept for the second try.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The right tax id: one residential account, whose move opens.
        form.etSsnTaxId.setText("9023")
        // Continue is pressed again without a new wait for it to be enabled.
        next.performClick()
        val move = awaitMove(activity)
        // The move Intent must carry this account number as its ACCOUNT extra.
        assertEquals("2000300001", move.getStringExtra("com.draratix.mobile.activity.ACCOUNT"))

        // The move opens on its summary, for the guest's account.
        lateinit var moving: MoveServiceActivity
        // Launched from the captured Intent, so the move activity starts with the ACCOUNT extra
        // that the identity step set.
        ActivityScenario.launch<MoveServiceActivity>(move).onActivity { moving = it }
        // A lambda, so the current destination's view is read again on every poll as the flow
        // moves on.
        val summary = { (moving.supportFragmentManager.findFragmentById(R.id.authNavHostFragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment?.view }
        compose.await(what = "the move summary") { summary()?.let { DataBindingUtil.getBinding<FragmentMovingMoveSummaryBinding>(it) }?.accountText?.text == "2000300001" }

        // On to the request: the new address, the stop date verified, the review (the SSN given) and the submit, recorded for the guest's account.
        val step = { (moving.supportFragmentManager.findFragmentById(R.id.authNavHostFragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment }
        // The move activity's own sticky button, a different view from the identity activity's
        // next.
        val cta = moving.findViewById<Button>(R.id.sticky_cta_primary)
        cta.performClick()
        compose.await(what = "the address step") { step() is NewAddressFragment }
        val card = DataBindingUtil.getBinding<CardFormBinding>(step()!!.requireView())!!
        // Once the typed address is found, the view model's accountNo becomes this value, which
        // the server's record later shows as PremiseID.
        card.zipCodeInput.setText("60622")
        card.searchInput.setText("1418 W Elm St")
        compose.await(what = "the house found") { moving.viewModel.accountNo == "P5500101" }
        card.nextButton.performClick()
        compose.await(what = "the dates step") { step() is MoveReviewFragment }
        // Three days ahead, pushed past a weekend: if today is a Wednesday, day +3 is a Saturday
        // and the loop moves it to Monday, day +5.
        var stop = LocalDate.now().plusDays(3)
        while (stop.dayOfWeek == DayOfWeek.SATURDAY || stop.dayOfWeek == DayOfWeek.SUNDAY) stop = stop.plusDays(1)
        val dates = DataBindingUtil.getBinding<FragmentMovingMoveReviewBinding>(step()!!.requireView())!!
        // Both date buttons open a date picker, and each is given the same workday.
        // DatePickerDialog months are zero-based, hence monthValue - 1.
        for (button in listOf(dates.editButton, dates.continueButton)) {
            button.performClick()
            val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
            picker.updateDate(stop.year, stop.monthValue - 1, stop.dayOfMonth)
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // An enabled button alone is not enough; the stop counts as verified only once the view
        // model holds a verification.
        compose.await(what = "the verified stop") { cta.isEnabled && moving.viewModel.verification != null }
        cta.performClick()
        // The review's text ends in the tax id digits entered on the identity form, which shows
        // the identification carried into the move.
        compose.await(what = "the review with the SSN") { step() is MoveReviewSubmitFragment && step()!!.view?.let { DataBindingUtil.getBinding<MoveServiceBinding>(it) }?.lastNameTv?.text == "Ending in 9023" }
        cta.performClick()
        compose.await(what = "the confirmation") { step() is MoveServiceCompleteFragment }
        // The submit is checked on the server side: the account's recorded move must name the
        // found premise and the same SSN digits.
        val recorded = server.state.account("2000300001")!!.obj("move")!!
        assertEquals(listOf("P5500101", "9023"), listOf(recorded.obj("start")!!.str("PremiseID"), recorded.obj("identification")!!.str("SSNNumber")))
    }

    @Test fun aGuestWithTwoAccountsPicksTheOneToMove() {
        val activity = openGuestMove()
        val form = DataBindingUtil.getBinding<TextInputBindingBase>(step(activity).requireView())!!
        val next = activity.findViewById<Button>(R.id.sticky_cta_primary)
        form.etPhoneNumber.setText("3125550142")
        form.etSsnTaxId.setText("4417")
        compose.await(what = "Continue enabled") { next.isEnabled }
        next.performClick()

        // Both accounts are listed by their addresses; Continue waits for a choice.
        compose.await(what = "the account choice") { step(activity) is AccountSelectionFragment && !next.isEnabled }
        val list = DataBindingUtil.getBinding<FragmentAccountSelectionBinding>(step(activity).requireView())!!.rvAddressList
        // childCount counts only the rows that are laid out, so both rows must be on screen.
        compose.await(what = "two rows") { list.childCount == 2 }
        // Picking the second row enables Continue at once, which is asserted without waiting. That
        // row's account is the one the move opens with.
        list.getChildAt(1).performClick()
        assertEquals(true, next.isEnabled)
        next.performClick()
        assertEquals("1000200002", awaitMove(activity).getStringExtra("com.draratix.mobile.activity.ACCOUNT"))
    }

    @Test fun backOnTheFirstStepLeavesTheGuestMove() {
        val activity = openGuestMove()
        // Back on the identity flow's first step finishes the whole activity.
        activity.onBackPressed()
        assertEquals(true, activity.isFinishing)
    }

    companion object {
        /**
         * One server for the class, so accounts and moves it records persist from one test to the
         * next.
         */
        private lateinit var server: ReplacementServer

        /**
         * Started before the first test and stopped after the last.
         */
        @JvmStatic @BeforeClass fun startServer() { server = ReplacementServer().start() }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }
}
