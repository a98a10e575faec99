/*
 * Starts the unenroll request through the view model when the given navigation action is Unenroll.
 * It sets the loading flag around the request, logs start, complete or error analytics, and then
 * navigates to the success or error destination.
 */
package app.account.screen

import androidx.lifecycle.viewModelScope
import app.domain.usecase.UnenrollParams
import app.domain.usecase.UseCase.UseCaseResult
import app.feature.AnalyticsEvent
import app.feature.AnalyticsLogger
import kotlinx.coroutines.launch

class UnenrollSubmitAction(
    private val viewModel: BudgetBillingEnrolledViewModel,
    private val action: BudgetNavAction,
) {
    /**
     * Returns as soon as the coroutine is launched in viewModelScope, so the request outlives the
     * caller's coroutine and its outcome is seen only through the view model. Any other action
     * does nothing.
     */
    suspend operator fun invoke() {
        if (action == BudgetNavAction.Unenroll) {
            viewModel.updateIsLoading(true)
            AnalyticsLogger.logParameter(AnalyticsEvent.Info.unenroll_start)
            viewModel.viewModelScope.launch {
                val result = viewModel.unenrollData(UnenrollParams())
                // Loading is cleared before branching, so both success and failure leave it false.
                viewModel.updateIsLoading(false)
                when (result) {
                    is UseCaseResult.Success -> {
                        AnalyticsLogger.logParameter(AnalyticsEvent.Info.unenroll_complete)
                        viewModel.navigateUnenrollSuccess()
                    }

                    else -> {
                        // Every result that is not Success takes this error path.
                        AnalyticsLogger.logParameter(AnalyticsEvent.Error.unenroll_error)
                        viewModel.navigateUnenrollError()
                    }
                }
            }
        }
    }
}
