/*
 * Cancels the payment for one account, using the wallet item id fixed when this callable is built.
 */
package app.payment.autopay

import app.domain.usecase.UseCase
import app.domain.usecase.UseCase.UseCaseResult
import billing.AccountDetailsOptions

internal class DeleteAutoPayDoWorkLambda(
    private val useCase: DisableAutoPayUseCase,
    private val walletItemId: String,
) : suspend (AccountDetailsOptions) -> UseCaseResult<Boolean> {
    /**
     * The call goes through the use case's own repository, and UseCase.toResult wraps its answer.
     */
    override suspend operator fun invoke(account: AccountDetailsOptions) = UseCase.toResult(
        useCase.repository.cancelPayment(account.accountNumber, walletItemId),
    )
}
