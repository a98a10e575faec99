/*
 * Applies one OutageReportEvent to a view model. Update events each write their payload into a
 * single view model value, and BackEvent does nothing. NoOpEvent launches a coroutine that builds
 * an outage report request from account data and form values, then collects the submission flow
 * through ReportOutageCollector.
 */
package app.cydefen.report

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import model.OutageRequest
import service.OutageReportInput

class SubmitActionContinuation(private val action: OutageReportEvent, private val viewModel: CydeFenReportViewModel) {
    fun submit() {
        when(action) {
            OutageReportEvent.NoOpEvent -> {
                // Launched in viewModelScope, so building and collecting stop when that scope is
                // cancelled.
                viewModel.viewModelScope.launch {
                    val vmData1 = viewModel.cydeFenViewModel.accountData.value
                    val vmData2 = viewModel.cydeFenViewModel.accountData.value
                    // The contact argument tries contact, then fallbackContact, then an empty
                    // string.
                    val outageReportInput = OutageReportInput.Request(
                        vmData1?.name ?: "",
                        vmData2?.contact ?: viewModel.cydeFenViewModel.accountData.value?.fallbackContact ?: "",
                        OutageRequest().also { r ->
                            r.name = viewModel.cydeFenViewModel.accountData.value?.name
                            r.contact = viewModel.cydeFenViewModel.accountData.value?.contact
                            r.light = viewModel.cydeFenViewModel.accountData.value?.light
                            // A step of 0, 1 or 2 picks AllOut, PartOut or Flickering; any other
                            // value, such as 3, also gives AllOut.
                            r.outageType = when(viewModel.step.value){
                                0 -> OutageRequest.OutageType.AllOut
                                1 -> OutageRequest.OutageType.PartOut
                                2 -> OutageRequest.OutageType.Flickering
                                else -> OutageRequest.OutageType.AllOut
                            }
                            // Digits only, at most 10 of them
                            r.phone = viewModel.phoneNumber.value.filter {
                                it.isDigit()
                            }.take(10)
                            r.zip = viewModel.zipCode.value
                            r.account = viewModel.accountNumber.value
                        }
                    )
                    // collect suspends until the flow completes, and each emitted state goes to
                    // one new ReportOutageCollector.
                    viewModel.navigateService.asFlow(outageReportInput)
                        .collect(ReportOutageCollector(viewModel))
                }
            }
            OutageReportEvent.BackEvent -> Unit
            is OutageReportEvent.UpdateLightsSelection ->
                viewModel.step.value = action.index
            is OutageReportEvent.UpdateContactExt ->
                viewModel.zipCode.value = action.ext
            is OutageReportEvent.UpdateContactNumber ->
                viewModel.phoneNumber.value = action.number
            is OutageReportEvent.UpdateDetails ->
                viewModel.accountNumber.value = action.details
            is OutageReportEvent.UpdateBreakerCheck ->
                viewModel.isRequestFailed.value = action.checked
        }
    }
}
