/*
 * Loads the details of one account for a requested set of sections and turns the repository's
 * Result into a UseCaseResult. Loading and errors pass straight through. Details that arrive are
 * kept only if they match the account the session has selected. For the operating companies that
 * isAceDplOrPepco checks for, the Budget section is always added to the request.
 */
package app.account3

import app.billing2.AccountRepository
import app.domain.usecase.UseCase
import app.settings2.AppConstants
import app.settings3.SessionCache
import app.util.combine.isAceDplOrPepco
import billing.AccountDetailsOptions
import com.draratix.mobile.service.ServiceError
import result.Result
import java.util.EnumSet
import javax.inject.Inject

class GetAccountDetailsUseCase @Inject constructor(
    private val accountRepository: AccountRepository,
    private val userManager: SessionCache
) : UseCase<GetAccountDetailsUseCase.Params, AccountDetailsOptions>() {


    override suspend fun doWork(parameters: Params): UseCaseResult<AccountDetailsOptions> {
        val env = AppConstants.defaultOpco
        if (env.isAceDplOrPepco()) {
            // This changes the caller's EnumSet in place, so Budget is still in it after the call
            // returns; adding it when it is already there leaves the set as it was.
            parameters.parts.add(AccountDetailsOptions.AccountDetailsSection.Budget)
        }
        val result = accountRepository.getAccountDetails(
            parameters.accountNumber,
            parameters.parts
        )
        return when (result) {
            // Loading is passed through as it is, with no check against the session.
            Result.Loading -> UseCaseResult.Loading
            is Result.GenericError -> UseCaseResult.GenericError(result.error)
            is Result.Success -> {
                // Details are passed on only when they belong to the session's current account.
                // Any mismatch is reported as FN-ACCT-NOTFOUND instead.
                // With none selected, the requested account (the caller's fallback) stands for it.
                val details = result.value
                // For example, if the session has selected 111 and the call asks for 222, then
                // details for 222 are compared with 111 and give FN-ACCT-NOTFOUND. If nothing is
                // selected, they are compared with 222 and passed on. Null details always give the
                // error.
                if (details != null && (userManager.getFeature()?.accountNumber ?: parameters.accountNumber) == details.accountNumber)
                    UseCaseResult.Success(details)
                else UseCaseResult.GenericError(ServiceError("FN-ACCT-NOTFOUND"))
            }
        }
    }

    data class Params(
        val accountNumber: String,
        val parts: EnumSet<AccountDetailsOptions.AccountDetailsSection>
    ) : UseCaseParams
}
