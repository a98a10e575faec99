package app.ui2

import androidx.lifecycle.ViewModel
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry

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

    /** Tells the listeners that every property changed. */
    fun notifyChange() {
        synchronized(this) { listeners }?.notifyCallbacks(this, 0, null)
    }

    /** Tells the listeners that the property with the given binding id changed. */
    fun notifyPropertyChanged(fieldId: Int) {
        synchronized(this) { listeners }?.notifyCallbacks(this, fieldId, null)
    }

    /** Reloads the screen's data; screens that load something override it. */
    open fun onRefresh() {
    }
}
