/*
 * Reacts to each navigation destination change by restyling the move service toolbar for that
 * destination. It picks the navigation icon, and the button style and title through
 * configureToolbar, and usually replaces the activity's backAction. Destinations are told apart by
 * the id read from destination.h, and two of them also read flags from the navigation bundle.
 * Nothing is reset between destinations, so any setting a branch leaves out keeps whatever the
 * previous destination set, and an unknown id changes nothing.
 */
package app.move.dialogs

import android.os.Bundle
import android.view.View
import app.ActivityCreatedLambda
import app.ControllerLambda
import app.NavigateStatusFunction
import app.billing.autopay.DispatchLambda
import app.billing.autopay.FormStateAction
import app.billing.autopay.MultiActionCallback2
import app.dispatch.ActionHandler
import app.dispatch.ComposeUiLambda
import app.mobile.callbacks.ActionCallback
import app.mobile.callbacks.ActivityCallback
import app.move.callbacks.NavControllerCallback
import app.outage.ui.ScreenAction
import app.ui.binding.MoveServiceBinding
import app.ui2.BaseActivity
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceActivity
import ui.lazy.LazyControllerCallback
import app.navigation.core.k_2
import app.navigation.core.z_2

/**
 * Updates the toolbar, its navigation icon and the back action of the move service screen
 * whenever the navigation destination changes.
 */
class DestinationChangedListener(val binding: MoveServiceBinding, val activity: MoveServiceActivity) : k_2.b_2 {

    /**
     * This is called with the controller that moved, so several back actions capture that
     * controller rather than the activity.
     */
    override fun a(controller: k_2, destination: z_2, bundle: Bundle?) {
        val destinationId = destination.h
        // Only two button styles occur: NONE, always with no title, and PRIMARY, always with a
        // title.
        val primary = BaseActivity.ButtonStyle.PRIMARY
        val none = BaseActivity.ButtonStyle.NONE
        val toolbar = binding.toolbar
        when (destinationId) {
            // These first two destinations set no backAction, so the one from the previous
            // destination stays in effect.
            2131361951 -> {
                toolbar.setNavigationIcon(2131231333)
                activity.configureToolbar(none, null, null)
            }
            2131361952 -> {
                toolbar.setNavigationIcon(2131231333)
                activity.configureToolbar(none, null, null)
            }
            2131362716 -> {
                toolbar.setNavigationIcon(2131231316)
                activity.configureToolbar(primary, activity.getString(2132018272), null)
                activity.backAction = DispatchLambda(9, activity)
            }
            2131362717 -> {
                toolbar.setNavigationIcon(2131231316)
                activity.configureToolbar(primary, activity.getString(2132018258), null)
                activity.backAction = NavigateStatusFunction(11, activity)
            }
            2131362718 -> {
                // Only a bundle that is present with editIdentity false takes this early branch; a
                // missing bundle or a true flag falls through to the other title, icon and back
                // action.
                if (bundle != null && !bundle.getBoolean("editIdentity")) {
                    toolbar.setNavigationIcon(2131231316)
                    activity.configureToolbar(primary, activity.getString(2132018258), null)
                    activity.backAction = ActionCallback(8, controller)
                    return
                }
                activity.configureToolbar(primary, activity.getString(2132018269), null)
                toolbar.setNavigationIcon(2131231333)
                activity.backAction = NavControllerCallback(9, controller)
            }
            2131362719 -> {
                // isEdit is true only for a present bundle whose flag is true, yet a missing
                // bundle skips the early return below, so it gets the second toolbar setup while
                // isEdit is false.
                activity.isEdit = bundle != null && bundle.getBoolean("isEdit")
                if (bundle != null && !bundle.getBoolean("isEdit")) {
                    activity.configureToolbar(primary, activity.getString(2132018258), null)
                    toolbar.setNavigationIcon(2131231316)
                    activity.backAction = DispatchLambda(8, controller)
                    return
                }
                activity.configureToolbar(primary, activity.getString(2132018734), null)
                toolbar.setNavigationIcon(2131231333)
                activity.backAction = ComposeUiLambda(14, controller)
            }
            2131362720 -> {
                toolbar.setNavigationIcon(2131231316)
                activity.configureToolbar(primary, activity.getString(2132018259), null)
                activity.backAction = ControllerLambda(7, controller)
            }
            2131362721 -> {
                toolbar.setNavigationIcon(2131231316)
                activity.configureToolbar(primary, activity.getString(2132018272), null)
                activity.backAction = ScreenAction(8, activity)
            }
            2131362722 -> {
                // Only this destination hides the stepper indicator, and no branch here makes it
                // visible again.
                binding.stepperIndicator.visibility = View.INVISIBLE
                toolbar.setNavigationIcon(2131231333)
                activity.configureToolbar(none, null, null)
                // This back action and the next one are built without the controller or the
                // activity.
                activity.backAction = ActivityCallback(7)
            }
            2131362723 -> {
                toolbar.setNavigationIcon(2131231333)
                activity.configureToolbar(none, null, null)
                activity.backAction = ActivityCreatedLambda(11)
            }
            2131362724 -> {
                toolbar.setNavigationIcon(2131231316)
                activity.configureToolbar(primary, activity.getString(2132018258), null)
                activity.backAction = LazyControllerCallback(6, controller)
            }
            2131362725 -> {
                toolbar.setNavigationIcon(2131231316)
                activity.configureToolbar(primary, activity.getString(2132018258), null)
                activity.backAction = FormStateAction(activity, 3, controller)
            }
            2131362726 -> {
                toolbar.setNavigationIcon(2131231316)
                activity.configureToolbar(primary, activity.getString(2132018253), null)
                activity.backAction = MultiActionCallback2(11, activity)
            }
            // This uses the same icon as the destinations without a title, but still has a primary
            // button and a title.
            2131362566 -> {
                toolbar.setNavigationIcon(2131231333)
                activity.configureToolbar(primary, activity.getString(2132018734), null)
                activity.backAction = ActionHandler(10, activity)
            }
            else -> {
            }
        }
    }
}
