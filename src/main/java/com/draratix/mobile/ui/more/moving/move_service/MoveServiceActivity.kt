/*
 * Hosts the move-service flow. A NavHostFragment's controller moves between step fragments, and
 * this activity owns the MoveServiceViewModel that those fragments share through
 * activityViewModels. onCreate seeds that model from Intent extras and resets the toolbar to a
 * primary "Next" button on each destination change. Sticky-CTA taps go to a replaceable listener.
 * A system back press runs handleBackNavigation, which, depending on the destination and the
 * model's state, finishes, jumps to another step, pushes a step's held values back into its form
 * and pops, or asks before exiting.
 */
package com.draratix.mobile.ui.more.moving.move_service

import app.billing.autopay.ClickDispatcher2
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import app.ui2.BaseActivity
import app.ui.binding.ActivityMoveServiceBinding
import com.draratix.mobile.R
import app.feature.AnalyticsCategory
import app.feature.AnalyticsLogger
import app.feature.AnalyticsScreen
import app.ui2.ListenableViewModel
import app.move.dialogs.AddressFormViewModel
import app.move.dialogs.MoveStickyCtaListener
import app.move.dialogs.MoveConfirmClickListener
import app.move.dialogs.MoveDismissClickListener
import app.move.dialogs.PersonalInfoViewModel
import billing.paperless.ConfirmClickListener
import java.util.Locale

class MoveServiceActivity : BaseActivity<MoveServiceViewModel>()
{
    // Host navigation controller.
    lateinit var navController: NavController
    /**
     * Assigned in onCreate; any use before then throws an UninitializedPropertyAccessException.
     */
    lateinit var navHostFragment: NavHostFragment

    /**
     * When true, backing out of a NewAddressFragment keeps its form instead of resetting it;
     * nothing in this class sets it.
     */
    var skipAddressCheck = false

    override fun createViewModel(): MoveServiceViewModel
    {
        // Scoping to the activity gives the fragments' activityViewModels the same instance, and
        // that instance survives configuration changes.
        return ViewModelProvider(this)[MoveServiceViewModel::class.java]
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    // ACTIVITY METHODS


    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<ActivityMoveServiceBinding>(this, R.layout.activity_move_service)

        // Get host navigation controller. It handles movement among fragments.
        val fragment = supportFragmentManager.findFragmentById(R.id.authNavHostFragment) as NavHostFragment
        navHostFragment = fragment
        navController = navHostFragment.navController

        // Initially set the toolbar.
        binding.collapsingToolbarLayout.setupWithNavController(binding.toolbar, navController, AppBarConfiguration(setOf()))
        // Every destination change resets the toolbar to a primary "Next". Steps that need another
        // label, such as the submit step, set it again in their onResume.
        navController.addOnDestinationChangedListener { _, _, _ -> configureToolbar(ButtonStyle.PRIMARY, getString(R.string.next), null) }
        binding.toolbar.setNavigationOnClickListener(ClickDispatcher2(8, this))
        // IS_AUTH defaults to false when absent. A missing string extra leaves its field below
        // null.
        viewModel.useSavedData = intent.getBooleanExtra("com.draratix.mobile.activity.IS_AUTH", false)
        viewModel.savedAccountNumber = intent.getStringExtra("com.draratix.mobile.activity.ACCOUNT")
        viewModel.phoneNumber = intent.getStringExtra("com.draratix.mobile.activity.PHONE")
        viewModel.lastName = intent.getStringExtra("com.draratix.mobile.activity.SSN")
    }

    override fun onStickyCTAClick(view: View)
    {
        // The call goes through the property, so assigning a new stickyCtaClickListener changes
        // what the CTA does without overriding this method.
        stickyCtaClickListener.invoke(view);
    }

    var stickyCtaClickListener: ((View) -> Unit) = MoveStickyCtaListener(this)

    companion object {
        /** No request code: the flow's dialogs start nothing for a result. */
        const val NO_REQUEST = 0
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    // NON-MODEL STIMULUS HANDLERS



    override fun onBackPressed()
    {
        // System back is fully taken over; the default back-stack pop never runs.
        handleBackNavigation()
    }

    //////////////////////////////////////////////////////////////////////
    // INTERNAL METHODS. Used to carry out the work package of one or
    //  more handlers.

    fun handleBackNavigation()
    {
        // handled starts true; the first when clears it for steps that hold unsaved input.
        val currentDestinationId = navController.currentDestination?.id
        var handled : Boolean = true
        when
        {
            // Contact Info
            currentDestinationId == R.id.frag_move_personal_info  -> when
            {
                // Worked case: on personal info with a start date set, handled is false, and none
                // of the later destination checks match, so the exit dialog is shown.
                viewModel.hasPendingChange || viewModel.startDate != null || viewModel.isConfirmed -> handled = false
            }

            (currentDestinationId == R.id.frag_move_address)  -> when
            {
                (viewModel.billingAddress.street.isNotEmpty() || viewModel.billingAddress.apartment != null || viewModel.billingAddress.state != null ) -> handled = false
                // Any street text, an apartment, a state or a non-empty city counts as input. With
                // all of them empty, handled stays true and the step is popped normally.
                !viewModel.billingAddress.city.isNullOrEmpty()  ->  handled = false
            }
        }

        if (handled)
        {
            if (navController.currentDestination?.id == R.id.frag_move_service)
            {
                 // With saved data, the activity finishes with RESULT_OK and
                 // IS_MOVE_REQUEST_PROCESSED set; otherwise it finishes without setting a result.
                 if (viewModel.useSavedData) {
                    val intent = Intent()
                    intent.putExtra("com.draratix.mobile.activity.IS_MOVE_REQUEST_PROCESSED", true)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                     finish()
                 }
            }
            else if (navController.currentDestination?.id == R.id.frag_move_start_date)
            {
                finish()
            }
            else if (navController.currentDestination?.id == R.id.frag_move_start_service)
            {
                if (viewModel.useSavedData) {
                    val intent = Intent()
                    intent.putExtra("com.draratix.mobile.activity.IS_MOVE_REQUEST_PROCESSED", true)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    finish()
                }
            }
            else if (navController.currentDestination?.id == R.id.frag_move_personal_info)
            {
                if (viewModel.useSavedData) {
                     // With saved data, back from personal info moves to the start-date step
                     // instead of popping.
                     navController.navigate(R.id.frag_move_start_date, null)
                } else {
                    finish()
                }
            }
            else
            {
                // Don't allow returning from first fragment.
                if (navController.previousBackStackEntry == null)
                {
                    finish()
                }
                else
                {
                    // The values the review passed in are written back into the form before
                    // popping, replacing any edits made in it.
                    if (navController.currentDestination?.id ==  R.id.frag_move_address && viewModel.isPaperless) {
                        var fragment =  navHostFragment.childFragmentManager.primaryNavigationFragment
                        if (fragment !=null && fragment is MoveMailAddressFragment) {
                            (fragment as MoveMailAddressFragment).submitted = true
                            (fragment.presenter as AddressFormViewModel).updateAddress(fragment.street, fragment.city, fragment.zip,fragment.selectedState)
                            fragment.findNavController().popBackStack()
                        }

                    } else {
                        var fragment = navHostFragment.childFragmentManager.primaryNavigationFragment
                        if (fragment != null) {
                            if (fragment is MoveIdVerificationFragment) {
                                // For an owner, the held identity values are pushed back first. If
                                // the step is unverified, the info is then cleared and the upload
                                // deleted, so an unverified owner ends with cleared info.
                                if (viewModel.isOwner) {
                                    (fragment as MoveIdVerificationFragment).submitted = true
                                    (fragment.presenter as PersonalInfoViewModel).updatePersonalInfo((fragment as MoveIdVerificationFragment).ssn, (fragment as MoveIdVerificationFragment).idType, (fragment as MoveIdVerificationFragment).idNumber, (fragment as MoveIdVerificationFragment).dateOfBirth)
                                }
                                if  (!fragment.verified) {
                                    (fragment.presenter as PersonalInfoViewModel).updatePersonalInfo("", "", null, null)
                                    (fragment.presenter as PersonalInfoViewModel).deleteUpload()
                                }
                            }
                            if (fragment is StartServiceFragment) {
                                (fragment as StartServiceFragment).resetSelection()
                            }
                            // When both apply, review values are applied first and then the form
                            // is reset.
                            if (fragment is NewAddressFragment) {
                                if (viewModel.isSeamless) {
                                    (fragment as NewAddressFragment).applyReviewValues()
                                }
                                if (!skipAddressCheck) {
                                    (fragment as NewAddressFragment).resetAddressForm()
                                }
                            }
                        }
                        // The pop is posted to the main looper 100 ms later instead of running
                        // inside this call, so it happens after the form updates above.
                        Handler(Looper.getMainLooper()).postDelayed({ navController.popBackStack() }, 100L)

                    }

                }
            }
        }
        else if (navController.currentDestination?.id == R.id.frag_reviewSubmit && viewModel.isSeamless)
        {
            val fragment =  navHostFragment.childFragmentManager.primaryNavigationFragment
            if (fragment !=null && fragment is NewAddressFragment) {
                (fragment as NewAddressFragment).applyReviewValues()
            }
        }
        else if (navController.currentDestination?.id == R.id.frag_move_identification && viewModel.isOwner)
        {
            var fragment =  navHostFragment.childFragmentManager.primaryNavigationFragment
            if (fragment !=null && fragment is MoveIdVerificationFragment) {
                (fragment as MoveIdVerificationFragment).submitted = true
                (fragment.presenter as PersonalInfoViewModel).updatePersonalInfo((fragment as MoveIdVerificationFragment).ssn, (fragment as MoveIdVerificationFragment).idType, (fragment as MoveIdVerificationFragment).idNumber, (fragment as MoveIdVerificationFragment).dateOfBirth)
            }
        }
        else if (navController.currentDestination?.id == R.id.frag_move_address && viewModel.isPaperless)
                                {

                                    // Same commit as in the handled branch: the passed-in mail
                                    // address is restored into the form and the step is popped.
                                    var fragment =  navHostFragment. childFragmentManager.primaryNavigationFragment
                                    if (fragment !=null && fragment is MoveMailAddressFragment) {
                                        fragment.submitted = true
                (fragment.presenter as AddressFormViewModel).updateAddress(fragment.street, fragment.city, fragment.zip,fragment.selectedState)
                fragment.findNavController().popBackStack()
                                    }
                                }
                                else
                                {
           // The exit analytics event goes to a different category depending on useSavedData, and
           // then the user must confirm before the flow is left.
           if (viewModel.useSavedData) {
               AnalyticsLogger.logEvent(AnalyticsCategory.source, AnalyticsCategory.SourceEvent.exit)
           }
            else AnalyticsLogger.logEvent(AnalyticsScreen, AnalyticsScreen.DisplayEvent.exit)

AlertDialog.Builder(this).setTitle(R.string.move_service_exit_title).setMessage(R.string.move_service_exit_message).setPositiveButton(R.string.move_service_ok_button, MoveConfirmClickListener(this)).setNegativeButton(R.string.move_service_cancel_button, MoveDismissClickListener()).show()

                                }

    }


    /**
     * The error is logged under a category chosen by useSavedData, the same way as the exit event
     * above.
     */
    fun showErrorDialog() {
        if (viewModel.useSavedData) {
            AnalyticsLogger.logEvent(AnalyticsCategory.source, AnalyticsCategory.SourceEvent.api_error)
        } else {
            AnalyticsLogger.logEvent(AnalyticsScreen, AnalyticsScreen.SubmitErrorType.api_error)
        }
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.move_service_error_title))
        builder.setMessage(getString(R.string.move_service_error_message))
        // Locale.ROOT keeps the lowercasing the same on every device locale; the listener receives
        // this activity and the value 1.
        builder.setPositiveButton(getString(R.string.move_service_ok_button).lowercase(Locale.ROOT), ConfirmClickListener(this, 1))
        // Because the dialog cannot be cancelled, only its button closes it.
        builder.setCancelable(false)
        builder.show()
    }

}
