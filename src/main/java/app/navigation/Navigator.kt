package app.navigation

import android.content.Context
import android.widget.Toast
import app.feature.AnalyticsLogger
import app.feature.ScreenType

/**
 * Screen tracking and short messages for the legacy screens: each screen reports itself here when
 * it is shown, under its [ScreenType] and the class of the activity or fragment that shows it.
 */
object Navigator {
    /** Logs that [screen] (an activity or fragment) shows the screen [type]. */
    @JvmStatic
    fun trackScreen(screen: Any, type: ScreenType) {
        AnalyticsLogger.logScreenView(type, screen.javaClass.simpleName)
    }

    @JvmStatic
    fun navigate(screen: Any, type: ScreenType) = trackScreen(screen, type)

    @JvmStatic
    fun trackScreenView(screen: Any, type: ScreenType) = trackScreen(screen, type)

    @JvmStatic
    fun logScreenView(screen: Any, type: ScreenType) = trackScreen(screen, type)

    @JvmStatic
    fun logFragmentScreen(screen: Any, type: ScreenType) = trackScreen(screen, type)

    @JvmStatic
    fun logActivityScreen(screen: Any, type: ScreenType) = trackScreen(screen, type)

    /** Called from onResume: the screen [type] is now the one in front. */
    @JvmStatic
    fun navigateTo(screen: Any, type: ScreenType) = trackScreen(screen, type)

    /** Shows [message] to the user on behalf of the screen [screenClass]. */
    @JvmStatic
    fun showMessage(context: Context, screenClass: Class<*>, message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /** Shows the form errors that a screen's validation collected, one per line. */
    @JvmStatic
    fun showErrors(context: Context, screenClass: Class<*>, errors: Collection<*>?) {
        if (errors.isNullOrEmpty()) return
        showMessage(context, screenClass, errors.filterNotNull().joinToString("\n"))
    }
}
