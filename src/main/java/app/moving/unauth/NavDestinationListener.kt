/*
 * Reacts to navigation changes in the move-service host activity by restyling its toolbar and
 * choosing which listener handles the activity's sticky call-to-action. Two destinations are
 * handled: the account screen and the account profile screen. Each sets a close icon, shows the
 * logo, sets a primary-style title with its own string and installs its own continue listener
 * holding the nav host. Any other destination leaves the toolbar, logo and handler as they were.
 */
package app.moving.unauth

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import app.ui2.BaseActivity
import app.ui.binding.ActivityUnauthMoveServiceBinding
import com.draratix.mobile.R
import com.draratix.mobile.ui.unauthenticated.moving.move_service.UnauthMoveServiceActivity

/**
 * Implementation of the [NavController.OnDestinationChangedListener] that
 * will manage updating the [UnauthMoveServiceActivity] based on the Fragment that is shown
 */
class NavDestinationListener(
    val binding: ActivityUnauthMoveServiceBinding,
    val activity: UnauthMoveServiceActivity,
    val navHost: NavHostFragment?
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        val logo: ImageView? = binding.imageView
        val toolbar: Toolbar = binding.toolbar
        when (destination.id) {
            R.id.move_service_account_navigation -> {
                toolbar.setNavigationIcon(R.drawable.ic_close)
                // The logo binding is nullable, so this !! expects the active layout to include
                // the image view. The same holds for the profile branch below.
                logo!!.setVisibility(View.VISIBLE)
                activity.configureToolbar(
                    BaseActivity.ButtonStyle.PRIMARY,
                    activity.getString(R.string.unauth_move_service_title),
                    null
                )
                // Replacing the handler on each arrival ties the sticky button to the screen now
                // shown. navHost may be null and is passed through as is.
                activity.stickyCtaHandler = AccountChoiceContinueListener(navHost)
            }

            R.id.move_service_account_profile_navigation -> {
                toolbar.setNavigationIcon(R.drawable.ic_close)
                logo!!.setVisibility(View.VISIBLE)
                activity.configureToolbar(
                    BaseActivity.ButtonStyle.PRIMARY,
                    activity.getString(R.string.account_select_title),
                    null
                )
                activity.stickyCtaHandler = IdentityContinueListener(navHost)
            }
        }
    }
}
