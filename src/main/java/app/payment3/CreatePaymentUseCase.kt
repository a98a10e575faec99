/*
 * Schedules a payment with a secondary email and phone through the repository and turns its Result
 * into a UseCaseResult. Success carries the returned String, a generic error passes its error
 * through, and loading stays loading. Params bundles the account, opco, payment, contacts and
 * optional messaging properties.
 */
package app.payment3

import app.billing2.PaymentRepository
import app.domain.usecase.UseCase
import app.domain.usecase.UseCase.UseCaseParams
import app.domain.usecase.UseCase.UseCaseResult
import app.payment2.DynamicMessagingProperties
import app.payment2.Payment
import app.settings.Opco
import result.Result

class CreatePaymentUseCase(private val repository: PaymentRepository) :
    UseCase<CreatePaymentUseCase.Params, String>() {
    override suspend fun execute(params: Params): UseCaseResult<String> =
        when (val result = repository.scheduleWithContact(
            accountId = params.accountNumber,
            payment = params.payment,
            emailId = params.secondaryEmail,
            mobilePhoneNumber = params.secondaryPhone,
            dynamicMessaging = params.dynamicMessagingProperties,
            opco = params.opco
        )) {
            is Result.Success -> UseCaseResult.Success(result.value)
            is Result.GenericError -> UseCaseResult.GenericError(result.error)
            Result.Loading -> UseCaseResult.Loading

        }

    /**
     * Email and phone must be non-null; only the messaging properties may be null, and they are
     * forwarded unchanged.
     */
    data class Params(
        val accountNumber: String,
        val opco: Opco,
        val payment: Payment,
        val secondaryEmail: String,
        val secondaryPhone: String,
        val dynamicMessagingProperties: DynamicMessagingProperties?,
    ) : UseCaseParams
}
