package billing.history

import android.view.View
import app.ui2.BaseListItem

/** A section header of the billing history list: its label and an optional tappable link text. */
class HeaderViewItem(@JvmField val headerListItem: Header) : BaseListItem() {

    class Header(
        @JvmField val label: String?,
        @JvmField val iconText: String?,
        @JvmField val visible: Boolean,
        @JvmField val clickListener: View.OnClickListener?,
    )
}
