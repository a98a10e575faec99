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
import binding.AddressAutoPopulateBinding
import app.ui.handlers.DispatchClickListener
import com.draratix.mobile.DraratixMobileApplication
import app.ui2.ListenableViewModel
import app.move.dialogs.AddressEntryViewModel
import app.move.dialogs.AddressItemClickListener
import app.move.dialogs.AddressSuggestionAdapter
import navigation.Navigator
import repository.ResourceProvider
import tasks.LazyCallback
import util.AddressTextWatcher
import util.ObserverUtils
import app.feature.ScreenType

class AddressAutoPopulateFragment : BaseFragment<ListenableViewModel>() {

    /**
     * The view model is scoped to the host activity, so the other move fragments in that activity
     * share the same data.
     */
    val viewModel: MoveServiceViewModel by activityViewModels()

    /**
     * Looper.myLooper() is null on a thread without a looper, so this fragment must be created on
     * a looper thread such as the main thread.
     */
    val handler: Handler = Handler(Looper.myLooper()!!)

    val addressRepository: ResourceProvider = DraratixMobileApplication.getServiceFactory().createAddressRepository()

    var streetValue: String = ""

    lateinit var textView: AppCompatAutoCompleteTextView

    lateinit var suggestionAdapter: AddressSuggestionAdapter

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: AddressAutoPopulateBinding = AddressAutoPopulateBinding.inflate(inflater, container, false)
        textView = binding.addressTextView
        // The stored street from the shared view model seeds streetValue each time the view is
        // created.
        streetValue = viewModel.newAddress.street
        suggestionAdapter = AddressSuggestionAdapter(requireContext())
        textView.setAdapter(suggestionAdapter)
        // Suggestions are shown only once at least three characters have been typed.
        textView.setThreshold(3)
        textView.setOnItemClickListener(AddressItemClickListener(this, 0))
        textView.addTextChangedListener(AddressTextWatcher(this))
        (viewModel as AddressEntryViewModel).addCallback(ObserverUtils.createListener(this, LazyCallback(5, this)))
        binding.submitButton.setOnClickListener(DispatchClickListener(9, this))
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        val activity = requireActivity()
        // The token comes from the currently focused view and is null when nothing has focus.
        val manager = activity.getSystemService("input_method") as InputMethodManager
        val currentFocus = activity.getCurrentFocus()
        manager.hideSoftInputFromWindow(currentFocus?.getWindowToken(), 0)
    }

    override fun onResume() {
        super.onResume()
        // The keyboard is requested only if focus actually moved to the text view. The flag 1 is
        // InputMethodManager.SHOW_IMPLICIT.
        if (textView.requestFocus()) {
            val systemService = DraratixMobileApplication.getInstance().getSystemService(InputMethodManager::class.java)
            if (systemService != null) {
                systemService.showSoftInput(this.textView, 1)
            }
        }
        // The screen passed to Navigator depends on useSavedData: the unauth street view when
        // saved data is used, otherwise the regular one.
        if (viewModel.useSavedData) {
            Navigator.navigate(this, ScreenType.UnauthMoveNewAddressStreetView)
        } else {
            Navigator.navigate(this, ScreenType.MoveNewAddressStreetView)
        }
    }

    override fun createViewModel(): ListenableViewModel {
        // The presenter wraps the activity-scoped view model, so address entry writes into the
        // shared move data.
        return AddressEntryViewModel(viewModel)
    }

}
