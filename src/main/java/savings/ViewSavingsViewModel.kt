package savings

import android.content.Context
import app.ui2.ListenableViewModel
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R
import com.draratix.mobile.ui.common.container.TableView
import model.SerEvent
import resources.AccountService
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The savings report of the selected account: its savings events (date, hours, amount saved) and
 * their total. The screen announces 326 once the account's events are known.
 */
class ViewSavingsViewModel : ListenableViewModel() {

    @JvmField
    val accountService: AccountService = DraratixMobileApplication.getServiceFactory().accountService

    /** The selected account's savings events; none while the account's details are not loaded. */
    fun getEntries(): List<SerEvent> = accountService.getCurrentAccount()?.details?.savingsEvents.orEmpty()

    /** The events as table rows: the day, the event's hours and the amount saved. */
    inner class TableAdapter(private val entries: List<SerEvent>) : TableView.Adapter() {
        override fun getColumnCount(): Int = 3

        override fun getRowCount(): Int = entries.size

        override fun getHeader(context: Context, column: Int): String = context.getString(
            when (column) {
                0 -> R.string.savings_column_date
                1 -> R.string.savings_column_hours
                else -> R.string.savings_column_amount
            }
        )

        override fun getCell(row: Int, column: Int): String {
            val event = entries[row]
            return when (column) {
                0 -> event.date?.let { dateFormat.format(it) } ?: ""
                1 -> listOfNotNull(event.startTime, event.endTime).joinToString(" - ")
                else -> amountFormat.format(event.amount)
            }
        }
    }

    companion object {
        @JvmField
        val amountFormat: NumberFormat = NumberFormat.getCurrencyInstance(Locale.US)
        @JvmField
        val dateFormat: SimpleDateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)
    }
}
