package billing.history

import app.billing.autopay.ClickDispatcher
import app.ui2.BaseListItem

/** The "view more" footer row of the billing history list (FooterBinding): its tap opens the whole past history. */
class ViewMoreViewItem(@JvmField val viewMoreItem: ViewMore) : BaseListItem() {

    class ViewMore(@JvmField val clickListener: ClickDispatcher?)
}
