package app.payment.autopay

import app.account3.GetSelectedAccountUseCase
import app.account3.GetSelectedAccountUseCase.GetSelectedAccountParams
import app.billing2.PaymentRepository
import app.domain.usecase.UseCase
import app.domain.usecase.UseCase.UseCaseResult
import app.domain.usecase.mapResult
import app.payment2.AutoPayInfo
import javax.inject.Inject

internal class UpdateAutoPayUseCase @Inject constructor(
    private val repository: PaymentRepository,
    private val dispatcher: GetSelectedAccountUseCase,
) : UseCase<UpdateAutoPayUseCase.UpdateAutoPayParams, Boolean>() {
    override suspend operator fun invoke(
        params: UpdateAutoPayParams,
    ): UseCaseResult<Boolean> {
        // Built before the account lookup; the mapping is pure and makes no repository call.
        val autoPayInfo = params.mapToResult()
        // Both param kinds go through enableAutoPay with the selected account's id.
        return executeWith(dispatcher, GetSelectedAccountParams(0))
            .mapResult { account ->
                toResult(repository.enableAutoPay(account.accountId, autoPayInfo))
            }
    }

    /**
     * Paymentus fills only the top-level payment fields. Internal fills only the nested bank
     * details. Fields a branch does not pass keep AutoPayInfo's defaults.
     */
    private fun UpdateAutoPayParams.mapToResult(): AutoPayInfo = when (this) {
        is UpdateAutoPayParams.Paymentus -> AutoPayInfo(
            paymentAmount = paymentAmount,
            paymentDate = paymentDate,
            confirmationNumber = confirmationNumber,
            walletItemId = walletItemId,
        )
        is UpdateAutoPayParams.Internal -> AutoPayInfo(
            internal = AutoPayInfo.Internal(
                nameOnAccount = nameOnAccount,
                bankAccountType = bankAccountType,
                routingNumber = routingNumber,
                bankAccountNumber = bankAccountNumber,
            ),
        )
    }

    /**
     * Sealed so the when in mapToResult stays exhaustive. A new subclass will not compile until it
     * gets a branch there.
     */
    sealed class UpdateAutoPayParams : UseCase.Params {
        data class Paymentus(
            val walletItemId: String,
            val confirmationNumber: String,
            val paymentAmount: AutoPayInfo.PaymentAmount,
            val paymentDate: AutoPayInfo.PaymentDate,
        ) : UpdateAutoPayParams()

        data class Internal(
            val nameOnAccount: String,
            val bankAccountType: AutoPayInfo.Internal.BankAccountType,
            val routingNumber: String,
            val bankAccountNumber: String,
        ) : UpdateAutoPayParams()
    }
}
