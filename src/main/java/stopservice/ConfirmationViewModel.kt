/*
 * Backs the confirmation step by checking the shared StopServiceState and the current account to
 * build an address summary and to decide whether the flow may continue. The stop date is copied
 * from the shared state when this object is built. After that it is kept here. Because changing
 * the date calls notifyChange, every bound value is read again, including canContinue.
 */
package stopservice

import model.Account
import app.model.PremiseAddress
import app.ui2.BaseListItem
import util.compose.ComposeUtils
import com.draratix.mobile.BR
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R
import java.time.LocalDate

class ConfirmationViewModel(activityViewModel: StopServiceState) : BaseListItem() {

    val viewModel = activityViewModel

    val accountService = DraratixMobileApplication.getServiceFactory().accountService
    val profileService = DraratixMobileApplication.getServiceFactory().resourceProvider

    // The loading flag (BR.loading) is the base class's isLoading().
    var selectedStopDate: LocalDate? by ComposeUtils.observable({
        notifyChange()
    }, activityViewModel.selectedStopDate, this, BR.selectedStopDate)
    /**
     * Starts false. It only blocks continuing when the current premise has
     * requiresSupplierAgreement set to true.
     */
    var agreeSupplier by ComposeUtils.observable(null, false, this, BR.agreeSupplier)

    fun getSelectedSchedule(): PremiseAddress? {
        val accounts = accountService.getCurrentAccount()
        var schedules: List<PremiseAddress>? = null
        if (accounts != null) {
            schedules = accounts.premise?.addresses
            if (schedules != null) {
                // The account was already found non-null just above, so
                // Account.selectedPremiseIndex is the index used. getOrNull returns null for an
                // index outside the list.
                return schedules.getOrNull(if (accountService.getCurrentAccount() != null) Account.selectedPremiseIndex else 0)
            }
        }
        return null
    }

    fun getSummary(): String {
        // This returns the fallback string whenever useDifferentAddress is false, even if a full
        // address is stored in the request.
        if (viewModel.useDifferentAddress && hasCompleteAddress()) {
            return viewModel.request.street +
                    "\n" +
                    viewModel.request.city +
                    " " +
                    viewModel.request.state?.name +
                    ", " +
                    viewModel.request.zip
        }

        return profileService.getString(R.string.address_missing_summary)
    }

    fun hasCompleteAddress(): Boolean {
        // City and state only need to be non-null, so an empty city still counts as complete.
        return viewModel.request.street.length > 0 &&
                viewModel.request.city != null &&
                viewModel.request.state != null &&
                viewModel.request.zip.length > 0
    }

    /**
     * The checks run in order: date, then address, then supplier agreement. For example, with a
     * date set, useDifferentAddress false and a premise needing agreement, the result is false
     * until agreeSupplier is true.
     */
    fun canContinue(): Boolean {

        if(selectedStopDate == null) return false
        if (viewModel.useDifferentAddress && !hasCompleteAddress()) {
            return false
        }
        if (accountService.getCurrentAccount()?.premise?.requiresSupplierAgreement == true && !agreeSupplier) return false
        return true
    }

}
