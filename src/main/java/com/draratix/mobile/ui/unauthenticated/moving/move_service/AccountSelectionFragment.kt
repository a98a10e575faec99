/*
 * Shows the accounts found for an unauthenticated move as a list, and ties the host activity's
 * Continue button to whether a zip code is present. The account data comes from the
 * activity-scoped AccountSelectionState, which is shared with the other move screens. It is copied
 * into this screen's AccountLookupViewModel, wrapped as one item per account, and passed to
 * AccountListAdapter. A property callback added in onCreateView drives a loading dialog and is
 * removed in onDestroyView, so the two must stay paired.
 */
package com.draratix.mobile.ui.unauthenticated.moving.move_service

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui2.ListenableViewModel
import androidx.databinding.Observable
import app.feature.ScreenType
import app.installation.LoadingDialog
import app.moving.unauth.AccountListAdapter
import app.moving.unauth.AccountLookupViewModel
import app.moving.unauth.AccountSelectionState
import app.moving.unauth.UnauthAddressItemViewModel
import app.navigation.Navigator
import app.ui.binding.FragmentAccountSelectionBinding
import app.ui2.BaseFragment
import com.draratix.mobile.R

class AccountSelectionFragment : BaseFragment<ListenableViewModel>() {
    private lateinit var rvAddressList: RecyclerView
    private lateinit var loadingDialog: LoadingDialog
    private var loadingCallback: Observable.OnPropertyChangedCallback? = null

    /**
     * This comes from the activity's view model store, so it is the same AccountSelectionState
     * instance that the host activity and the identity screen use.
     */
    val selectionState: AccountSelectionState by activityViewModels()

    // Its result went to the merged SwitchCallback's kind 7, which no file holds; nothing here launches it.
    private val launcher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val binding = DataBindingUtil.inflate<FragmentAccountSelectionBinding>(inflater, R.layout.fragment_account_selection, container, false)
        val vm = viewModel as AccountLookupViewModel

        // Shared accounts replace the view model's list only when present; when they are null,
        // whatever vm.accounts already holds is shown.
        with( selectionState.accounts) {
            if (this != null) {
                vm.accounts = this
            }
        }

        // A new list is made on every view creation, so coming back to this screen rebuilds the
        // items instead of appending duplicates.
        vm.pendingAccounts = ArrayList()

        // Wrap each looked-up account in an item view model for the address list
        for(index in vm.accounts.indices) {

            val accountDetails  = vm.accounts[index].accountDetails

            val avm = UnauthAddressItemViewModel(accountDetails)

            (vm.pendingAccounts as ArrayList<UnauthAddressItemViewModel>).add(avm)
        }

        rvAddressList = binding.rvAddressList
        rvAddressList.layoutManager = LinearLayoutManager(context)
        rvAddressList.adapter = AccountListAdapter(vm.pendingAccounts, this)

        loadingDialog = LoadingDialog(activity)
        // The loading dialog follows the view model's loading flag.
        val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Fires on any property change, not only loading; comparing with true treats a
                // null flag as not loading.
                if (vm.loading == true) loadingDialog.show() else loadingDialog.dismiss()
            }
        }
        loadingCallback = callback
        vm.addOnPropertyChangedCallback(callback)

        return binding.root
    }

    override fun onDestroyView() {
        // Removing the callback stops the view model from touching this view's dialog after the
        // view is gone, and stops callbacks from stacking when the view is recreated.
        loadingCallback?.let { (viewModel as AccountLookupViewModel).removeOnPropertyChangedCallback(it) }
        loadingCallback = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        Navigator.trackScreen(this, ScreenType.UnauthMoveAccountPickerView)
        updateContinueButton()
    }

    /**
     * Requires the host to be UnauthMoveServiceActivity, because any other host throws on the
     * cast. A zip code of "12345" enables Continue, while null or "" disables it.
     */
    fun updateContinueButton() {
        with(selectionState.zipCode) {
            if (this != null && this.length > 0) {
                (activity as UnauthMoveServiceActivity).setContinueEnabled(true)
            } else {
                (activity as UnauthMoveServiceActivity).setContinueEnabled(false)
            }
        }

    }

    override fun createViewModel(): ListenableViewModel = AccountLookupViewModel()

}
