/*
 * Collects the details used to look up a forgotten username and keeps the host's continue button
 * in line with whether the form is valid. In onAttach the fragment finds its InteractionListener,
 * which the host activity or a parent fragment must implement. onCreate registers a property
 * callback and builds focus listeners; onCreateView attaches those listeners to the inputs, and
 * onDestroy removes the callback. Results from a helper screen arrive in onActivityResult and
 * prefill the form. If they include a username, they finish the lookup at once through
 * onAccountsValidated.
 */
package com.draratix.mobile.ui.unauthenticated.forgot_username

import app.ui.handlers.ActionClickListener2
import androidx.databinding.Observable
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui2.BaseFragment
import app.ui.binding.FragmentValidateAccountBinding
import clicklisteners.FormHelpClickListener
import com.draratix.mobile.R
import com.google.android.material.textfield.TextInputEditText
import app.ui2.ListenableViewModel
import app.installation.LoadingDialog
import java.util.ArrayList
import app.feature.ScreenType
import app.model.MaskedUsername
import app.model.ValidationData
import app.navigation.Navigator
import forgotusername.ValidatingLookupViewModel
import usernamerecovery.AccountNumberFocusListener
import usernamerecovery.LastNameFocusListener
import usernamerecovery.PhoneNumberFocusListener
import util.AccountNumberTextWatcher

/**
 * Form for gathering information needed to validate account
 */
class ValidateAccountFragment : BaseFragment<ListenableViewModel>() {

   /**
    * Every cast of viewModel to ValidatingLookupViewModel in this class relies on this.
    */
   public override fun createViewModel(): ListenableViewModel {
      return ValidatingLookupViewModel()
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)

      val callback = object : Observable.OnPropertyChangedCallback() {
         override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // The isAdded check skips changes that arrive while the fragment is detached. Only
            // property id 145 makes isFormValid run again and enable or disable continue.
            if (isAdded && propertyId == 145) {
               interactionListener.setContinueEnabled((viewModel as ValidatingLookupViewModel?)?.isFormValid() ?: false)
            }
         }
      }
      // Kept so onDestroy can remove this same callback instance; otherwise the view model would
      // keep calling into a destroyed fragment.
      resultListener = callback
      (viewModel as ValidatingLookupViewModel?)?.addOnPropertyChangedCallback(callback)

      // Created here because onCreate runs before onCreateView, so the listeners exist when the
      // inputs are bound.
      accountNumberFocusListener = AccountNumberFocusListener(this)

      phoneNumberFocusListener = PhoneNumberFocusListener(this)

      lastNameFocusListener = LastNameFocusListener(this)
   }

   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
      val binding = DataBindingUtil.inflate<FragmentValidateAccountBinding>(
         inflater, R.layout.fragment_validate_account, container, false, null
      )
      binding.setViewModel(viewModel as ValidatingLookupViewModel?)
      val accountNumberInput = binding.accountNumberInput
      // Kept so onActivityResult can clear the account number input.
      accountNumberField = accountNumberInput
      binding.findAccountButton.setOnClickListener(ActionClickListener2(2, this))
      binding.helpButton.setOnClickListener(FormHelpClickListener(this))

      accountNumberInput.addTextChangedListener(AccountNumberTextWatcher())

      accountNumberInput.setOnFocusChangeListener(accountNumberFocusListener)

      binding.phoneNumberInput.setOnFocusChangeListener(phoneNumberFocusListener)

      binding.lastNameInput.setOnFocusChangeListener(lastNameFocusListener)

      // Created for each view with the host activity; the activity's sticky button handler shows
      // it before sending requests.
      loadingDialog = LoadingDialog(requireActivity())
      return binding.root
   }

   override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
      // Only results for request code 821 that came back OK are handled; all others are ignored.
      if (requestCode == 821 && resultCode == Activity.RESULT_OK) {
         val accountNumber = data?.getStringExtra("resultAccountNumber")
         (viewModel as ValidatingLookupViewModel?)?.setCode(accountNumber)
         val phoneNumber = data?.getStringExtra("resultPhoneNumber")
         accountNumberField?.setText("")
         val formViewModel = viewModel as ValidatingLookupViewModel?
         if (formViewModel != null) {
            formViewModel.phoneNumber = phoneNumber
            formViewModel.notifyPropertyChanged(668)
            // Notifying 145 triggers the callback from onCreate, so the continue button is checked
            // again with the returned values.
            formViewModel.notifyPropertyChanged(145)
         }
         val maskedUsername = data?.getStringExtra("resultUserName")
         // A returned username is wrapped as a one-item list. In ForgotUsernameActivity, a list of
         // one is sent straight back to its caller and the activity finishes.
         if (!maskedUsername.isNullOrEmpty()) {
            val accountDataList = ArrayList<MaskedUsername>()
            val username = MaskedUsername()
            username.username = maskedUsername
            accountDataList.add(username)
            interactionListener.onAccountsValidated((viewModel as ValidatingLookupViewModel?)?.buildRequest(), accountDataList)
         }
         (viewModel as ValidatingLookupViewModel?)?.validate()
      }
   }

   override fun onAttach(context: Context) {
      super.onAttach(context)
      // onAttach runs before onCreate, so this is set before the property callback or onResume can
      // use it. The host context is checked first, then the parent fragment; if neither implements
      // the interface, attaching fails with a RuntimeException.
      interactionListener = when (context) {
         is InteractionListener -> context
         else -> when (val parent = parentFragment) {
            is InteractionListener -> parent
            else -> throw RuntimeException("$context must implement InteractionListener")
         }
      }
   }

   override fun onDestroy() {
      resultListener?.let { (viewModel as ValidatingLookupViewModel?)?.removeOnPropertyChangedCallback(it) }
      super.onDestroy()
   }

   override fun onResume() {
      super.onResume()

      Navigator.trackScreen(this, ScreenType.ForgotUsernameValidateAccountFragment)

      // Each resume retitles the host and resets the continue button to the current form state, so
      // it is correct after coming back from another screen.
      interactionListener.setTitle2(getString(R.string.forgotUserName_validateAccountTitle))
      interactionListener.setContinueEnabled((viewModel as ValidatingLookupViewModel?)?.isFormValid() ?: false)
   }


   /**
    * Implemented by ForgotUsernameActivity, which applies setTitle2 and setContinueEnabled to its
    * toolbar and sticky button.
    */
   interface InteractionListener {
      fun setTitle2(title: String)
      fun setContinueEnabled(enabled: Boolean)

      /**
       * Called when an account has been successfully validated
       * @param accountValData validation details
       * @param accountDataList results of validation
       */
      fun onAccountsValidated(accountValData: ValidationData?, accountDataList: ArrayList<MaskedUsername>)

      /**
       * In ForgotUsernameActivity this marks the single username as verified, so the next step is
       * confirm account.
       */
      fun onAccountResolved(accountValData: ValidationData?)
   }

   lateinit var interactionListener: InteractionListener

   /**
    * Not null from onCreate until onDestroy removes it from the view model.
    */
   var resultListener: Observable.OnPropertyChangedCallback? = null

   var accountNumberFocusListener: AccountNumberFocusListener? = null

   var phoneNumberFocusListener: PhoneNumberFocusListener? = null

   var lastNameFocusListener: LastNameFocusListener? = null

   var accountNumberField: TextInputEditText? = null

   /**
    * Null until onCreateView runs; the activity calls show() on it through a safe call.
    */
   var loadingDialog: LoadingDialog? = null
}
