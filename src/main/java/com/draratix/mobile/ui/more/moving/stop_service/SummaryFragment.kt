/*
 * Shows the current account's number and service address on the stop-service summary screen and
 * decides where the continue button leads. onCreateView loads the account list, then fetches a
 * summary for the current account, and writes the outcome into the activity-scoped
 * StopServiceState. isSubmitting marks the fetch as pending and isCompleted records whether it
 * succeeded. onNextClicked reads these two flags to either navigate on in the app or open the
 * stop-service URL in a browser. The view model comes from createViewModel and is cast to
 * AccountViewModel wherever it is used.
 */
package com.draratix.mobile.ui.more.moving.stop_service

import app.ui2.ListenableViewModel
import app.feature.AnalyticsLogger
import app.feature.ApiErrorCategory
import app.feature.ScreenType
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.ui2.BaseFragment
import app.ui.binding.FragmentMovingStopSummaryBinding
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R
import app.navigation.Navigator.trackScreenView
import app.installation.LoadingDialog
import stopservice.AccountViewModel
import stopservice.StopServiceState

class SummaryFragment : BaseFragment<ListenableViewModel>() {
    /**
     * Scoped to the host activity, so the flags outlive this fragment's view and are seen by any
     * fragment of that activity that uses the same delegate.
     */
    val sharedState: StopServiceState by activityViewModels()

    lateinit var fullScreenLoader: LoadingDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentMovingStopSummaryBinding.inflate(inflater, container, false)

        fullScreenLoader = LoadingDialog(requireActivity())
        binding.continueButton.setOnClickListener { onNextClicked() }
        // The account whose service stops and its service address; once they are loaded the
        // flow goes on in the app.
        val accountService = (viewModel as AccountViewModel).accountService
        // Set before the load starts, so a tap on continue during the load finds a pending state
        // rather than a completed one.
        sharedState.isSubmitting = true
        accountService.loadAccountList {
            // With no current account the callback stops here, isSubmitting stays true and
            // isCompleted is never set, so continue keeps opening the website.
            val account = accountService.getCurrentAccount() ?: return@loadAccountList
            accountService.fetchAccountSummary(account, 0) { result ->
                sharedState.isSubmitting = false
                // Only a successful fetch marks the step completed; a failed one leaves
                // isCompleted false.
                sharedState.isCompleted = result.isSuccess()
                binding.accountText.text = account.accountNumber
                // On a result without data, the address is shown and stored as null.
                binding.addressText.text = result.data?.accountAddress
                sharedState.street = result.data?.accountAddress
            }
        }

        val root = binding.root
        return root
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning from the browser records the screen view again.
        trackScreenView(this, ScreenType.StopLandingView)
    }

    /**
     * A completed summary navigates to transfer_second_fragment; a pending or failed one opens the
     * stop-service website instead.
     */
    fun onNextClicked() {
        if (sharedState.isCompleted) {
            findNavController().navigate(R.id.transfer_second_fragment, null)
            return
        }
        if (sharedState.isSubmitting) {
            openStopServiceWebsite()
            return
        }
        openStopServiceWebsite()
    }

    fun openStopServiceWebsite() {
        // The event is logged before the app hands off to the browser.
        AnalyticsLogger.logEvent(ApiErrorCategory.stopService, ApiErrorCategory.Category.commercial)

        // ACTION_VIEW with an https URL lets the system choose the app; startActivity throws
        // ActivityNotFoundException if no app can handle it.
        val intent = Intent(android.content.Intent.ACTION_VIEW)
        // The cast relies on createViewModel returning an AccountViewModel.
        intent.data = Uri.parse((viewModel as AccountViewModel).stopServiceUrl)
        startActivity(intent)
    }

    /**
     * Builds the AccountViewModel from the app-wide account service and the shared stop-service
     * state; onCreateView and openStopServiceWebsite cast viewModel to this type.
     */
    override fun createViewModel(): ListenableViewModel {
        val service = DraratixMobileApplication.ApplicationAccessors.getServiceFactory().accountService
        return AccountViewModel(service, sharedState)
    }
}
