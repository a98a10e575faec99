package cards

import java.util.Date

/** What the bill card shows of the current account's bill: the amount due, its due date and whether a payment is pending. */
class BillSummaryCard(@JvmField val amountDue: Double, @JvmField val dueDate: Date?, @JvmField val paymentPending: Boolean)
