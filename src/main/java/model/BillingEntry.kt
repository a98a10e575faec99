package model

import billing.history.HistoryEntryListener

/** One bill or payment of the billing history list, with what opens it when tapped. */
class BillingEntry(@JvmField val item: BillHistoryItem, @JvmField val listener: HistoryEntryListener?)
