/*
 * Returns the session's accounts. It asks the repository only while the session cache holds none.
 * A fetched list is stored in the cache keyed by account number, and the result is always built
 * from the cache's values, not from the list the repository returned.
 */
package app.account3

import app.billing2.AccountRepository
import app.domain.usecase.UseCase
import app.settings3.SessionCache
import billing.AccountDetailsOptions
import com.draratix.mobile.service.ServiceError
import result.ErrorCodes
import result.Result
import javax.inject.Inject

class GetAccountListUseCase @Inject constructor(
    private val accountRepository: AccountRepository,
    private val userManager: SessionCache
) : UseCase<UseCase.EmptyParams, List<AccountDetailsOptions>>() {
    override suspend fun doWork(parameters: EmptyParams): UseCaseResult<List<AccountDetailsOptions>> {
        return doWork()
    }

    suspend fun doWork(): UseCaseResult<List<AccountDetailsOptions>> {
        // A cache that is not empty means no repository call. If the repository returns an empty
        // list, an empty map is cached, so the next call fetches again.
        if (userManager.features.isEmpty()) {
            val result = accountRepository.getAccounts()
            when (result) {
                is Result.Success -> {
                    // cache the accounts keyed by account number
                    val map = result.value?.associateBy { it.accountNumber }
                    if (map != null) {
                        userManager.setFeatures(map)
                    } else {
                        // A success that carries no list counts as a failure, TC_UNKNOWN with an
                        // empty message, and leaves the cache untouched.
                        return UseCaseResult.GenericError(ServiceError(ErrorCodes.TC_UNKNOWN, ""))
                    }
                }
                is Result.GenericError -> return UseCaseResult.GenericError(result.error)
                Result.Loading -> return UseCaseResult.Loading
            }
        }

        return UseCaseResult.Success(userManager.features.values.toList())
    }
}
