/*
 * Drives the stop-date step. It tracks three separate loading flags and folds them into the base
 * loading state. It also checks whether the current premise is inactive or suspended, and trims
 * the workday list that is stored in the shared StopServiceState. submitVerification sends the
 * selected premise's service address and the given phone number to submitStopService. It clears
 * the eligibility flag before passing the result back to the caller.
 */
package stopservice

import androidx.databinding.Observable
import model.Account
import app.model.PremiseAddress
import resources.Callback
import app.ui2.BaseScreenViewModel
import util.compose.ComposeUtils
import com.draratix.mobile.BR
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.service.entity.ISUMDetailsEntity
import com.draratix.mobile.service.entity.ISUMVerificationEntity
import java.time.LocalDate
import java.util.Calendar
import java.util.Date

class DateSelectionViewModel(activityViewModel: StopServiceState) : BaseScreenViewModel() {

    val viewModel = activityViewModel

    val profileService = DraratixMobileApplication.getServiceFactory().resourceProvider

    fun submitVerification(phone: String, callback: Callback<ISUMVerificationEntity>) {
        // This flag stays true until the submitStopService callback runs. Through the init
        // callback, it keeps the screen in the loading state for the whole call.
        isLoadingEligibility = true
        val detail = getSelectedSchedule()?.detail
        // Missing account or address parts are sent as empty strings rather than left out.
        val caNumber = accountService.getCurrentAccount()?.accountNumber ?: ""
        val streetNumber = detail?.serviceAddress?.streetNumber ?: ""
        val streetName = detail?.serviceAddress?.streetName ?: ""
        val streetNumberSuffix = detail?.serviceAddress?.streetNumberSuffix ?: ""
        // The suffix is joined to the street name and trimmed. For example, "Main" with suffix ""
        // becomes "Main", not "Main ".
        val address = ISUMDetailsEntity.StartStopMoveDetails.ServiceAddress(houseNo = streetNumber, streetName = "$streetName $streetNumberSuffix".trim(), accountNumber = caNumber)
        val details = ISUMDetailsEntity.StartStopMoveDetails(accountNumber = caNumber, stopServiceAddress = address,
            primaryCustInformation = ISUMDetailsEntity.StartStopMoveDetails.CustomerInformation(contactPhoneNo = phone))
        // The flag is reset before the caller's callback runs, so the caller already sees loading
        // cleared.
        accountService.submitStopService(ISUMDetailsEntity(details, true)) { isLoadingEligibility = false; callback.onResult(it) }
    }

    // Address at the account's selected premise index, if any.
    fun getSelectedSchedule(): PremiseAddress? {
        val accounts = accountService.getCurrentAccount()
        var schedules: List<PremiseAddress>? = null
        if (accounts != null) {
            schedules = accounts.premise?.addresses
            if (schedules != null) {
                // getOrNull gives null when the selected index is past the end of this premise's
                // address list.
                return schedules.getOrNull(if (accountService.getCurrentAccount() != null) Account.selectedPremiseIndex else 0)
            }
        }
        return null
    }

    /**
     * Unlike in ConfirmationViewModel, this starts at null instead of being copied from the shared
     * state.
     */
    var selectedStopDate: LocalDate? by ComposeUtils.observable({
        notifyChange()
    }, null, this, BR.selectedStopDate)
    /**
     * NextButtonHandler reads this value. 1 means a different address, and any other value takes
     * the confirmation route.
     */
    var useDifferentAddressIndex: Int by ComposeUtils.observable({
        notifyChange()
    }, 0, this, BR.useDifferentAddressIndex)

    var workdays: Array<Calendar>? by ComposeUtils.observable(null, null, this, BR.workdays)

    var isLoadingDates by ComposeUtils.observable(null, false, this, BR.loadingDates)
    var isLoadingEligibility by ComposeUtils.observable(null, false, this, BR.loadingEligibility)
    var isLoadingAccount by ComposeUtils.observable(null, false, this, BR.loadingAccount)
    var errorFlag by ComposeUtils.observable(null, false, this, BR.errorFlag)
    var apiFailureError by ComposeUtils.observable(null, false, this, BR.apiFailureError)
    val errorScreenClose by ComposeUtils.observable(null, false, this, BR.errorScreenClose)

    /**
     * Loading starts false. The callback runs on each property change of this object and ORs the
     * three flags. For example, dates true and the others false gives busy true. setLoading is
     * only called when that result differs from isLoading().
     */
    init {
        setLoading(false)
        addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val busy = isLoadingDates || isLoadingEligibility || isLoadingAccount
                if (busy != isLoading()) setLoading(busy)
            }
        })
    }

    // True when the premise is flagged inactive or its status is "Inactive" or "Closed".
    fun isAccountInactive(): Boolean {
        val isPremiseInactive = accountService.getCurrentAccount()?.premise?.isInactive ?: false
        // A null status makes both equals calls false, so only the isInactive flag can make this
        // true.
        return isPremiseInactive ||
                accountService.getCurrentAccount()?.premise?.status.equals("Inactive", true) ||
                accountService.getCurrentAccount()?.premise?.status.equals("Closed", true)
    }

    fun isAccountSuspended(): Boolean {
        val seasonal = accountService.getCurrentAccount()?.premise?.seasonal
        // A missing seasonal record counts as not suspended.
        return if (seasonal != null) seasonal.isSuspended else false
    }

    // Stores the workdays without their first `drop` entries.
    fun dropWorkdays(workdays: Array<Calendar>?, drop: Int) {
        // A null array leaves the shared workdays untouched. The result is written to the shared
        // state, not to this object's workdays field.
        if (workdays != null) {
            // If drop is out of range (0 or less, or more than the array size), the full array is
            // stored unchanged. For example, 5 days with drop 7 stores all 5.
            if (drop <= 0 || drop > workdays.size) {
                viewModel.workdays = workdays
            } else {
                val days = workdays.toMutableList()
                // For example, 5 days with drop 2 stores the last 3. A drop equal to the size
                // stores an empty array.
                for (i in 0 until drop) {
                    days.removeAt(0)
                }
                viewModel.workdays = days.toTypedArray()
            }
        }
    }

    companion object {

        // True from midnight until 18:00 today.
        fun isWithinCutoffWindow(): Boolean {
            val currentTime = Date(System.currentTimeMillis())
            val calendar = Calendar.getInstance()
            val y = calendar.get(Calendar.YEAR)
            val m = calendar.get(Calendar.MONTH)
            val d = calendar.get(Calendar.DAY_OF_MONTH)
            // Calendar.set leaves the milliseconds field unchanged, so both bounds carry the
            // current millisecond value.
            calendar.set(y, m, d, 0, 0, 0)
            val maxBeginTodayTime = calendar.getTime()
            calendar.set(y, m, d, 18, 0, 0)
            val minNextDayBeginTime = calendar.getTime()

            // Both ends are strict comparisons. For example, 17:59 gives true and 19:00 gives
            // false.
            return currentTime.after(maxBeginTodayTime) &&
                    currentTime.before(minNextDayBeginTime)
        }
    }
}
