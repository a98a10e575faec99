package util

import android.os.Bundle
import android.webkit.JavascriptInterface
import app.feature.AnalyticsLogger
import org.json.JSONObject

/**
 * The bridge that web pages in the app's WebViews call as "AnalyticsWebInterface" to log their
 * analytics events through the app's analytics (Firebase), with the event's parameters as JSON.
 */
object AnalyticsWebInterface {

    @JavascriptInterface
    fun logEvent(name: String, jsonParams: String?) {
        if (!AnalyticsLogger.enabled) return
        val bundle = Bundle()
        if (!jsonParams.isNullOrEmpty()) {
            val json = JSONObject(jsonParams)
            json.keys().forEach { key -> bundle.putString(key, json.opt(key)?.toString()) }
        }
        AnalyticsLogger.analytics.logEvent(name, bundle)
    }
}
