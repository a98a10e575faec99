package app.feature

import android.content.Context
import android.content.res.Resources
import android.util.Log
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.TextView
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.billing.autopay.ClickHandler2
import app.di.AppConfig
import app.settings.Opco
import app.thermostat.ui.ActionListener
import app.ui2.FactoryScope
import com.draratix.mobile.DraratixMobileApplication
import kotlinx.coroutines.flow.Flow
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/** Whether the configured operating company is ACE, DPL or PEPCO. */
fun isPhiOpco(): Boolean {
    val opco = AppConfig.flavor
    return opco == Opco.ACE || opco == Opco.DPL || opco == Opco.PEPCO
}

/**
 * Returns false if the service is unavailable or any exception occurs, never throwing to the
 * caller.
 */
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

fun setActionListener(view: TextView, action: () -> Unit) {
    wa.a_2.b(view).a = ActionListener(3, action)
    W9.D_2.I(view.text)
}

@Composable
fun <T> Flow<T>.collectEventsWithLifecycle(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    onEvent: suspend (T) -> Unit
) {
    val lifecycle = lifecycleOwner.lifecycle
    // Keyed on the flow and lifecycle, so a new flow or owner restarts collection. Below
    // minActiveState the collection is cancelled, and a hot flow's events emitted then are missed.
    LaunchedEffect(this, lifecycle) {
        lifecycleOwner.repeatOnLifecycle(minActiveState) {
            collect(onEvent)
        }
    }
}

fun FactoryScope.factory(initializer: Function1<*, *>?): LazyFactory {
    return LazyFactory(initializer)
}

fun View.setAction(action: () -> Unit) {
    setOnClickListener(ClickHandler2(10, action))
}

fun Context.showSnackBar(text: String) {
    // Shows a long-duration Toast despite the name.
    Toast.makeText(this, text, 1).show()
}

/**
 * A null date gives null, but a non-null date needs a non-null zoneId, since atStartOfDay rejects
 * null.
 */
fun toDate(localDate: LocalDate?, zoneId: ZoneId?): Date? {
    return if (localDate == null) null else Date.from(
        localDate.atStartOfDay(zoneId).toInstant()
    )
}

fun dpToPx(dp: Int): Int {
    // Uses the system density rather than a Context's, and truncates toward zero: 10 dp at density
    // 2.625 gives 26.25, which becomes 26 px.
    return (dp * Resources.getSystem().displayMetrics.density).toInt()
}
