/*
 * Updates a scheduled payment through the repository and maps its Result onto a UseCaseResult:
 * success keeps the returned String, a generic error keeps its error, and loading stays loading.
 */
package app.payment3

import app.billing2.PaymentRepository
import app.domain.usecase.UseCase
import app.domain.usecase.UseCase.UseCaseParams
import app.domain.usecase.UseCase.UseCaseResult
import app.payment2.Payment
import app.settings.Opco
import result.Result

class UpdatePaymentUseCase(private val repository: PaymentRepository) :
    UseCase<UpdatePaymentUseCase.Params, String>() {
    /**
     * The confirmation number is handed to the repository as memo; accountId, payment and opco
     * pass straight through.
     */
    override suspend fun execute(params: Params): UseCaseResult<String> =
        when (val result = repository.updateScheduledPayment(
            accountId = params.accountNumber,
            memo = params.confirmationNumber,
            payment = params.payment,
            opco = params.opco
        )) {
            is Result.Success -> UseCaseResult.Success(result.value)
            is Result.GenericError -> UseCaseResult.GenericError(result.error)
            Result.Loading -> UseCaseResult.Loading
        }

    data class Params(
        val accountNumber: String,
        val opco: Opco,
        val payment: Payment,
        val confirmationNumber: String,
        val originalPaymentAmount: Double
    ) : UseCaseParams
}
