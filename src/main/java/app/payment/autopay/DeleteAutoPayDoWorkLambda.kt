package app.payment.autopay

import app.billing.AccountDetailsOptions
import app.domain.usecase.UseCase.UseCaseResult

/**
 * Holds the wallet item id so the autopay cancel can run as a step given only the account.
 */
internal class DeleteAutoPayDoWorkLambda(
    private val useCase: DeleteAutoPayUseCase,
    private val walletItemId: String,
) : suspend (AccountDetailsOptions) -> UseCaseResult<Unit> {
    override suspend operator fun invoke(account: AccountDetailsOptions) = useCase.toResult(
        useCase.repository.cancelPayment(account.accountId, walletItemId),
    )
}
