package app.ui2

/** Base of the view models of the screens that show the account header. */
open class BaseScreenViewModel : BaseListItem() {
    /** The colour behind the screen's header. */
    enum class BackgroundStyle {
        ON_WHITE,
        ON_BLACK,
        ON_PRIMARY
    }

    /** Bindings read it under binding id 213. */
    var backgroundStyle: BackgroundStyle = BackgroundStyle.ON_WHITE
        set(value) {
            field = value
            notifyPropertyChanged(213)
        }

    /** Whether the last load failed; bindings read it under binding id 306. */
    var isError: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(306)
        }
}
