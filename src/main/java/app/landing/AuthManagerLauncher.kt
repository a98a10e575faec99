/*
 * When invoked, it ignores its argument, asks the view model for an authorize URL, puts it in an
 * intent for AuthManagerActivity under a fixed extra key, and starts that intent through the
 * launcher, so the result comes back to that launcher's callback.
 */
package app.landing

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.draratix.mobile.ui.unauthenticated.root.AuthManagerActivity

internal class AuthManagerLauncher(
    private val context: Context,
    private val session: LandingViewModel,
    private val launcher: ActivityResultLauncher<Intent>,
) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        val url = session.buildAuthorizeUrl()
        val intent = Intent(context, AuthManagerActivity::class.java).putExtra(
            "com.draratix.mobile.activity.auth_url",
            url
        )
        launcher.launch(intent)
    }
}
