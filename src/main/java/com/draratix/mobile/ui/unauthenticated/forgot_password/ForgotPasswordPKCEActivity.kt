/*
 * Shows the password reset web page in a WebView and checks each navigation the page makes.
 * ForgotPasswordViewModel builds the page URL from the reset-password policy. The WebViewClient
 * then handles three cases: a jwt.ms URL carrying an id_token shows a notice and finishes, a
 * jwt.ms error fragment raises the view model's error flag, and a find-account link starts
 * ForgotUsernameActivity. The result of ForgotUsernameActivity comes back through
 * forgotUsernameLauncher.
 */
package com.draratix.mobile.ui.unauthenticated.forgot_password

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.settings.B2CPolicy
import app.ui2.BaseActivity
import app.ui2.ListenableViewModel
import app.ui.binding.ActivityWebviewPkceBinding
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R
import com.draratix.mobile.ui.unauthenticated.forgot_username.ForgotUsernameActivity
import core.Analytics
import java.util.regex.Pattern
import passwordreset.ForgotPasswordViewModel
import passwordreset.ForgotUsernameResultCallback
import util.AnalyticsWebInterface

/**
 * Activity that launches a webView with the ability to obtain
 * a Password reset JWT from B2C, or navigate to the
 * Forgot Username Activity.
 */
class ForgotPasswordPKCEActivity : BaseActivity<ListenableViewModel>() {

   public override fun createViewModel(): ListenableViewModel {
      return ForgotPasswordViewModel()
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)

      val binding = ActivityWebviewPkceBinding.inflate(layoutInflater)
      setContentView(binding.root)
      binding.setViewModel(viewModel as ForgotPasswordViewModel?)

      // webView must be assigned before the settings and client below touch this lateinit field,
      // or they throw UninitializedPropertyAccessException.
      webView = binding.webView

      bindViewModel()

      title = getString(R.string.login_forgotPassword)

      webView.settings.domStorageEnabled = true
      // JavaScript and DOM storage are enabled for the hosted page, and its scripts can call
      // AnalyticsWebInterface by that name.
      webView.settings.javaScriptEnabled = true
      webView.addJavascriptInterface(AnalyticsWebInterface, "AnalyticsWebInterface")
      // Third-party cookies are accepted for this WebView only.
      CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)

      webView.webViewClient = object : WebViewClient() {

         override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
            // The request-based overload passes on the URL string, so both overloads share one
            // decision path.
            return shouldOverrideUrlLoading(view, request.url.toString())
         }

         override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
            // Matches a URL on the jwt.ms host that carries an id_token parameter.
            val passwordResetJwtPattern = Pattern.compile("[?#&]id_token=")
            if (Uri.parse(url).host.equals("jwt.ms", ignoreCase = true) && passwordResetJwtPattern.matcher(url).find()) {
               showNotice(getString(R.string.login_errorForgotPassword))
               finish()
               return false
            }

            val invalidPattern = Pattern.compile("jwt.ms.*#error=")
            if (invalidPattern.matcher(url).find()) {
               (viewModel as ForgotPasswordViewModel?)?.errorVisible = true
               return false
            }

            /* forgot username encountered */
            if (url.contains("/find-account")) {
               // forgotUsernameLauncher is registered while the activity is constructed, which
               // registerForActivityResult requires. ForgotUsernameResultCallback receives its
               // result.
               val forgotUsernameIntent = Intent(this@ForgotPasswordPKCEActivity, ForgotUsernameActivity::class.java)
               forgotUsernameLauncher.launch(forgotUsernameIntent)

               /* don't allow navigation to this url */
               return true
            }

            return false
         }
      }

      val currentScreen = viewModel as ForgotPasswordViewModel?
      val passwordResetUrl = currentScreen?.buildPageUrl(
         B2CPolicy.RESET_PASSWORD.policy(DraratixMobileApplication.getServices().getConfig()),
         null
      )

      webView.loadUrl(passwordResetUrl.orEmpty())
      Analytics.trackPage("ViewUsageOfferComplete", 8, Analytics.defaultChannel)
   }

   /* Handle forgot username return */
   val forgotUsernameLauncher: ActivityResultLauncher<Intent> =
      registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ForgotUsernameResultCallback(0, this))

   /**
    * Assigned in onCreate from the binding; any access before that throws.
    */
   lateinit var webView: WebView
}

