package app.ui2

import com.draratix.mobile.BR

/** Base of the data-binding view models that load something: it keeps the loading flag. */
open class BaseListItem : ListenableViewModel() {
    private var loading: Boolean = false

    /** Whether the view model is loading. */
    fun isLoading(): Boolean = loading

    open fun setLoading(loading: Boolean) {
        this.loading = loading
        notifyPropertyChanged(BR.loading)
    }

    /** A list item drawn without the separator line below it. */
    open class HideSeparator : BaseListItem()
}
