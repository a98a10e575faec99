package app.ui2

import androidx.lifecycle.ViewModel
import binding.Observable
import binding.PropertyChangeRegistry

open class ListenableViewModel : ViewModel(), Observable {
    /**
     * The registry is excluded from serialization and is created on the first add.
     */
    @kotlin.jvm.Transient
    private var listeners: PropertyChangeRegistry? = null

    /**
     * Both methods lock the instance, so add and remove never interleave. Removing before any add
     * does nothing.
     */
    @Synchronized
    final override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        listeners?.remove(callback)
    }
    @Synchronized
    final override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        if (listeners == null) {
            listeners = PropertyChangeRegistry()
        }
        listeners?.add(callback)
    }
}
