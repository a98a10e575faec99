/*
 * Street entry with suggestions for the move flow. Typed text goes to an AddressTextWatcher, and
 * the AddressEntryViewModel, built on the activity-shared MoveServiceViewModel, supplies matches.
 * A callback copies those matches into the suggestion adapter and opens the drop-down; picking one
 * writes the street into the shared model and pops back. The keyboard is raised on resume and
 * hidden on pause, and each resume also navigates to one of two street screens depending on
 * useSavedData.
 */
package com.draratix.mobile.ui.more.moving.move_service

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.fragment.app.activityViewModels
import app.ui2.BaseFragment
import app.ui.binding.FragmentMoveAddressAutoPopulateBinding as AddressAutoPopulateBinding
import app.ui.handlers.DispatchClickListener
import com.draratix.mobile.DraratixMobileApplication
import app.ui2.ListenableViewModel
import app.move.dialogs.AddressEntryViewModel
import androidx.navigation.fragment.findNavController
import app.move.dialogs.AddressSuggestionAdapter
import app.navigation.Navigator
import resources.AccountService
import util.AddressTextWatcher
import app.move.dialogs.createListener
import app.feature.ScreenType

class AddressAutoPopulateFragment : BaseFragment<ListenableViewModel>() {

    /**
     * Shared with the activity and its other fragments, so values written here are seen by the
     * rest of the move flow.
     */
    val moveModel: MoveServiceViewModel by activityViewModels()

    /**
     * Bound to the looper of the thread that creates the fragment; the !! throws if that thread
     * has none.
     */
    val handler: Handler = Handler(Looper.myLooper()!!)

    val addressRepository: AccountService = DraratixMobileApplication.getServiceFactory().accountService()

    var streetValue: String = ""

    lateinit var textView: AppCompatAutoCompleteTextView

    lateinit var suggestionAdapter: AddressSuggestionAdapter

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: AddressAutoPopulateBinding = AddressAutoPopulateBinding.inflate(inflater, container, false)
        textView = binding.addressTextView
        streetValue = moveModel.newAddress.street
        suggestionAdapter = AddressSuggestionAdapter(requireContext())
        textView.setAdapter(suggestionAdapter)
        // The drop-down starts filtering only after three characters have been typed.
        textView.setThreshold(3)
        // The merged AddressItemClickListener kind 0 (not in the build yet): the street picked goes into the new address, its
        // apartment and the building's units are dropped, then back to the address step.
        textView.setOnItemClickListener { _, _, _, _ -> moveModel.currentAddress.street = textView.text.toString(); moveModel.currentAddress.apartmentNumber = ""; moveModel.aptNumbers = emptyList(); findNavController().popBackStack() }
        textView.addTextChangedListener(AddressTextWatcher(this))
        // The merged LazyCallback kind 5 (in no file): the streets found become the suggestions.
        (viewModel as AddressEntryViewModel).addCallback(createListener(this) { suggestionAdapter.updateItems(ArrayList((viewModel as AddressEntryViewModel).addressData.map { it.toString() })); if (suggestionAdapter.count > 0 && textView.isAttachedToWindow) textView.showDropDown() })
        binding.submitButton.setOnClickListener(DispatchClickListener(9, this))
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        val activity = requireActivity()
        // Closes the keyboard so it is not left open over whatever screen comes next.
        val manager = activity.getSystemService("input_method") as InputMethodManager
        val currentFocus = activity.getCurrentFocus()
        manager.hideSoftInputFromWindow(currentFocus?.getWindowToken(), 0)
    }

    override fun onResume() {
        super.onResume()
        // The keyboard is requested only when the text field actually takes focus.
        if (textView.requestFocus()) {
            val systemService = DraratixMobileApplication.getInstance().getSystemService(InputMethodManager::class.java)
            if (systemService != null) {
                systemService.showSoftInput(this.textView, 1)
            }
        }
        // When useSavedData is set this goes to UnauthMoveNewAddressStreetView, otherwise to
        // MoveNewAddressStreetView. It runs on every resume, including a return from another
        // screen.
        if (moveModel.useSavedData) {
            Navigator.navigate(this, ScreenType.UnauthMoveNewAddressStreetView)
        } else {
            Navigator.navigate(this, ScreenType.MoveNewAddressStreetView)
        }
    }

    override fun createViewModel(): ListenableViewModel {
        // The entry model gets the shared moveModel. activityViewModels resolves it lazily, so
        // this works only once the fragment is attached to its activity.
        return AddressEntryViewModel(moveModel)
    }

}
