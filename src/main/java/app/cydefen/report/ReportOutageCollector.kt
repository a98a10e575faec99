/*
 * Turns each UiState emitted by a submission flow into updates on the given view model. Loading
 * sets isSubmitted to true; either error kind sends a message to inputs and then resets the flag;
 * Success resets it and passes a formatted success string to navigateStatus.
 */
package app.cydefen.report

import app.domain.usecase.FlowingUseCase.UiState
import app.feature.toErrorMessage
import app.textfield.UiText
import com.draratix.mobile.R
import com.draratix.mobile.domain.network.ServiceError
import kotlinx.coroutines.flow.FlowCollector

class ReportOutageCollector(private val viewModel: CydeFenReportViewModel):
    FlowCollector<UiState<Boolean>> {
    override suspend fun emit(value: UiState<Boolean>) {
        handleState(value)
    }

    private suspend fun handleState(state: UiState<Boolean>) {
        with(viewModel) {
            when (state) {
                is UiState.Loading -> isSubmitted.value = true
                is UiState.GenericError -> {
                    // The message is sent before the flag is reset, so isSubmitted stays true
                    // until send returns.
                    inputs.send(state.error.toErrorMessage())
                    isSubmitted.value = false
                }
                is UiState.NetworkError -> {
                    // A new ServiceError supplies the message here, not anything taken from the
                    // state.
                    inputs.send(ServiceError().toErrorMessage())
                    isSubmitted.value = false
                }
                is UiState.Success -> {
                    // The flag is cleared before navigateStatus runs.
                    isSubmitted.value = false
                    navigateStatus.invoke(
                        UiText.FormattedResource(
                            R.string.guest_report_success
                        )
                    )
                }
            }
        }
    }
}
