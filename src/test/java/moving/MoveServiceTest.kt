package moving

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.Button
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import android.os.Looper
import android.view.View
import app.move.dialogs.AptNoViewModel
import app.move.dialogs.apartmentButton
import app.move.dialogs.nextButton
import app.move.dialogs.progressBar
import app.move.dialogs.zipCodeInput
import app.ui.binding.CardFormBinding
import app.ui.binding.CheckBoxRowBinding
import app.ui.binding.FormInputBindingBase
import app.ui.binding.FragmentMovingAgreementUpdateBinding
import app.ui.binding.FragmentMovingMoveStopDateBinding
import app.ui.binding.FragmentMovingStartServiceBinding
import app.ui.binding.FragmentMoveServiceCompleteBinding
import app.ui.binding.FragmentMovingMoveReviewBinding
import app.ui.binding.FragmentMovingMoveSummaryBinding
import app.ui.binding.MoveServiceBinding
import app.ui.binding.SegmentedControlBinding
import app.util.combine.DateFormats2
import com.draratix.mobile.R
import com.draratix.mobile.ui.more.moving.move_service.AddressAutoPopulateFragment
import com.draratix.mobile.ui.more.moving.move_service.MoveAgreementTerminateFragment
import com.draratix.mobile.ui.more.moving.move_service.MoveAgreementUpdateFragment
import com.draratix.mobile.ui.more.moving.move_service.MoveIdVerificationFragment
import com.draratix.mobile.ui.more.moving.move_service.MoveReviewFragment
import com.draratix.mobile.ui.more.moving.move_service.StartServiceFragment
import com.draratix.mobile.ui.more.moving.move_service.StopDateSelectionFragment
import com.draratix.mobile.ui.more.moving.move_service.MoveReviewSubmitFragment
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceActivity
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceAptNoFragment
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceErrorFragment
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceFragment
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceCompleteFragment
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceViewModel
import com.draratix.mobile.ui.more.moving.move_service.NewAddressFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.ReplacementServer
import standin.server.obj
import standin.server.str
import testsupport.AppStart
import testsupport.AppStart.await
import testsupport.AppStart.signIn
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** Move service, signed in: the new address found by zip code and street (or the street picked on its own step from the suggestions), its apartment picked, the two dates, the review with the ownership chosen and its submit, recorded by the replacement server and shown as confirmed (then the feedback survey's page); the dates changed from the review through the start and stop date steps and the service agreement ended, then submitted; the identification given from the review (an under-age date of birth refused) is shown there and sent; a refused move shows the error step; the ownership sheet is made again after a rotation. */
@RunWith(RobolectricTestRunner::class)
class MoveServiceTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun pick(date: LocalDate) {
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Before fun freshStart() = AppStart.freshProcess()

    private lateinit var activity: MoveServiceActivity
    private lateinit var scenario: ActivityScenario<MoveServiceActivity>
    private fun step(): Fragment? = (activity.supportFragmentManager.findFragmentById(R.id.authNavHostFragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment
    private val next get() = activity.findViewById<Button>(R.id.sticky_cta_primary)

    /** Signed in, the move flow opened on the new address step, its zip code and street entered. */
    private fun newAddress(zip: String, street: String): CardFormBinding {
        compose.signIn(AppStart.launch(), "ana.rivera", "Sunlight-2024")
        // The More entry starts the flow by its own Intent (the More hub's move entry is not in the build yet).
        val intent = Intent(ApplicationProvider.getApplicationContext(), MoveServiceActivity::class.java)
        scenario = ActivityScenario.launch<MoveServiceActivity>(intent).onActivity { activity = it }
        // The account the move starts from, then the new address: zip code and street.
        compose.await(what = "the account") { step()?.view?.let { DataBindingUtil.getBinding<FragmentMovingMoveSummaryBinding>(it) }?.accountText?.text == "1000200001" }
        next.performClick()
        compose.await(what = "the address step") { step() is NewAddressFragment }
        val card = DataBindingUtil.getBinding<CardFormBinding>(step()!!.requireView())!!
        // The form bound first, so the street typed reaches its model.
        card.executePendingBindings()
        card.zipCodeInput.setText(zip)
        card.searchInput.setText(street)
        return card
    }

    /** The dates: service starts at the new address and stops here on a workday; the stop is verified; then the review. */
    private fun datesToReview(): LocalDate {
        compose.await(what = "the dates step") { step() is MoveReviewFragment }
        var stop = LocalDate.now().plusDays(3)
        while (stop.dayOfWeek == DayOfWeek.SATURDAY || stop.dayOfWeek == DayOfWeek.SUNDAY) stop = stop.plusDays(1)
        val dates = DataBindingUtil.getBinding<FragmentMovingMoveReviewBinding>(step()!!.requireView())!!
        dates.editButton.performClick()
        pick(stop)
        dates.continueButton.performClick()
        pick(stop)
        compose.await(what = "the verified stop") { next.isEnabled && activity.viewModel.verification != null }
        next.performClick()
        compose.await(what = "the review") { step() is MoveReviewSubmitFragment }
        return stop
    }

    @Test fun aMoveIntoAnApartmentIsSubmittedAndConfirmedWithItsPremise() {
        server.state.account("1000200001")!!.remove("move")
        val card = newAddress("60611", "77 N Lake Shore Dr")
        val move = activity.viewModel
        compose.await(what = "the building found with its units") { move.currentAddress.city == "Chicago" && move.aptNumbers.size == 3 && card.apartmentButton.isEnabled }

        // A building of several units: the apartment step lists them and the unit picked is where service starts.
        card.apartmentButton.performClick()
        compose.await(what = "the apartment step") { step() is MoveServiceAptNoFragment }
        val units = (step() as MoveServiceAptNoFragment).textView
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        compose.await(what = "the units listed") { units.isPopupShowing && units.adapter.count == 3 }
        units.listSelection = 1
        units.performCompletion()
        compose.await(what = "back at the address with the unit") { step() is NewAddressFragment && move.currentAddress.apartmentNumber == "12B" }
        compose.await(what = "the unit's premise") { move.accountNo == "P5500212" }
        DataBindingUtil.getBinding<CardFormBinding>(step()!!.requireView())!!.nextButton.performClick()
        val stop = datesToReview()

        // The ownership sheet: the customer will rent the new home.
        val review = DataBindingUtil.getBinding<MoveServiceBinding>(step()!!.requireView())!!
        review.ownershipTv.performClick()
        compose.await(what = "the ownership sheet") { (activity.supportFragmentManager.findFragmentByTag("Address") as? MoveServiceFragment)?.view != null }
        val sheet = DataBindingUtil.getBinding<SegmentedControlBinding>(activity.supportFragmentManager.findFragmentByTag("Address")!!.requireView())!!
        sheet.segmentedControl.getChildAt(1).performClick()
        sheet.mboundView2.performClick()
        compose.await(what = "renting shown") { review.ownershipTv.text == "Renter" }

        // The submit: recorded, and the confirmation shows its number.
        next.performClick()
        compose.await(what = "the confirmation") { step() is MoveServiceCompleteFragment }
        val recorded = server.state.account("1000200001")!!.obj("move")!!
        assertEquals(stop.format(DateTimeFormatter.ofPattern("MM/dd/yyyy")), recorded.str("startDate"))
        assertEquals(listOf("Chicago", "P5500212", "12B"), listOf("City", "PremiseID", "ApartmentUnitNo").map { recorded.obj("start")!!.str(it) })
        assertEquals("RENTING", recorded.str("rentOwn"))
        // The confirmation goes to the account's e-mail address.
        assertEquals("ana.rivera@example.com", recorded.str("email"))
        val shown = DataBindingUtil.getBinding<FragmentMoveServiceCompleteBinding>(step()!!.requireView())!!
        assertEquals(activity.getString(R.string.move_complete_message, recorded.str("confirmationNumber")), shown.messageText.text.toString())
        assertEquals(listOf(R.string.done, R.string.move_complete_exit).map { activity.getString(it) }, listOf(shown.btnCheckStatus, shown.btnErrorExit).map { it.text.toString() })
        // The post-move survey: the feedback SDK is told the page and the customer a little later.
        compose.await(what = "the survey's page") { ZalbetiaDigital.parameters["PageName"] == "MoveService" && ZalbetiaDigital.parameters.containsKey("CustomerPhoneNumber") }
    }

    @Test fun theOwnershipSheetIsMadeAgainAfterARotation() {
        val card = newAddress("60622", "1418 W Elm St")
        compose.await(what = "the house found") { activity.viewModel.accountNo == "P5500101" }
        card.nextButton.performClick()
        datesToReview()
        // Renting chosen, then the sheet opened again (on renting) and the screen rotated: the sheet comes back on renting.
        fun sheet() = activity.supportFragmentManager.findFragmentByTag("Address")?.view?.let { DataBindingUtil.getBinding<SegmentedControlBinding>(it) }
        val review = DataBindingUtil.getBinding<MoveServiceBinding>(step()!!.requireView())!!
        review.ownershipTv.performClick()
        compose.await(what = "the ownership sheet") { sheet() != null }
        sheet()!!.segmentedControl.getChildAt(1).performClick()
        sheet()!!.mboundView2.performClick()
        compose.await(what = "renting shown") { review.ownershipTv.text == "Renter" }
        review.ownershipTv.performClick()
        compose.await(what = "the ownership sheet again") { sheet() != null }
        scenario.recreate().onActivity { activity = it }
        compose.await(what = "the sheet made again on renting") { sheet()?.model?.usePremiseTypeIndex == 1 }
        sheet()!!.mboundView2.performClick()
        compose.await(what = "renting still shown") { step()?.view?.let { DataBindingUtil.getBinding<MoveServiceBinding>(it) }?.ownershipTv?.text == "Renter" }
    }

    @Test fun theUnitsAreAskedForAgainAfterAFailedReply() {
        // The building's units request fails once (the usual route is put back as it fails); a house has no units.
        server.post("anon/{opco}/address/units") { call ->
            if (call.body.str("PremiseID") != "P5500207") return@post standin.server.Reply.ok(emptyList<Any>())
            standin.server.ServiceRoutes.register(server)
            throw standin.server.ApiError(503, "TC-UNAVAILABLE", "Service unavailable")
        }
        try {
            val card = newAddress("60611", "77 N Lake Shore Dr")
            val move = activity.viewModel
            compose.await(what = "the building found") { move.accountNo == "P5500207" }
            // The street typed again asks for the units again, and they are listed.
            var typed = 0
            compose.await(what = "the units after the failed reply") {
                card.searchInput.setText(if (typed++ % 2 == 0) "77 N Lake Shore Dr " else "77 N Lake Shore Dr")
                move.aptNumbers.size == 3
            }
        } finally {
            standin.server.ServiceRoutes.register(server)
        }
    }

    @Test fun theUnitPickedFromTheNarrowedListGivesItsOwnPremise() {
        val card = newAddress("60611", "77 N Lake Shore Dr")
        val move = activity.viewModel
        compose.await(what = "the building found with its units") { move.aptNumbers.size == 3 && card.apartmentButton.isEnabled }
        card.apartmentButton.performClick()
        compose.await(what = "the apartment step") { step() is MoveServiceAptNoFragment }
        val units = (step() as MoveServiceAptNoFragment).textView
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // Typing narrows the list to the one unit on the 14th floor, which is then picked.
        units.setText("14")
        compose.await(what = "the units narrowed") { units.isPopupShowing && units.adapter.count == 1 }
        units.listSelection = 0
        units.performCompletion()
        compose.await(what = "back at the address with the unit") { step() is NewAddressFragment && move.currentAddress.apartmentNumber == "14C" }
        compose.await(what = "the unit's premise, now ${move.accountNo}") { move.accountNo == "P5500214" }
    }

    @Test fun theAddressOpenedAgainFromTheDatesStepShowsTheAddressGiven() {
        val card = newAddress("60622", "1418 W Elm St")
        compose.await(what = "the house found") { activity.viewModel.accountNo == "P5500101" }
        card.nextButton.performClick()
        compose.await(what = "the dates step") { step() is MoveReviewFragment }
        DataBindingUtil.getBinding<FragmentMovingMoveReviewBinding>(step()!!.requireView())!!.cancelButton.performClick()
        compose.await(what = "the address step again") { (step() as? NewAddressFragment)?.view != null }
        val form = (step() as NewAddressFragment).viewModel as AptNoViewModel
        compose.await(what = "the address given, now ${form.zipCode} ${form.streetAddress}") { form.zipCode == "60622" && form.streetAddress == "1418 W Elm St" }
    }

    @Test fun aMoveRefusedByTheServerShowsTheErrorStep() {
        // A move is already under way for the account: the replacement refuses another.
        server.state.account("1000200001")!!["move"] = linkedMapOf<String, Any?>("confirmationNumber" to "MV-earlier")
        val card = newAddress("60622", "1418 W Elm St")
        compose.await(what = "the house found") { activity.viewModel.accountNo == "P5500101" }
        card.nextButton.performClick()
        datesToReview()
        next.performClick()
        compose.await(what = "the error step") { step() is MoveServiceErrorFragment }
        assertEquals("MV-earlier", server.state.account("1000200001")!!.obj("move")!!.str("confirmationNumber"))
    }

    @Test fun aMoveWithANewStopDateThatEndsTheAgreementIsSubmitted() {
        server.state.account("1000200001")!!.remove("move")
        val card = newAddress("60622", "1418 W Elm St")
        compose.await(what = "the house found") { activity.viewModel.accountNo == "P5500101" }
        card.nextButton.performClick()
        val firstStop = datesToReview()

        // The dates again from the review: the start date, then the stop date here (verified again), then the service agreement.
        DataBindingUtil.getBinding<MoveServiceBinding>(step()!!.requireView())!!.updateButton.performClick()
        compose.await(what = "the start date step") { step() is StartServiceFragment }
        val start = DataBindingUtil.getBinding<FragmentMovingStartServiceBinding>(step()!!.requireView())!!
        start.dateText.performClick()
        pick(firstStop)
        start.continueButton.performClick()
        compose.await(what = "the stop date step") { step() is StopDateSelectionFragment }
        var stop = firstStop.plusDays(7)
        while (stop.dayOfWeek == DayOfWeek.SATURDAY || stop.dayOfWeek == DayOfWeek.SUNDAY) stop = stop.plusDays(1)
        val stopStep = DataBindingUtil.getBinding<FragmentMovingMoveStopDateBinding>(step()!!.requireView())!!
        activity.viewModel.verification = null
        stopStep.dateText.performClick()
        pick(stop)
        compose.await(what = "the new stop verified") { next.isEnabled && activity.viewModel.verification != null }
        stopStep.continueButton.performClick()

        // The agreement is not moved: its end is agreed to, and only then can the move be submitted.
        compose.await(what = "the agreement step") { step() is MoveAgreementUpdateFragment }
        DataBindingUtil.getBinding<FragmentMovingAgreementUpdateBinding>(step()!!.requireView())!!.agreeCheckBox.performClick()
        compose.await(what = "next instead of submit") { next.text == activity.getString(R.string.next) }
        next.performClick()
        compose.await(what = "the agreement's end") { step() is MoveAgreementTerminateFragment && !next.isEnabled }
        DataBindingUtil.getBinding<CheckBoxRowBinding>(step()!!.requireView())!!.checkBox.performClick()
        compose.await(what = "submit allowed") { next.isEnabled }
        next.performClick()
        compose.await(what = "the confirmation") { step() is MoveServiceCompleteFragment }
        val recorded = server.state.account("1000200001")!!.obj("move")!!
        assertEquals(listOf(firstStop, stop).map { it.format(DateTimeFormatter.ofPattern("MM/dd/yyyy")) }, listOf(recorded.str("startDate"), recorded.str("stopDate")))
        assertEquals(false, recorded["seamless"])
    }

    @Test fun theStreetIsPickedFromTheSuggestionsOfItsStep() {
        val card = newAddress("60622", "")
        compose.await(what = "the zip code checked, its spinner gone and the zip code editable again") { ((step() as NewAddressFragment).viewModel as AptNoViewModel).validZip && card.progressBar.visibility == View.GONE && card.zipCodeInput.isEnabled }
        card.searchInput.performClick()
        compose.await(what = "the street step") { (step() as? AddressAutoPopulateFragment)?.view != null }
        val street = (step() as AddressAutoPopulateFragment).textView
        street.setText("1418")
        compose.await(what = "the street suggested") { street.isPopupShowing && street.adapter.count == 1 }
        street.listSelection = 0
        street.performCompletion()
        compose.await(what = "the house found") { step() is NewAddressFragment && activity.viewModel.accountNo == "P5500101" }
        assertEquals("1418 W Elm St", activity.viewModel.currentAddress.street)
    }

    @Test fun theIdentificationGivenFromTheReviewIsShownAndSent() {
        server.state.account("1000200001")!!.remove("move")
        val card = newAddress("60622", "1418 W Elm St")
        compose.await(what = "the house found") { activity.viewModel.accountNo == "P5500101" }
        card.nextButton.performClick()
        datesToReview()
        // The identification from the review: the SSN, and a date of birth of a customer of age.
        DataBindingUtil.getBinding<MoveServiceBinding>(step()!!.requireView())!!.cardView.performClick()
        compose.await(what = "the identification step") { (step() as? MoveIdVerificationFragment)?.view != null }
        val form = DataBindingUtil.getBinding<FormInputBindingBase>(step()!!.requireView())!!
        form.executePendingBindings()
        form.codeInput.setText("123456789")
        form.codeWrapper.performClick()
        pick(LocalDate.now().minusYears(17))
        compose.await(what = "an under-age customer refused") { !next.isEnabled && form.codeWrapper.errorEnabled }
        form.codeWrapper.performClick()
        val birth = LocalDate.now().minusYears(30)
        pick(birth)
        compose.await(what = "saving allowed") { next.isEnabled }
        next.performClick()
        compose.await(what = "the review with the SSN") { step() is MoveReviewSubmitFragment && step()!!.view?.let { DataBindingUtil.getBinding<MoveServiceBinding>(it) }?.lastNameTv?.text == "Ending in 6789" }
        // The review lays out what it shows: the SSN's ending and the date of birth are on screen.
        val review = DataBindingUtil.getBinding<MoveServiceBinding>(step()!!.requireView())!!
        assertEquals(birth.format(DateFormats2.longDateFormat), review.dateTv.text.toString())
        assertTrue(listOf(review.lastNameTv, review.dateTv).all { it.isShown && it.height > 0 })
        next.performClick()
        compose.await(what = "the confirmation") { step() is MoveServiceCompleteFragment }
        val sent = server.state.account("1000200001")!!.obj("move")!!.obj("identification")!!
        assertEquals(listOf(birth.format(DateTimeFormatter.ofPattern("MM/dd/yyyy")), "123456789"), listOf("DateOfBirth", "SSNNumber").map { sent.str(it) })
    }

    companion object {
        private lateinit var server: ReplacementServer

        @BeforeClass @JvmStatic fun startServer() { server = AppStart.server() }

        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}
