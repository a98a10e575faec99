package app.ui2

/** Base of the data-binding view models that load something: it keeps the loading flag. */
open class BaseListItem : ListenableViewModel() {
    private var loading: Boolean = false

    /** Whether the view model is loading; bindings read it under binding id 480. */
    fun isLoading(): Boolean = loading

    fun setLoading(loading: Boolean) {
        this.loading = loading
        notifyPropertyChanged(480)
    }
}
