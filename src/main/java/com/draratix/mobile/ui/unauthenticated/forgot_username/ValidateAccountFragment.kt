package com.draratix.mobile.ui.unauthenticated.forgot_username

import Z1.g_2
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.callbacks2.BaseFragment
import bindings.FragmentForgotUsernameValidateAccountBinding
import clicklisteners.AccountLookupClickListener
import clicklisteners.FormHelpClickListener
import com.draratix.mobile.R
import com.google.android.material.textfield.TextInputEditText
import app.ui2.ListenableViewModel
import app.installation.LoadingDialog
import java.util.ArrayList
import model.AccountValidationData
import model.MaskedUsername
import tracking.ScreenTracking
import usernamerecovery.AccountNumberFocusListener
import usernamerecovery.LastNameFocusListener
import usernamerecovery.PhoneNumberFocusListener
import usernamerecovery.ValidateAccountViewModel
import util.AccountNumberTextWatcher
import util.ScreenName

/**
 * Form for gathering information needed to validate account
 */
class ValidateAccountFragment : BaseFragment<ListenableViewModel>() {

   public override fun createViewModel(): ListenableViewModel {
      return ValidateAccountViewModel()
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)

      // The callback reacts only to property id 145 and only while w() is true. Other changes
      // leave the continue button as it is.
      val callback = object : g_2.a_2() {
         override fun c(propertyId: Int, sender: g_2?) {
            if (w() && propertyId == 145) {
               interactionListener.setContinueEnabled((viewModel as ValidateAccountViewModel?)?.isFormValid() ?: false)
            }
         }
      }
      // The callback is kept so H() can remove this same instance from the view model.
      resultListener = callback
      (viewModel as ValidateAccountViewModel?)?.addOnPropertyChangedCallback(callback)

      // Focus listeners are created once per fragment instance and reattached each time
      // onCreateView rebuilds the view.
      accountNumberFocusListener = AccountNumberFocusListener(this, 0)

      phoneNumberFocusListener = PhoneNumberFocusListener(this, 0)

      lastNameFocusListener = LastNameFocusListener(this, 0)
   }

   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
      val v = DataBindingUtil.inflate<FragmentForgotUsernameValidateAccountBinding>(
         inflater, R.layout.fragment_forgot_username_validate_account, container, false, null
      )
      v.setViewModel(viewModel as ValidateAccountViewModel?)
      val accountNumberInput = v.accountNumberInput
      accountNumberField = accountNumberInput
      v.findAccountButton.setOnClickListener(AccountLookupClickListener(2, this))
      v.helpButton.setOnClickListener(FormHelpClickListener(5, this))

      accountNumberInput.addTextChangedListener(AccountNumberTextWatcher())

      accountNumberInput.setOnFocusChangeListener(accountNumberFocusListener)

      v.phoneNumberInput.setOnFocusChangeListener(phoneNumberFocusListener)

      v.lastNameInput.setOnFocusChangeListener(lastNameFocusListener)

      // A new dialog is created with every view.
      loadingDialog = LoadingDialog(k())
      return v.root
   }

   override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
      // Any other request code, or a cancelled result, leaves the form unchanged.
      if (requestCode == 821 && resultCode == Activity.RESULT_OK) {
         val accountNumber = data?.getStringExtra("resultAccountNumber")
         (viewModel as ValidateAccountViewModel?)?.setAccountNumber(accountNumber)
         val phoneNumber = data?.getStringExtra("resultPhoneNumber")
         accountNumberField?.setText("")
         val formViewModel = viewModel as ValidateAccountViewModel?
         if (formViewModel != null) {
            formViewModel.phoneNumber = phoneNumber
            formViewModel.notifyPropertyChanged(668)
            // Notifying 145 re-runs the callback registered in onCreate, which refreshes the
            // continue button with the new values.
            formViewModel.notifyPropertyChanged(145)
         }
         val maskedUsername = data?.getStringExtra("resultUserName")
         // A returned username becomes a one-item list. With ForgotUsernameActivity as listener, a
         // single entry finishes the activity with that username.
         if (!maskedUsername.isNullOrEmpty()) {
            val accountDataList = ArrayList<MaskedUsername>()
            val username = MaskedUsername()
            username.username = maskedUsername
            accountDataList.add(username)
            interactionListener.onAccountsValidated((viewModel as ValidateAccountViewModel?)?.toValidationData(), accountDataList)
         }
         (viewModel as ValidateAccountViewModel?)?.validateFields()
      }
   }

   override fun onAttach(context: Context) {
      super.onAttach(context)
      // The host activity wins. A parent fragment is used only when the activity does not
      // implement InteractionListener, and if neither does, this throws.
      interactionListener = when (context) {
         is InteractionListener -> context
         else -> when (val parent = parentFragment) {
            is InteractionListener -> parent
            else -> throw RuntimeException("$context must implement InteractionListener")
         }
      }
   }

   override fun H() {
      (viewModel as ValidateAccountViewModel?)?.removeOnPropertyChangedCallback(resultListener)
      super.H()
   }

   override fun onResume() {
      super.onResume()

      ScreenTracking.trackScreen(this, ScreenName.ForgotUsernameValidateAccountFragment)

      interactionListener.setTitle2(getString(R.string.forgotUserName_validateAccountTitle))
      // The button state is set directly here, because the callback fires only on later property
      // changes.
      interactionListener.setContinueEnabled((viewModel as ValidateAccountViewModel?)?.isFormValid() ?: false)
   }


   interface InteractionListener {
      fun setTitle2(title: String)
      fun setContinueEnabled(enabled: Boolean)

      /**
       * Called when an account has been successfully validated
       * @param accountValData validation details
       * @param accountDataList results of validation
       */
      fun onAccountsValidated(accountValData: AccountValidationData?, accountDataList: ArrayList<MaskedUsername>)

      fun onAccountResolved(accountValData: AccountValidationData?)
   }

   lateinit var interactionListener: InteractionListener

   var resultListener: g_2.a_2? = null

   var accountNumberFocusListener: AccountNumberFocusListener? = null

   var phoneNumberFocusListener: PhoneNumberFocusListener? = null

   var lastNameFocusListener: LastNameFocusListener? = null

   var accountNumberField: TextInputEditText? = null

   var loadingDialog: LoadingDialog? = null
}
