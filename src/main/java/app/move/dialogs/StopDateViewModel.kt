/*
 * Backs the stop date step of a move. It loads the selectable days and the move eligibility of the
 * chosen service, copies the picked date and the address choice into the shared
 * MoveServiceViewModel, and flags an error screen for closed or inactive accounts. Both loads
 * start from init, but only when the shared model says saved data is in use, and each is skipped
 * once the account check fails. The trimmed list of days reaches the shared model only through
 * skipWorkdays.
 */
package app.move.dialogs

import app.api.BillingApi
import app.api.ReplyRelay
import app.di.AppConfig
import com.draratix.mobile.service.entity.ISUMDetailsEntity
import com.draratix.mobile.service.entity.MoveServiceEligibilityEntity
import util.compose.ComposeUtils
import app.feature.IntListener2
import app.ui2.BaseScreenViewModel
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceViewModel
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Date

/**
 * View model for choosing the service stop date; also checks the move eligibility of the account.
 */
class StopDateViewModel(val activityViewModal: MoveServiceViewModel) : BaseScreenViewModel() {
    /**
     * Each picked date is also written to the shared model's stopDate.
     */
    var selectedStopDate: LocalDate? by ComposeUtils.observable({ activityViewModal.stopDate = it }, null, this, intArrayOf(760))
    /**
     * Only index 1 marks the move as confirmed; any other index clears it.
     */
    var useDifferentAddressIndex: Int by ComposeUtils.observable({ activityViewModal.isConfirmed = it == 1 }, 0, this, intArrayOf(984))
    var workdays: Array<Calendar>? by ComposeUtils.observable(null, null, this, intArrayOf(1018))
    var isLoadingDates: Boolean by ComposeUtils.observable(null, false, this, intArrayOf(490))
    var isLoadingEligibility: Boolean by ComposeUtils.observable(null, false, this, intArrayOf(491))
    var apiError: Boolean by ComposeUtils.observable(null, false, this, intArrayOf(78))
    var errorScreenClose: Boolean by ComposeUtils.observable(null, false, this, intArrayOf(314))

    init {
        // Without saved data neither load runs and the screen just leaves its loading state.
        if (!activityViewModal.useSavedData) {
            setLoading(false)
        } else {
            if (!isLoadingDates && !handleInactiveOrClosed()) {
                isLoadingDates = true
                val premiseId = activityViewModal.selectedService?.id ?: ""
                // Each returned LocalDate becomes a calendar at its start of day in the device
                // zone. A reply with no data leaves workdays null, and the loading flag clears
                // either way.
                accountService.fetchAvailableDates(premiseId) { isLoadingDates = false; workdays = it.data?.map { d -> GregorianCalendar.from(d.atStartOfDay(ZoneId.systemDefault())) }?.toTypedArray() }
            }
            if (!isLoadingEligibility && !handleInactiveOrClosed()) {
                loadEligibility()
            }
        }
        addOnPropertyChangedCallback(IntListener2 { })
    }

    /**
     * Whether the current time lies between today's midnight and 18:00.
     */
    fun isWithinWorkHours(): Boolean {
        val date = Date(System.currentTimeMillis())
        val instance = Calendar.getInstance()
        instance.set(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH), 0, 0, 0)
        val time = instance.getTime()
        instance.set(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH), 18, 0, 0)
        return date.after(time) && date.before(instance.getTime())
    }

    fun loadEligibility() {
        isLoadingEligibility = true
        // Any missing part of the selected service is sent as an empty string rather than skipping
        // the call.
        val addressId = activityViewModal.selectedService?.address?.lines?.firstOrNull() ?: ""
        val accountNumber = activityViewModal.accountNumber ?: ""
        val premiseId = activityViewModal.selectedService?.id ?: ""
        val city = activityViewModal.selectedService?.address?.location?.city ?: ""
        val state = activityViewModal.selectedService?.address?.location?.state ?: ""
        val zip = activityViewModal.selectedService?.address?.location?.zip ?: ""
        // The eligibility call (apiService.checkEligibility and its EligibilityCallback kind 12, not in the tree): a seamless move when the replacement says so.
        val address = ISUMDetailsEntity.StartStopMoveDetails.ServiceAddress(streetName = addressId, city = city, state = state, zipCode = zip, accountNumber = accountNumber, premiseID = premiseId)
        BillingApi.api.checkMoveServiceEligibility(AppConfig.flavor.code, ISUMDetailsEntity(ISUMDetailsEntity.StartStopMoveDetails(accountNumber = accountNumber, stopServiceAddress = address)))
            .enqueue(ReplyRelay<MoveServiceEligibilityEntity>(resources.Callback<MoveServiceEligibilityEntity> { result ->
                isLoadingEligibility = false
                apiError = !result.isSuccess()
                // Only a reply reading "true", in any case, enables a seamless move; a failed
                // reply or a missing flag disables it.
                activityViewModal.isSeamlessEnabled = result.data?.seamlessFlag.toBoolean()
            }))
    }

    /**
     * Shows the closing error screen when the account is closed or has an inactive or closed status.
     */
    fun handleInactiveOrClosed(): Boolean {
        val accountDetails = activityViewModal.accountDetails
        // The check passes, returning false, only when the account is not closed and its status is
        // neither Inactive nor Closed, compared ignoring case. With no account details at all,
        // both status comparisons come out unequal, so it also passes.
        if (accountDetails == null || !accountDetails.isClosed) {
            if (!activityViewModal.accountDetails?.status.equals("Inactive", true)) {
                if (!activityViewModal.accountDetails?.status.equals("Closed", true)) {
                    return false
                }
            }
        }
        errorScreenClose = true
        notifyPropertyChanged(314)
        return true
    }

    /**
     * Publishes the workdays to the activity view model without the first [i] entries.
     */
    fun skipWorkdays(calendarArr: Array<Calendar>?, i: Int) {
        var i = i
        if (calendarArr == null) {
            return
        }
        // A count of zero or less, or more than the array holds, publishes the days untouched. For
        // example, with five days, i = 2 publishes the last three and i = 5 publishes none.
        if (i <= 0 || i > calendarArr.size) {
            activityViewModal.calendars = calendarArr
            return
        }
        val arrayList = calendarArr.toMutableList()
        while (i > 0) {
            arrayList.removeAt(0)
            i--
        }
        activityViewModal.calendars = arrayList.toTypedArray()
    }
}
