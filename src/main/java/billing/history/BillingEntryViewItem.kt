package billing.history

import app.ui2.BaseListItem
import model.BillingEntry

/** A bill or payment row of the billing history list. */
class BillingEntryViewItem(@JvmField val billingEntryListItem: BillingEntry) : BaseListItem()
