/*
 * Confirms a registration by having the repository verify a GUID and reporting the outcome as a
 * Boolean through the flowing use-case base.
 */
package app.account3

import app.billing2.RegistrationRepository
import app.domain.usecase.FlowingUseCase
import app.domain.usecase.UseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConfirmRegistrationUseCase @Inject constructor(
    private val repository: RegistrationRepository
) : FlowingUseCase<ConfirmRegistrationUseCase.Params, Boolean>() {

    /**
     * The verification runs on Dispatchers.IO, off the caller's dispatcher, and its result goes
     * through toUiState before it is returned.
     */
    override suspend fun doWork(parameters: Params) = withContext(Dispatchers.IO) {
        repository.verifyGuid(parameters.guid).toUiState()
    }

    data class Params(val guid: String) : UseCase.UseCaseParams

}
