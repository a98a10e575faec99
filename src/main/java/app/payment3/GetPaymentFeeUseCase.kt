/*
 * Asks the repository for the fee on a payment for one account and opco, and converts the returned
 * Result into a UseCaseResult with the same three outcomes.
 */
package app.payment3

import app.payment2.PaymentAmount
import app.billing2.PaymentRepository
import app.domain.usecase.UseCase
import app.domain.usecase.UseCase.UseCaseParams
import app.domain.usecase.UseCase.UseCaseResult
import app.payment2.Payment
import app.settings.Opco
import result.Result

class GetPaymentFeeUseCase(private val repository: PaymentRepository) :
    UseCase<GetPaymentFeeUseCase.Params, PaymentAmount?>() {
    /**
     * A successful result may hold a null PaymentAmount, which is passed on as is, so callers
     * handle null inside Success.
     */
    override suspend fun execute(params: GetPaymentFeeUseCase.Params): UseCaseResult<PaymentAmount?> =
        when (val result =
            repository.getPaymentFee(
                payment = params.payment,
                accountId = params.accountNumber,
                opco = params.opco
            )) {
            is Result.Success -> UseCaseResult.Success(result.value)
            is Result.GenericError -> UseCaseResult.GenericError(result.error)
            Result.Loading -> UseCaseResult.Loading
        }
    data class Params(
        val accountNumber: String,
        val opco: Opco,
        val payment: Payment
    ) : UseCaseParams
}
