package app.move.dialogs

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.feature.AnalyticsCategory
import app.feature.AnalyticsLogger
import app.feature.AnalyticsScreen
import com.draratix.mobile.R
import com.draratix.mobile.ui.more.moving.move_service.MoveReviewFragment
import com.draratix.mobile.ui.more.moving.move_service.MoveReviewSubmitFragment
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceActivity
import com.draratix.mobile.ui.more.moving.move_service.MoveSummaryFragment

/**
 * The move flow's sticky button, by the step in front: from the summary on to the new address,
 * from the dates to the review; on the review the move is submitted, and a confirmed move shows its confirmation. It stands for
 * the merged MultiActionCallback2 (kind 11), LambdaDispatcher (kind 8) and ResponseHandler4
 * (kind 11), which are not in the build yet.
 */
class MoveStickyCtaListener(private val activity: MoveServiceActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        when (val step = activity.navHostFragment.childFragmentManager.primaryNavigationFragment) {
            is MoveSummaryFragment -> activity.navController.navigate(R.id.frag_move_address, Bundle())
            is MoveReviewFragment -> activity.navController.navigate(R.id.frag_reviewSubmit)
            is MoveReviewSubmitFragment -> {
                step.dialog.show()
                activity.viewModel.submit { result ->
                    step.dialog.dismiss()
                    if (!step.isAdded) return@submit
                    if (result.isSuccess() && result.data != null) {
                        step.findNavController().navigate(R.id.action_moveReviewSubmitFragment_to_moveCompleteFragment)
                    } else {
                        if (activity.viewModel.useSavedData) AnalyticsLogger.logEvent(AnalyticsCategory.source, AnalyticsCategory.SourceEvent.submit_error)
                        else AnalyticsLogger.logEvent(AnalyticsScreen, AnalyticsScreen.SubmitErrorType.api_error)
                        // A refused move goes on to the flow's error step (ResponseHandler4 kind 11).
                        step.findNavController().navigate(R.id.frag_move_error)
                    }
                }
            }
        }
    }
}
