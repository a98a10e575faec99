/*
 * Edits the move's final-bill mailing address as one step of the flow, sharing the activity-scoped
 * MoveServiceViewModel with the other steps. Its form model is an AddressFormViewModel built over
 * that shared model. A state picked from a dialog is written to the form, and each form change
 * copies the form's street into the street field. When opened with the "ReviewMail" flag, it marks
 * the move paperless, keeps the passed address in its own fields and preloads the form with them;
 * the activity's back handling later reads those fields to restore the form before popping.
 */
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
import android.app.AlertDialog
import app.ui.binding.FragmentMovingMoveMailAddressBinding
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R
import app.feature.ScreenType
import app.move.dialogs.createListener
import model.AddressInfo
import app.move.dialogs.AddressFormViewModel
import app.navigation.Navigator
import androidx.navigation.fragment.findNavController

class MoveMailAddressFragment : BaseFragment<ListenableViewModel>()
{
    /**
     * activityViewModels hands every fragment of the hosting activity the same instance, so
     * whatever this step writes is what the review and submit steps read.
     */
    val moveModel: MoveServiceViewModel by activityViewModels()
    val repository = DraratixMobileApplication.getServiceFactory().resourceProvider()
    /**
     * Only the hosting activity sets this, just before it pushes the held address back into the
     * form and pops this step.
     */
    var submitted : Boolean = false
    /** The step's form model, as the activity's back handling names it. */
    val presenter: ListenableViewModel? get() = viewModel
    /**
     * The dialog lists AddressType names in declaration order, but the match here is on code, not
     * position: index 2 selects the type whose code is 2, and an index that no code matches leaves
     * the state null.
     */
    fun onItemSelected(item : Int) {
        (viewModel as AddressFormViewModel).state = AddressInfo.AddressType.values().firstOrNull { it.code == item }
    }

    override fun createViewModel(): AddressFormViewModel {
        return AddressFormViewModel(moveModel)
    }

    fun onSheetCancelled() {
    }
    /**
     * These hold the address passed in by the review step; they stay empty unless the ReviewMail
     * flag is set.
     */
    var zip = ""
    var street = ""
    var city = ""
    /**
     * Not parsed from the passed state name: when a name was passed, the state is copied from the
     * move's billing address, and it stays null otherwise.
     */
    var selectedState : AddressInfo.AddressType? = null
    var stateName = ""
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        val binding = DataBindingUtil.inflate<FragmentMovingMoveMailAddressBinding>(inflater, R.layout.fragment_moving_move_mail_address,  container, false, null)
        // The state picker (the merged ActionClickListener2 kind 8 opens it as an options sheet, not in the build yet).
        binding.nextButton.setOnClickListener { AlertDialog.Builder(requireContext()).setItems(AddressInfo.AddressType.values().map { it.name }.toTypedArray()) { _, i -> onItemSelected(i) }.show() }
        (viewModel as AddressFormViewModel).addOnPropertyChangedCallback(createListener(this) { binding.streetInput.setText((viewModel as AddressFormViewModel).street) })

        // Only the submit step's address tap sets this flag; without it, the form keeps whatever
        // its model already holds.
        if (arguments?.getBoolean("ReviewMail", false) == true)
        {
            moveModel.isPaperless = true
             // Bundle.getString with a default returns the default both for a missing key and for
             // a key stored with a null value, so every field here ends up as text, never null.
             zip = arguments?.getString("ReviewZip", "").toString()
             street = arguments?.getString("ReviewStreet", "").toString()
             city = arguments?.getString("ReviewCity", "").toString()
             stateName = arguments?.getString("ReviewState", "").toString()

            // Worked case: a billing address with no state makes the submit step store a null
            // ReviewState, which reads back as "", so selectedState stays null.
            selectedState = if (stateName.isEmpty()) null else moveModel.billingAddress.state
            (viewModel as AddressFormViewModel).updateAddress(street, city, zip, selectedState)
       // The sticky CTA stays disabled for as long as this step is shown as an edit from the
       // review.
       if(activity != null && activity is BaseActivity<*>)
            (activity as BaseActivity<*>).setStickyCtaEnabled(false)
        }

        return binding.root
    }

    /**
     * The Unauth screen name is tracked when useSavedData is true, and the other name otherwise.
     */
    override fun onResume() {
        super.onResume()
        if (moveModel.useSavedData)
            Navigator.trackScreenView(this, ScreenType.UnauthMoveFinalBillAddressView)
        else
            Navigator.trackScreenView(this, ScreenType.MoveFinalBillAddressView)

    }
}
