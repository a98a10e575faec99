/*
 * Holds a move's dates step as observable properties: the stop and start dates, the e-bill
 * agreement, the workdays, and the loading and error flags. The dates and e-bill choice start from
 * the shared MoveServiceViewModel and hand their delegate a lambda that writes back into it, so
 * other steps read the same values. verifyStop stores its result on that shared model, and
 * skipWorkdays stores the calendar days there. StopDateSelectionFragment builds a fresh instance
 * for each stop date picked and calls verifyStop on it.
 */
package com.draratix.mobile.ui.more.moving.move_service

import app.ui2.BaseListItem
import com.draratix.mobile.DraratixMobileApplication
import app.feature.IntListener2
import util.compose.ComposeUtils
import resources.AccountService
import resources.ApiService
import resources.ResourceProvider
import app.util.combine.DateFormats2
import com.draratix.mobile.service.entity.ISUMDetailsEntity
import java.time.LocalDate
import java.util.Calendar
import java.util.Date

class MoveDatesViewModel(
    val activityViewModal: MoveServiceViewModel
) : BaseListItem() {

    /**
     * Each service comes from the application's service factory when the instance is built.
     */
    private val billingRepository: AccountService = DraratixMobileApplication.getServiceFactory().accountService()
    private val serviceRepository: ApiService = DraratixMobileApplication.getServiceFactory().apiService()

    val customerRepository: ResourceProvider = DraratixMobileApplication.getServiceFactory().resourceProvider()

    @get:JvmName("isLoadingFlag") @set:JvmName("setLoadingFlag") var isLoading: Boolean by ComposeUtils.observable(null, false, this, intArrayOf(480))

    var selectedStopDate: LocalDate? by ComposeUtils.observable(
        { activityViewModal.stopDate = it }, activityViewModal.stopDate, this, intArrayOf(760)
    )

    var agreeEbillEnrolled: Boolean by ComposeUtils.observable(
        { activityViewModal.agreeEbillEnrolled = it }, false, this, intArrayOf(47)
    )

    var selectedStartDate: LocalDate? by ComposeUtils.observable(
        { activityViewModal.startDate = it }, activityViewModal.startDate, this, intArrayOf(758)
    )

    var workdays: Array<Calendar>? by ComposeUtils.observable(null, null, this, intArrayOf(1018))

    var isLoadingDates: Boolean by ComposeUtils.observable(null, false, this, intArrayOf(490))

    var apiError: Boolean by ComposeUtils.observable(null, false, this, intArrayOf(78))

    init {
        addOnPropertyChangedCallback(IntListener2 { })
    }

    /** The review's names of the shared move model and of the loading flag. */
    val viewModel: MoveServiceViewModel get() = activityViewModal
    val showLoading: Boolean get() = isLoading

    /**
     * Verifies the stop of service at the old address on the chosen stop date (the stop
     * verification of the stop flow); the move's submit sends the addresses and services it returns.
     */
    fun verifyStop() {
        // A missing account number is sent as an empty string. With no selected service the
        // premise id is null, and with no stop date the formatted date is null.
        val account = activityViewModal.accountNumber.orEmpty()
        val address = ISUMDetailsEntity.StartStopMoveDetails.ServiceAddress(accountNumber = account, premiseID = activityViewModal.selectedService?.id)
        val details = ISUMDetailsEntity.StartStopMoveDetails(accountNumber = account, stopServiceAddress = address,
            stopServiceDate = selectedStopDate?.format(DateFormats2.usDateFormat))
        // isLoading goes up before the call and comes down only in the callback, so it stays true
        // until the request answers.
        isLoading = true
        billingRepository.submitStopService(ISUMDetailsEntity(details, true)) { result ->
            isLoading = false
            apiError = !result.isSuccess()
            activityViewModal.verification = result.data
            // 78 is the id given to apiError's delegate, so that property's listeners hear again
            // once the verification is stored.
            notifyPropertyChanged(78)
        }
    }

    /**
     * True only while the current time is strictly between midnight and 18:00 today: 09:30 gives
     * true, 19:00 gives false.
     */
    fun isWithinCutoffWindow(): Boolean {
        val now = Date(System.currentTimeMillis())
        val calendar = Calendar.getInstance()
        // Set the start time to 12:00 am
        calendar[calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH], 0, 0] = 0
        val from = calendar.time

        // Set the 'to' time to 6:00 pm
        calendar[calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH], 18, 0] = 0
        val notEventView = calendar.time
        return now.after(from) && now.before(notEventView)
    }

    /**
     * Stores the days left after dropping the first workdayNo of them. A null array stores
     * nothing; a count of zero or less, or above the size, stores the array whole. Five days with
     * workdayNo 2 store the last three; workdayNo 5 stores an empty array.
     */
    fun skipWorkdays(calendars: Array<Calendar>?, workdayNo: Int) {
        if (calendars != null) {
            if (workdayNo <= 0 || workdayNo > calendars.size) {
                activityViewModal.calendars = calendars
                return
            }
            val array = calendars.toMutableList()
            for (i in 0 until workdayNo) {
                array.removeAt(0)
            }
            activityViewModal.calendars = array.toTypedArray()
        }
    }
}
