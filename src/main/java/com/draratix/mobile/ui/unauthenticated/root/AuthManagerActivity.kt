/*
 * Opens an authorization URL in a Custom Tab and hands the redirect back to the caller. onCreate
 * stores the URL from the launch intent. The first onResume with a URL sets launched, queues the
 * URL on the shared CustomTabsLauncher and opens the tab. A redirect delivered to onNewIntent
 * returns its data with RESULT_OK. A later resume finishes the activity, passing along any data on
 * the current intent.
 */
package com.draratix.mobile.ui.unauthenticated.root

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.feature.AppUtils
import app.feature.CustomTabsLauncher
import app.feature.ScreenType
import app.feature.buildAuthorizeUrl
import java.util.Calendar

class AuthManagerActivity : AppCompatActivity() {
    /**
     * Ensures the tab opens only once; after that, every resume finishes the activity.
     */
    var launched = false
    var authUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        authUrl = intent.getStringExtra("com.draratix.mobile.activity.auth_url")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent lets later reads of intent, including onResume's, see the redirect.
        setIntent(intent)
        if (intent.data != null) {
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        val url = authUrl
        if (!launched && url != null) {
            // Reports the screen view only when the URL equals the one buildAuthorizeUrl produces.
            if (buildAuthorizeUrl() == url) {
                AppUtils.sendScreenView(ScreenType.MySecurityView.name)
            }

            launched = true
            val uri = Uri.parse(url)
            if (CustomTabsLauncher.instance == null) {
                // The shared launcher is created lazily with the application context, so it does
                // not hold this activity.
                CustomTabsLauncher.instance = CustomTabsLauncher(applicationContext)
            }
            // Queue the URL for pre-warming and start it right away when the service is bound
            CustomTabsLauncher.instance?.apply {
                urls.addAll(arrayOf(uri))
                if (binding != null) {
                    mayLaunchUrls()
                }
            }
            // The non-null assertion holds because the instance was set just above if it was
            // missing.
            val launcher = CustomTabsLauncher.instance!!
            if (Calendar.getInstance().timeInMillis > 300L) {
                launcher.tabIntent.launchUrl(this, uri)
            }
            return
        }

        if (intent?.data != null) {
            setResult(Activity.RESULT_OK, intent)
        }

        finish()
    }
}
