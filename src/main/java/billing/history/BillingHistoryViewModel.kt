package billing.history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.billing.autopay.ClickDispatcher
import app.ui.binding.AccountActivityActivityListItemBinding
import app.ui.handlers.ActionClickListener2
import app.ui2.BaseListItem
import com.draratix.mobile.R
import model.Account
import model.BillHistory
import model.BillingEntry
import resources.AccountService
import resources.ApiService
import resources.OfferService
import resources.PaymentService
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The billing history screen (AccountActivityActivity): the current account's upcoming bills and
 * payments and those of the last six months, as list rows under their headers; [autoPayListener],
 * [viewMoreListener], [modalListener] and [helpListener] are the screen's own click handlers.
 */
class BillingHistoryViewModel(
    context: Context,
    @JvmField val billingService: OfferService,
    @JvmField val paymentService: PaymentService,
    @JvmField val accountService: AccountService,
    @JvmField val userService: ApiService,
    @JvmField val isStormMode: Boolean,
    @JvmField val autoPayListener: View.OnClickListener?,
    @JvmField val viewMoreListener: ClickDispatcher?,
    @JvmField val modalListener: View.OnClickListener?,
    @JvmField val helpListener: View.OnClickListener?,
) : BaseListItem() {
    private val entryListener = (context as? BillPdfActivity<*>)?.let { HistoryEntryListener(it) }
    private val headers = context.getString(R.string.appointments_tab_upcoming) to context.getString(R.string.appointments_tab_past)
    private val viewMore = context.getString(R.string.view_more)

    /** The loaded history; null while it loads again. */
    @JvmField var billingHistory: BillHistory? = null
    @JvmField var fromPaymentSuccess = false
    @JvmField var refreshing = false
    @JvmField val selectedAccount = ObservableField<Account?>()
    @JvmField val adapter = HistoryAdapter()

    /** Loads the current account's whole billing and payment history and shows it. */
    fun loadBillingHistory() {
        val account = accountService.getCurrentAccount()
        selectedAccount.set(account)
        setLoading(true)
        billingService.getStatements(account?.accountNumber ?: "0", null, null) { result ->
            if (result.isSuccess()) billingHistory = result.data
            setLoading(false)
            refreshing = false
            adapter.show(rows())
        }
    }

    /**
     * The rows: each section's header with its link to the whole section ([helpListener] for the
     * upcoming items, [viewMoreListener] for the past ones), then its items; a section with no
     * items is left out. The past items end with the "view more" row, which opens them all too.
     */
    private fun rows(): List<BaseListItem> {
        val history = billingHistory ?: return emptyList()
        val rows = ArrayList<BaseListItem>()
        for ((label, items, link) in listOf(Triple(headers.first, history.upcomingItems, helpListener), Triple(headers.second, history.recentPastItems, viewMoreListener))) {
            if (items.isNullOrEmpty()) continue
            if (rows.isNotEmpty()) rows += SpaceViewItem()
            rows += HeaderViewItem(HeaderViewItem.Header(label, viewMore, true, link))
            items.forEach { rows += BillingEntryViewItem(BillingEntry(it, entryListener)) }
        }
        if (!history.recentPastItems.isNullOrEmpty()) rows += ViewMoreViewItem(ViewMoreViewItem.ViewMore(viewMoreListener))
        return rows
    }

    /** The list's adapter: header, space, bill or payment and "view more" rows. */
    class HistoryAdapter : RecyclerView.Adapter<HistoryAdapter.Holder>() {
        class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

        @JvmField var rows: List<BaseListItem> = emptyList()

        fun show(rows: List<BaseListItem>) {
            this.rows = rows
            notifyDataSetChanged()
        }

        override fun getItemCount() = rows.size

        override fun getItemViewType(position: Int) = when (rows[position]) {
            is HeaderViewItem -> R.layout.account_activity_header_list_item
            is SpaceViewItem -> R.layout.account_activity_space_list_item
            is ViewMoreViewItem -> R.layout.account_activity_view_more_list_item
            else -> R.layout.account_activity_activity_list_item
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val row = rows[position]
            val binding = holder.binding
            if (row is BillingEntryViewItem && binding is AccountActivityActivityListItemBinding) {
                val item = row.billingEntryListItem.item
                binding.dateText.text = SimpleDateFormat("MM/dd/yyyy", Locale.US).format(item.date)
                binding.descriptionText.text = item.description
                binding.amountText.text = String.format(Locale.US, "$%.2f", item.totalAmount)
                binding.root.setOnClickListener(ActionClickListener2(3, row))
            } else if (row !is SpaceViewItem) {
                binding.setVariable(0, row)
            }
            binding.executePendingBindings()
        }
    }
}
