package stopservice

import android.view.View
import app.feature.AnalyticsLogger
import app.feature.ApiErrorCategory
import com.draratix.mobile.R
import com.draratix.mobile.service.entity.ISUMDetailsEntity
import com.draratix.mobile.ui.more.moving.stop_service.ReviewFragment
import com.draratix.mobile.ui.more.moving.stop_service.StopServiceActivity
import java.time.format.DateTimeFormatter

/**
 * The review step's Submit: when the review may continue and the stop was verified, sends the
 * stop request for the account (its verified details with the stop date, the final-bill address
 * and the service points to stop), keeps the confirmation and shows the completed step; a failure
 * shows the error dialog. Its body is the merged TaggedCallback's kind 11.
 */
class StopSubmitListener(private val activity: StopServiceActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        val review = activity.navHostFragment.childFragmentManager.primaryNavigationFragment as? ReviewFragment ?: return
        val vm = review.vm
        val state = vm.viewModel
        val verification = state.verification
        if (!vm.canContinue() || verification == null) return
        review.loadingDialog?.show()
        AnalyticsLogger.logEvent(ApiErrorCategory, ApiErrorCategory.Action.submit)
        val account = vm.accountService.getCurrentAccount()
        val accountNumber = account?.accountNumber ?: ""
        val verified = verification.startStopMoveDetails
        // A different address gets the final bill; otherwise it goes to the service address.
        val finalBill = if (state.useDifferentAddress && vm.hasCompleteAddress()) ISUMDetailsEntity.StartStopMoveDetails.ServiceAddress(
            streetName = state.request.street, city = state.request.city, state = state.request.state?.name, zipCode = state.request.zip,
            accountNumber = accountNumber) else verified.stopServiceAddress
        val details = verified.copy(accountNumber = accountNumber,
            stopServiceDate = state.selectedStopDate?.format(DateTimeFormatter.ofPattern("MM/dd/yyyy")),
            stopServiceAddress = finalBill, isRCDStopCapable = verification.isRemoteCapable,
            serviceLists = verification.serviceLists, selectedStopServicePoints = verification.serviceLists.filter { it.stop }.map { it.servicePointID })
        vm.accountService.updateServiceDetails(accountNumber, verified.customerId, ISUMDetailsEntity(details)) { result ->
            review.loadingDialog?.dismiss()
            if (result.isSuccess()) {
                state.confirmation = result.data
                state.isSubmitted = true
                activity.navHostFragment.navController.navigate(R.id.completedFragment)
            } else {
                activity.showErrorDialog()
            }
        }
    }
}
