/*
 * Loads the autopay settings of the currently selected account. It first asks the selected-account
 * use case for that account, then passes the account's number to the repository. The result type
 * allows a null AutoPayInfo.
 */
package app.payment.autopay

import app.account3.GetSelectedAccountUseCase
import app.billing2.PaymentRepository
import app.domain.usecase.UseCase
import app.domain.usecase.UseCase.EmptyParams
import app.domain.usecase.UseCase.UseCaseResult
import app.domain.usecase.map
import app.payment2.AutoPayInfo
import javax.inject.Inject

class GetAutoPayUseCase @Inject constructor(
    private val repository: PaymentRepository,
    private val dispatcher: GetSelectedAccountUseCase,
) : UseCase<EmptyParams, AutoPayInfo?>() {
    /**
     * The empty params carry nothing, so this only delegates to doWork, which callers can also
     * invoke directly.
     */
    override suspend operator fun invoke(params: EmptyParams) = doWork()

    // Resolves the selected account first, then loads its autopay settings.
    suspend fun doWork(): UseCaseResult<AutoPayInfo?> = dispatcher(
        GetSelectedAccountUseCase.Params(),
    ).map { account ->
        toResult(repository.getAutoPayInfo(account.accountNumber))
    }
}
