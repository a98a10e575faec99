/*
 * Lets the user pick the start date of a move. The fragment's WorkdaysViewModel is built over the
 * activity-scoped MoveServiceViewModel. The date picker writes the chosen date into the view
 * model, and every property change redraws the date text and the activity's next button. Continue
 * moves on to the stop-date step only once a start date exists. StopDateSelectionFragment clears
 * the shared start date before it navigates back here, so arriving from there resets the
 * selection.
 */
package com.draratix.mobile.ui.more.moving.move_service

import app.ui2.ListenableViewModel
import app.ui2.BaseActivity
import app.ui2.BaseFragment
import app.ui.binding.FragmentMovingStartServiceBinding
import com.draratix.mobile.R
import app.move.dialogs.createListener
import app.move.dialogs.MoveDatePicker
import app.feature.ScreenType
import app.navigation.Navigator
import app.move.dialogs.WorkdaysViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

class StartServiceFragment : BaseFragment<ListenableViewModel>() {
    private val moveModel by activityViewModels<MoveServiceViewModel>()

    override fun createViewModel() = WorkdaysViewModel(moveModel)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A creation without a chosen start date clears both models. It also resets service type
        // to 0 and ownership to "BUYING OR OWNS", so the screen never reopens with a stale choice.
        if (moveModel.startDate == null) {
            resetSelection()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding =
            DataBindingUtil.inflate<FragmentMovingStartServiceBinding>(inflater, R.layout.fragment_moving_start_service, container, false)
        // A null date leaves the text empty.
        binding.dateText.text = (viewModel as WorkdaysViewModel).selectedStartDate?.toString()
        // The picker reads the current date through the first lambda, to preselect it, and hands
        // the chosen date to the second.
        binding.dateText.setOnClickListener(MoveDatePicker(this, { (viewModel as WorkdaysViewModel).selectedStartDate }) { (viewModel as WorkdaysViewModel).selectedStartDate = it })

        binding.continueButton.setOnClickListener {
            // Taps are ignored until a start date is chosen, matching the activity button's rule.
            if ((viewModel as WorkdaysViewModel).selectedStartDate != null) {
                findNavController().navigate(R.id.nav_directly_to_move_stop_date)
            }
        }

        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        (viewModel as WorkdaysViewModel)
            .addOnPropertyChangedCallback(createListener(this) {
                binding.dateText.text = (viewModel as WorkdaysViewModel).selectedStartDate?.toString()
                updateNextButton()
            })

        updateNextButton()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The activity's next button is shared across steps, so it is re-evaluated whenever this
        // step shows again.
        updateNextButton()
        if (moveModel.useSavedData) {
            Navigator.logScreenView(this, ScreenType.UnauthMoveSelectStartDateView)
        } else {
            Navigator.logScreenView(this, ScreenType.MoveSelectStartDateView)
        }
    }

    private fun updateNextButton() {
        val activity = activity
        if (activity != null && activity is BaseActivity<*>) {
            activity.setNextButtonEnabled((viewModel as WorkdaysViewModel).selectedStartDate != null)
        }
    }

    /**
     * Clears the date in both the view model and the shared model, so onCreate's null check sees
     * no date until a new one is picked.
     */
    fun resetSelection() {
        (viewModel as WorkdaysViewModel).selectedStartDate = null
        moveModel.startDate = null
        (viewModel as WorkdaysViewModel).usePremiseTypeIndex = 0
        moveModel.ownership = "BUYING OR OWNS"
    }
}
