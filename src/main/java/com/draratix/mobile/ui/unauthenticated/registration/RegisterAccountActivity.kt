package com.draratix.mobile.ui.unauthenticated.registration

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.callback.ResponseHandler
import app.callback.ResultHandler
import app.model.AccountEntry
import app.model.AccountLookup
import app.model.AccountSummary2
import app.model.MaintenanceResponse
import app.model.RegistrationData
import app.registration.RegistrationCallback
import app.ui.binding.EnergyWiseRewardsBinding
import app.ui2.BaseActivity
import app.ui2.ListenableViewModel
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R
import resources.Callback

/**
 * Host of the legacy registration's forms, one step at a time in the container: the account check
 * (phone and tax id), the account number when the phone is shared, the list when the customer has
 * several accounts, the security questions, then the sign-up page whose result ends the
 * registration (result 573). The sticky button completes the current step.
 */
class RegisterAccountActivity : BaseActivity<ListenableViewModel>(),
    ValidateAccountFragment.InteractionListener, ConfirmAccountFragment.ConfirmAccountListener,
    MultipleAccountsFragment.MultipleAccountsListener, SecurityQuestionFragment.SecurityQuestionListener {

    lateinit var rootBinding: EnergyWiseRewardsBinding

    /** What the account check found: the phone and identifier typed, and the account chosen. */
    private var lookup: AccountLookup? = null
    private var account: AccountEntry? = null
    private var customerName: String? = null

    // The sign-up page's result: the merged ResultHandler's activity result (target this activity).
    val signUpLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultHandler(0, this))

    override fun createViewModel(): ListenableViewModel = ListenableViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootBinding = EnergyWiseRewardsBinding.inflate(layoutInflater)
        setContentView(rootBinding.root)
        setupToolbar()
        title = getString(R.string.registration)
        configureToolbar(ButtonStyle.PRIMARY, getString(R.string.next), null)
        setStickyCtaEnabled(false)
        if (savedInstanceState != null) return
        // The status check's reply: the merged ResponseHandler (kind 4) clears the container, then
        // opens maintenance or starts the registration.
        DraratixMobileApplication.getServiceFactory().apiService.checkStatus(ResponseHandler(4, this) as Callback<MaintenanceResponse>)
    }

    /** Shows the first step, the account check. */
    fun startRegistration() {
        supportFragmentManager.beginTransaction().replace(R.id.container, ValidateAccountFragment()).commit()
    }

    /** Shows [step] in place of the current one; back returns to the one before. */
    private fun showStep(step: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.container, step).addToBackStack(null).commit()
    }

    /** Tells the registration's outcome; it stays on screen after this activity finishes. */
    fun showConfirmation(message: String?) = showNotice(message)

    override fun onStickyCTAClick(view: View) {
        (supportFragmentManager.findFragmentById(R.id.container) as? RegistrationCallback)?.onComplete()
    }

    override fun onValidityChanged(valid: Boolean) = setStickyCtaEnabled(valid)

    /** The phone names several customers: the account number tells which. */
    override fun onAccountSelected(account: AccountLookup) {
        showStep(ConfirmAccountFragment().apply { arguments = Bundle().apply { putSerializable("VALIDATIONDATA", account) } })
    }

    /** The customer found: several accounts are listed to pick from, one goes to the questions. */
    override fun onAccountValidated(account: AccountLookup, summary: AccountSummary2) {
        lookup = account
        customerName = summary.customerName
        val accounts = summary.accounts.orEmpty()
        if (accounts.size > 1) {
            showStep(MultipleAccountsFragment().apply { arguments = Bundle().apply {
                putSerializable("VALIDATED_ACCOUNT", summary); putString("IDENTIFIER", account.lastFour) } })
        } else {
            showQuestions(accounts.first(), account.lastFour)
        }
    }

    override fun onAccountPicked(account: AccountSummary2, identifier: String) {
        showQuestions(account.accounts!!.first(), identifier)
    }

    private fun showQuestions(entry: AccountEntry, identifier: String?) {
        account = entry
        val data = RegistrationData(RegistrationData.Account(entry.fullAccountNumber ?: entry.accountNumber, identifier, lookup?.phone))
        showStep(SecurityQuestionFragment().apply { arguments = Bundle().apply { putSerializable("argRegistrationData", data) } })
    }

    /** The profile request is recorded with its questions: the sign-up page sets the username and password. */
    override fun onSecurityQuestionsRequested() {
        signUpLauncher.launch(Intent(this, RegistrationPKCEActivity::class.java)
            .putExtra("CUSTOMER_NUMBER", account?.customerId)
            .putExtra("PROFILE_TYPE", account?.accountType)
            .putExtra("CUSTOMER_NAME", customerName))
    }
}
