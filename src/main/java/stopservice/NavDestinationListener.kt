/*
 * Reconfigures the stop-service activity each time the navigation controller reaches a new
 * destination. It sets the toolbar icon, the image visibility and the toolbar style and title. It
 * also replaces activity.stickyCtaListener with the action for that step, so the sticky button
 * always acts for the screen on show. Destinations not matched here keep the previous toolbar and
 * listener.
 */
package stopservice

import android.os.Bundle
import android.view.View
import app.ui.binding.ToolbarImageBinding
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.ui2.BaseActivity.ButtonStyle.NONE
import app.ui2.BaseActivity.ButtonStyle.PRIMARY
import com.draratix.mobile.R
import com.draratix.mobile.ui.more.moving.stop_service.StopServiceActivity

class NavDestinationListener(val binding: ToolbarImageBinding, val activity: StopServiceActivity) :
    NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        bundle: Bundle?
    ) {
        when (destination.id) {
            R.id.stopAccountFragment -> {
                // A null bundle or a missing "isEdit" key is treated as the normal, non-edit
                // route.
                if(bundle!=null && bundle.getBoolean("isEdit", false)) {
                    binding.toolbar.setNavigationIcon(R.drawable.close_white)
                    binding.imageView.visibility = View.VISIBLE
                    activity.configureToolbar(
                        PRIMARY,
                        activity.getString(R.string.toolbar_title_edit),
                        null
                    )
                    // In edit mode, the button goes back one step. If there is nothing to pop,
                    // popBackStack returns false and the activity is closed instead.
                    activity.stickyCtaListener = {
                        if (!controller.popBackStack()) activity.finish()
                    }
                } else {
                    binding.toolbar.setNavigationIcon(R.drawable.ic_back)
                    binding.imageView.visibility = View.VISIBLE
                    activity.configureToolbar(PRIMARY, activity.getString(R.string.toolbar_title_enroll), null)
                    // Outside edit mode, the result of popBackStack is ignored, so an empty back
                    // stack leaves the activity open.
                    activity.stickyCtaListener = {
                        controller.popBackStack()
                    }
                }
            }
            R.id.addressFragment -> {
                binding.toolbar.setNavigationIcon(R.drawable.ic_back)
                binding.imageView.visibility = View.VISIBLE
                activity.configureToolbar(
                    PRIMARY,
                    activity.getString(R.string.toolbar_title_enroll),
                    null
                )
                // A new handler is created on each arrival. It reads the date-selection choice at
                // click time, not at this point.
                activity.stickyCtaListener = NextButtonHandler(
                    activity, controller
                )

            }
            R.id.dateSelectionFragment -> {
                binding.toolbar.setNavigationIcon(R.drawable.ic_back)
                binding.imageView.visibility = View.VISIBLE
                activity.configureToolbar(
                    PRIMARY,
                    activity.getString(R.string.toolbar_title_choose),
                    null
                )
                // Going through the dispatcher runs any registered back callbacks before the
                // default back behaviour.
                activity.stickyCtaListener = {
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            }
            R.id.confirmationFragment -> {
                binding.toolbar.setNavigationIcon(R.drawable.ic_back)
                binding.imageView.visibility = View.VISIBLE
                activity.configureToolbar(
                    PRIMARY,
                    activity.getString(R.string.toolbar_title_confirm),
                    null
                )
                // The confirmation screen's button is handed a StopSubmitListener bound to this
                // activity.
                activity.stickyCtaListener = StopSubmitListener(activity)
            }
            R.id.completedFragment -> {
                binding.toolbar.setNavigationIcon(R.drawable.close_white)
                // INVISIBLE hides the image but keeps its layout space, unlike GONE.
                binding.imageView.visibility = View.INVISIBLE
                activity.configureToolbar(NONE, null, null)
                // The empty handler still replaces the earlier step's action, so pressing the
                // button here does nothing.
                activity.stickyCtaListener = {
                }
            }
            R.id.errorFragment -> {
                // The image visibility is not set here, so it stays as the previous destination
                // left it.
                binding.toolbar.setNavigationIcon(R.drawable.close_white)
                activity.configureToolbar(NONE, null, null)
                activity.stickyCtaListener = {
                }
            }
            else->{

            }
        }
    }
}
