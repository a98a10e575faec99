package billing.history

import app.ui2.BaseListItem

/** Blank space between the sections of the billing history list. */
class SpaceViewItem : BaseListItem()
