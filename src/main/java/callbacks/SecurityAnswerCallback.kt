package callbacks

import app.security.SecurityQuestionCallback
import app.ui2.BaseActivity
import com.draratix.mobile.ui.unauthenticated.forgot_username.SecurityQuestionFragment
import common.Result

/**
 * The reply to a security answer (recover/username): the right answer unmasks the username, which
 * the search hands back; a wrong one is shown and the question stays.
 */
class SecurityAnswerCallback(private val fragment: SecurityQuestionFragment) : SecurityQuestionCallback {
    override fun onResult(result: Result<String>) {
        fragment.loadingDialog.dismiss()
        val username = result.data
        if (result.error != null || username == null) {
            (fragment.activity as? BaseActivity<*>)?.showMessage(result.error?.errorMessage)
            return
        }
        fragment.listener.showMessage(username)
    }
}
