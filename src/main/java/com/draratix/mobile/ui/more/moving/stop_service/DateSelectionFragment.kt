package com.draratix.mobile.ui.more.moving.stop_service

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.ui2.ListenableViewModel
import app.billing.autopay.ClickDispatcher2
import app.billing.autopay.NavigationAction
import app.feature.AppUtils
import app.feature.ScreenType
import app.pdf.ui.ClickHandler
import app.ui.binding.SegmentedInputBinding
import app.ui.handlers.ViewClickListener
import app.ui2.BaseFragment
import stopservice.DateSelectionViewModel
import stopservice.StopServiceState
import tracking.Navigator

/**
 * Stop-date step of the stop-service flow.
 */
class DateSelectionFragment: BaseFragment<ListenableViewModel>() {

    private val viewModel: StopServiceState by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val binding = SegmentedInputBinding.inflate(inflater, container, false)
        binding.content = vm
        binding.inputWrapper.setOnClickListener(ViewClickListener(10, this))
        binding.trailingIcon.setOnClickListener(ClickHandler(6, this))
        binding.startIcon.setOnClickListener(ClickDispatcher2(10, this))
        vm.observe(AppUtils.createListener(this, NavigationAction(binding, 7, this)))
        return binding.root
    }

    override fun createViewModel(): ListenableViewModel {
        // The date view model wraps the shared state, so a date chosen here is still there after
        // moving between steps.
        return DateSelectionViewModel(viewModel)
    }

    private val vm: DateSelectionViewModel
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
