package com.draratix.mobile.ui.more.moving.move_service

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.analytics.track
import app.feature.AnalyticsCategory
import app.feature.AnalyticsCategory.SourceEvent
import app.feature.AnalyticsScreen
import app.feature.AnalyticsScreen.DisplayEvent
import app.feature.ScreenType
import app.feature.trackEvent
import app.installation.BackgroundTaskRunner
import app.move.dialogs.ActivityViewModelHolder
import app.ui.binding.MoveServiceCompleteBinding
import app.ui.handlers.SecondaryClickListener
import app.ui.handlers.ViewClickListener
import app.ui2.BaseFragment
import com.draratix.mobile.DraratixMobileApplication
import app.ui2.ListenableViewModel
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import resources.ResourceProvider

class MoveServiceCompleteFragment : BaseFragment<ListenableViewModel>() {
    private val viewModel: MoveServiceViewModel by activityViewModels()
    /**
     * Complete step that either displays a success or error message, depending on the result the
     * service has, flagged by the complete boolean attr
     */

    public override fun onResume() {
        super.onResume()
        if (viewModel.getUnauthFlow()) {
            track(ScreenType.UnauthMoveConfirmationView)
        } else {
            track(ScreenType.MoveConfirmationView)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = MoveServiceCompleteBinding.inflate(inflater, container, false)
        // createViewModel always returns an ActivityViewModelHolder, which is what makes both
        // casts hold.
        binding.setPresenter(viewModel as ActivityViewModelHolder?)
        // A missing confirmation counts as not complete, so a null result is reported as
        // unresolved.
        val complete = (viewModel as ActivityViewModelHolder).getActivityViewModel()
            .getConfirmation()?.getComplete() == true
        // Four analytics outcomes: unauth flow goes to AnalyticsCategory, otherwise
        // AnalyticsScreen, each as resolved or unresolved.
        if (complete) {
            if (viewModel.getUnauthFlow()) {
                trackEvent(AnalyticsCategory, SourceEvent.complete_resolved)
            } else {
                trackEvent(AnalyticsScreen, DisplayEvent.complete_resolved)
            }
        } else if (viewModel.getUnauthFlow()) {
            trackEvent(AnalyticsCategory, SourceEvent.complete_unresolved)
        } else {
            trackEvent(AnalyticsScreen, DisplayEvent.complete_unresolved)
        }

        // Run the follow-up task after a five second delay
        Executors.newSingleThreadScheduledExecutor().schedule(
            BackgroundTaskRunner(this),
            5,
            TimeUnit.SECONDS
        )
        // Exit is wired for the error state and check status for the result, and both handlers
        // receive this fragment.
        binding.btnErrorExit.setOnClickListener(SecondaryClickListener(this))
        binding.btnCheckStatus.setOnClickListener(ViewClickListener(this))
        return binding.getRoot()
    }

    private val moveService: ResourceProvider =
        DraratixMobileApplication.getServiceFactory().getResourceProvider()

    override fun createViewModel(): ListenableViewModel {
        return ActivityViewModelHolder(viewModel)
    }
}
