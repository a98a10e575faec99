/*
 * Fills the fragment with a script-enabled WebView, then asks the account service for the current
 * account's support info and loads the widget page once that asynchronous reply carries an access
 * token. Until then the WebView stays blank.
 */
package chart

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import app.account.AddressCallback
import app.di.AppConfig
import app.settings.EnvironmentConfig
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.service.entity.SSOEntity
import opower.WidgetType

/**
 * The usage vendor's widget named by the screen's OpowerWidgetName extra (the usage graph when
 * absent), in a WebView: the premise's single sign-on data is fetched first and its access token
 * opens the widget page.
 */
class OpowerChartFragment : Fragment() {

    lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        webView = WebView(requireContext())
        webView.settings.javaScriptEnabled = true
        // With a client set, pages the widget navigates to open inside this WebView rather than in
        // a browser.
        webView.webViewClient = WebViewClient()
        return webView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing extra and an extra of another type both fall back to the usage graph through
        // the safe cast.
        val widget = requireActivity().intent.extras?.get("com.draratix.mobile.OpowerWidgetName") as? WidgetType ?: WidgetType.UsageGraph
        val accountService = DraratixMobileApplication.getServiceFactory().accountService
        val account = accountService.getCurrentAccount() ?: return
        accountService.fetchSupportInfo(account.accountNumber, account.premiseNumber, AddressCallback { result ->
            val sso = result.data as? SSOEntity
            // The reply can arrive after the fragment has left its activity, so nothing loads
            // then; a missing token also leaves the page blank.
            if (isAdded && sso?.accessToken != null) {
                webView.loadUrl(EnvironmentConfig.webUrl(AppConfig.flavor.domain + ".opower.com") + "/usage-widget/" + widget.path + "?token=" + sso.accessToken)
            }
        })
    }
}
