/*
 * Shows the new address together with the chosen start and stop dates. Lets the user re-pick
 * either date or go back to the address step to edit the address. A MoveDatesViewModel built over
 * the shared move model carries the date picks, and each property change redraws the summary and
 * re-evaluates the sticky CTA. The CTA turns on only when the move model holds a start date, a
 * stop date and a verification. onResume first enables it unconditionally and then narrows it
 * through updateNextButton.
 */
package com.draratix.mobile.ui.more.moving.move_service

import app.ui2.ListenableViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.move.dialogs.MoveDatePicker
import app.ui2.BaseActivity
import app.ui2.BaseFragment
import app.ui.binding.FragmentMovingMoveReviewBinding
import com.draratix.mobile.R
import app.feature.ScreenType
import app.move.dialogs.createListener
import app.navigation.Navigator

class MoveReviewFragment : BaseFragment<ListenableViewModel>()
{
    /**
     * This is the shared activity-scoped model; the summary text and the CTA rule both read from
     * it.
     */
    val moveModel: MoveServiceViewModel by activityViewModels()

    override fun createViewModel(): MoveDatesViewModel
    {
        return MoveDatesViewModel(moveModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        val binding = DataBindingUtil.inflate<FragmentMovingMoveReviewBinding>(inflater, R.layout.fragment_moving_move_review,  container, false, null)
        // The cast holds because createViewModel returns a MoveDatesViewModel.
        val dates = viewModel as MoveDatesViewModel
        showDates(binding)
        // The stop date (its stop at the old address is then verified), the start date, and the new address again (the merged ActionClickListener kind 7, NavigationClickListener kind 14 and ClickDispatcher kind 13, not in the build yet).
        binding.continueButton.setOnClickListener(MoveDatePicker(this, { dates.selectedStopDate }) { dates.selectedStopDate = it; dates.verifyStop() })
        binding.editButton.setOnClickListener(MoveDatePicker(this, { dates.selectedStartDate }) { dates.selectedStartDate = it })
        // The ReviewEdit flag opens the address step as an edit, prefilled with the current zip,
        // street and apartment; an apartment that is null is stored as null.
        binding.cancelButton.setOnClickListener { findNavController().navigate(R.id.frag_move_address, Bundle().apply { putBoolean("ReviewEdit", true); putString("ReviewZip", moveModel.currentAddress.zipCode); putString("ReviewAddress", moveModel.currentAddress.streetAddress); putString("ReviewApt", moveModel.currentAddress.apartment) }) }

        // Every change on the dates model redraws the summary first and only then recomputes the
        // CTA, so both always reflect the latest picks.
        dates.addOnPropertyChangedCallback(createListener(this) { showDates(binding); updateNextButton() })
        return binding.root
    }

    override fun onResume()
    {
        super.onResume()
        if (moveModel.useSavedData)
            Navigator.trackScreenView(this, ScreenType.UnauthMoveReviewView)
        else
            Navigator.trackScreenView(this, ScreenType.MoveReviewView)
        (viewModel as MoveDatesViewModel).notifyPropertyChanged(210)
        // Clearing this on each resume means the activity no longer applies review values to the
        // new-address step while the user is here.
        moveModel.isSeamless = false
        // The CTA is enabled here, then updateNextButton sets its final state from the date and
        // verification check.
        if(activity != null && activity is BaseActivity<*>)
            (activity as BaseActivity<*>).setStickyCtaEnabled(true)
        updateNextButton()
    }

    /** The new address and the two dates chosen. */
    private fun showDates(binding: FragmentMovingMoveReviewBinding) {
        // A missing date is shown as "-"; for example, with no start date the title reads with "-"
        // in the start slot and the stop date in the other.
        binding.addressText.text = MoveServiceViewModel.formatAddress(moveModel.currentAddress) + "\n" +
            getString(R.string.move_dates_title, moveModel.startDate?.toString() ?: "-", moveModel.stopDate?.toString() ?: "-")
    }

    /** On to the submit step once both dates are chosen and the stop at the old address is verified. */
    private fun updateNextButton() {
        (activity as? BaseActivity<*>)?.setStickyCtaEnabled(moveModel.startDate != null && moveModel.stopDate != null && moveModel.verification != null)
    }
}
