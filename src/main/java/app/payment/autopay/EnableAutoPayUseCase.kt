package app.payment.autopay

import app.account3.GetSelectedAccountUseCase
import app.billing2.PaymentRepository
import app.domain.usecase.UseCase
import app.domain.usecase.UseCase.UseCaseResult
import app.domain.usecase.map
import app.payment2.AutoPayInfo

/** Enrolls the selected account in AutoPay with the given agreement. */
class EnableAutoPayUseCase(
    private val repository: PaymentRepository,
    private val dispatcher: GetSelectedAccountUseCase,
) : UseCase<EnableAutoPayUseCase.Params, Boolean>() {
    data class Params(val autoPayInfo: AutoPayInfo) : UseCaseParams

    // The repository posts a new agreement (request type "Start") through disableAutoPay.
    override suspend operator fun invoke(params: Params): UseCaseResult<Boolean> =
        dispatcher(GetSelectedAccountUseCase.Params()).map { account ->
            toResult(repository.disableAutoPay(account.accountNumber, params.autoPayInfo))
        }
}
