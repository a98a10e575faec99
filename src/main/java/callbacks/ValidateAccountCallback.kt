package callbacks

import app.account.AccountCallback
import app.ui2.BaseActivity
import com.draratix.mobile.service.entity.MaskedUsernameEntity
import com.draratix.mobile.ui.unauthenticated.forgot_username.ConfirmAccountFragment
import com.draratix.mobile.ui.unauthenticated.forgot_username.ValidateAccountFragment
import common.Result
import forgotusername.ValidatingLookupViewModel
import mapping.MaskedUsernameMapper

/**
 * The reply to the forgot-username search (recover/username): the masked usernames of the
 * customer the form's details found go to the search's next step; an error is shown and the form
 * stays. [fragment] is the form that asked: the first form or the account confirmation.
 */
class ValidateAccountCallback(private val fragment: androidx.fragment.app.Fragment) : AccountCallback {
    override fun onResult(result: Result<Any?>) {
        val form = (fragment as? ValidateAccountFragment)?.viewModel ?: (fragment as ConfirmAccountFragment).viewModel
        val request = (form as ValidatingLookupViewModel).buildRequest()
        (fragment as? ValidateAccountFragment)?.loadingDialog?.dismiss()
        (fragment as? ConfirmAccountFragment)?.loadingDialog?.dismiss()
        val error = result.error
        if (error != null) {
            (fragment.activity as? BaseActivity<*>)?.showMessage(error.errorMessage)
            return
        }
        @Suppress("UNCHECKED_CAST")
        val usernames = MaskedUsernameMapper.mapMaskedUsernames(result.data as List<MaskedUsernameEntity?>?) ?: ArrayList()
        if (fragment is ValidateAccountFragment) fragment.interactionListener.onAccountsValidated(request, usernames)
        else (fragment as ConfirmAccountFragment).listener.proceedWithAccounts(request, usernames)
    }
}
