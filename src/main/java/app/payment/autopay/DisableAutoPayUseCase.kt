package app.payment.autopay

import app.account3.GetSelectedAccountUseCase
import app.billing2.PaymentRepository
import app.domain.usecase.UseCase
import app.domain.usecase.UseCase.UseCaseResult
import app.domain.usecase.map

/**
 * Ends the selected account's AutoPay. [Params.reason] is the unenroll reason, or for the
 * companies that cancel by confirmation number, the agreement's confirmation number.
 */
class DisableAutoPayUseCase(
    internal val repository: PaymentRepository,
    private val dispatcher: GetSelectedAccountUseCase,
) : UseCase<DisableAutoPayUseCase.Params, Boolean>() {
    data class Params(val reason: String) : UseCaseParams

    override suspend operator fun invoke(params: Params): UseCaseResult<Boolean> =
        dispatcher(GetSelectedAccountUseCase.Params()).map(DeleteAutoPayDoWorkLambda(this, params.reason))
}
