@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.account.screen

import account.AccountDetails
import account.ScreenRequest
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.AppConfig
import app.settings.Opco
import java.time.ZoneId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.internal.combineInternal
import kotlinx.coroutines.flow.stateIn
import usecase.UnenrollUseCase

class BudgetBillingEnrolledViewModel(
    val accountDetail: AccountDetails,
    val billingSummary: ScreenRequest?,
    val navigateUnenrollSuccess: () -> Unit,
    val navigateUnenrollError: () -> Unit,
    val unenrollData: UnenrollUseCase,
) : ViewModel() {
    /**
     * This is the only flow feeding uiState. The other inputs are fixed at construction, so
     * toggling this flag is what makes the state re-emit.
     */
    val isLoadingState = MutableStateFlow(false)

    /**
     * WhileSubscribed(5000) keeps the upstream running for five seconds after the last collector
     * leaves. Initial is shown until the first combined value arrives.
     */
    val uiState = AccountDetailFlow(arrayOf<Flow<Boolean>>(isLoadingState), this)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), BudgetEnrolledUiState.Initial)

    interface ViewModelFactory {
        fun create(
            navigateUnenrollSuccess: () -> Unit,
            navigateUnenrollError: () -> Unit,
            billingSummary: ScreenRequest?,
            accountDetail: AccountDetails
        ): BudgetBillingEnrolledViewModel
    }

    private class AccountDetailFlow(
        private val flows: Array<Flow<Boolean>>,
        private val viewModel: BudgetBillingEnrolledViewModel
    ) : Flow<BudgetEnrolledUiState> {
        override suspend fun collect(collector: FlowCollector<BudgetEnrolledUiState>) {
            collector.combineInternal(
                flows = flows,
                arrayFactory = FlagArrayFactory(flows),
                transform = CombineTransform(viewModel)::transform
            )
        }

        private class FlagArrayFactory(private val flows: Array<Flow<Boolean>>) :
            () -> Array<Boolean?> {
            /**
             * There is one null slot per source flow. Combine fills every slot before the first
             * transform runs.
             */
            override fun invoke(): Array<Boolean?> = arrayOfNulls(flows.size)
        }

        /**
         * values[0] is the loading flag, because isLoadingState is the only flow passed in.
         */
        private class CombineTransform(private val viewModel: BudgetBillingEnrolledViewModel) {
            suspend fun transform(
                collector: FlowCollector<BudgetEnrolledUiState>,
                values: Array<Boolean>
            ) {
                // BGE reads its own planned-amount field. A missing summary gives 0.0. The
                // effective date is converted using the system default time zone.
                collector.emit(
                    BudgetEnrolledUiState(
                        viewModel.accountDetail.accountNumber,
                        viewModel.accountDetail.accountAddress,
                        viewModel.billingSummary?.paymentPlannedDate,
                        if (AppConfig.flavor == Opco.BGE)
                            viewModel.billingSummary?.bgePaymentPlannedAmount ?: 0.0
                        else
                            viewModel.billingSummary?.paymentPlannedAmount ?: 0.0,
                        viewModel.accountDetail.budgetBilling.effectiveDate?.toInstant()
                            ?.atZone(ZoneId.systemDefault())?.toLocalDate(),
                        viewModel.billingSummary?.deferredAmount,
                        viewModel.billingSummary?.planCode == "USPPBDPL" ||
                            viewModel.billingSummary?.statusCode == "0317" ||
                            viewModel.accountDetail.billPaidAfterPaymentDate,
                        AppConfig.flavor in arrayOf(
                            Opco.ACE,
                            Opco.COMED,
                            Opco.DPL,
                            Opco.PECO,
                            Opco.PEPCO
                        ),
                        values[0]
                    )
                )
            }
        }
    }
}
