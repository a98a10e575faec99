package wallet

import app.billing2.WalletRepository
import app.domain.usecase.UseCase

/** Looks up the bank of a routing number; its name on success. */
class ValidateBankUseCase(private val repository: WalletRepository) : UseCase<ValidateBankUseCase.Params, String>() {
    data class Params(val routingNumber: String) : UseCaseParams

    override suspend fun execute(params: Params): UseCaseResult<String> = toResult(repository.validateBank(params.routingNumber))
}
