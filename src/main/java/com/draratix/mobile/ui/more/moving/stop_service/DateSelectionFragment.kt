package com.draratix.mobile.ui.more.moving.stop_service

import accountsheet.AccountSheetFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.fragment.app.activityViewModels
import app.ui2.ListenableViewModel
import app.billing.autopay.ClickDispatcher2
import app.feature.ScreenType
import app.ui.binding.FragmentMovingStopDateBinding
import app.ui2.BaseActivity
import app.ui2.BaseFragment
import stopservice.DateSelectionViewModel
import stopservice.StopDateClickListener
import stopservice.StopServiceState
import app.navigation.Navigator
import java.time.ZoneId
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * Stop-date step of the stop-service flow.
 */
class DateSelectionFragment: BaseFragment<ListenableViewModel>() {

    val sharedState: StopServiceState by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val binding = FragmentMovingStopDateBinding.inflate(inflater, container, false)
        binding.setContent(vm)
        binding.inputWrapper.setOnClickListener(StopDateClickListener(this))
        // The trailing icon's account sheet (the merged ClickHandler's kind 6): inactive accounts
        // disabled; a failure to show it is swallowed. Its dismiss listener (DispatchAction kind 13:
        // the stop flow reloaded for the account picked) stays out with DispatchAction.
        binding.trailingIcon.setOnClickListener {
            try {
                AccountSheetFragment().apply { disableInactiveSelected = true }.show(parentFragmentManager, "account_picker")
            } catch (e: IllegalStateException) {
            }
        }
        binding.startIcon.setOnClickListener(ClickDispatcher2(10, this))
        // The merged NavigationAction's kind 7: Continue follows the chosen date and the
        // verification; an API failure shows the error dialog.
        vm.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                binding.helperText.text = vm.selectedStopDate?.toString() ?: ""
                (activity as? BaseActivity<*>)?.setStickyCtaEnabled(vm.selectedStopDate != null && sharedState.verification != null)
                if (vm.apiFailureError) (activity as? StopServiceActivity)?.showErrorDialog()
            }
        })
        // The workdays on which service can stop; after the day's cutoff the first one is dropped.
        if (sharedState.workdays == null) {
            vm.isLoadingDates = true
            vm.accountService.fetchAvailableDates(vm.accountService.getCurrentAccount()?.premiseNumber) { result ->
                vm.isLoadingDates = false
                val days = result.data?.map { GregorianCalendar.from(it.atStartOfDay(ZoneId.systemDefault())) as Calendar }
                vm.dropWorkdays(days?.toTypedArray(), if (DateSelectionViewModel.isWithinCutoffWindow()) 0 else 1)
            }
        }
        return binding.root
    }

    override fun createViewModel(): ListenableViewModel {
        // The date view model wraps the shared state, so a date chosen here is still there after
        // moving between steps.
        return DateSelectionViewModel(sharedState)
    }

    val vm: DateSelectionViewModel
        get() = (viewModel as DateSelectionViewModel)

    override fun onResume() {
        super.onResume()
        Navigator.trackScreen(this, ScreenType.StopSelectStopDateView)

        // Refreshes two bound properties
        vm.apply {
            // This runs on every resume so the bound fields show the current values each time the
            // screen comes back to the front.
            notifyPropertyChanged(210)
            notifyPropertyChanged(213)
        }
    }
}
