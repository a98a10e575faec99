/*
 * Pushes the current sampling level into every WebView on the current activity's screen. It walks
 * the views under the decor root and, for each WebView, takes the larger of the analysis and
 * experience session flag values. It fills two placeholders in a bundled script with that level
 * and the current time, then runs the script in the page. It reads ValidateSampling's memory data
 * source, so it injects whatever flags were last stored there, and it does nothing when no
 * activity is current.
 */
package com.zalbetia.dxa.core.sampling

import android.webkit.WebView

import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.enums.SamplingFlag
import com.zalbetia.dxa.common.extensions.allViews
import com.zalbetia.dxa.common.internal.logic.providers.ActivityProvider
import com.zalbetia.dxa.common.log.DXALogger
import com.draratix.mobile.R

internal class NotifyWebViewSessions(private val validateSampling: ValidateSampling) {
    /**
     * Walks views and calls WebView methods, so it has to run on the UI thread; ValidateSampling
     * launches it on the ui dispatcher.
     */
    suspend operator fun invoke() {
        // Missing sampling or missing flags fall back to the SERVER_DECISION value. For example,
        // an analysis value of 2 and an experience value of 5 inject 5.
        ActivityProvider.currentActivity?.let { activity ->
            activity.window.decorView.rootView.let { rootView ->
                rootView.allViews.filterIsInstance<WebView>().forEach { webView ->
                    val samplingValue = maxOf(
                        validateSampling.samplingDataSource.get()
                            ?.analysisSessionFlag?.value ?: SamplingFlag.SERVER_DECISION.value,
                        validateSampling.samplingDataSource.get()
                            ?.experienceSessionFlag?.value ?: SamplingFlag.SERVER_DECISION.value
                    )
                    DXALogger.default.log(
                        "ValidateSampling.notifyWebViewSessions method called for WebView:$webView | withUrl: ${webView.url} | sampling value: $samplingValue",
                        logLevel = LogLevel.DEVELOPER
                    )
                    // Fill the script's placeholders with the sampling level and the current time
                    val jsContent = activity.application.applicationContext.resources.openRawResource(
                        R.raw.web_sessions_js_injection
                    ).bufferedReader().use { it.readText() }
                        .replace("%%%%%", samplingValue.toString())
                        .replace(
                            "@@@@@",
                            System.currentTimeMillis().toString()
                        )
                    DXALogger.default.log(
                        "ValidateSampling.notifyWebViewSessions method called for WebView:$webView withPlaceHolders: $jsContent", logLevel = LogLevel.DEVELOPER,
                    )
                    // The result callback is null, so whatever the script returns is discarded.
                    webView.evaluateJavascript(jsContent, null)
                }
            }
        }
    }
}
