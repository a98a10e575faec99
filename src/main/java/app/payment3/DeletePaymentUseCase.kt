/*
 * Sends an account, a confirmation number and an amount to the repository's schedulePayment call
 * and maps its Result onto a UseCaseResult, keeping the String on success, the error on failure
 * and the loading state.
 */
package app.payment3

import app.billing2.PaymentRepository
import app.domain.usecase.UseCase
import app.domain.usecase.UseCase.UseCaseParams
import app.domain.usecase.UseCase.UseCaseResult
import result.Result

class DeletePaymentUseCase(private val repository: PaymentRepository) :  UseCase<DeletePaymentUseCase.Params, String>(){
    /**
     * The confirmation number goes in as the repository's paymentId.
     */
    override suspend fun execute(params: Params): UseCaseResult<String> =
        when (val result =
            repository.schedulePayment(
                accountId = params.accountNumber,
                paymentId = params.confirmationNumber,
                amount = params.originalPaymentAmount
            )) {
            is Result.Success -> UseCaseResult.Success(result.value)
            is Result.GenericError -> UseCaseResult.GenericError(result.error)
            Result.Loading -> UseCaseResult.Loading
        }

    data class Params(
        val accountNumber: String,
        val confirmationNumber: String,
        val originalPaymentAmount: Double
    ) : UseCaseParams
}
