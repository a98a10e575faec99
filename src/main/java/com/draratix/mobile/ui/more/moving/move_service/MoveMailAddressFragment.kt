package com.draratix.mobile.ui.more.moving.move_service

import app.ui2.ListenableViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import app.ui2.BaseActivity
import app.ui2.BaseFragment
import binding.FragmentMoveMailAddressBinding
import callbacks.ObserverCallback
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R
import app.dashboard.ui.OptionsSheetDialogFragment
import app.feature.ScreenType
import feature.createListener
import app.ui.handlers.ActionClickListener2
import model.AddressInfo
import app.move.dialogs.AddressFormViewModel
import navigator.Navigator
import app.registration.FocusValidationListener

/**
 * Mailing-address step of the move flow. The MoveServiceViewModel is scoped to the activity, so
 * values set here stay visible to the other steps and to the activity's back handling.
 */
class MoveMailAddressFragment : BaseFragment<ListenableViewModel>(), OptionsSheetDialogFragment.Callback
{
    val viewModel: MoveServiceViewModel by activityViewModels()
    val repository = DraratixMobileApplication.getInstance().resourceProvider()
    var submitted : Boolean = false
    // Maps the picked option's code to an AddressType. If no type has that code, the state becomes
    // null.
    override fun onItemSelected(item : Int) {
        (viewModel as AddressFormViewModel).stateState = AddressInfo.AddressType.values().firstOrNull { it.code == item }
    }

    override fun createViewModel(): AddressFormViewModel {
        return AddressFormViewModel(viewModel)
    }

    override fun onSheetCancelled() {
    }
    // These fields keep the values read from the review arguments. On back, the activity passes
    // them to updateAddress again before popping, so edits made on this screen are dropped.
    var zip = ""
    var street = ""
    var city = ""
    var selectedState : AddressInfo.AddressType? = null
    var stateName = ""
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        val binding = DataBindingUtil.inflate<FragmentMoveMailAddressBinding>(inflater, R.layout.fragment_move_mail_address,  container, false, null)
        binding.viewModel = viewModel as AddressFormViewModel
        binding.nextButton.setOnClickListener(ActionClickListener2(8, this))
        binding.zipInput.onFocusChangeListener = FocusValidationListener(this, 1)
        viewModel.observe(createListener(this, ObserverCallback(binding, 5, this)))

        // Review mode runs only when "ReviewMail" is true. Setting isPaperless makes the
        // activity's back handler restore these values instead of showing the exit dialog.
        if (arguments?.getBoolean("ReviewMail", false) == true)
        {
            viewModel.isPaperless = true
             zip = arguments?.getString("ReviewZip", "").toString()
             street = arguments?.getString("ReviewStreet", "").toString()
             city = arguments?.getString("ReviewCity", "").toString()
             stateName = arguments?.getString("ReviewState", "").toString()

            // An empty ReviewState leaves the state null. Otherwise the type is taken from the
            // billing address, not from the passed name.
            selectedState = if (stateName.isEmpty()) null else viewModel.billingAddress.addressType
            (viewModel as AddressFormViewModel).updateAddress(street, city, zip, selectedState)
       if(activity != null && activity is BaseActivity<*>)
            (activity as BaseActivity<*>).setStickyCtaEnabled(false)
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.useSavedData)
            Navigator.trackScreenView(this, ScreenType.UnauthMoveFinalBillAddressView)
        else
            Navigator.trackScreenView(this, ScreenType.MoveFinalBillAddressView)

    }
}
