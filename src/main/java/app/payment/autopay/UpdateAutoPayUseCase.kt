/*
 * Enables autopay on the selected account from one of two parameter shapes: a wallet-item setup or
 * an internal bank account. The sealed params are first turned into an AutoPayInfo. The selected
 * account's number and that info then go to the repository's enableAutoPay.
 */
package app.payment.autopay

import app.account3.GetSelectedAccountUseCase
import app.billing2.PaymentRepository
import app.domain.usecase.UseCase
import app.domain.usecase.UseCase.UseCaseResult
import app.domain.usecase.map
import app.payment2.AutoPayInfo
import javax.inject.Inject

class UpdateAutoPayUseCase @Inject constructor(
    private val repository: PaymentRepository,
    private val dispatcher: GetSelectedAccountUseCase,
) : UseCase<UpdateAutoPayUseCase.UpdateAutoPayParams, Boolean>() {
    override suspend operator fun invoke(
        params: UpdateAutoPayParams,
    ): UseCaseResult<Boolean> {
        // The conversion needs no account data, so it runs before the account lookup.
        val autoPayInfo = params.mapToResult()
        return dispatcher(GetSelectedAccountUseCase.Params())
            .map { account ->
                toResult(repository.enableAutoPay(account.accountNumber, autoPayInfo))
            }
    }

    /**
     * Each branch sets only its own AutoPayInfo fields, and every other field keeps its default.
     * For example, an Internal entry gets no wallet item id or amount threshold.
     */
    private fun UpdateAutoPayParams.mapToResult(): AutoPayInfo = when (this) {
        is UpdateAutoPayParams.Paymentus -> AutoPayInfo(
            amountThreshold = paymentAmount,
            paymentDateRule = paymentDate,
            confirmationNumber = confirmationNumber,
            walletItemId = walletItemId,
        )
        is UpdateAutoPayParams.Internal -> AutoPayInfo(
            bankAccount = AutoPayInfo.BankAccount(
                nameOnAccount = nameOnAccount,
                accountType = bankAccountType,
                routingNumber = routingNumber,
                accountNumber = bankAccountNumber,
            ),
        )
    }

    /**
     * Because the class is sealed, the when in mapToResult needs no else branch, and adding a
     * variant requires a matching branch there.
     */
    sealed class UpdateAutoPayParams : UseCase.UseCaseParams {
        data class Paymentus(
            val walletItemId: String,
            val confirmationNumber: String,
            val paymentAmount: AutoPayInfo.AmountThreshold,
            val paymentDate: AutoPayInfo.PaymentDateRule,
        ) : UpdateAutoPayParams()

        /**
         * bankAccountNumber becomes the nested bank account's accountNumber, which is separate
         * from the billing account number used in invoke.
         */
        data class Internal(
            val nameOnAccount: String,
            val bankAccountType: AutoPayInfo.BankAccount.AccountType,
            val routingNumber: String,
            val bankAccountNumber: String,
        ) : UpdateAutoPayParams()
    }
}
