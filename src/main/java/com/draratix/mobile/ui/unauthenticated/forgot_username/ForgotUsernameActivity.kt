/*
 * Walks the user through recovering a forgotten username as a series of fragments in content_frame
 * and returns the unmasked username to the caller. The fragments report back through four listener
 * interfaces, and the activity stores their results on ForgotUsernameViewModel. showNextStep and
 * goBack move a shared step counter and push or pop the fragment back stack together with it. Step
 * 0 is the first form, and steps 1, 2 and 3 are confirm account, results and security question.
 * The activity owns the sticky call-to-action button and passes clicks on to whichever fragment is
 * showing. Where the activity obtains a username itself, showMessage sends it back with RESULT_OK
 * and finishes.
 */
package com.draratix.mobile.ui.unauthenticated.forgot_username

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.FragmentTransaction
import app.ui2.BaseActivity
import app.ui2.BaseFragment
import app.callback.FlowCallbackRouter
import app.feature.AnalyticsLogger
import callbacks.SecurityAnswerCallback
import callbacks.ValidateAccountCallback
import com.draratix.mobile.R
import core.Analytics
import app.ui2.ListenableViewModel
import app.model.MaskedUsername
import app.model.ValidationData
import forgotusername.ChoicesState
import forgotusername.ContactViewModel
import forgotusername.ValidatingLookupViewModel
import usernamerecovery.ForgotUsernameViewModel
import util.JourneyEvents
import app.feature.KeyboardUtils

/**
 * Activity for finding a forgotten username,
 * which shows each step of the process as a fragment
 */
class ForgotUsernameActivity : BaseActivity<ListenableViewModel>(),
   ValidateAccountFragment.InteractionListener,
   ConfirmAccountFragment.ConfirmAccountListener,
   MaskedResultFragment.MaskedResultListener,
   SecurityQuestionFragment.SecurityQuestionListener {

   /**
    * Every cast of viewModel to ForgotUsernameViewModel in this class relies on this.
    */
   override fun createViewModel(): ListenableViewModel {
      return ForgotUsernameViewModel()
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      setContentView(R.layout.activity_forgot_username)
      bindViewModel()
      // On recreation the fragment manager restores the current fragment and back stack, so the
      // first form is added only on a fresh start. Replacing it again would throw away the
      // restored step.
      if (savedInstanceState == null) {
         supportFragmentManager.beginTransaction()
            .replace(R.id.content_frame, ValidateAccountFragment())
            .commit()
      }
      title = getString(R.string.login_forgotUsername)
   }

   /* Common between all fragments */
   override fun setTitle2(title: String) {
      configureToolbar(BaseActivity.ButtonStyle.PRIMARY, title, null)
   }

   /**
    * Fragments enable or disable the activity's sticky call-to-action through this.
    */
   override fun setContinueEnabled(enabled: Boolean) = setStickyCtaEnabled(enabled)

   /* ValidateAccountFragment handlers */
   override fun onAccountsValidated(accountValData: ValidationData?, accountDataList: ArrayList<MaskedUsername>) {
      /* Auto-populate form if there is only one masked username for the customer */
      if (accountDataList.size == 1) {
         // A single result ends the flow at once: the username goes back to the caller, and
         // neither the step nor the view model changes.
         val maskedUsername = accountDataList.first()
         showMessage(maskedUsername.username)
         return
      }
      val pageViewModel = viewModel as ForgotUsernameViewModel?
      pageViewModel?.validationData = accountValData
      pageViewModel?.maskedUsernames = accountDataList
      // The list can be empty here. Only the completion events are then tracked, and showNextStep
      // still moves to the results step with an empty list.
      if (accountDataList.isNotEmpty()) {
         Analytics.trackEvent("ForgotUsernameAcctValidate")
      }
      Analytics.trackEvent("ForgotUsernameCompleteAcctVal")
      AnalyticsLogger.logEvent(JourneyEvents, JourneyEvents.Step.verification_complete)
      showNextStep()
   }

   override fun onAccountResolved(accountValData: ValidationData?) {
      val pageViewModel = viewModel as ForgotUsernameViewModel?
      pageViewModel?.verifiedSingleMaskedUsername = true
      pageViewModel?.validationData = accountValData
      showNextStep()
   }

   /* ConfirmAccountFragment handlers */
   override fun proceedWithAccounts(accountValData: ValidationData?, maskedUsernames: List<MaskedUsername>) {
      // Replaces the stored validation data and username list before advancing, so the next
      // fragment reads the confirmed values.
      val pageViewModel = viewModel as ForgotUsernameViewModel?
      pageViewModel?.validationData = accountValData
      pageViewModel?.maskedUsernames = maskedUsernames
      showNextStep()
   }

   /* MaskedResultFragment handlers */
   override fun onMaskedUsernameClick(maskedUsername: MaskedUsername, selectedIndex: Int) {
      // Sends the chosen username back to the caller. The index stored next is what step 3 uses to
      // pick the same entry from maskedUsernames.
      showMessage(maskedUsername.username)
      /* retain index of the selected username */
      this.selectedIndex = selectedIndex
      showNextStep()
   }

   /* SecurityQuestionFragment handlers */
   override fun onRetry() {
      // Only records the event; onStickyCTAClick calls this just before it sends the answer
      // request itself.
      Analytics.trackEvent("ForgotUsernameSecuritySubmit")
   }

   override fun showMessage(unmaskedUsername: String?) {
      Analytics.trackEvent("ForgotUsernameCompleteAutopop")
      AnalyticsLogger.logEvent(JourneyEvents, JourneyEvents.Step.answer_question_complete)

      // The caller reads the username from the "resultUserName" extra, the same key
      // ValidateAccountFragment.onActivityResult reads.
      val intent = Intent()
      intent.putExtra("resultUserName", unmaskedUsername)
      setResult(Activity.RESULT_OK, intent)
      finish()
   }

   /**
    * Moves to the next step in the process of finding a username
    * - this is shared across fragments, as the order of steps is
    * not always consistent
    */
   fun showNextStep() {
      /* advance state of process */
      val pageViewModel = viewModel as ForgotUsernameViewModel?
      if (pageViewModel != null) {
         val step = pageViewModel.step
         // Trace: from 0 with verifiedSingleMaskedUsername false the counter jumps to 2 and skips
         // confirmation. From 0 with the flag true it goes to 1. Any other step adds one, e.g. 2
         // becomes 3.
         if (step == 0 && !pageViewModel.verifiedSingleMaskedUsername) {
            pageViewModel.step = 2
         } else {
            pageViewModel.step = step + 1
         }
         // The change notification fires only after the step is updated, so observers see the new
         // value.
         pageViewModel.notifyPropertyChanged(221)
      }
      var nextFrag: BaseFragment<*>? = null
      var fragmentNameString: String? = null
      // A null view model, or a step outside 1 to 3 (e.g. 4 after the security question), picks no
      // fragment, so nothing is shown or pushed.
      when (pageViewModel?.step) {
         1 -> {
            nextFrag = ConfirmAccountFragment()
            val args = Bundle()
            args.putSerializable("argValidationData", pageViewModel.validationData)
            nextFrag.arguments = args
            fragmentNameString = "Multi Account"
         }
         2 -> {
            nextFrag = MaskedResultFragment()
            val args = Bundle()
            // maskedUsernames must be set before step 2, or the !! throws. The list is copied into
            // an ArrayList so it can go into the Bundle as a Serializable.
            args.putSerializable("argMaskedUsernames", ArrayList(pageViewModel.maskedUsernames!!))
            nextFrag.arguments = args
            fragmentNameString = "Results"
         }
         3 -> {
            nextFrag = SecurityQuestionFragment()
            val args = Bundle()
            // selectedIndex must be within maskedUsernames or get throws. A null list passes a
            // null selected username.
            val selectedUsername = pageViewModel.maskedUsernames?.get(selectedIndex)
            args.putSerializable("argValidationData", pageViewModel.validationData)
            args.putSerializable("argMaskedUsername", selectedUsername)
            nextFrag.arguments = args
            fragmentNameString = "Security Question"
         }
      }

      /* show the next step, adding it to the back stack */
      if (nextFrag != null) {
         val transaction = supportFragmentManager.beginTransaction()
         // Tagging with the class name lets the fragment be found by tag. Each step is pushed with
         // its label, so each step is one pop away, which goBack relies on.
         transaction.replace(R.id.content_frame, nextFrag, nextFrag.javaClass.name)
         transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
         transaction.addToBackStack(fragmentNameString)
         transaction.commit()
      }
   }

   /**
    * Handles "back" behavior:
    *
    * 1. With no back stack, signals to the calling context that
    * the activity is being exited without loading credentials
    * 2. Otherwise steps back and pops the back stack 1 position
    */
   fun goBack() {
      val fm = supportFragmentManager
      val backStackCount = fm.backStackEntryCount
      if (backStackCount > 0) {
         /* move to previous step */
         val pageViewModel = viewModel as ForgotUsernameViewModel?
         if (pageViewModel != null) {
            val step = pageViewModel.step
            // Mirrors showNextStep. From 2 without a verified single username it returns to 0,
            // skipping the confirm step; otherwise it subtracts one. A step of 0 is left
            // unchanged.
            if (step > 0) {
               /* leapfrog ConfirmAccountFragment when applicable */
               if (step == 2 && !pageViewModel.verifiedSingleMaskedUsername) {
                  pageViewModel.step = 0
               } else {
                  pageViewModel.step = step - 1
               }
               pageViewModel.notifyPropertyChanged(221)
            }
         }
         // The pop restores the previous fragment asynchronously; the counter has already been set
         // to match it.
         supportFragmentManager.popBackStack()
      } else {
         /* no backStacks; return to calling context */
         setResult(Activity.RESULT_CANCELED)
         // On the first form with nothing to pop, leaving returns RESULT_CANCELED to the caller.
         finish()
      }
   }

   override fun onStickyCTAClick(view: View) {
      // Dispatches on the fragment currently in content_frame; for any other type the click does
      // nothing.
      when (val currentFragment = supportFragmentManager.findFragmentById(R.id.content_frame)) {
         is ValidateAccountFragment -> {
            val pageViewModel = currentFragment.viewModel as ValidatingLookupViewModel?
            if (pageViewModel != null && pageViewModel.isFormValid()) {
               // Runs only when the form is valid. The keyboard is hidden and the loading dialog
               // shown, then validate() runs and the form is checked again before the request goes
               // out.
               KeyboardUtils.hideKeyboard(currentFragment.requireActivity())
               currentFragment.loadingDialog?.show()
               val formViewModel = currentFragment.viewModel as ValidatingLookupViewModel?
               if (formViewModel != null) {
                  // Lookup responses for this request are sent to currentFragment through this
                  // callback.
                  val callback = FlowCallbackRouter(2, currentFragment)
                  formViewModel.validate()
                  if (formViewModel.isFormValid()) {
                     val accountNumber = formViewModel.code
                     // The account number is sent when present; otherwise lastFour is sent in its
                     // place.
                     val accountNumberOrLastName = accountNumber ?: formViewModel.lastFour
                     // stripSeparators keeps only dialable characters, e.g. "(555) 123-4567"
                     // becomes "5551234567".
                     val phoneNumber = PhoneNumberUtils.stripSeparators(formViewModel.phoneNumber)
                     formViewModel.repository.requestUsernameReminder(phoneNumber, accountNumberOrLastName, callback)
                  }
               }
            }
         }
         is ConfirmAccountFragment -> {
            // Here the cast has no null check, so the confirm fragment's view model must be a
            // ValidatingLookupViewModel. Only the account number (code) is sent, with no fallback.
            if ((currentFragment.viewModel as ValidatingLookupViewModel).isFormValid()) {
               KeyboardUtils.hideKeyboard(currentFragment.requireActivity())
               currentFragment.loadingDialog.show()
               val pageViewModel = currentFragment.viewModel as ValidatingLookupViewModel
               val callback = ValidateAccountCallback(currentFragment)
               pageViewModel.validate()
               if (pageViewModel.isFormValid()) {
                  val phoneNumber = PhoneNumberUtils.stripSeparators(pageViewModel.phoneNumber)
                  val accountNumber = pageViewModel.code
                  pageViewModel.repository.requestUsernameReminder(phoneNumber, accountNumber, callback)
               }
            }
         }
         is MaskedResultFragment -> {
            val pageViewModel = currentFragment.viewModel as ChoicesState
            // resultCount is used both as the index into choices and as the reported selection, so
            // it must lie within the list.
            val maskedUser = pageViewModel.choices[currentFragment.resultCount]
            currentFragment.listener.onMaskedUsernameClick(maskedUser, currentFragment.resultCount)
         }
         is SecurityQuestionFragment -> {
            val answer = (currentFragment.viewModel as ContactViewModel).query
            // A null or empty answer does nothing; otherwise onRetry records the submit before the
            // request is built.
            if (!answer.isNullOrEmpty()) {
               KeyboardUtils.hideKeyboard(currentFragment.requireActivity())
               currentFragment.loadingDialog.show()
               currentFragment.listener.onRetry()
               val pageViewModel = currentFragment.viewModel as ContactViewModel
               val callback = SecurityAnswerCallback(currentFragment)
               if (!pageViewModel.query.isNullOrEmpty()) {
                  pageViewModel.notifyPropertyChanged(480)
                  val validationData = pageViewModel.request
                  val phoneNumber = validationData.phoneNumber
                  val identifier = validationData.code ?: ""
                  val maskedUsername = pageViewModel.selected
                  val questionId = maskedUsername.questionId
                  val submittedAnswer = pageViewModel.query
                  val accountId = maskedUsername.accountId
                  // The answer goes out with the phone number and code from the stored request,
                  // plus the question and account ids of the selected masked username. Replies go
                  // to SecurityAnswerCallback.
                  pageViewModel.repository.answerSecurityQuestion(
                     phoneNumber, identifier, questionId, submittedAnswer, accountId, callback
                  )
               }
            }
         }
      }
   }

   /* ActionBar handlers */
   override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
      // The back key always goes through goBack and is consumed, so the step counter and back
      // stack move together.
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         goBack()
         return true
      }
      return super.onKeyDown(keyCode, event)
   }

   override fun onOptionsItemSelected(item: MenuItem): Boolean {
      when (item.itemId) {
         // The toolbar's home/up arrow behaves exactly like back.
         android.R.id.home -> {
            goBack()
            return true
         }
      }
      return super.onOptionsItemSelected(item)
   }

   /**
    * Index into maskedUsernames chosen on the results step. onMaskedUsernameClick sets it before
    * showNextStep reads it for step 3; it is 0 until then.
    */
   var selectedIndex = 0
}
