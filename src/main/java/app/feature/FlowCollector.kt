package app.feature

import kotlin.properties.ObservableProperty
import app.ui2.ListenableViewModel
import kotlin.reflect.KProperty

/**
 * Observable value that, on every change, passes the new value to [callback] and re-notifies
 * [holder] for each property id in [id].
 */
internal class FlowCollector<T>(
    default: T,
    private val holder: ListenableViewModel,
    private val id: IntArray,
    private val callback: ((T) -> Unit)?
) : ObservableProperty<T>(default) {
    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        try {
            // The callback runs before any re-notify, and an InterruptedException skips the
            // remaining ids.
            callback?.invoke(newValue)
            for (propertyId in id) {
                holder.notifyPropertyChanged(propertyId)
            }
        } catch (ex: InterruptedException) {
            // an interrupted notification is ignored
        }
    }

    /**
     * Equal values are rejected, so the callback and re-notification run only on a real change.
     */
    override fun beforeChange(property: KProperty<*>, oldValue: T, newValue: T): Boolean {
        return oldValue != newValue
    }
}
