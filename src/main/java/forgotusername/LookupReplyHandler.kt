package forgotusername

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.account.AccountCallback
import app.billing.autopay.NavigationClickListener
import app.auth.UsernameCallback
import app.dashboard.ui.AlertDialogFragment
import app.feature.ServiceErrorMessages
import app.model.AccountEntry
import app.search.LookupCallback
import app.ui.binding.DetailFormBinding
import com.draratix.mobile.R
import com.draratix.mobile.service.entity.UnauthAccountLookupResponseEntity
import com.draratix.mobile.service.entity.ValidatePinEntity
import com.draratix.mobile.ui.unauthenticated.forgot_username.AccountLookupActivity
import common.Result

/**
 * Replies of the account look-up's requests: kind 3 the look-up by phone number and tax id's last
 * four, kind 2 the verification code sent by SMS. Stop-gap for the branches of the merged
 * ResponseHandler2 (kind 3) and ActivityCallback (kind 2) until those build.
 */
class LookupReplyHandler(private val kind: Int, private val activity: AccountLookupActivity) : AccountCallback, LookupCallback {
    override fun onResult(result: Result<Any?>) {
        activity.loadingDialog.dismiss()
        if (result.error != null) return showError(activity, ServiceErrorMessages.getErrorMessage(activity, result.error))
        val model = activity.viewModel as LookupViewModel
        if (kind == 3) {
            @Suppress("UNCHECKED_CAST")
            val list = (result.data as List<UnauthAccountLookupResponseEntity>?).orEmpty().map { found ->
                AccountEntry().apply {
                    accountNumber = found.accountDetails.accountNumber
                    maskedAccountNumber = found.accountDetails.maskedAccountNumber
                    customerId = found.accountDetails.customerID
                    serviceAddress = listOfNotNull(found.accountDetails.streetNumber, found.accountDetails.streetAddress).joinToString(" ")
                }
            }
            // More than one account opens the results list; exactly one is returned directly.
            when {
                list.size > 1 -> model.setAccounts(list)
                list.size == 1 -> activity.returnResult(list[0].accountNumber)
                else -> showError(activity, activity.getString(R.string.noUserAccountsFound))
            }
            return
        }
        // The code was sent: the code step shows once, under the phone number's last four digits.
        if (activity.binding == null) {
            val container = activity.findViewById<View>(R.id.container) as ViewGroup
            activity.binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.fragment_lookup_validate_code, container, true)
            activity.binding.setName(model.phoneNumber.takeLast(4))
            activity.binding.setModel(model)
        }
        model.resendEnabled = activity.hasLoaded
        model.notifyPropertyChanged(692)
        activity.hasLoaded = false
        model.timedOut = false
        model.notifyPropertyChanged(457)
        // The resend text: grey while the countdown runs; a tap clears the code and sends another (the
        // merged NavigationClickListener's kind 4).
        activity.binding.subtext.setTextColor(activity.getColor(R.color.text_secondary))
        ResendCountdown(activity).start()
        activity.binding.subtext.setOnClickListener(NavigationClickListener(4, activity))
    }
}

/**
 * Reply of the verification code's check: several accounts open the results list, otherwise the
 * first username goes back to the caller. Stop-gap for the merged CallbackDispatcher's kind 2.
 */
class CodeReplyHandler(private val activity: AccountLookupActivity) : UsernameCallback {
    override fun onResult(result: Result<ValidatePinEntity>) {
        activity.loadingDialog.dismiss()
        val reply = result.data
        if (result.error != null || reply == null) return showError(activity, ServiceErrorMessages.getErrorMessage(activity, result.error))
        if (reply.isMultiple) {
            if (reply.userAccounts.isNotEmpty()) (activity.viewModel as LookupViewModel).setAccounts(reply.userAccounts.map { found ->
                AccountEntry().apply { accountNumber = found.accountNumber; street = found.street; unit = found.unit; serviceAddress = listOfNotNull(found.street, found.unit).joinToString(" ") }
            })
        } else {
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("resultUserName", reply.flowResult?.firstOrNull()?.email))
            activity.finish()
        }
    }
}

private fun showError(activity: AccountLookupActivity, message: String?) {
    AlertDialogFragment.newTitledInstance(activity.getString(R.string.error_title), message)
        .show(activity.supportFragmentManager, "error_dialog")
}
