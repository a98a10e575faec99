/*
 * The web page calls logEvent through this bridge, and each of the two recognized event names
 * sends a screen view of the same name plus one tracker event.
 */
package app.feature

import android.webkit.JavascriptInterface
import app.feature.AppUtils

/**
 * JavaScript interface that forwards forgot-password events from the web page to analytics.
 */
object JsEventBridge {

    @JavascriptInterface
    fun logEvent(name: String, jsonParams: String) {
        // Names are matched exactly and case-sensitively, and any other name does nothing.
        if (name == "ForgotPWDOffer") {
            AppUtils.sendScreenView("ForgotPWDOffer")
            EventTracker.logEvent(AutoPayLoadTask, AutoPayLoadTask.Event.forgot_password_press)
        } else if (name == "ForgotPWDComplete") {
            AppUtils.sendScreenView("ForgotPWDComplete")
            EventTracker.logEvent(DownloadTask, DownloadTask.Event.complete)
        }
    }
}
