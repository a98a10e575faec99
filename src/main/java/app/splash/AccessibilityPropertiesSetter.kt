/*
 * Reads whether spoken or braille feedback and switch access are on, plus the font scale, and logs
 * each as an analytics value event; any exception is logged through Timber and not rethrown.
 */
package app.splash

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.view.accessibility.AccessibilityManager
import app.feature.AnalyticsLogger
import app.feature.CanvasRestore
import timber.log.Timber
import app.util.combine.orFalse

/**
 * Log accessibility user properties for analytics.
 * - Sets user properties for screen reader, switch access and font size
 */
suspend fun accessibilityPropertiesSetter(context: Context) {
    try {
        val am = context.getSystemService(AccessibilityManager::class.java)
        // True when any enabled service gives spoken or braille feedback; stays null when no
        // AccessibilityManager is available.
        val accessibilityEnabled =
            am?.getEnabledAccessibilityServiceList(
                AccessibilityServiceInfo.FEEDBACK_SPOKEN or AccessibilityServiceInfo.FEEDBACK_BRAILLE
            )?.isNotEmpty()
        val switchAccessEnabled =
            am?.getEnabledAccessibilityServiceList(
                AccessibilityServiceInfo.FEEDBACK_ALL_MASK
            )?.any {
                // Switch access counts as on when a service's settings activity name contains
                // "switchaccess" in any letter case; a service without that name is no match.
                it.settingsActivityName?.contains(
                    "switchaccess",
                    ignoreCase = true,
                ) ?: false
            }
        val fontSize = context.resources.configuration.fontScale
        AnalyticsLogger.logValueEvent(CanvasRestore.isScreenReaderEnabled, accessibilityEnabled.orFalse())
        AnalyticsLogger.logValueEvent(CanvasRestore.isSwitchAccessEnabled, switchAccessEnabled.orFalse())
        AnalyticsLogger.logValueEvent(CanvasRestore.fontScale, fontSize)
    } catch (e: Exception) {
        Timber.e(e, "Unable to set user properties")
    }
}
