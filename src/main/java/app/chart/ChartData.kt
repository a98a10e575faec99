package app.chart

import android.content.Context
import android.content.Intent
import android.view.View
import app.ui2.ListenableViewModel
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R
import com.draratix.mobile.ui.common.control.BarGraphView
import com.draratix.mobile.ui.home.card_ser.ViewSavingsActivity
import model.SerEvent
import resources.AccountService
import java.text.DateFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The savings-events chart (layout activity_ser_pts, ChartBindingImpl): the account's latest savings
 * events as bars (at most three, of the latest event's year, oldest first), the selected event's
 * window and share saved over the graph, and the lowest, highest and average share of the bars.
 * An event's amount is the share of usage it saved (0.18 is 18%).
 */
class ChartData : ListenableViewModel() {

    @JvmField
    val accountService: AccountService = DraratixMobileApplication.getServiceFactory().accountService

    /** Smart Energy Rewards (true) or Peak Time Savings; it names the empty-state screen view only. */
    @JvmField var smartEnergy: Boolean = false
    @JvmField var loading: Boolean = false
    @JvmField var error: Boolean = false
    /** The year of the events shown (BR 1019). */
    @JvmField var label: String? = null
    /** The bars (BarItem), oldest first (BR 107). */
    @JvmField var barData: ArrayList<BarItem> = ArrayList()
    /** The event of each bar, at the bar's index. */
    @JvmField var selectedEvents: MutableList<SerEvent> = ArrayList()
    /** The events of the last reply, newest first. */
    @JvmField var events: List<SerEvent>? = null
    /** The selected bar, -1 with none (BR 733). */
    @JvmField var selection: Int = -1

    val hasItems: Boolean get() = !events.isNullOrEmpty()

    fun hasSelection(): Boolean = selection in barData.indices

    /** The summary (graph and selected event) shows once an event is selected. */
    fun hasSummary(): Boolean = hasSelection()

    fun notifyFieldChanged(fieldId: Int) = notifyPropertyChanged(fieldId)

    /** The selected event's window (start and end in milliseconds) and the share it saved; null with none. */
    fun getRange(): Range? {
        val event = selectedEvents.getOrNull(selection) ?: return null
        val day = event.date ?: return null
        return Range(at(day, event.startTime), at(day, event.endTime), event.amount)
    }

    /** Where the speech bubble points: the middle of the selected bar, as a fraction of the width. */
    fun getPosition(): Float = if (hasSelection()) (selection + 0.5f) / barData.size else 0.5f

    fun getMinValueText(): String? = amounts()?.let { string(R.string.chart_min_value, formatPercent.format(it.min())) }

    fun getMaxValueText(): String? = amounts()?.let { string(R.string.chart_max_value, formatPercent.format(it.max())) }

    fun getAverageText(): String? = amounts()?.let { string(R.string.chart_average_value, formatPercent.format(it.average())) }

    /** The summary's button opens the savings report of the account's events. */
    fun onSummaryClick(view: View) {
        view.context.startActivity(Intent(view.context, ViewSavingsActivity::class.java))
    }

    private fun amounts(): List<Double>? = selectedEvents.map { it.amount }.takeIf { it.isNotEmpty() }

    private fun string(id: Int, arg: String): String = DraratixMobileApplication.getInstance().getString(id, arg)

    /** [day] at the "HH:mm" [time] of the event (midnight when it has none), in milliseconds. */
    private fun at(day: java.util.Date, time: String?): Long {
        val cal = Calendar.getInstance().apply { this.time = day }
        time?.split(":")?.takeIf { it.size >= 2 }?.let {
            cal.set(Calendar.HOUR_OF_DAY, it[0].trim().toIntOrNull() ?: 0)
            cal.set(Calendar.MINUTE, it[1].trim().toIntOrNull() ?: 0)
        }
        return cal.timeInMillis
    }

    class Range(@JvmField val start: Long, @JvmField val end: Long, @JvmField val average: Double)

    /**
     * What a bar says to accessibility services: its event's day, window and share saved. It stands for
     * the merged app.callback.ViewCallbackRouter kind 5 (formatSummary), which is not in the build.
     */
    class BarLabels(private val chartData: ChartData) : BarGraphView.LabelProvider {
        override fun getLabel(context: Context, index: Int): String {
            val event = chartData.selectedEvents.getOrNull(index) ?: return ""
            return context.getString(
                R.string.chart_bar_description,
                event.date?.let { formatDate.format(it) }.orEmpty(),
                event.startTime.orEmpty(),
                event.endTime.orEmpty(),
                formatPercent.format(event.amount),
            )
        }
    }

    companion object {
        @JvmField val rangeFormat: DateFormat = SimpleDateFormat("EEE, MMM d", Locale.US)
        @JvmField val rangeLabelFormat: DateFormat = SimpleDateFormat("h:mm a", Locale.US)
        @JvmField val averageFormat: NumberFormat = NumberFormat.getPercentInstance(Locale.US)
        @JvmField val formatMonthDay: DateFormat = SimpleDateFormat("MMM d", Locale.US)
        @JvmField val formatDate: DateFormat = SimpleDateFormat("MMMM d, yyyy", Locale.US)
        @JvmField val formatTime: DateFormat = SimpleDateFormat("h:mm a", Locale.US)
        @JvmField val formatPercent: NumberFormat = NumberFormat.getPercentInstance(Locale.US)
    }
}
