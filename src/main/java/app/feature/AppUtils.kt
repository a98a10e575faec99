/*
 * Kotlin helpers for views and Compose: wiring click and action handlers onto views, collecting
 * one-shot flow events in step with a lifecycle, wrapping an initializer in a LazyFactory, and
 * showing a long toast message.
 */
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




fun setActionListener(view: TextView, action: () -> Unit) {
    wa.a_2.b(view).a = ActionListener(3, action)
    W9.D_2.I(view.text)
}

/**
 * Collection runs only while the owner is at least at minActiveState. It is cancelled when the
 * owner drops below that state and starts a fresh collect when it returns. The LaunchedEffect keys
 * restart it if the flow or the lifecycle changes.
 */
@Composable
fun <T> Flow<T>.collectEventsWithLifecycle(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    onEvent: suspend (T) -> Unit
) {
    val lifecycle = lifecycleOwner.lifecycle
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

/**
 * Shows a Toast rather than a snackbar; the duration 1 is Toast.LENGTH_LONG.
 */
fun Context.showSnackBar(text: String) {
    Toast.makeText(this, text, 1).show()
}
