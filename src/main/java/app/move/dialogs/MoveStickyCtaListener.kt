package app.move.dialogs

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.installation.LoadingDialog
import app.feature.AnalyticsCategory
import app.feature.AnalyticsLogger
import app.feature.AnalyticsScreen
import com.draratix.mobile.R
import com.draratix.mobile.ui.more.moving.move_service.MoveAgreementTerminateFragment
import com.draratix.mobile.ui.more.moving.move_service.MoveAgreementUpdateFragment
import com.draratix.mobile.ui.more.moving.move_service.MoveIdVerificationFragment
import com.draratix.mobile.ui.more.moving.move_service.MoveReviewFragment
import com.draratix.mobile.ui.more.moving.move_service.MoveReviewSubmitFragment
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceActivity
import com.draratix.mobile.ui.more.moving.move_service.MoveSummaryFragment

/**
 * The move flow's sticky button, by the step in front: from the summary on to the new address,
 * from the dates to the review, from the identification back to the review; on the review and on the transfer agreement the move is submitted, and a confirmed move shows its confirmation. It stands for
 * the merged MultiActionCallback2 (kind 11), LambdaDispatcher (kind 8) and ResponseHandler4
 * (kind 11), which are not in the build yet.
 */
class MoveStickyCtaListener(private val activity: MoveServiceActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        when (val step = activity.navHostFragment.childFragmentManager.primaryNavigationFragment) {
            is MoveSummaryFragment -> activity.navController.navigate(R.id.frag_move_address, Bundle())
            is MoveReviewFragment -> activity.navController.navigate(R.id.frag_reviewSubmit)
            // The identification step: its entries saved into the move, back to the review.
            is MoveIdVerificationFragment -> step.save()
            is MoveReviewSubmitFragment -> submit(step, step.dialog, R.id.action_moveReviewSubmitFragment_to_moveCompleteFragment)
            // The transfer agreement: kept, the move is submitted (its reply as CallbackDispatcher kind 14); ended here, its terms are agreed to first.
            is MoveAgreementUpdateFragment -> if ((step.viewModel as TransferServiceViewModel).transferService) submit(step, step.loader, R.id.frag_move_complete)
                else activity.navController.navigate(R.id.frag_move_terminate, Bundle().apply { putBoolean("seamlessEligible", activity.viewModel.isSeamlessEnabled) })
            // The agreement's end agreed to: the move is submitted (DispatchLambda kind 9).
            is MoveAgreementTerminateFragment -> submit(step, step.loader, R.id.frag_move_complete)
        }
    }

    private fun submit(step: Fragment, dialog: LoadingDialog, completed: Int) {
        dialog.show()
        activity.viewModel.submit { result ->
            dialog.dismiss()
            if (!step.isAdded) return@submit
            if (result.isSuccess() && result.data != null) {
                step.findNavController().navigate(completed)
            } else {
                if (activity.viewModel.useSavedData) AnalyticsLogger.logEvent(AnalyticsCategory.source, AnalyticsCategory.SourceEvent.submit_error)
                else AnalyticsLogger.logEvent(AnalyticsScreen, AnalyticsScreen.SubmitErrorType.api_error)
                // A refused move goes on to the flow's error step (ResponseHandler4 kind 11).
                step.findNavController().navigate(R.id.frag_move_error)
            }
        }
    }
}
