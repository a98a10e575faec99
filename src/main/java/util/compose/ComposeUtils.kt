package util.compose

import app.ui2.ListenableViewModel
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Bindable properties of the data-binding view models. */
object ComposeUtils {
    /**
     * A property of [owner] that starts at [initial]. Setting a different value stores it, calls
     * [onChange] with it and tells the owner's listeners that each of [fieldIds] changed.
     */
    @JvmStatic
    fun <T> observable(onChange: ((T) -> Unit)?, initial: T, owner: ListenableViewModel, fieldIds: IntArray): ReadWriteProperty<Any?, T> =
        BindableProperty(onChange, initial, owner, fieldIds)

    @JvmStatic
    fun <T> observable(onChange: ((T) -> Unit)?, initial: T, owner: ListenableViewModel, fieldId: Int): ReadWriteProperty<Any?, T> =
        BindableProperty(onChange, initial, owner, intArrayOf(fieldId))

    private class BindableProperty<T>(
        private val onChange: ((T) -> Unit)?,
        private var value: T,
        private val owner: ListenableViewModel,
        private val fieldIds: IntArray
    ) : ReadWriteProperty<Any?, T> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): T = value

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            if (this.value == value) return
            this.value = value
            onChange?.invoke(value)
            for (fieldId in fieldIds) owner.notifyPropertyChanged(fieldId)
        }
    }
}
