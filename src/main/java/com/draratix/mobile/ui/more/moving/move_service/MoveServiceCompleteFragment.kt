/*
 * Shows the outcome of the move request. A confirmation number on the shared move model means
 * success, and its absence means an unresolved result. The screen sets its text from that outcome
 * and logs matching analytics. It also schedules a delayed SDK call with the customer's phone
 * number, and both of its buttons act as Back.
 */
package com.draratix.mobile.ui.more.moving.move_service

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.feature.AnalyticsLogger
import app.navigation.Navigator
import com.draratix.mobile.R
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital
import app.feature.AnalyticsCategory
import app.feature.AnalyticsCategory.SourceEvent
import app.feature.AnalyticsScreen
import app.feature.AnalyticsScreen.DisplayEvent
import app.feature.ScreenType
import app.move.dialogs.ActivityViewModelHolder
import app.ui.binding.FragmentMoveServiceCompleteBinding
import app.ui2.BaseFragment
import com.draratix.mobile.DraratixMobileApplication
import app.ui2.ListenableViewModel
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import resources.ResourceProvider

class MoveServiceCompleteFragment : BaseFragment<ListenableViewModel>() {
    private val moveModel: MoveServiceViewModel by activityViewModels()
    /**
     * Complete step that either displays a success or error message, depending on the result the
     * service has, flagged by the complete boolean attr
     */

    public override fun onResume() {
        super.onResume()
        // When useSavedData is set, the unauthenticated screen name is logged; otherwise the
        // signed-in one is.
        if (moveModel.useSavedData) {
            Navigator.trackScreenView(this, ScreenType.UnauthMoveConfirmationView)
        } else {
            Navigator.trackScreenView(this, ScreenType.MoveConfirmationView)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentMoveServiceCompleteBinding.inflate(inflater, container, false)
        // Success depends only on a non-null confirmationNumber. A confirmation that holds a
        // number gives true, while a null confirmation or a null number gives false. The cast
        // throws if viewModel is not an ActivityViewModelHolder like the one createViewModel
        // builds.
        val complete = (viewModel as ActivityViewModelHolder).activityViewModel.confirmation?.confirmationNumber != null
        binding.titleText.text = getString(if (complete) R.string.move_complete_title else R.string.move_complete_unresolved)
        // On the unresolved path the message text is set to null, so it shows nothing.
        binding.messageText.text = if (complete) getString(R.string.move_complete_message, moveModel.confirmation?.confirmationNumber) else null
        // There are four events in all. Resolved and unresolved each go under the source category
        // when useSavedData is set, and under the display screen otherwise.
        if (complete) {
            if (moveModel.useSavedData) {
                AnalyticsLogger.logEvent(AnalyticsCategory.source, SourceEvent.complete_resolved)
            } else {
                AnalyticsLogger.logEvent(AnalyticsScreen, DisplayEvent.complete_resolved)
            }
        } else if (moveModel.useSavedData) {
            AnalyticsLogger.logEvent(AnalyticsCategory.source, SourceEvent.complete_unresolved)
        } else {
            AnalyticsLogger.logEvent(AnalyticsScreen, DisplayEvent.complete_unresolved)
        }

        // Run the follow-up task after a five second delay: the page the feedback survey is about
        // (the merged BackgroundTaskRunner kind 1, not in the build yet).
        val phone = moveModel.accountDetails?.customer?.phoneNumber
        // The phone number is read now, not when the task runs. It is null if the account details
        // or the customer are missing, and that null goes into the parameter map unchanged.
        val executor = Executors.newSingleThreadScheduledExecutor()
        executor.schedule(
            { ZalbetiaDigital.setCustomParameters(mapOf("PageName" to "MoveService", "CustomerPhoneNumber" to phone)) },
            5,
            TimeUnit.SECONDS
        )
        // shutdown only refuses new tasks. Under the JDK's default policy the call already
        // scheduled still runs after five seconds, and then the thread ends. Each new view
        // therefore creates its own executor and schedules its own call.
        executor.shutdown()
        // Both buttons hand off to the back dispatcher, so they behave like the system Back key.
        binding.btnErrorExit.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.btnCheckStatus.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        return binding.getRoot()
    }

    private val moveService: ResourceProvider =
        DraratixMobileApplication.getServiceFactory().resourceProvider()

    override fun createViewModel(): ListenableViewModel {
        return ActivityViewModelHolder(moveModel)
    }
}
