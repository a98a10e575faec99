package com.draratix.mobile.ui.common.container

import android.net.Uri
import android.os.Bundle
import android.webkit.WebViewClient
import app.di.AppConfig
import app.settings.EnvironmentConfig
import app.ui.binding.ActivityWebviewBinding
import app.ui2.BaseActivity
import app.ui2.ListenableViewModel
import com.draratix.mobile.R

/**
 * Shows one web page (terms, program pages) under a toolbar titled with the "activity_title"
 * extra. The page is the "webview_url" extra; a path without a host is a page of the company's
 * secure site. "com.draratix.mobile.activity.USE_CLOSE_ICON" puts a close icon in place of the up
 * arrow and "isStormMode" the storm theme.
 */
class WebviewActivity : BaseActivity<ListenableViewModel>() {
    lateinit var binding: ActivityWebviewBinding

    override fun createViewModel(): ListenableViewModel = ListenableViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        if (intent.getBooleanExtra("isStormMode", false)) setTheme(R.style.StormAppTheme)
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        if (intent.getBooleanExtra("com.draratix.mobile.activity.USE_CLOSE_ICON", false)) {
            supportActionBar?.setHomeAsUpIndicator(android.R.drawable.ic_menu_close_clear_cancel)
        }
        title = intent.getStringExtra("activity_title")
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl(pageUrl(intent.getStringExtra("webview_url").orEmpty()))
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The page's own history is walked back before the screen closes.
        if (binding.webView.canGoBack()) binding.webView.goBack() else super.onBackPressed()
    }

    companion object {
        /**
         * The address to load: a path is put under the company's secure site, and a web address
         * keeps its path on its host as the app's server setting serves it.
         */
        @JvmStatic
        fun pageUrl(url: String): String {
            val uri = Uri.parse(url)
            val host = uri.host
            if (uri.scheme == null || host == null) {
                return EnvironmentConfig.webUrl("secure." + AppConfig.flavor.domain + ".com") + "/" + url.trimStart('/')
            }
            if (!uri.scheme!!.startsWith("http") || EnvironmentConfig.serverUrl() == null) return url
            return EnvironmentConfig.webUrl(host) + (uri.encodedPath ?: "") + (uri.encodedQuery?.let { "?$it" } ?: "")
        }
    }
}
