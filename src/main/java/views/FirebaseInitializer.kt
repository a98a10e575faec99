/*
 * Groups four unrelated callbacks in one class: a version extractor that reports the app's
 * installer package, an event notifier, an insets listener that pads a view clear of system bars
 * and cutouts, and a component factory returning Firebase's UI executor, plus a list-hash helper.
 */
package views

import android.content.Context
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.concurrent.UiExecutor
import com.google.firebase.platforminfo.LibraryVersionComponent
import events.EventSource

class FirebaseInitializer :
    OnApplyWindowInsetsListener,
    LibraryVersionComponent.VersionExtractor<Context>,
    EventSource.Notification,
    ComponentFactory<Any> {

    override fun extract(context: Context): String {
        val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
        // When the installer is unknown the result is an empty string; otherwise the name is
        // passed through safeValue.
        return if (installerPackageName != null) FirebaseCommonRegistrar.safeValue(installerPackageName) else ""
    }

    /**
     * The request and isOnline arguments are ignored; the listener is notified on every call.
     */
    override fun notifyListener(callback: EventSource.Listener, request: EventSource, isOnline: Boolean) {
        callback.onEvent()
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemInsets: Insets = insets.getInsets(
            WindowInsetsCompat.Type.statusBars() or
                    WindowInsetsCompat.Type.navigationBars() or
                    WindowInsetsCompat.Type.displayCutout()
        )
        view.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom)
        // Returning CONSUMED stops these insets from reaching the view's children, which would
        // otherwise add the same padding again.
        return WindowInsetsCompat.CONSUMED
    }

    override fun create(container: ComponentContainer): Any {
        return UiExecutor.INSTANCE
    }

    companion object {
        @JvmStatic
        fun combineHash(list: List<*>, initial: Int, multiplier: Int): Int {
            var hash = initial
            val listHash = list.hashCode()
            // For example, initial 17, list hash 5 and multiplier 31 give (17 + 5) * 31 = 682; Int
            // overflow wraps around silently.
            return (hash + listHash) * multiplier
        }
    }
}
