package app.ui2

import androidx.lifecycle.ViewModel
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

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

    /**
     * A property that keeps its value and, when set, tells the listeners under [fieldId] (not when
     * 0: a state declared without a binding id), then runs [onChange].
     */
    fun <T> bindable(initial: T, fieldId: Int = 0, onChange: (() -> Unit)? = null): ReadWriteProperty<Any?, T> =
        object : ReadWriteProperty<Any?, T> {
            private var value = initial
            override fun getValue(thisRef: Any?, property: KProperty<*>): T = value
            override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
                this.value = value
                if (fieldId != 0) notifyPropertyChanged(fieldId)
                onChange?.invoke()
            }
        }

    /** A view model's state: a [bindable] property without a change action. */
    fun <T> state(initial: T, fieldId: Int = 0): ReadWriteProperty<Any?, T> = bindable(initial, fieldId)

    /** Reloads the screen's data; screens that load something override it. */
    open fun onRefresh() {
    }
}
