package com.draratix.mobile.ui.more.moving.move_service

import app.ui2.ListenableViewModel
import app.ui2.BaseActivity
import app.ui2.BaseFragment
import app.ui.binding.CardFormBinding
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R
import app.feature.AppUtils
import app.feature.ScreenType
import models.AddressInfo
import resources.ResourceProvider
import tracking.Navigator
import app.move.dialogs.AptNoViewModel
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

/**
 * Collects the new zip code, street and apartment for the move. It shares MoveServiceViewModel at
 * activity scope, so entered values are visible to the later move screens.
 */
class NewAddressFragment : BaseFragment<ListenableViewModel>() {
    private val viewModel by activityViewModels<MoveServiceViewModel>()
    private val recentAddresses: ArrayList<String> = ArrayList()
    lateinit var binding: CardFormBinding

    override fun createViewModel() = AptNoViewModel(viewModel)


    private val stringProvider: ResourceProvider =
        DraratixMobileApplication.getServiceFactory().resourceProvider()
    private var reviewZip: String = ""
    private var reviewAddress: String = ""
    private var reviewApt: String = ""
    private var isReviewEdit = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are required. Any navigation to this screen must pass a bundle, even when it
        // holds no review values.
        val args = arguments ?: throw IllegalStateException("Fragment $this does not have any arguments.")
        isReviewEdit = args.getBoolean("ReviewEdit", false)
        // Only a fresh entry clears the form. A review edit keeps the shared address so the review
        // values can be applied over it.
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
            DataBindingUtil.inflate(inflater, R.layout.view_move_new_address, container, false)
        binding.model = screenViewModel as AptNoViewModel
        binding.apartmentButton.isEnabled = false
        if (isReviewEdit) {
            viewModel.isSeamless = true
            // These values reach the form only when the screen view model reports a property
            // change, through the callback registered below.
            reviewZip = "${arguments?.getString("ReviewZip", "")}"
            reviewAddress = "${arguments?.getString("ReviewAddress", "")}"
            reviewApt = "${arguments?.getString("ReviewApt", "")}"
            val activity = activity
            if (activity != null && activity is BaseActivity) {
                activity.setNextButtonEnabled(false)
            }
            // The apartment picker opens only when more than one apartment number is known.
            // Otherwise the button has no click action.
            if (viewModel.aptNumbers.size > 1) {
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
                // A partial zip of 1 to 4 digits clears street and apartment, hides the address
                // section, shows the invalid zip error and disables both buttons.
                if (s.length in 1..4) {
                    (screenViewModel as AptNoViewModel).updateStreetAddress("")
                    (screenViewModel as AptNoViewModel).updateApartmentNumber("")
                    binding.addressSection.visibility = View.GONE
                    updateNextButton(true)
                    binding.zipCodeLayout.error =
                        stringProvider.getString(R.string.invalid_zipcode, arrayOf<Any>())
                    binding.nextButton.isEnabled = false
                    binding.apartmentButton.isEnabled = false
                } else if (s.length == 5) {
                    binding.zipCodeLayout.isErrorEnabled = false
                    // A lookup runs only when the typed zip differs from the shared address zip.
                    // Input is disabled while it is pending. The same zip just re-enables next.
                    if (binding.zipCodeInput.text.toString() != viewModel.currentAddress.zipCode) {
                        binding.progressBar.visibility = View.VISIBLE
                        binding.zipCodeInput.isEnabled = false
                        (screenViewModel as AptNoViewModel).lookupZipCode(s.toString())
                    } else {
                        binding.nextButton.isEnabled = true
                    }
                    (screenViewModel as AptNoViewModel).addOnPropertyChangedCallback(AppUtils.createListener(this@NewAddressFragment) {
                        submitPremiseRequest(viewModel.accountNo)
                    })
                } else {
                    // Empty input or more than five characters clears the error without a lookup.
                    binding.zipCodeLayout.isErrorEnabled = false
                }
            }
        })

        binding.nextButton.setOnClickListener {
            findNavController().navigate(R.id.nav_directly_to_move_review_panda)
        }

        (screenViewModel as AptNoViewModel).addOnPropertyChangedCallback(AppUtils.createListener(this) {
            // During a review edit, the review values are written back on every property change.
            if (isReviewEdit) {
                applyReviewValues()
            }
        })


        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.useSavedData) {
            Navigator.logScreenView(this, ScreenType.UnauthMoveNewAddressView)
        } else {
            Navigator.logScreenView(this, ScreenType.MoveNewAddressView)
        }
        (screenViewModel as AptNoViewModel).updateZipCode(viewModel.currentAddress.zipCode)
        (screenViewModel as AptNoViewModel).updateStreetAddress(viewModel.currentAddress.streetAddress)
        (screenViewModel as AptNoViewModel).updateApartmentNumber(viewModel.currentAddress.apartmentNumber)
        // Next stays disabled until a lookup or selection updates it.
        updateNextButton(false)
        if (viewModel.currentAddress.zipCode.isNotEmpty() && viewModel.currentAddress.zipCode.length == 5) {
            binding.progressBar.visibility = View.VISIBLE
            (screenViewModel as AptNoViewModel).lookupZipCode(viewModel.currentAddress.zipCode)
        }
        // The search takes the zip from the input field text rather than the view model field.
        if ((screenViewModel as AptNoViewModel).zipCode.length == 5 && (screenViewModel as AptNoViewModel).streetAddress.isNotEmpty()) {
            (screenViewModel as AptNoViewModel).searchAddress(
                mapOf(
                    "address" to (screenViewModel as AptNoViewModel).streetAddress,
                    "zipcode" to binding.zipCodeInput.text.toString()
                )
            )
        }
        // A known apartment number means the address is complete enough to resend the premise
        // request on every resume.
        if (!TextUtils.isEmpty((screenViewModel as AptNoViewModel).apartmentNumber)) {
            submitPremiseRequest(viewModel.accountNo)
        }
    }

    /**
     * Both the shared address and the form fields get the same values. notifyChange runs last so
     * bindings refresh with all three set.
     */
    private fun applyReviewValues() {
        viewModel.currentAddress.updateZipCode(reviewZip)
        (screenViewModel as AptNoViewModel).zipCode = reviewZip
        viewModel.currentAddress.streetAddress = reviewAddress
        (screenViewModel as AptNoViewModel).streetAddress = reviewAddress
        viewModel.currentAddress.apartmentNumber = reviewApt
        (screenViewModel as AptNoViewModel).apartmentNumber = reviewApt
        (screenViewModel as AptNoViewModel).notifyChange()
    }

    /**
     * With false, the host's next button is always disabled. With true, it is recomputed from the
     * form fields. Either way, nothing happens unless the host is a BaseActivity.
     */
    private fun updateNextButton(enabled: Boolean) {
        if (enabled) {
            val activity = activity
            if (activity != null && activity is BaseActivity) {
                activity.setNextButtonEnabled((screenViewModel as AptNoViewModel).zipCode.isEmpty()
                        && (screenViewModel as AptNoViewModel).streetAddress.isNotEmpty()
                        && (screenViewModel as AptNoViewModel).apartmentNumber.isNotEmpty())
            }
        } else {
            val activity = activity
            if (activity != null && activity is BaseActivity) {
                activity.setNextButtonEnabled(false)
            }
        }
    }

    /**
     * Clears roommates, address, apartment and move unit in the shared model as well as the form
     * fields. isSelectionMade is reset and isFormCleared is set before bound views are notified.
     */
    private fun resetAddressForm() {
        val viewModel: AptNoViewModel = (screenViewModel as AptNoViewModel)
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
        // Only ApartmentUnitNo, PremiseID, StreetName and ZipCode carry entered values. The other
        // keys are sent as empty strings, with IsMeterEnergized false.
        val map: MutableMap<String, Any?> = mutableMapOf()
        ("Address" to "").also { map += it }
        map += "ApartmentUnitNo" to (screenViewModel as AptNoViewModel).apartmentNumber
        ("City" to "").also { map += it }
        ("CompressedAddress" to "").also { map += it }
        ("IsMeterEnergized" to false).also { map += it }
        map += "PremiseID" to premiseId
        ("State" to "").also { map += it }
        map += "StreetName" to (screenViewModel as AptNoViewModel).streetAddress
        ("StreetNumber" to "").also { map += it }
        map += "ZipCode" to (screenViewModel as AptNoViewModel).zipCode

        (screenViewModel as AptNoViewModel).submitPremise(map)
    }


}
