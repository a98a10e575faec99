/*
 * Drives the budget billing onboarding screen: viewState carries the monthly amount from the
 * optional screen request and a loading flag. submitAction runs enrollment on Continue, logging
 * analytics events around the call and then calling the continue callback on success or the error
 * callback otherwise. The assisted factory supplies the callbacks and screen inputs, and Dagger
 * injects the use case.
 */
package app.billing.onboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.enroll.EnrollUseCase
import app.domain.usecase.UseCase.EmptyParams
import app.domain.usecase.UseCase.UseCaseResult
import app.feature.AnalyticsLogger
import app.feature.EnrollmentEvents
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import model.AccountDetails
import model.ScreenRequest

class BudgetBillingOnboardViewModel @AssistedInject constructor(
    @Assisted("navigateContinue") private val navigateContinue: () -> Unit,
    @Assisted("navigateError") private val navigateError: () -> Unit,
    @Assisted accountDetail: AccountDetails,
    @Assisted private val budgetAccount: ScreenRequest?,
    private val enrollUseCase: EnrollUseCase,
) : ViewModel() {

    /**
     * The only changing input to viewState; it is true while enrollUseCase is running and false
     * otherwise.
     */
    private val enrollmentLoading = MutableStateFlow(false)

    /**
     * A null budgetAccount or a null budgetBill shows 0.0. The state stays shared for 5 seconds
     * after the last collector leaves, and DEFAULT is the value before the first emission.
     */
    val viewState: StateFlow<BudgetBillingOnboardViewState> = combine(
        enrollmentLoading,
    ) { values ->
        val monthlyBillAmount = budgetAccount?.budgetBill ?: 0.0

        BudgetBillingOnboardViewState(
            monthlyBillAmount = monthlyBillAmount,
            isEnrollmentLoading = values[0],
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = BudgetBillingOnboardViewState.DEFAULT,
    )

    /**
     * Continue starts a second coroutine inside the outer one. NavigateUp does nothing here.
     */
    fun submitAction(action: NavigationAction) {
        viewModelScope.launch {
            when (action) {
                NavigationAction.Continue -> {
                    AnalyticsLogger.logParameter(EnrollmentEvents.Progress.enroll_start)
                    viewModelScope.launch {
                        // The flag is raised before the suspend call and lowered once it returns,
                        // before any navigation happens.
                        enrollmentLoading.value = true
                        val result = enrollUseCase(EmptyParams)
                        enrollmentLoading.value = false
                        // Every result other than Success, whatever its kind, takes the error
                        // path.
                        when (result) {
                            is UseCaseResult.Success -> {
                                AnalyticsLogger.logParameter(EnrollmentEvents.Progress.enroll_complete)
                                navigateContinue.invoke()
                            }

                            else -> {
                                AnalyticsLogger.logParameter(EnrollmentEvents.Failure.enroll_error)
                                navigateError.invoke()
                            }
                        }
                    }
                }

                NavigationAction.NavigateUp -> Unit
            }
        }
    }

    /**
     * Dagger matches assisted parameters by type and identifier rather than position, so this
     * order may differ from the constructor's. The two () -> Unit parameters need their distinct
     * identifiers.
     */
    @AssistedFactory
    interface BudgetBillingOnboardViewModelFactory {
        fun create(
            @Assisted("navigateContinue") navigateContinue: () -> Unit,
            @Assisted("navigateError") onError: () -> Unit,
            budgetAccount: ScreenRequest?,
            accountDetail: AccountDetails,
        ): BudgetBillingOnboardViewModel
    }
}
