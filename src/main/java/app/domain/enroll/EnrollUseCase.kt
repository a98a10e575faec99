/*
 * Enrolls the selected account in budget billing. The account lookup comes first, and its account
 * number is what the repository call sends.
 */
package app.domain.enroll

import app.account3.GetSelectedAccountUseCase
import app.billing2.BillingRepositoryImpl
import app.domain.usecase.UseCase
import app.domain.usecase.map
import com.draratix.mobile.data.network.entity.BudgetBillingTransactionEntity

/** Enrolls the selected account in budget billing. */
class EnrollUseCase(
    private val repository: BillingRepositoryImpl,
    private val getSelectedAccountUseCase: GetSelectedAccountUseCase,
) : UseCase<UseCase.EmptyParams, BudgetBillingTransactionEntity?>() {

    /**
     * Inside map on the lookup's result, toResult turns the repository's reply into a
     * UseCaseResult.
     */
    override suspend fun doWork(parameters: EmptyParams): UseCaseResult<BudgetBillingTransactionEntity?> =
        getSelectedAccountUseCase.doWork(GetSelectedAccountUseCase.Params()).map { account ->
            toResult(repository.enrollBudgetBilling(account.accountNumber))
        }
}
