/*
 * Holds the account and billing-summary data for the enrolled budget-billing screen and turns it
 * into one UI state that also carries a loading flag. uiState is built by combining the single
 * isLoadingState flow, so every change to the flag rebuilds the whole state from constructor
 * values that never change afterwards. updateIsLoading feeds that flow, and onAction runs
 * UnenrollSubmitAction in viewModelScope. Instances come from the nested factory, which passes in
 * the navigation callbacks and the screen data.
 */
package app.account.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.AppConfig
import app.domain.usecase.UnenrollUseCase
import app.settings.Opco
import java.time.ZoneId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import model.AccountDetails
import model.ScreenRequest

class BudgetBillingEnrolledViewModel(
    val accountDetail: AccountDetails,
    val billingSummary: ScreenRequest?,
    val navigateUnenrollSuccess: () -> Unit,
    val navigateUnenrollError: () -> Unit,
    val unenrollData: UnenrollUseCase,
) : ViewModel() {
    /**
     * Public and mutable. updateIsLoading is the only writer in this class.
     */
    val isLoadingState = MutableStateFlow(false)

    /**
     * Collectors see BudgetEnrolledUiState.Initial until the first combined value arrives.
     * WhileSubscribed(5000) keeps the upstream running for 5 s after the last collector leaves.
     * The boolean argument is true when any one of the program code, the status code or
     * billPaidAfterPaymentDate matches. The flavor argument is true only for the five listed Opco
     * values.
     */
    val uiState = combine(isLoadingState) { values ->
        // values[0] is the loading flag, because isLoadingState is the only flow passed in.
        // BGE reads its own planned-amount field. A missing summary gives 0.0. The effective
        // date is converted using the system default time zone.
        BudgetEnrolledUiState(
            accountDetail.accountNumber,
            accountDetail.accountAddress,
            accountDetail.dueDate?.toInstant()?.atZone(ZoneId.systemDefault())?.toLocalDate(),
            billingSummary?.budgetBill ?: 0.0,
            accountDetail.budgetBilling.effectiveDate?.toInstant()
                ?.atZone(ZoneId.systemDefault())?.toLocalDate(),
            billingSummary?.budgetBillDifference,
            billingSummary?.averageMonthlyBill,
            billingSummary?.programCode == "USPPBDPL" ||
                billingSummary?.programStatusCode == "0317" ||
                accountDetail.billPaidAfterPaymentDate,
            AppConfig.flavor in arrayOf(
                Opco.ACE,
                Opco.COMED,
                Opco.DPL,
                Opco.PECO,
                Opco.PEPCO
            ),
            values[0]
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), BudgetEnrolledUiState.Initial)

    /**
     * MutableStateFlow ignores a write equal to its current value, so setting the same flag twice
     * emits nothing and does not rebuild uiState.
     */
    fun updateIsLoading(isLoading: Boolean) {
        isLoadingState.value = isLoading
    }

    /** Runs an action that is not plain navigation (unenroll) in the view model's scope. */
    fun onAction(action: BudgetNavAction) {
        // Each call starts a new coroutine, and repeated calls are not merged. The coroutine is
        // cancelled when the view model is cleared.
        viewModelScope.launch {
            // The trailing () invokes the action object as soon as it is built.
            UnenrollSubmitAction(viewModel = this@BudgetBillingEnrolledViewModel, action = action)()
        }
    }

    /**
     * create takes no UnenrollUseCase, so the implementation must supply unenrollData itself.
     */
    interface ViewModelFactory {
        fun create(
            navigateUnenrollSuccess: () -> Unit,
            navigateUnenrollError: () -> Unit,
            billingSummary: ScreenRequest?,
            accountDetail: AccountDetails
        ): BudgetBillingEnrolledViewModel
    }
}
