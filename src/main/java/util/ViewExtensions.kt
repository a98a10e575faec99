package util

import android.view.View
import android.widget.TextView
import app.feature.AnalyticsLogger
import app.feature.AnalyticsParameter
import app.feature.LoggableEvent

/** Applies [block] to this text view. */
fun TextView.configureText(block: TextView.() -> Unit) {
    block()
}

/** Runs [action] on every tap of this view. */
fun View.setOnClick(action: () -> Unit) {
    setOnClickListener { action() }
}

/** Logs this event with [parameters]. */
fun LoggableEvent.trackEvent(vararg parameters: AnalyticsParameter) {
    AnalyticsLogger.logEvent(this, *parameters)
}
