package com.draratix.mobile.ui.more.moving.stop_service

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.ui2.ListenableViewModel
import app.dashboard.ui.OptionsSheetDialogFragment
import app.feature.AppUtils
import app.feature.ScreenType
import app.mobile.callbacks.ViewStateObserver
import app.registration.FocusValidationListener
import app.ui.binding.AddressBinding
import app.ui.handlers.ActionClickListener2
import app.ui2.BaseActivity
import app.ui2.BaseFragment
import com.draratix.mobile.DraratixMobileApplication
import model.AddressInfo
import resources.ResourceProvider
import stopservice.StopAddressViewModel
import stopservice.StopServiceState
import tracking.Navigator

/**
 * Address step of the stop-service flow. It is also the callback for the options sheet where a
 * state is picked.
 */
class AddressFragment : BaseFragment<ListenableViewModel>(), OptionsSheetDialogFragment.Callback {

    private val appRepository: ResourceProvider = DraratixMobileApplication.getServiceFactory().resourceProvider()
    /**
     * Activity-scoped, so the request fields written here are the same ones the other steps and
     * the activity read.
     */
    val viewModel: StopServiceState by activityViewModels()
    var isReviewMail: Boolean = false
    /**
     * StopServiceActivity.handleBack sets this before it restores the review address. While it is
     * true, updateContinueButton stops copying fields into the shared request.
     */
    var isSubmitting: Boolean = false

    /**
     * street, city, zip and selectedState keep the values passed in for review, so a back press
     * can put them back.
     */
    var street: String = ""
    var city: String = ""
    var zip: String = ""

    var selectedState: AddressInfo.AddressType? = null

    override fun onItemSelected(position: Int) {
        // Uses the address type whose code equals the picked position. With no match the state
        // becomes null, which keeps Continue disabled.
        vm.state = AddressInfo.AddressType.values().firstOrNull { it.code == position }
    }

    override fun onSheetCancelled() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = AddressBinding.inflate(inflater, container, false)
        binding.viewModel = vm
        binding.continueButton.setOnClickListener(ActionClickListener2(10, this))
        binding.zipField.onFocusChangeListener = FocusValidationListener(this, 2)
        // Missing arguments count as not in review mode.
        isReviewMail = arguments?.getBoolean("ReviewMail", false) ?: false
        if (isReviewMail) {
            // Makes sure the shared view model is created
            viewModel
            zip = arguments?.getString("ReviewZip", "").toString()
            street = arguments?.getString("ReviewStreet", "").toString()
            city = arguments?.getString("ReviewCity", "").toString()
            // The state comes from the shared request. The argument only decides whether a state
            // is set at all.
            selectedState = if (arguments?.getString("ReviewState", "").toString().isNotEmpty())
                viewModel.request.state else null
            vm.updateAddress(street, city, zip, selectedState)

            (activity as? BaseActivity<*>)?.setContinueEnabled(false)
        }
        vm.observe(AppUtils.createListener(this, ViewStateObserver(binding, 7, this)))
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Navigator.trackScreen(this, ScreenType.StopFinalBillAddressView)

        // Checked again on every resume so the activity's Continue button matches the current
        // fields.
        updateContinueButton()
    }

    fun updateContinueButton() {

        (activity as? BaseActivity<*>)?.apply {

            // Captures data from VM
            val vm = this@AddressFragment.vm
            // Skipped once submitting is set, so the restored address is not copied into the
            // shared request.
            if (!this@AddressFragment.isSubmitting) {
                this@AddressFragment.viewModel.request.street = vm.getStreet3()
                this@AddressFragment.viewModel.request.street3 = vm.getStreet3()
                this@AddressFragment.viewModel.request.state = vm.state
                this@AddressFragment.viewModel.request.city = vm.city
                this@AddressFragment.viewModel.request.zip = vm.getZip3()
            }
            // Continue is enabled only for a complete address with a five-digit zip
            val formIsValid = vm.getStreet3().isNotEmpty() && vm.city.isNotEmpty() &&
                    vm.state != null && vm.getZip3().isNotEmpty() && vm.getZip3().length == 5
            setContinueEnabled(formIsValid)
        }
    }

    /**
     * The step view model wraps the activity-scoped state, so both work on one request.
     */
    override fun createViewModel(): ListenableViewModel {
        return StopAddressViewModel(viewModel)
    }

    /**
     * This cast holds because createViewModel always returns a StopAddressViewModel.
     */
    private val vm: StopAddressViewModel
        get() = viewModel as StopAddressViewModel
}
