package app.landing

import android.content.Context
import android.content.Intent
import com.draratix.mobile.ui.unauthenticated.root.AuthManagerActivity

internal class AuthManagerLauncher(
    private val context: Context,
    private val session: LandingViewModel,
    private val launcher: f.k_2,
) : Function1<Any?, Unit> {
    /**
     * The argument is ignored. Each call builds a fresh authorize URL and sends it under the
     * auth_url extra.
     */
    override fun invoke(it: Any?) {
        val url = session.buildAuthorizeUrl()
        val intent = Intent(context, AuthManagerActivity::class.java).putExtra(
            "com.draratix.mobile.activity.auth_url",
            url
        )
        launcher.a(intent)
    }
}
