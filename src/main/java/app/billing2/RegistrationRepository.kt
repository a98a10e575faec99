package app.billing2

import result.Result
import validation.AccountValidation

/**
 * The registration calls: the account validation of the verify step (any one pair of phone,
 * account number, tax id and ZIP) and the check of a confirmation link's guid.
 */
interface RegistrationRepository {
    suspend fun validateAccount(
        phoneNumber: String = "",
        accountNumber: String = "",
        ssn: String = "",
        zip: String = ""
    ): Result<AccountValidation?>

    suspend fun verifyGuid(guid: String): Result<Boolean>
}
