package com.draratix.mobile.ui.more.moving.move_service

import app.ui2.ListenableViewModel
import app.ui2.BaseActivity
import app.ui2.BaseFragment
import bindings.ListUtils
import com.draratix.mobile.R
import app.feature.AppUtils
import app.feature.ScreenType
import tracking.Navigator
import app.move.dialogs.StopDateViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

/**
 * This is the stop-date step. It continues to service setup and can send the user back to pick a
 * new start date.
 */
class StopDateSelectionFragment : BaseFragment<ListenableViewModel>() {
    private val viewModel by activityViewModels<MoveServiceViewModel>()

    override fun createViewModel() = StopDateViewModel(viewModel)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding =
            DataBindingUtil.inflate<ListUtils>(inflater, R.layout.view_select_stop_date, container, false)
        binding.setModel((screenViewModel as StopDateViewModel))
        binding.changeStartDateButton.setOnClickListener { view ->
            viewModel.startDate = null
            findNavController().navigate(R.id.nav_directly_from_move_stop_date_to_start_date)
        }

        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.continueButton.setOnClickListener {
            findNavController().navigate(R.id.nav_directly_to_move_service_setup)
        }
        // Sets the initial button state before any property callback has fired.
        updateNextButton()
        (screenViewModel as StopDateViewModel).addOnPropertyChangedCallback(AppUtils.createListener(this) {
                updateNextButton()
            })

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.useSavedData) {
            Navigator.logScreenView(this, ScreenType.UnauthMoveSelectStopDateView)
        } else {
            Navigator.logScreenView(this, ScreenType.MoveSelectStopDateView)
        }

        // This runs only when saved data is not in use.
        if (!(screenViewModel as StopDateViewModel).activityViewModal.useSavedData) {
            // Re-notify two bound properties so the layout refreshes them
            (screenViewModel as StopDateViewModel).notifyPropertyChanged(210)
            (screenViewModel as StopDateViewModel).notifyPropertyChanged(213)
        }
    }

    private fun updateNextButton() {
        val activity = activity
        if (activity != null && activity is BaseActivity) {
            // Next needs a chosen stop date, no pending load of either kind and no API error. For
            // example, a selected date during an active dates load keeps it disabled.
            activity.setNextButtonEnabled(
                (screenViewModel as StopDateViewModel).selectedStopDate != null
                        && !(screenViewModel as StopDateViewModel).isLoading
                        && !(screenViewModel as StopDateViewModel).apiError
                        && !(screenViewModel as StopDateViewModel).isLoadingDates
            )
        }
    }
}
