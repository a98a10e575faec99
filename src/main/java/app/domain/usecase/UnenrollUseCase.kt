package app.domain.usecase

import app.account3.GetSelectedAccountUseCase
import app.billing2.BillingRepositoryImpl
import com.draratix.mobile.data.network.entity.BudgetBillingTransactionEntity

/** Ends the selected account's budget billing, with the reason the customer gave. */
class UnenrollUseCase(
    private val repository: BillingRepositoryImpl,
    private val getSelectedAccountUseCase: GetSelectedAccountUseCase,
) : UseCase<UnenrollParams, BudgetBillingTransactionEntity?>() {

    override suspend fun doWork(parameters: UnenrollParams): UseCaseResult<BudgetBillingTransactionEntity?> =
        getSelectedAccountUseCase.doWork(GetSelectedAccountUseCase.Params()).map { account ->
            toResult(repository.unenrollBudgetBilling(account.accountNumber, parameters.reason))
        }
}

/** The reason for leaving budget billing; the enrolled screen sends the general one. */
data class UnenrollParams(val reason: String = "Other") : UseCase.UseCaseParams
