/*
 * Wraps two registration calls, guid confirmation and account validation, each sent with the
 * current brand code through safeApiCall. Both translate the call's Result case by case: an error
 * passes its error through, Loading passes through, and Success is reshaped. verifyGuid drops the
 * response body and reports only true, while validateAccount turns the validated-account entity
 * into an AccountValidation holding one Account per returned account.
 */
package app.billing2

import app.network2.NetworkManager
import app.network2.safeApiCall
import app.config.BrandSource
import com.draratix.mobile.data.network.entity.ValidatedAccountEntity
import kotlinx.coroutines.CoroutineDispatcher as ApiService
import maintenance.Account
import result.Result
import validation.AccountValidation

public class RegistrationRepositoryImpl(
    private val apiService: ApiService,
    private val networkManager: NetworkManager
) : RegistrationRepository {

    /** Maps a successful guid check to [Result.Success]`(true)`. */
    override suspend fun verifyGuid(guid: String): Result<Boolean> {
        val params = mapOf("guid" to guid)
        // The Success branch ignores the response value, so any successful reply yields true.
        return when (val raw = safeApiCall(apiService) { networkManager.networkInterface.confirmRegistration(BrandSource.current.code, params) }) {
            is Result.GenericError -> Result.GenericError(raw.error)
            Result.Loading -> Result.Loading
            is Result.Success -> Result.Success(true)
        }
    }

    /** Maps [ValidatedAccountEntity] → [AccountValidation]. */
    override suspend fun validateAccount(
        phoneNumber: String,
        accountNumber: String,
        ssn: String,
        zip: String
    ): Result<AccountValidation?> {
        // Keep these wire keys when renaming parameters.
        val body = mapOf(
            "phone" to phoneNumber,
            "identifier" to ssn,
            "account_num" to accountNumber,
            "zip_code" to zip
        )

        // Error and Loading map exactly as in verifyGuid.
        return when (val raw = safeApiCall(apiService) { networkManager.networkInterface.validateRegistration(BrandSource.current.code, body) }) {
            is Result.GenericError -> Result.GenericError(raw.error)
            Result.Loading -> Result.Loading
            is Result.Success -> {
                val entity = raw.value
                // A null entity gives Success(null) rather than an error, because let is skipped.
                Result.Success(
                    entity?.let {
                        // Each account takes its type from accountTypes at the same index and
                        // falls back to "residential" when that list is shorter; with three
                        // accounts and types ["commercial"], the second and third become
                        // residential. Null string fields become empty strings, except
                        // fullAccount, which is assigned as is, while customerName and type2
                        // repeat entity-wide values.
                        AccountValidation(
                            accounts = it.accounts
                                .mapIndexed { index, validatedAccountEntity ->
                                    Account(
                                        auid = validatedAccountEntity.auid.orEmpty(),
                                        customerID = validatedAccountEntity.customerNumber.orEmpty(),
                                        accountCode = validatedAccountEntity.accountNumber.orEmpty(),
                                        address = validatedAccountEntity.street.orEmpty(),
                                        zip4 = validatedAccountEntity.unit.orEmpty(),
                                        type = it.accountTypes.getOrNull(index) ?: "residential",
                                        fullAccount = validatedAccountEntity.fullAccountNumber,
                                        customerName = it.customerName,
                                        type2 = it.isEBill
                                    )
                                },
                            accountTypes = it.accountTypes,
                            budgetBilling = it.isEBill,
                            multipleCustomers = it.isMultipleCustomers,
                            customerName = it.customerName
                        )
                    }
                )
            }
        }
    }
}
