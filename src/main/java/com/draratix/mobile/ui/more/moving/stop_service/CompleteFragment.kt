/*
 * Shows the stop-service confirmation from a ServiceLocatorViewModel built over the shared state,
 * logs whether the confirmation was resolved and shows the matching account message, then closes
 * the activity after five seconds. onResume records the confirmation screen.
 */
package com.draratix.mobile.ui.more.moving.stop_service

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.ui2.ListenableViewModel
import app.feature.AnalyticsLogger
import app.feature.ApiErrorCategory
import app.feature.ScreenType
import app.ui.binding.AppointmentSummaryBinding
import androidx.databinding.DataBindingUtil
import com.draratix.mobile.R
import app.ui2.BaseFragment
import stopservice.ServiceLocatorViewModel
import stopservice.StopServiceState
import app.navigation.Navigator
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class CompleteFragment: BaseFragment<ListenableViewModel>() {

    val sharedState: StopServiceState by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<AppointmentSummaryBinding>(inflater, R.layout.fragment_moving_stop_complete, container, false)
        binding.setViewModel(vm)
        // If the view model or its confirmation is missing, the confirmation counts as unresolved.
        val isResolved = vm.viewModel?.confirmation?.isResolved ?: false
        if (isResolved) {
            AnalyticsLogger.logEvent(
               ApiErrorCategory,
               ApiErrorCategory.EventType.complete_resolved
            )
            // The content description gets the same string, so screen readers announce the visible
            // message.
            binding.accountText.text = getString(2132018710)
            binding.accountText.contentDescription = getString(2132018710)
        }
        else {
            AnalyticsLogger.logEvent(
               ApiErrorCategory,
               ApiErrorCategory.EventType.complete_unresolved
            )
            binding.accountText.text = getString(2132018712)
            binding.accountText.contentDescription = getString(2132018712)
        }

        // A single background thread is used only to wait out the delay. If the fragment has been
        // detached when the delay ends, activity is null and nothing happens.
        val songTimer : ScheduledExecutorService  = Executors.newSingleThreadScheduledExecutor()
        // Then the flow closes, back on the main thread.
        songTimer.schedule({ activity?.runOnUiThread { activity?.finish() } }, 5L, TimeUnit.SECONDS)
        // shutdown rejects new tasks but, by the executor's default policy, still runs the task
        // already scheduled, and then the thread ends.
        songTimer.shutdown()
        return binding.root
    }

    override fun createViewModel(): ListenableViewModel {
        return ServiceLocatorViewModel(sharedState)
    }

    private val vm: ServiceLocatorViewModel
        get() = viewModel as ServiceLocatorViewModel

    override fun onResume() {
        super.onResume()

        Navigator.trackScreen(this, ScreenType.StopConfirmationView)
    }

}
