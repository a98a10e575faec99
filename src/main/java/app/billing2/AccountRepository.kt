package app.billing2

import billing.AccountDetailsOptions
import result.Result
import java.util.EnumSet

/** The accounts of the signed-in customer: the account list and one account's details. */
interface AccountRepository {
    suspend fun getAccounts(): Result<List<AccountDetailsOptions>?>

    /** The details of [accountId] with the sections of [include] (AccountDetailsSection values). */
    suspend fun getAccountDetails(accountId: String, include: EnumSet<*>): Result<AccountDetailsOptions?>
}
