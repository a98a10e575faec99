/*
 * Hosts the registration flow in a WebView and returns its outcome to the caller. onCreate sets up
 * the toolbar, enables JavaScript, DOM storage and third-party cookies, shows a loading dialog,
 * then launches registrationTokenLoader in the lifecycle scope with values read from the launch
 * intent. The WebView client checks each navigation: a jwt.ms URL carrying id_token ends the
 * activity with RESULT_OK and that URL as intent data, while a URL with jwt.ms followed by an
 * error fragment swaps the WebView for the error layout. The Up button finishes without setting a
 * result.
 */
package com.draratix.mobile.ui.unauthenticated.registration.webview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.installation.LoadingDialog
import app.util.combine.orFalse
import com.draratix.mobile.R
import com.draratix.mobile.databinding.ActivityRegistrationWebviewBinding
import kotlinx.coroutines.launch
import registration.BaseRegistrationActivity
import registration.RegistrationWebviewViewModel
import registration.registrationTokenLoader
import java.util.regex.Pattern

class RegistrationWebviewActivity : BaseRegistrationActivity() {
    private val viewModel: RegistrationWebviewViewModel by viewModels()
    /**
     * These are lateinit and assigned in onCreate, so reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var webView: WebView
    lateinit var errorLayout: LinearLayout
    lateinit var loadingDialog: LoadingDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityRegistrationWebviewBinding.inflate(layoutInflater)
        webView = binding.registrationWebview
        errorLayout = binding.errorLayout
        binding.toolbar.setTitle(R.string.registration)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayUseLogoEnabled(false)
        supportActionBar?.setHomeButtonEnabled(true)
        setContentView(binding.root)
        title = getString(R.string.registration)
        webView.settings.domStorageEnabled = true
        webView.settings.javaScriptEnabled = true
        // Lets pages in this WebView keep cookies set by other domains during the sign-in
        // redirects.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)

        webView.webViewClient = object : WebViewClient() {
            @Suppress("OverridingDeprecatedMember")
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest
            ): Boolean {
                // Passes the newer request-based callback to the string overload, so both
                // callbacks share one check.
                return shouldOverrideUrlLoading(view, request.url.toString())
            }

            @Suppress("DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                // Matches a URL on the jwt.ms host that carries an id_token parameter.
                val authPattern = Pattern.compile("[?#&]id_token=")
                val authMatcher = authPattern.matcher(url)
                if (Uri.parse(url).host.equals("jwt.ms", ignoreCase = true) && authMatcher.find()) {
                    setResult(Activity.RESULT_OK, Intent().setData(Uri.parse(url)))
                    finish()
                    return true
                }

                val errorPattern = Pattern.compile("jwt.ms.*#error=")

                val errorMatcher = errorPattern.matcher(url)
                if (errorMatcher.find()) {
                    webView.visibility = View.GONE
                    errorLayout.visibility = View.VISIBLE
                }
                // Returning false lets the WebView load every other URL itself, including an error
                // URL behind the now hidden view.
                return false
            }
        }
        loadingDialog = LoadingDialog(this)
        loadingDialog.show()
        // Missing extras become empty strings, so the loader always gets non-null values.
        val customerNumber: String = getIntent()?.getStringExtra("CUSTOMER_NUMBER") ?: ""
        val userType: String = getIntent()?.getStringExtra("PROFILE_TYPE") ?: ""
        val fromMA: String = getIntent()?.getStringExtra("CUSTOMER_NAME") ?: ""
        // getBooleanExtra yields true when EBILL_ELIGIBLE is absent from the intent.
        val isEbillEligible: Boolean = getIntent()?.getBooleanExtra("EBILL_ELIGIBLE", true).orFalse()
        // Running in lifecycleScope cancels the loader if the activity is destroyed.
        lifecycleScope.launch {
            registrationTokenLoader(this@RegistrationWebviewActivity, customerNumber, userType, fromMA, isEbillEligible)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the Up arrow enabled on the action bar above.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
