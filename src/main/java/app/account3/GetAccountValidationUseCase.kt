package app.account3

import app.billing2.RegistrationRepository
import app.domain.usecase.FlowingUseCase
import app.domain.usecase.UseCase
import validation.ValidationResult
import javax.inject.Inject

class GetAccountValidationUseCase @Inject constructor(
    private val repository: RegistrationRepository
) : FlowingUseCase<GetAccountValidationUseCase.GetAccountValidationParams, ValidationResult>() {
    /**
     * Each subtype carries one accepted pair of identifiers. The when below has no else, so a new
     * subtype needs its own branch.
     */
    sealed class GetAccountValidationParams : UseCase.UseCaseParams {
        data class ByAccountZip(val accountNumber: String, val zip: String) :
            GetAccountValidationParams()

        data class ByAccountSSN(val accountNumber: String, val ssn: String) :
            GetAccountValidationParams()

        data class ByPhoneSSN(val phoneNumber: String, val ssn: String) :
            GetAccountValidationParams()
    }

    /**
     * Named arguments choose which identifiers reach validateAccount. Any parameter not passed
     * falls back to that method's default.
     */
    override suspend fun doWork(parameters: GetAccountValidationParams) =
        when (parameters) {
            is GetAccountValidationParams.ByAccountSSN -> {
                repository.validateAccount(accountNumber = parameters.accountNumber, ssn = parameters.ssn)
            }
            is GetAccountValidationParams.ByAccountZip -> {
                repository.validateAccount(accountNumber = parameters.accountNumber, zip = parameters.zip)
            }
            is GetAccountValidationParams.ByPhoneSSN -> {
                repository.validateAccount(phoneNumber = parameters.phoneNumber, ssn = parameters.ssn)
            }
        }
            .toUiState()

}
