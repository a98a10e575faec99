/*
 * Lets the user pick an apartment or suite number for the new address from the units held in the
 * activity-scoped MoveServiceViewModel. onCreateView turns those units into suggestions and wires
 * the handlers for focus, typing and item clicks. A pick writes the apartment and account number
 * back to the shared model and pops the back stack. onResume focuses the field, raises the
 * keyboard and logs the screen view, and onPause hides the keyboard.
 */
package com.draratix.mobile.ui.more.moving.move_service

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.fragment.app.activityViewModels
import app.analytics.track
import app.feature.ScreenType
import app.move.dialogs.AddressSuggestionAdapter
import app.move.dialogs.AptNoSearchWatcher
import app.move.dialogs.AptNoViewModel
import app.tasks.DelayedRunnable
import app.ui.binding.FragmentMoveServiceAptNoBinding as MoveServiceAptNoBinding
import app.move.dialogs.autoAddress
import androidx.navigation.fragment.findNavController
import app.ui2.BaseFragment
import com.draratix.mobile.DraratixMobileApplication
import app.ui2.ListenableViewModel
import forgotusername.FocusChangeListener

class MoveServiceAptNoFragment : BaseFragment<ListenableViewModel>() {
    /**
     * Scoped to the activity, so this fragment reads and writes the same move state as the other
     * steps of the flow.
     */
    val moveModel: MoveServiceViewModel by activityViewModels()
    val aptNumbers: ArrayList<String> = ArrayList()
    val filteredAptNoList = ArrayList<String>()
    /**
     * Returns the aptNumbers list object itself, so a change made through either name is seen
     * through both.
     */
    val aptNoList: ArrayList<String> get() = aptNumbers
    lateinit var adapter: AddressSuggestionAdapter
    lateinit var textView: AppCompatAutoCompleteTextView
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MoveServiceAptNoBinding.inflate(inflater, container, false)
        textView = binding.autoAddress
        moveModel.currentAddress.city
        moveModel.currentAddress.state
        adapter = AddressSuggestionAdapter(context)
        textView.setAdapter(adapter)
        textView.setOnFocusChangeListener(FocusChangeListener(this))
        val addressStringList: ArrayList<String> = this.aptNumbers
        // Cleared before refilling because the fragment object, and with it this list, can outlive
        // its view; without this each new view would append the suites again.
        addressStringList.clear()
        textView.setThreshold(0)
        for (data in moveModel.aptNumbers) {
            // TextUtils.isEmpty is true for null as well as for an empty string, so units without
            // a suite number never become suggestions.
            if (!TextUtils.isEmpty(data.suiteNumber)) {
                addressStringList.add(data.suiteNumber)
            }
        }
        adapter.updateItems(addressStringList)
        // The merged AddressItemClickListener's apartment branch (not in the build yet): the unit picked and its premise, then back to the address.
        textView.setOnItemClickListener { _, _, _, _ -> moveModel.currentAddress.apartmentNumber = textView.text.toString(); moveModel.accountNo = moveModel.aptNumbers.first { it.suiteNumber == textView.text.toString() }.premiseID; findNavController().popBackStack() }
        textView.addTextChangedListener(AptNoSearchWatcher(this))
        return binding.getRoot()
    }

    public override fun onResume() {
        super.onResume()
        // The keyboard is requested only when the field actually took focus.
        if (textView.requestFocus()) {
            DraratixMobileApplication.getInstance().getSystemService(InputMethodManager::class.java)
                ?.showSoftInput(textView, InputMethodManager.SHOW_IMPLICIT)
        }
        if (moveModel.useSavedData) {
            track(ScreenType.UnauthMoveNewAddressApartmentView)
        } else {
            track(ScreenType.MoveNewAddressApartmentView)
        }
        // Handler() binds to the calling thread's looper, which is the main thread here, so
        // DelayedRunnable runs there after 500 ms.
        Handler().postDelayed(DelayedRunnable(this), 500)
    }

    override fun createViewModel(): ListenableViewModel {
        return AptNoViewModel(moveModel)
    }

    override fun onPause() {
        super.onPause()
        val activity: Activity = requireActivity()
        val imm: InputMethodManager =
            activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = activity.currentFocus
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }
}
