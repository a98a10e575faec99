package app.ui2

import com.draratix.mobile.BR

/** Base of the view models of the screens that show the account header. */
open class BaseScreenViewModel : BaseListItem() {
    /** The colour behind the screen's header. */
    enum class BackgroundStyle {
        ON_WHITE,
        ON_BLACK,
        ON_PRIMARY
    }

    var backgroundStyle: BackgroundStyle = BackgroundStyle.ON_WHITE
        set(value) {
            field = value
            notifyPropertyChanged(BR.backgroundStyle)
        }

    /** Whether the last load failed. */
    var isError: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.error)
        }
}
