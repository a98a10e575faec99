package billing.history

import android.content.Context
import app.ui2.ListenableViewModel
import com.draratix.mobile.BR
import model.BillHistory
import model.BillingEntry
import resources.AccountService
import resources.OfferService
import kotlin.reflect.KProperty

/**
 * The full billing history (AccountMoreActivityActivity): every upcoming item ([futures]) or every
 * past item of [history], as rows; reloading fills [history] again.
 */
class BillingHistoryStateViewModel(
    context: Context,
    @JvmField val offerService: OfferService,
    @JvmField val accountService: AccountService,
    @JvmField val futures: Boolean,
    history: BillHistory?,
) : ListenableViewModel() {
    private val entryListener = (context as? BillPdfActivity<*>)?.let { HistoryEntryListener(it) }

    /** A value the screen sets by its property ([delegatedProperties]), telling the bound views. */
    inner class State<T>(private val id: Int, @JvmField var value: T) {
        fun setValue(property: KProperty<*>, value: T) {
            this.value = value
            notifyPropertyChanged(id)
        }
    }

    @JvmField val loadingState = State(BR.loading, false)
    @JvmField val errorState = State<String?>(BR._all, null)
    @JvmField val adapter = BillingHistoryViewModel.HistoryAdapter()

    /** The loaded history; setting it shows its items. */
    var billingHistory: BillHistory? = history
        set(value) {
            field = value
            adapter.show((if (futures) value?.upcomingItems else value?.pastItems).orEmpty().map { BillingEntryViewItem(BillingEntry(it, entryListener)) })
        }

    var loading: Boolean
        get() = loadingState.value
        set(value) = loadingState.setValue(delegatedProperties[0], value)

    init {
        billingHistory = history
    }

    companion object {
        /** The screen's properties, by index: 0 loading, 1 error. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(BillingHistoryStateViewModel::loading, BillingHistoryStateViewModel::errorMessage)
    }

    val errorMessage: String? get() = errorState.value
}
