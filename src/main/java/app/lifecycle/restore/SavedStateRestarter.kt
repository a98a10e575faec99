/*
 * Tracks saved-state restoration for a RegistryOwner. attach may run at most once, while the
 * owner's lifecycle is still INITIALIZED; otherwise a check throws IllegalStateException. It calls
 * controller.get(), registers a type-0 LifecycleEventAdapter so isEnabled follows start and stop,
 * then marks itself attached.
 */
package app.lifecycle.restore

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import app.TaskSupplier
import com.google.android.gms.internal.measurement.Y1_2
import java.util.LinkedHashMap
import savedstate.RegistryOwner

class SavedStateRestarter constructor(
    val owner: RegistryOwner,
    val controller: TaskSupplier
) {
    var isAttached: Boolean = false

    var restoredState: Bundle? = null

    var isRestored: Boolean = false

    val bundleStore = Y1_2(5)

    val providers = LinkedHashMap<Any?, Any?>()

    var isEnabled = true

    fun attach() {
        check(owner.lifecycle.currentState === Lifecycle.State.INITIALIZED) { "Restarter must be created only during owner's initialization stage" }
        check(!isAttached) { "SavedStateRegistry was already attached." }
        controller.get()
        owner.lifecycle.addObserver(LifecycleEventAdapter(eventType = 0, target = this))
        isAttached = true
    }
}
