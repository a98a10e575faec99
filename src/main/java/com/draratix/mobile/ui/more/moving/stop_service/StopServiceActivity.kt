/*
 * Hosts the stop-service steps in a NavHostFragment and owns the StopServiceState that the
 * fragments share through activityViewModels. onCreate connects the toolbar to navigation. Both
 * toolbar up and system back go through handleBack, which finishes, asks before exiting, or
 * restores AddressFragment's form and navigates up. The sticky button's clicks go to
 * stickyCtaListener, and showErrorDialog reports an API failure and closes the flow once
 * acknowledged.
 */
package com.draratix.mobile.ui.more.moving.stop_service

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import app.ui2.ListenableViewModel
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.feature.AnalyticsLogger
import app.feature.ApiErrorCategory
import app.ui.binding.ToolbarImageBinding
import app.ui2.BaseActivity
import com.draratix.mobile.R
import java.util.HashSet
import java.util.Locale
import stopservice.NavDestinationListener
import stopservice.StopAddressViewModel
import stopservice.StopServiceCallbackAdapter
import stopservice.StopServiceState

class StopServiceActivity : BaseActivity<ListenableViewModel>() {

    /**
     * Scoped to this activity, so it is the same instance the fragments get from
     * activityViewModels.
     */
    val sharedState: StopServiceState by viewModels()

    /**
     * Assigned in onCreate; reading it before then throws.
     */
    lateinit var navHostFragment: NavHostFragment

    override fun onStickyCTAClick(view: View) {
        stickyCtaListener.invoke(view)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ToolbarImageBinding>(
            this,
            2131558470
        )
        val host = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        navHostFragment = host
        val navController = navHostFragment.navController
        val topLevelDestinations = HashSet<Int>()
        topLevelDestinations.addAll(emptySet())
        // With an empty top-level set, every destination shows the up arrow; when up cannot pop,
        // the fallback listener is called instead.
        val config = AppBarConfiguration.Builder(topLevelDestinations)
            .setFallbackOnNavigateUpListener(StopServiceCallbackAdapter()).build()
        NavigationUI.setupWithNavController(
            binding.collapsingToolbarLayout,
            binding.toolbar,
            navController,
            config
        )
        // Gets the binding and this activity on every destination change.
        navController.addOnDestinationChangedListener(NavDestinationListener(binding, this))
        // This has to come after setupWithNavController, which installs its own navigation click
        // handler; replacing it makes toolbar up behave like back.
        binding.toolbar.setNavigationOnClickListener { handleBack() }
    }

    fun handleBack() {

        val navController =  (this.supportFragmentManager
            .findFragmentById(R.id.nav_host) as NavHostFragment).navController

        // A null previous entry means the flow is at its start destination.
        if (navController.previousBackStackEntry == null) {
            // The activity finishes without asking only when nothing was entered: not submitted,
            // no date, empty street and zip, and null city and state. A street of "1" alone brings
            // up the dialog.
            if ( !sharedState.isSubmitted
                && sharedState.selectedStopDate == null
                && sharedState.request.street.length <= 0
                && sharedState.request.city == null
                && sharedState.request.state == null
                && sharedState.request.zip.length <=0 )
                finish()
            else {
                // some data was captured
                if (navController.currentDestination?.id == R.id.requestConfirmationFragment) {
                    sharedState
                }
                // Show alert to confirm exit: leaving closes the flow, staying only closes the alert.
                AlertDialog.Builder(this)
                    .setMessage(R.string.stop_service_exit_message)
                    .setPositiveButton(R.string.stop_service_exit_leave) { _, _ -> finish() }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }
        } else if (navController.currentDestination?.id == R.id.manualLocatorResultFragment) {
            // From the manual locator result or the check point range destination, back closes the
            // whole flow instead of popping.
            finish()
        }
        else if (navController.currentDestination?.id == R.id.manualCheckPointRangeFragment) {
            finish()
        }
        else {
            val navHostFragment = navHostFragment
            // The nav host's primary navigation fragment is the fragment of the current
            // destination.
            val primaryNavigationFragment = navHostFragment.childFragmentManager.primaryNavigationFragment
            if (primaryNavigationFragment is AddressFragment) {
                val addressFragment = primaryNavigationFragment
                if (addressFragment.isReviewMail) {
                    // isSubmitting is set first so the property changes from updateAddress do not
                    // copy the restored values into the shared request.
                    addressFragment.isSubmitting = true
                    (addressFragment.viewModel as StopAddressViewModel).updateAddress(
                        addressFragment.street,
                        addressFragment.city,
                        addressFragment.zip,
                        addressFragment.selectedState
                    )
                }
                else {
                    (addressFragment.viewModel as StopAddressViewModel).updateAddress("",
                        "",
                        "",
                        null
                    )
                }
            }
            navController.navigateUp()
        }
    }

    fun showErrorDialog() {
        AnalyticsLogger.logEvent(
           ApiErrorCategory,
           ApiErrorCategory.ApiErrorType.api_error
        )
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setTitle(getString(2132018605))
        alertDialogBuilder.setMessage(getString(2132018604))
        alertDialogBuilder.setPositiveButton(
            getString(2132018265).lowercase(Locale.ROOT),
            { _, _ -> finish() }
        )
        // The dialog cannot be cancelled, so the only way out is the button, which finishes the
        // activity.
        alertDialogBuilder.setCancelable(false)
        alertDialogBuilder.show()
    }

    /**
     * A no-op by default, so sticky button clicks do nothing until a listener is assigned.
     */
    var stickyCtaListener: (View) -> Unit = {}

    /**
     * A Function0 that always returns false; ALWAYS_FALSE is one shared instance.
     */
    class AlwaysFalse : Function0<Boolean> {
        override operator fun invoke(): Boolean {
            return false
        }

        companion object {
            val ALWAYS_FALSE: Function0<Boolean> = AlwaysFalse()
        }
    }

    override fun onBackPressed() {
        // System back follows the same path as toolbar up.
        handleBack()
    }

    override fun createViewModel(): ListenableViewModel {
        // The activity's own view model is a plain one; the flow's data lives in sharedState.
        return ListenableViewModel()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

/**
 * Marks the flow as navigated, then opens the next step. Moved here from the merged
 * app.navigation2.DispatchLambda (its kind 6), whose other branches are the signed-out graph.
 */
class StopServiceNavigateAction(val captured: Any?, val owner: Any?) : (Any?) -> Any? {
    /**
     * captured must be a StopServiceActivity and owner a NavController, otherwise the casts throw
     * ClassCastException. The argument is ignored and Unit is always returned.
     */
    override fun invoke(value: Any?): Any? {
        (captured as StopServiceActivity).sharedState.hasNavigated = true
        (owner as androidx.navigation.NavController).navigate(2131361918, null)
        return Unit
    }
}
