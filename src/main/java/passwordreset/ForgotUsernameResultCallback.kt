package passwordreset

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.draratix.mobile.ui.unauthenticated.forgot_password.ForgotPasswordPKCEActivity
import org.json.JSONObject

/**
 * The forgot-username screen's result on the password reset page ([kind] 0, [target] the reset
 * activity): a found username goes into the page's email field; a cancelled search changes nothing.
 */
class ForgotUsernameResultCallback(private val kind: Int, private val target: Any?) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (kind != 0 || result.resultCode != Activity.RESULT_OK) return
        val username = result.data?.getStringExtra("resultUserName") ?: ""
        (target as ForgotPasswordPKCEActivity).webView
            .evaluateJavascript("$('input#email').val(${JSONObject.quote(username)})", null)
    }
}
