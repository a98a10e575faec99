/*
 * Checks an account against one of three pairs of identity details. The sealed parameter class
 * decides which named arguments reach the repository's validateAccount. Whichever branch runs, its
 * result is converted with toUiState, and the validation comes out nullable.
 */
package app.account3

import app.billing2.RegistrationRepository
import app.domain.usecase.FlowingUseCase
import app.domain.usecase.UseCase
import validation.AccountValidation
import javax.inject.Inject

class GetAccountValidationUseCase @Inject constructor(
    private val repository: RegistrationRepository
) : FlowingUseCase<GetAccountValidationUseCase.GetAccountValidationParams, AccountValidation?>() {
    /**
     * Because this class is sealed, the when in doWork needs no else. Adding a new subclass means
     * adding a new branch there.
     */
    sealed class GetAccountValidationParams : UseCase.UseCaseParams {
        data class ByAccountZip(val accountNumber: String, val zip: String) :
            GetAccountValidationParams()

        data class ByAccountSsn(val accountNumber: String, val ssn: String) :
            GetAccountValidationParams()

        data class ByPhoneSsn(val phoneNumber: String, val ssn: String) :
            GetAccountValidationParams()
    }

    override suspend fun doWork(parameters: GetAccountValidationParams) =
        when (parameters) {
            is GetAccountValidationParams.ByAccountSsn -> {
                // Each branch supplies only its own two arguments by name. Parameters it leaves
                // out take the defaults declared by validateAccount.
                repository.validateAccount(accountNumber = parameters.accountNumber, ssn = parameters.ssn)
            }
            is GetAccountValidationParams.ByAccountZip -> {
                repository.validateAccount(accountNumber = parameters.accountNumber, zip = parameters.zip)
            }
            is GetAccountValidationParams.ByPhoneSsn -> {
                repository.validateAccount(phoneNumber = parameters.phoneNumber, ssn = parameters.ssn)
            }
        }
            .toUiState()

}
