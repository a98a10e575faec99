/*
 * Collects two identifiers for an unauthenticated move and enables the host activity's sticky
 * action only while both are valid. Each edit in either field, and each resume, runs
 * updateContinueButton. That method copies the field text into ServiceRequestViewModel and mirrors
 * it into the activity-scoped AccountSelectionState shared with the account picker. Resuming also
 * clears the shared zip code. A loading callback is added in onCreateView and removed in
 * onDestroyView, and the two dialog methods log an analytics event before they show their alert.
 */
package com.draratix.mobile.ui.unauthenticated.moving.move_service

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import app.ui2.ListenableViewModel
import app.feature.AnalyticsCategory2
import app.feature.AnalyticsCategory2.ValidationErrorType
import app.feature.AnalyticsLogger
import app.feature.ApiErrorCategory
import app.feature.ApiErrorCategory.ApiErrorType
import app.feature.ScreenType
import app.installation.LoadingDialog
import app.moving.unauth.AccountSelectionState
import app.moving.unauth.ServiceRequestViewModel
import app.navigation.Navigator
import resources.ResourceProvider
import app.ui.binding.TextInputBindingBase
import app.ui2.BaseActivity
import app.ui2.BaseFragment
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R
import com.google.android.material.textfield.TextInputEditText
import forgotusername.FocusListener

class MoveUnauthenticatedIdentityVerifyFragment : BaseFragment<ListenableViewModel>() {

    private lateinit var ssnTaxIdInput: TextInputEditText
    private lateinit var phoneNumberInput: TextInputEditText
    private lateinit var loadingDialog: LoadingDialog
    private var loadingCallback: Observable.OnPropertyChangedCallback? = null

    val selectionState: AccountSelectionState by activityViewModels()

    val resourceProvider: ResourceProvider = DraratixMobileApplication.getServiceFactory().resourceProvider


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val binding = DataBindingUtil.inflate<TextInputBindingBase>(inflater, R.layout.fragment_unauthenticated_move_identity, container, false)
        binding.setViewModel(viewModel as ServiceRequestViewModel)

        ssnTaxIdInput = binding.etSsnTaxId
        phoneNumberInput = binding.etPhoneNumber
        loadingDialog = LoadingDialog(activity)

        val vm = (viewModel as ServiceRequestViewModel)
        // The loading dialog follows the view model's loading flag.
        loadingCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (vm.loading == true) loadingDialog.show() else loadingDialog.dismiss()
            }
        }
        // The non-null assertion holds because the callback was assigned just above; keeping it in
        // the field lets onDestroyView remove this exact instance.
        vm.addOnPropertyChangedCallback(loadingCallback!!)

        // Only afterTextChanged does any work, so the button state is recomputed once per edit,
        // after the new text is in place.
        phoneNumberInput.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                updateContinueButton()
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }

        })

        // This watcher matches the phone watcher, so an edit in either field reevaluates both
        // fields together.
        ssnTaxIdInput.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                updateContinueButton()
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        phoneNumberInput.onFocusChangeListener = FocusListener(this, 1)
        ssnTaxIdInput.onFocusChangeListener = FocusListener(this, 1)

        return binding.root
    }

    override fun onDestroyView() {
        loadingCallback?.let { (viewModel as ServiceRequestViewModel).removeOnPropertyChangedCallback(it) }
        loadingCallback = null
        super.onDestroyView()
    }

    @SuppressLint("WrongConstant")
    override fun onResume() {
        super.onResume()
        Navigator.trackScreen(this, ScreenType.UnauthMoveValidationView)
        // With the zip code cleared here, the account picker finds none on its next resume and
        // disables Continue until something sets the zip code again.
        selectionState.zipCode = null
        // Recomputing on resume makes the sticky action match the fields as they stand whenever
        // this screen returns.
        updateContinueButton()
    }

    fun updateContinueButton() {
        // Does nothing while the fragment is detached or hosted by something other than a
        // BaseActivity; this check is also what lets the later non-null assertion hold.
        if(activity != null && activity is BaseActivity<*>) {
            val callback = activity as BaseActivity<*>?
            (viewModel as ServiceRequestViewModel).pin = ssnTaxIdInput.text.toString()
            (viewModel as ServiceRequestViewModel).accountNumber = phoneNumberInput.text.toString()

            selectionState.accountNumber = (viewModel as ServiceRequestViewModel).pin
            selectionState.customerType = (viewModel as ServiceRequestViewModel).accountNumber

            // Both validators and both non-empty checks must pass. For example, pin "1234" with an
            // empty account number gives false, and the action stays disabled.
            val isEnabled = (viewModel as ServiceRequestViewModel).isPinValid() && (viewModel as ServiceRequestViewModel).isAccountNumberValid() && (viewModel as ServiceRequestViewModel).accountNumber.isNotEmpty() && (viewModel as ServiceRequestViewModel).pin.isNotEmpty()
            callback!!.setStickyCtaEnabled(isEnabled)
        }
    }

    fun showApiErrorDialog() {

        // The event is logged before the dialog is built, so every call records one event.
        AnalyticsLogger.logEvent(ApiErrorCategory, ApiErrorType.api_error)
        val builder = AlertDialog.Builder(activity)

        builder.setTitle(getString(R.string.service_error))
        builder.setMessage(getString(R.string.service_error_message))
        // OK has no listener, so it only closes the dialog and the user stays on the form.
        builder.setPositiveButton(getString(R.string.ok), null)

        builder.show()
    }

    fun showValidationErrorDialog() {

        AnalyticsLogger.logEvent(AnalyticsCategory2, ValidationErrorType.validation_error)
        val builder = AlertDialog.Builder(activity)

        builder.setTitle(getString(R.string.service_validate_account_error_title))
        builder.setMessage(getString(R.string.service_validate_account_error_body))
        // Retry leaves the form to correct; Cancel leaves the flow.
        builder.setPositiveButton(getString(R.string.retry), null)
        builder.setNegativeButton(getString(R.string.cancel)) { _, _ -> activity?.finish() }

        builder.show()
    }
    override fun createViewModel(): ListenableViewModel = ServiceRequestViewModel()

}
