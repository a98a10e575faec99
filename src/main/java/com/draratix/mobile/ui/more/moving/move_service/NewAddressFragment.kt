/*
 * Collects the new address of a move: a zip code, a street picked on its own step, and an
 * apartment. The fragment's AptNoViewModel wraps the activity-scoped MoveServiceViewModel, so the
 * address survives moves between steps. A text watcher on the zip code drives the error display
 * and the zip lookup. Property-change callbacks on the view model then send the premise request,
 * enable the apartment step and apply review values. With the ReviewEdit argument the form is not
 * cleared; the values passed by the review screen are copied into both models on each change.
 */
package com.draratix.mobile.ui.more.moving.move_service

import app.ui2.ListenableViewModel
import app.ui2.BaseActivity
import app.ui2.BaseFragment
import app.ui.binding.CardFormBinding
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R
import app.move.dialogs.createListener
import app.move.dialogs.apartmentButton
import app.move.dialogs.nextButton
import app.move.dialogs.progressBar
import app.move.dialogs.zipCodeInput
import app.move.dialogs.zipCodeLayout
import app.move.dialogs.addressSection
import app.feature.ScreenType
import model.AddressInfo
import resources.ResourceProvider
import app.navigation.Navigator
import app.move.dialogs.AptNoViewModel
import app.move.dialogs.ZipListener
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

class NewAddressFragment : BaseFragment<ListenableViewModel>() {
    /**
     * activityViewModels gives every step fragment of the same activity one shared instance.
     */
    private val moveModel by activityViewModels<MoveServiceViewModel>()
    private val recentAddresses: ArrayList<String> = ArrayList()
    lateinit var binding: CardFormBinding

    /**
     * The view model gets this fragment as its coordinator as soon as it is created.
     */
    override fun createViewModel() = AptNoViewModel(moveModel).also { it.coordinator = this }

    /** The zip code checked: the check this step began ends (progress hidden, the zip code editable again). */
    val zipListener = ZipListener {
        binding.progressBar.visibility = View.GONE
        binding.zipCodeInput.isEnabled = true
    }


    private val stringProvider: ResourceProvider =
        DraratixMobileApplication.getServiceFactory().resourceProvider()
    /**
     * Filled from the arguments only in review-edit mode, and copied into both models by
     * applyReviewValues.
     */
    private var reviewZip: String = ""
    private var reviewAddress: String = ""
    private var reviewApt: String = ""
    private var isReviewEdit = false
    /**
     * Keeps the premise listener from being added again each time a five-digit zip is typed.
     */
    private var premiseCallbackAdded = false
    /**
     * Guards against re-entry, since applyReviewValues calls notifyChange and that fires the very
     * callback which called it.
     */
    private var applyingReview = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every launch needs an arguments bundle, even outside review mode, or the fragment throws
        // here.
        val args = arguments ?: throw IllegalStateException("Fragment $this does not have any arguments.")
        isReviewEdit = args.getBoolean("ReviewEdit", false)
        // A normal entry clears the shared address, room-mates, apartment and move unit, so no
        // earlier move shows through.
        if (!isReviewEdit) {
            resetAddressForm()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_move_new_address, container, false)
        binding.setModel(viewModel as AptNoViewModel)
        // The apartment step stays closed until a lookup yields more than one unit.
        binding.apartmentButton.isEnabled = false
        if (isReviewEdit) {
            moveModel.isSeamless = true
            // arguments is non-null here because onCreate already required it, and getString's
            // default turns a missing key into an empty string.
            reviewZip = "${arguments?.getString("ReviewZip", "")}"
            reviewAddress = "${arguments?.getString("ReviewAddress", "")}"
            reviewApt = "${arguments?.getString("ReviewApt", "")}"
            val activity = activity
            if (activity != null && activity is BaseActivity<*>) {
                // The activity's next button stays off in review mode until the form is filled
                // again.
                activity.setNextButtonEnabled(false)
            }
            if (moveModel.aptNumbers.size > 1) {
                binding.apartmentButton.setOnClickListener {
                    findNavController().navigate(R.id.nav_directly_to_apartment)
                }
            }
        }
        binding.zipCodeInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // One to four characters count as an invalid zip: the street and apartment are
                // cleared, the address section hidden and both buttons disabled. Exactly five
                // characters clear the error. Zero characters, or more than five, only clear the
                // error.
                if (s.length in 1..4) {
                    (viewModel as AptNoViewModel).updateStreetAddress("")
                    (viewModel as AptNoViewModel).updateApartmentNumber("")
                    binding.addressSection.visibility = View.GONE
                    // With true, the activity button is enabled only if zip, street and apartment
                    // are all non-empty.
                    updateNextButton(true)
                    binding.zipCodeLayout.error =
                        stringProvider.getString(R.string.invalid_zipcode, arrayOf<Any>())
                    binding.nextButton.isEnabled = false
                    binding.apartmentButton.isEnabled = false
                } else if (s.length == 5) {
                    binding.zipCodeLayout.isErrorEnabled = false
                    // A zip that differs from the stored address is looked up. Progress stays
                    // visible and the input locked until zipListener runs, the only code here that
                    // reverses both. The same zip just enables next.
                    if (binding.zipCodeInput.text.toString() != moveModel.currentAddress.zipCode) {
                        binding.progressBar.visibility = View.VISIBLE
                        binding.zipCodeInput.isEnabled = false
                        (viewModel as AptNoViewModel).lookupZipCode(s.toString())
                    } else {
                        binding.nextButton.isEnabled = true
                    }
                    if (!premiseCallbackAdded) {
                        premiseCallbackAdded = true
                        (viewModel as AptNoViewModel).addOnPropertyChangedCallback(createListener(this@NewAddressFragment) {
                            submitPremiseRequest(moveModel.accountNo)
                        })
                    }
                } else {
                    binding.zipCodeLayout.isErrorEnabled = false
                }
            }
        })

        binding.nextButton.setOnClickListener {
            findNavController().navigate(R.id.nav_directly_to_move_review_panda)
        }
        // The street: its own step, which suggests the streets of the zip code entered as they are typed.
        binding.searchInput.setOnClickListener { moveModel.currentAddress.updateZipCode((viewModel as AptNoViewModel).zipCode); findNavController().navigate(R.id.frag_move_street) }

        (viewModel as AptNoViewModel).addOnPropertyChangedCallback(createListener(this) {
            // In review mode each change re-applies the passed values.
            if (isReviewEdit && !applyingReview) {
                applyingReview = true
                try {
                    applyReviewValues()
                } finally {
                    applyingReview = false
                }
            }
            // The merged DispatchLambda kind 10 (units loaded, not in the build yet): a building of several units opens the apartment step.
            if ((viewModel as AptNoViewModel).aptNoAptNoData.size > 1) {
                binding.apartmentButton.isEnabled = true
                binding.apartmentButton.setOnClickListener { findNavController().navigate(R.id.nav_directly_to_apartment) }
            }
        })


        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The screen view is logged under the unauthenticated type when saved data is in use.
        if (moveModel.useSavedData) {
            Navigator.logScreenView(this, ScreenType.UnauthMoveNewAddressView)
        } else {
            Navigator.logScreenView(this, ScreenType.MoveNewAddressView)
        }
        (viewModel as AptNoViewModel).updateZipCode(moveModel.currentAddress.zipCode)
        (viewModel as AptNoViewModel).updateStreetAddress(moveModel.currentAddress.streetAddress)
        (viewModel as AptNoViewModel).updateApartmentNumber(moveModel.currentAddress.apartmentNumber)
        // The activity button starts off here; onResume never enables it.
        updateNextButton(false)
        if (moveModel.currentAddress.zipCode.isNotEmpty() && moveModel.currentAddress.zipCode.length == 5) {
            // The lookup repeats on every resume with a stored five-digit zip. Unlike the
            // watcher's lookup, this one leaves the zip input enabled.
            binding.progressBar.visibility = View.VISIBLE
            (viewModel as AptNoViewModel).lookupZipCode(moveModel.currentAddress.zipCode)
        }
        // The street search takes its zip from the text field, not from the view model.
        if ((viewModel as AptNoViewModel).zipCode.length == 5 && (viewModel as AptNoViewModel).streetAddress.isNotEmpty()) {
            (viewModel as AptNoViewModel).searchAddress(
                mapOf(
                    "address" to (viewModel as AptNoViewModel).streetAddress,
                    "zipcode" to binding.zipCodeInput.text.toString()
                )
            )
        }
        if (!TextUtils.isEmpty((viewModel as AptNoViewModel).apartmentNumber)) {
            // The value sent as PremiseID is moveModel.accountNo.
            submitPremiseRequest(moveModel.accountNo)
        }
    }

    /**
     * Writes each review value into the shared currentAddress and into the view model, then
     * notifies all bound properties at once.
     */
    fun applyReviewValues() {
        moveModel.currentAddress.updateZipCode(reviewZip)
        (viewModel as AptNoViewModel).zipCode = reviewZip
        moveModel.currentAddress.streetAddress = reviewAddress
        (viewModel as AptNoViewModel).streetAddress = reviewAddress
        moveModel.currentAddress.apartmentNumber = reviewApt
        (viewModel as AptNoViewModel).apartmentNumber = reviewApt
        (viewModel as AptNoViewModel).notifyChange()
    }

    /**
     * true enables the activity's button only when zip, street and apartment are all filled; false
     * always disables it.
     */
    private fun updateNextButton(enabled: Boolean) {
        if (enabled) {
            val activity = activity
            if (activity != null && activity is BaseActivity<*>) {
                activity.setNextButtonEnabled((viewModel as AptNoViewModel).zipCode.isNotEmpty()
                        && (viewModel as AptNoViewModel).streetAddress.isNotEmpty()
                        && (viewModel as AptNoViewModel).apartmentNumber.isNotEmpty())
            }
        } else {
            val activity = activity
            if (activity != null && activity is BaseActivity<*>) {
                activity.setNextButtonEnabled(false)
            }
        }
    }

    /**
     * Runs from onCreate, before any view exists. It empties the shared model's move fields and
     * the form fields, and marks the form as cleared before notifying.
     */
    fun resetAddressForm() {
        val viewModel: AptNoViewModel = (this.viewModel as AptNoViewModel)
        viewModel.activityViewModal.selectedAddRoomMates = listOf()
        viewModel.activityViewModal.currentAddress = AddressInfo()
        viewModel.activityViewModal.apartment = null
        viewModel.activityViewModal.moveUnit = ""
        viewModel.zipCode = ""
        viewModel.streetAddress = ""
        viewModel.apartmentNumber = ""
        viewModel.isSelectionMade = false
        viewModel.isFormCleared = true
        viewModel.notifyChange()
    }


    // Sends the entered address details together with the given premise id.
    private fun submitPremiseRequest(premiseId: String) {
        // Only ApartmentUnitNo, PremiseID, StreetName and ZipCode carry entered values; the other
        // keys go out as empty strings or false.
        val map: MutableMap<String, Any?> = mutableMapOf()
        ("Address" to "").also { map += it }
        map += "ApartmentUnitNo" to (viewModel as AptNoViewModel).apartmentNumber
        ("City" to "").also { map += it }
        ("CompressedAddress" to "").also { map += it }
        ("IsMeterEnergized" to false).also { map += it }
        map += "PremiseID" to premiseId
        ("State" to "").also { map += it }
        map += "StreetName" to (viewModel as AptNoViewModel).streetAddress
        ("StreetNumber" to "").also { map += it }
        map += "ZipCode" to (viewModel as AptNoViewModel).zipCode

        (viewModel as AptNoViewModel).submitPremise(map)
    }


}
