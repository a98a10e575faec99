package util.compose

import app.feature.FlowCollector
import app.ui2.ListenableViewModel
import kotlin.properties.ReadWriteProperty

/** Bindable properties of the data-binding view models. */
object ComposeUtils {
    /**
     * A property of [owner] that starts at [initial]. Setting a different value stores it, calls
     * [onChange] with it and tells the owner's listeners that each of [fieldIds] changed.
     */
    @JvmStatic
    fun <T> observable(onChange: ((T) -> Unit)?, initial: T, owner: ListenableViewModel, fieldIds: IntArray): ReadWriteProperty<Any?, T> =
        FlowCollector(initial, owner, fieldIds, onChange)

    @JvmStatic
    fun <T> observable(onChange: ((T) -> Unit)?, initial: T, owner: ListenableViewModel, fieldId: Int): ReadWriteProperty<Any?, T> =
        FlowCollector(initial, owner, intArrayOf(fieldId), onChange)
}
