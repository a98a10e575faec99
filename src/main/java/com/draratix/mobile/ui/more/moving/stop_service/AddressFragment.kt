/*
 * Collects the final-bill address for the stop-service flow and copies it into the request held by
 * the activity-scoped StopServiceState, where the other steps read it. onCreateView binds the
 * StopAddressViewModel, sets up the state picker and the zip check, and, when opened with the
 * "ReviewMail" flag, fills the form from the arguments and the shared request. Every property
 * change on the view model runs updateContinueButton, which copies the fields into the shared
 * request unless isSubmitting is set, then enables the activity's sticky button.
 * StopServiceActivity reads isReviewMail and the saved street, city, zip and selectedState, and
 * sets isSubmitting when the user goes back.
 */
package com.draratix.mobile.ui.more.moving.stop_service

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.ui2.ListenableViewModel
import android.app.AlertDialog
import android.view.View.OnFocusChangeListener
import app.feature.ScreenType
import app.ui.binding.FragmentMovingStopAddressBinding
import com.draratix.mobile.R
import app.ui2.BaseActivity
import app.ui2.BaseFragment
import com.draratix.mobile.DraratixMobileApplication
import model.AddressInfo
import resources.ResourceProvider
import stopservice.StopAddressViewModel
import stopservice.StopServiceState
import app.navigation.Navigator

class AddressFragment : BaseFragment<ListenableViewModel>() {

    private val appRepository: ResourceProvider = DraratixMobileApplication.getServiceFactory().resourceProvider
    val sharedState: StopServiceState by activityViewModels()
    /**
     * Set from the arguments in onCreateView; StopServiceActivity.handleBack reads it to choose
     * between restoring the opening values and clearing the form.
     */
    var isReviewMail: Boolean = false
    /**
     * Once true, updateContinueButton stops copying the view model's fields into the shared
     * request, so values pushed into the form from then on stay out of it.
     */
    var isSubmitting: Boolean = false

    /**
     * street, city, zip and selectedState keep the values the form opened with in review mode, and
     * handleBack passes them back to updateAddress.
     */
    var street: String = ""
    var city: String = ""
    var zip: String = ""

    var selectedState: AddressInfo.AddressType? = null

    fun onItemSelected(position: Int) {
        // Finds the first AddressType whose code equals the position, so states[which].code from
        // the picker maps back to that same entry; if nothing matches, state becomes null and
        // Continue stays disabled.
        vm.state = AddressInfo.AddressType.values().firstOrNull { it.code == position }
    }

    fun onSheetCancelled() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentMovingStopAddressBinding.inflate(inflater, container, false)
        binding.viewModel = vm
        // The state button opens the state picker, with this fragment as its callback.
        binding.continueButton.setOnClickListener {
            val states = AddressInfo.AddressType.values()
            AlertDialog.Builder(requireContext()).setTitle("Select State")
                .setItems(states.map { it.name }.toTypedArray()) { _, which -> onItemSelected(states[which].code) }
                .setOnCancelListener { onSheetCancelled() }.show()
        }
        // Leaving the zip field shows the error unless the zip has exactly five characters.
        binding.zipField.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // changed also serves as the error flag and is checked again only when focus
                // leaves the field: "1234" shows the error, and "12345" clears it.
                vm.changed = vm.zip.length != 5
                vm.zipErrorText = if (vm.changed) getString(R.string.registration_zip_error) else ""
            }
        }
        // If the arguments or the key are missing, the fragment is not in review mode.
        isReviewMail = arguments?.getBoolean("ReviewMail", false) ?: false
        if (isReviewMail) {
            // Makes sure the shared view model is created
            sharedState
            zip = arguments?.getString("ReviewZip", "").toString()
            street = arguments?.getString("ReviewStreet", "").toString()
            city = arguments?.getString("ReviewCity", "").toString()
            // The argument only has to be non-empty; the state itself comes from the shared
            // request.
            selectedState = if (arguments?.getString("ReviewState", "").toString().isNotEmpty())
                sharedState.request.state else null
            // The property callback is registered only later, so this prefill does not run
            // updateContinueButton, and Continue stays disabled until the next change or onResume.
            vm.updateAddress(street, city, zip, selectedState)

            (activity as? BaseActivity<*>)?.setStickyCtaEnabled(false)
        }
        // Any change of the form's fields sets the activity's Continue button again.
        vm.addOnPropertyChangedCallback(object : androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) = updateContinueButton()
        })
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Navigator.trackScreen(this, ScreenType.StopFinalBillAddressView)

        // The sticky button belongs to the activity and is shared by every step, so each resume
        // sets it again from this form.
        updateContinueButton()
    }

    fun updateContinueButton() {

        (activity as? BaseActivity<*>)?.apply {

            // Captures data from VM
            val vm = this@AddressFragment.vm
            if (!this@AddressFragment.isSubmitting) {
                this@AddressFragment.sharedState.request.street = vm.street
                this@AddressFragment.sharedState.request.street3 = vm.street
                this@AddressFragment.sharedState.request.state = vm.state
                this@AddressFragment.sharedState.request.city = vm.city
                this@AddressFragment.sharedState.request.zip = vm.zip
            }
            // Continue is enabled only for a complete address with a five-digit zip
            val formIsValid = vm.street.isNotEmpty() && vm.city.isNotEmpty() &&
                    vm.state != null && vm.zip.isNotEmpty() && vm.zip.length == 5
            setStickyCtaEnabled(formIsValid)
        }
    }

    /**
     * The view model is built over the activity-scoped state, so its data outlives this fragment.
     */
    override fun createViewModel(): ListenableViewModel {
        return StopAddressViewModel(sharedState)
    }

    /**
     * This cast holds because createViewModel always returns a StopAddressViewModel.
     */
    private val vm: StopAddressViewModel
        get() = viewModel as StopAddressViewModel
}
