package startup

import app.billing2.ServiceConfigRepository
import app.domain.usecase.FlowingUseCase
import app.domain.usecase.UseCase
import maintenance.MinimumVersion

/** The splash screen's version check: the oldest app version the API still serves. */
class VersionRepository(private val repository: ServiceConfigRepository) :
    FlowingUseCase<UseCase.EmptyParams, MinimumVersion?>() {

    override suspend fun execute(params: UseCase.EmptyParams): UiState<MinimumVersion?> =
        toUiState(repository.getMinimumVersion())
}
