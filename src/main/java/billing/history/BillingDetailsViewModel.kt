package billing.history

import app.ui2.ListenableViewModel
import model.BillHistoryItem
import java.text.SimpleDateFormat
import java.util.Locale

/** One payment of the billing history (AccountActivityDetailsActivity): its description, amount and date. */
class BillingDetailsViewModel(@JvmField val item: BillHistoryItem) : ListenableViewModel() {
    val title: String? get() = item.description
    val amount: String get() = String.format(Locale.US, "$%.2f", item.totalAmount)
    val date: String get() = SimpleDateFormat("MM/dd/yyyy", Locale.US).format(item.date)
}
