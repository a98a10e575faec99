package app.feature

import android.content.Context
import android.content.res.Resources
import android.util.Log
import android.view.accessibility.AccessibilityManager
import android.widget.Toast
import app.di.AppConfig
import app.settings.Opco
import com.draratix.mobile.DraratixMobileApplication
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import timber.log.Timber

/** The app's analytics and small helpers that its screens share. */
object AppUtils {
    @JvmField
    var tracker: Tracker? = null

    @JvmField
    var lastScreen: String = ""

    /** Customer type and SER/PTS enrollment, sent as custom dimensions with usage hits. */
    @JvmField
    var customerType: String? = null

    @JvmField
    var enrollmentStatus: String? = null

    /** Shows [message] in a short toast. */
    @JvmStatic
    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun sendScreenView(screenName: String) {
        val current = tracker
        // The screen name is logged even when no tracker is set. A null tracker only produces
        // a log line, and nothing is sent.
        Timber.tag("Analytics").e(screenName)
        if (current != null) {
            // The screen name is set on the tracker before the hit is built and sent, so the
            // hit carries it.
            current.set("&cd", screenName)
            current.send(HitBuilders.ScreenViewBuilder().build())
            return
        }
        Timber.tag("Analytics").d("Tracker is null")
    }

    /** The prepaid card's click, sent as a screen view of its name. */
    @JvmStatic
    fun logEvent(name: String) = sendScreenView(name)

    @JvmStatic
    fun sendDimensionEvent(screenName: String, dimension: Int, label: String) {
        // The dimension is set on a fresh builder for this single hit only.
        Timber.tag("Analytics").e("$screenName, $label")
        val current = tracker
        if (current != null) {
            current.set("&cd", screenName)
            val target = tracker!!
            val builder = HitBuilders.ScreenViewBuilder()
            builder.setCustomDimension(dimension, label)
            target.send(builder.build())
            return
        }
        Timber.tag("Analytics").d("Tracker is null")
    }

    @JvmStatic
    fun sendMultiDimensionEvent(screenName: String, builder: HitBuilders.ScreenViewBuilder) {
        Timber.tag("Analytics").e("$screenName, multiple dimension values")
        val current = tracker
        if (current != null) {
            current.set("&cd", screenName)
            // The caller's builder is sent as given; only the screen name is set here.
            tracker!!.send(builder.build())
            return
        }
        Timber.tag("Analytics").d("Tracker is null")
    }

    @JvmStatic
    fun fahrenheitToCelsius(fahrenheit: Double): Double =
        Math.round((fahrenheit - 32.0) * 0.5555555555555556).toDouble()

    @JvmStatic
    fun formatTemperature(celsius: Int, context: Context, useFahrenheit: Boolean): String {
        // The argument is offset by 40 before formatting, so 0 is shown as 40.
        val abs = celsius + 40
        return if (useFahrenheit)
            context.getString(2132017940, fahrenheitToCelsius(abs.toDouble()).toInt().toString())
        else
            context.getString(2132018229, abs.toString())
    }

    @JvmStatic
    fun formatTempLabel(celsius: Int, context: Context, useFahrenheit: Boolean): String {
        // The same offset of 40 as in formatTemperature applies here.
        val abs = celsius + 40
        return if (useFahrenheit)
            context.getString(2132017231, fahrenheitToCelsius(abs.toDouble()).toInt().toString())
        else
            context.getString(2132017234, abs.toString())
    }

    /** Whether the configured operating company is ACE, DPL or PEPCO. */
    @JvmStatic
    fun isAceDplPepco(): Boolean {
        val opco = AppConfig.flavor
        return opco == Opco.ACE || opco == Opco.DPL || opco == Opco.PEPCO
    }

    /** Whether the company is one of the regional ones (ACE, DPL, PEPCO), whose alerts are set up by region. */
    @JvmStatic
    fun isRegionalOpco(): Boolean = isAceDplPepco()

    /** Whether the paperless modal offers its e-mail button (besides BGE): the ACE, DPL and PEPCO companies. */
    @JvmStatic
    fun showsModalButton(): Boolean = isAceDplPepco()

    /** Whether account numbers have 11 digits (the ACE, DPL and PEPCO companies) rather than 10. */
    @JvmStatic
    fun hasLongAccountNumber(): Boolean = isAceDplPepco()

    /**
     * Returns false if the service is unavailable or any exception occurs, never throwing to the
     * caller.
     */
    @JvmStatic
    fun isScreenReaderEnabled(): Boolean {
        try {
            DraratixMobileApplication.ensureInitialized()
            val accessibilityManager =
                DraratixMobileApplication.getInstance().getSystemService(AccessibilityManager::class.java)
            if (accessibilityManager != null) {
                // 33 = spoken and braille feedback
                return accessibilityManager.getEnabledAccessibilityServiceList(33).isNotEmpty()
            }
        } catch (e: Exception) {
            Log.e("ERROR", "Unable to get screen reader service", e)
        }
        return false
    }

    @JvmStatic
    fun isSwitchAccessEnabled(): Boolean {
        try {
            DraratixMobileApplication.ensureInitialized()
            val accessibilityManager =
                DraratixMobileApplication.getInstance().getSystemService(AccessibilityManager::class.java)
            if (accessibilityManager != null) {
                // -1 = all feedback types
                return accessibilityManager.getEnabledAccessibilityServiceList(-1).any {
                    it.settingsActivityName?.contains("switchaccess", true) == true
                }
            }
        } catch (e: Exception) {
            Log.e("ERROR", "Unable to get switch access service", e)
        }
        return false
    }

    /**
     * A null date gives null, but a non-null date needs a non-null zoneId, since atStartOfDay rejects
     * null.
     */
    @JvmStatic
    fun toDate(localDate: LocalDate?, zoneId: ZoneId?): Date? {
        return if (localDate == null) null else Date.from(
            localDate.atStartOfDay(zoneId).toInstant()
        )
    }

    @JvmStatic
    fun dpToPx(dp: Int): Int {
        // Uses the system density rather than a Context's, and truncates toward zero: 10 dp at density
        // 2.625 gives 26.25, which becomes 26 px.
        return (dp * Resources.getSystem().displayMetrics.density).toInt()
    }
}
