package billing.history

/** Opens what a billing history row stands for (its bill's PDF or the payment's details) on [activity]. */
class HistoryEntryListener(@JvmField val activity: BillPdfActivity<*>)
