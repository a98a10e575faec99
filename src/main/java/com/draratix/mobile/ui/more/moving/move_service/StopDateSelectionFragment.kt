/*
 * Lets the user pick the stop date of a move. Each pick goes into StopDateViewModel. It also goes
 * into a new MoveDatesViewModel over the same shared model, whose stopDate setter writes the date
 * through and whose verifyStop stores the stop verification on that model. Continue and the
 * activity's next button both require a stop date, no load in progress, no API error and no dates
 * loading. Changing the start date clears the shared start date before returning to that step.
 */
package com.draratix.mobile.ui.more.moving.move_service

import app.ui2.ListenableViewModel
import app.ui2.BaseActivity
import app.ui2.BaseFragment
import app.ui.binding.FragmentMovingMoveStopDateBinding
import com.draratix.mobile.R
import app.move.dialogs.createListener
import app.move.dialogs.MoveDatePicker
import app.feature.ScreenType
import app.navigation.Navigator
import app.move.dialogs.StopDateViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

class StopDateSelectionFragment : BaseFragment<ListenableViewModel>() {
    private val moveModel by activityViewModels<MoveServiceViewModel>()

    override fun createViewModel() = StopDateViewModel(moveModel)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding =
            DataBindingUtil.inflate<FragmentMovingMoveStopDateBinding>(inflater, R.layout.fragment_moving_move_stop_date, container, false)
        // The title is set in code rather than left to the layout.
        binding.titleText.text = getString(R.string.move_stop_date_title)
        binding.dateText.text = (viewModel as StopDateViewModel).selectedStopDate?.toString()
        // The stop date's picker (the merged DispatchClickListener kind 11 with DateSetListener kind 9, not in the build yet); the stop at the old address on that date is then verified, as on the dates step.
        binding.dateText.setOnClickListener(MoveDatePicker(this, { (viewModel as StopDateViewModel).selectedStopDate }) { (viewModel as StopDateViewModel).selectedStopDate = it; MoveDatesViewModel(moveModel).apply { selectedStopDate = it }.verifyStop() })
        binding.changeStartDateButton.setOnClickListener { view ->
            moveModel.startDate = null
            findNavController().navigate(R.id.nav_directly_from_move_stop_date_to_start_date)
        }

        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.continueButton.setOnClickListener {
            val stopModel = viewModel as StopDateViewModel
            // Same four conditions as updateNextButton, so the in-screen button and the activity
            // button agree.
            if (stopModel.selectedStopDate != null && !stopModel.isLoading() && !stopModel.apiError && !stopModel.isLoadingDates) {
                findNavController().navigate(R.id.nav_directly_to_move_service_setup)
            }
        }
        // Evaluated once at creation, then again on every property change.
        updateNextButton()
        (viewModel as StopDateViewModel).addOnPropertyChangedCallback(createListener(this) {
                binding.dateText.text = (viewModel as StopDateViewModel).selectedStopDate?.toString()
                updateNextButton()
            })

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (moveModel.useSavedData) {
            Navigator.logScreenView(this, ScreenType.UnauthMoveSelectStopDateView)
        } else {
            Navigator.logScreenView(this, ScreenType.MoveSelectStopDateView)
        }

        // The check reads useSavedData through the view model's own reference to the shared model.
        if (!(viewModel as StopDateViewModel).activityViewModal.useSavedData) {
            // Re-notify two bound properties so the layout refreshes them
            (viewModel as StopDateViewModel).notifyPropertyChanged(210)
            (viewModel as StopDateViewModel).notifyPropertyChanged(213)
        }
    }

    private fun updateNextButton() {
        val activity = activity
        if (activity != null && activity is BaseActivity<*>) {
            activity.setNextButtonEnabled(
                (viewModel as StopDateViewModel).selectedStopDate != null
                        && !(viewModel as StopDateViewModel).isLoading()
                        && !(viewModel as StopDateViewModel).apiError
                        && !(viewModel as StopDateViewModel).isLoadingDates
            )
        }
    }
}
