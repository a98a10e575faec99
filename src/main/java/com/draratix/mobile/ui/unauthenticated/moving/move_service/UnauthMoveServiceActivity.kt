/*
 * Hosts the unauthenticated move screens in a navigation graph and owns the AccountSelectionState
 * that its fragments share through activityViewModels. The collapsing toolbar follows the
 * NavController, and both the toolbar's navigation icon and the system back press go through
 * navigateBackOrFinish. Fragments enable the sticky call-to-action through setContinueEnabled or
 * setStickyCtaEnabled, and its clicks are forwarded to stickyCtaHandler.
 */
package com.draratix.mobile.ui.unauthenticated.moving.move_service

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import app.ui2.ListenableViewModel
import app.moving.unauth.AccountSelectionState
import app.moving.unauth.NavDestinationListener
import app.ui.binding.ActivityUnauthMoveServiceBinding
import app.ui2.BaseActivity
import com.draratix.mobile.R
import com.draratix.mobile.ui.common.container.DraratixCollapsingToolbarLayout

class UnauthMoveServiceActivity: BaseActivity<ListenableViewModel>() {

    lateinit var navController: androidx.navigation.NavController

    val selectionState: AccountSelectionState by viewModels()

    /**
     * Starts as a no-op, so sticky action clicks do nothing until a screen assigns its own
     * handler.
     */
    var stickyCtaHandler: (View) -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityUnauthMoveServiceBinding>(this, R.layout.activity_unauth_move_service)

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController

        val collapsingToolbarLayout: DraratixCollapsingToolbarLayout = binding.collapsingToolbarLayout
        val toolbar: Toolbar = binding.toolbar

        // With an empty top-level set, no destination counts as top level, so the Up arrow shows
        // even on the first screen; the lambda is the fallback used when navigating up has nowhere
        // to go.
        collapsingToolbarLayout.setupWithNavController(toolbar, navController, AppBarConfiguration(emptySet()) { false })

        navController.addOnDestinationChangedListener(
            NavDestinationListener(
                binding,
                this,
                navHostFragment
            )
        )

        // Set after setupWithNavController so it replaces the listener that call installs; on the
        // first screen the icon then finishes the activity instead of doing nothing.
        toolbar.setNavigationOnClickListener { navigateBackOrFinish() }

    }

    override fun onBackPressed() {
        navigateBackOrFinish()
    }

    fun navigateBackOrFinish() {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        // Moves up one level in the graph, and finishes when there is no level above the
        // current destination.
        if (!navController.navigateUp()) {
            finish()
        }
    }

    fun setContinueEnabled(enabled: Boolean) = setStickyCtaEnabled(enabled)

    override fun onStickyCTAClick(view: View) {
        stickyCtaHandler.invoke(view)
    }

    /**
     * The activity's own view model does nothing on refresh, because the flow's shared state lives
     * in selectionState.
     */
    override fun createViewModel(): ListenableViewModel {
        return object : ListenableViewModel() {
            override fun onRefresh() {

            }

        }
    }
}
