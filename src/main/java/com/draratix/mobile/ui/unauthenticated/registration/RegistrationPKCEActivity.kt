package com.draratix.mobile.ui.unauthenticated.registration

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import app.installation.LoadingDialog
import app.settings.B2CPolicy
import app.ui.binding.ActivityWebviewPkceBinding
import app.ui2.BaseActivity
import app.ui2.ListenableViewModel
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R
import com.draratix.mobile.service.ServiceError
import common.Result
import kotlinx.coroutines.launch
import registration.RegistrationPKCEViewModel
import registration.fetchRegistrationToken
import java.net.URLEncoder
import java.util.regex.Pattern

/**
 * The legacy registration's sign-up page (started by RegisterAccountActivity once the security questions are
 * recorded): the customer's registration token is loaded, then the sign-up policy's page with it as the id token
 * hint. The page's id_token redirect ends it with RESULT_OK and the redirect as data, which the host reads.
 */
class RegistrationPKCEActivity : BaseActivity<ListenableViewModel>() {
    lateinit var webView: WebView
    lateinit var fullScreenLoader: LoadingDialog

    override fun createViewModel(): ListenableViewModel = RegistrationPKCEViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityWebviewPkceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        webView = binding.webView
        title = getString(R.string.registration)
        webView.settings.domStorageEnabled = true
        webView.settings.javaScriptEnabled = true
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean =
                shouldOverrideUrlLoading(view, request.url.toString())

            @Suppress("OVERRIDE_DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                if (Uri.parse(url).host.equals("jwt.ms", ignoreCase = true) && Pattern.compile("[?#&]id_token=").matcher(url).find()) {
                    setResult(Activity.RESULT_OK, Intent().setData(Uri.parse(url)))
                    finish()
                    return true
                }
                if (Pattern.compile("jwt.ms.*#error=").matcher(url).find()) {
                    (viewModel as RegistrationPKCEViewModel).errorState = true
                }
                return false
            }
        }
        fullScreenLoader = LoadingDialog(this)
        fullScreenLoader.show()
        val customerNumber = intent.getStringExtra("CUSTOMER_NUMBER").orEmpty()
        val profileType = intent.getStringExtra("PROFILE_TYPE").orEmpty()
        val customerName = intent.getStringExtra("CUSTOMER_NAME").orEmpty()
        lifecycleScope.launch {
            val token = fetchRegistrationToken(customerNumber, profileType, customerName, true)
            onPageParameters(if (token.isNullOrEmpty()) Result(null, ServiceError())
                else Result("&id_token_hint=" + URLEncoder.encode(token, "UTF-8"), null))
        }
    }

    /**
     * The page's parameters loaded (stands for the merged app.moving.unauth.ResponseHandler, kind 2, which can't build
     * yet): the sign-up policy's page opens with them; without them only the error state is set.
     */
    private fun onPageParameters(response: Result<String>) {
        val viewModel = viewModel as RegistrationPKCEViewModel
        if (response.isSuccess()) {
            webView.loadUrl(viewModel.formatPolicyText(B2CPolicy.REGISTER.policy(DraratixMobileApplication.getServices().getConfig()), response.data))
            fullScreenLoader.hide()
        } else {
            viewModel.errorState = true
            fullScreenLoader.hide()
        }
    }
}
