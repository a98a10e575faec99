/*
 * Resolves the details of the session's selected account. First it makes sure the account list is
 * loaded through GetAccountListUseCase. Then, while holding a shared mutex, it picks the selected
 * account number, or the first listed one, and hands the request to GetAccountDetailsUseCase.
 */
package app.account3

import app.billing2.AccountRepository
import app.billing2.MeterRepository
import app.domain.usecase.UseCase
import app.domain.usecase.map
import app.settings3.SessionCache
import billing.AccountDetailsOptions
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.EnumSet
import javax.inject.Inject

class GetSelectedAccountUseCase @Inject constructor(
    internal val dispatcher: CoroutineDispatcher,
    internal val accountManager: AccountRepository,
    internal val accountService: MeterRepository,
    private val getAccountListUseCase: GetAccountListUseCase,
    internal val accountDetailsUseCase: GetAccountDetailsUseCase,
    internal val userManager: SessionCache
) : UseCase<GetSelectedAccountUseCase.Params, AccountDetailsOptions>() {

    /**
     * The default creates a fresh, empty EnumSet for each Params. This matters because the Budget
     * section that GetAccountDetailsUseCase adds later cannot leak into other calls.
     */
    data class Params(
        val parts: EnumSet<AccountDetailsOptions.AccountDetailsSection> = EnumSet.noneOf(
            AccountDetailsOptions.AccountDetailsSection::class.java
        )
    ) :
        UseCaseParams

    companion object {
        /**
         * Because the mutex lives in the companion object, every instance shares it. Concurrent
         * calls therefore choose and fetch their account one at a time.
         */
        internal val mutex = Mutex()
    }

    override suspend fun doWork(parameters: Params): UseCaseResult<AccountDetailsOptions> {
        return getAccountListUseCase.doWork(EmptyParams).map { accounts ->
            mutex.withLock {
                // When nothing is selected, the first account in the list is used. If the list is
                // empty, an empty account number is passed on to the details lookup.
                val accountNumber = userManager.getFeature()?.accountNumber
                    ?: accounts.firstOrNull()?.accountNumber.orEmpty()
                accountDetailsUseCase.doWork(GetAccountDetailsUseCase.Params(accountNumber, parameters.parts))
            }
        }
    }
}
