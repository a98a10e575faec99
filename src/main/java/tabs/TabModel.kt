package tabs

import androidx.databinding.BaseObservable

/**
 * The tabs of a tabbed screen, observed by its layout's binding (activity_appointment: the tab bar
 * is hidden while there are fewer than two).
 */
class TabModel : BaseObservable() {
    @JvmField
    var tabs: List<CharSequence> = emptyList()
}
