/*
 * Backs the start date step. It starts from the shared MoveServiceViewModel's startDate and writes
 * each new pick back there. When saved data is in use it loads the selectable days for the chosen
 * service, and it trims them into the shared model through skipWorkdays. Unlike the stop date
 * screen, it runs no eligibility or account status check at start.
 */
package app.move.dialogs

import util.compose.ComposeUtils
import app.feature.IntListener2
import app.ui2.BaseScreenViewModel
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceViewModel
import java.time.LocalDate
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.time.ZoneId

/**
 * View model for choosing the service start date from the available workdays.
 */
class WorkdaysViewModel(val activityViewModel: MoveServiceViewModel) : BaseScreenViewModel() {
    var selectedStartDate: LocalDate? by ComposeUtils.observable(
        { activityViewModel.startDate = it }, activityViewModel.startDate, this, intArrayOf(758)
    )
    var workdays: Array<Calendar>? by ComposeUtils.observable(null, null, this, intArrayOf(1018))
    var isLoadingDates: Boolean by ComposeUtils.observable(null, false, this, intArrayOf(490))
    var usePremiseTypeIndex: Int by ComposeUtils.observable(null, 0, this, intArrayOf(986))
    var apiError: Boolean by ComposeUtils.observable(null, false, this, intArrayOf(78))

    init {
        if (!activityViewModel.useSavedData) {
            setLoading(false)
        } else if (!isLoadingDates) {
            isLoadingDates = true
            val premiseId = activityViewModel.selectedService?.id ?: ""
            // Days arrive as LocalDate and are turned into calendars at the device zone's start of
            // day; a reply with no data leaves workdays null.
            accountService.fetchAvailableDates(premiseId) { isLoadingDates = false; workdays = it.data?.map { d -> GregorianCalendar.from(d.atStartOfDay(ZoneId.systemDefault())) }?.toTypedArray() }
        }
        addOnPropertyChangedCallback(IntListener2 { })
    }

    /**
     * Only the closed flag counts here: a null accountDetails reads as not active, and the status
     * text is not checked.
     */
    fun hasActiveStatus(): Boolean {
        val accountDetails = activityViewModel.accountDetails
        return accountDetails != null && !accountDetails.isClosed
    }

    /**
     * Publishes the workdays to the activity view model without the first [i] entries.
     */
    fun skipWorkdays(calendarArr: Array<Calendar>?, i: Int) {
        var i = i
        if (calendarArr == null) {
            return
        }
        // Out-of-range counts publish every day, while i equal to the size publishes an empty
        // array.
        if (i <= 0 || i > calendarArr.size) {
            activityViewModel.calendars = calendarArr
            return
        }
        val arrayList = calendarArr.toMutableList()
        while (i > 0) {
            arrayList.removeAt(0)
            i--
        }
        activityViewModel.calendars = arrayList.toTypedArray()
    }

    companion object {
        /**
         * Whether [date] lies between today's midnight and 18:00.
         */
        fun isWithinWorkHours(date: Date): Boolean {
            val instance = Calendar.getInstance()
            // This set() does not reset milliseconds, so both bounds keep the current millisecond.
            instance.set(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH), 0, 0, 0)
            val time = instance.getTime()
            instance.set(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH), 18, 0, 0)
            // Both bounds are exclusive: 17:59 today is inside, 18:01 is not, and any time on
            // another day is outside.
            return date.after(time) && date.before(instance.getTime())
        }
    }
}
