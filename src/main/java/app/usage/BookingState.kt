package app.usage

import androidx.databinding.BaseObservable

/** One row of the usage tools list: the tool it opens. */
class BookingState(@JvmField val state: CommercialListItem) : BaseObservable() {
    val toolType: CommercialListItem get() = state
}
