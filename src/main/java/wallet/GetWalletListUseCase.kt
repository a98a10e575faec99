package wallet

import app.billing2.WalletRepository
import app.domain.usecase.UseCase
import app.payment2.Card
import result.Result

/** The customer's saved payment methods; no list in the reply counts as an empty wallet. */
class GetWalletListUseCase(private val repository: WalletRepository) : UseCase<UseCase.EmptyParams, List<Card>>() {
    override suspend fun execute(params: EmptyParams): UseCaseResult<List<Card>> =
        when (val result = repository.getWalletList()) {
            is Result.Success -> UseCaseResult.Success(result.value.orEmpty())
            is Result.GenericError -> UseCaseResult.GenericError(result.error)
            Result.Loading -> UseCaseResult.Loading
        }
}
