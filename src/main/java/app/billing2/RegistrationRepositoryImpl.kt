package app.billing2

import app.network2.NetworkManager
import app.network2.safeApiCall
import brand.BrandSource
import com.draratix.mobile.data.network.entity.ValidatedAccountEntity
import coroutinescope.ApiService
import maintenance.Account
import result.Result
import validation.AccountValidation

public class RegistrationRepositoryImpl(
    private val apiService: ApiService,
    private val networkManager: NetworkManager
) {

    /** Maps a successful guid check to [Result.Success]`(true)`. */
    suspend fun verifyGuid(guid: String): Result<Boolean> {
        val params = mapOf("guid" to guid)
        // Any success maps to true and its payload is ignored; errors keep their exception and
        // Loading passes through unchanged.
        return when (val raw = safeApiCall(apiService) { networkManager.getNetworkInterface().validateToken(params) }) {
            is Result.Error -> Result.Error(raw.exception)
            Result.Loading -> Result.Loading
            is Result.Success -> Result.Success(true)
        }
    }

    /** Maps [ValidatedAccountEntity] → [AccountValidation]. */
    suspend fun validateAccount(
        accountCode: String,
        municipalityCode: String,
        municipalityCodeProvider: String,
        zip4: String
    ): Result<AccountValidation?> {
        // The wire keys differ from the parameter names (municipalityCode goes out as "phone").
        // Keep these keys when renaming parameters.
        val body = mapOf(
            "phone" to municipalityCode,
            "identifier" to municipalityCodeProvider,
            "account_num" to accountCode,
            "zip_code" to zip4
        )

        // The brand code is read from BrandSource at call time, not when the repository is built.
        return when (val raw = safeApiCall(apiService) { networkManager.getNetworkInterface().validateRegistration(BrandSource.current.code, body) }) {
            is Result.Error -> Result.Error(raw.exception)
            Result.Loading -> Result.Loading
            is Result.Success -> {
                val entity = raw.data
                Result.Success(
                    entity?.let {
                        // Null string fields become "". Both type2 and budgetBilling take isEBill.
                        AccountValidation(
                            accounts = it.accounts
                                .mapIndexed { index, validatedAccountEntity ->
                                    Account(
                                        auid = validatedAccountEntity.auid.orEmpty(),
                                        customerID = validatedAccountEntity.customerId.orEmpty(),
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
