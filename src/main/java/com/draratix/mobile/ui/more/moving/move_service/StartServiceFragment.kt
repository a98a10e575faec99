package com.draratix.mobile.ui.more.moving.move_service

import app.ui2.ListenableViewModel
import app.ui2.BaseActivity
import app.ui2.BaseFragment
import bindings.StartServiceBinding
import com.draratix.mobile.R
import app.feature.AppUtils
import app.feature.ScreenType
import tracking.Navigator
import app.move.dialogs.WorkdaysViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

/**
 * This is the start-date step. Continue leads to the stop-date screen.
 */
class StartServiceFragment : BaseFragment<ListenableViewModel>() {
    private val viewModel by activityViewModels<MoveServiceViewModel>()

    override fun createViewModel() = WorkdaysViewModel(viewModel)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every creation drops any earlier start date in both models. It also resets service type
        // to 0 and ownership to "BUYING OR OWNS", so the screen never reopens with a stale choice.
        resetSelection()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding =
            DataBindingUtil.inflate<StartServiceBinding>(inflater, R.layout.view_move_select_start_date, container, false)
        binding.setModel((screenViewModel as WorkdaysViewModel))

        binding.continueButton.setOnClickListener {
                findNavController().navigate(R.id.nav_directly_to_move_stop_date)
        }

        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        (screenViewModel as WorkdaysViewModel)
            .addOnPropertyChangedCallback(AppUtils.createListener(this) {
                // Any property change, such as picking a date, re-evaluates the host's next
                // button.
                updateNextButton()
            })

        // Set once at creation so the button starts disabled until a date exists.
        updateNextButton()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        updateNextButton()
        if (viewModel.useSavedData) {
            Navigator.logScreenView(this, ScreenType.UnauthMoveSelectStartDateView)
        } else {
            Navigator.logScreenView(this, ScreenType.MoveSelectStartDateView)
        }
    }

    private fun updateNextButton() {
        val activity = activity
        if (activity != null && activity is BaseActivity) {
            // Next is enabled only while a start date is selected.
            activity.setNextButtonEnabled((screenViewModel as WorkdaysViewModel).selectedStartDate != null)
        }
    }

    private fun resetSelection() {
        (screenViewModel as WorkdaysViewModel).selectedStartDate = null
        viewModel.startDate = null
        (screenViewModel as WorkdaysViewModel).serviceType = 0
        viewModel.ownership = "BUYING OR OWNS"
    }
}
