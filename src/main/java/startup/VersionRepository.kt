package startup

import app.billing2.ServiceConfigRepository
import app.domain.usecase.FlowingUseCase
import app.domain.usecase.UseCase
import maintenance.MinimumVersion

/**
 * The start-up version check: the oldest app version the server still serves, or null when it
 * names none.
 */
class VersionRepository(private val repository: ServiceConfigRepository) :
    FlowingUseCase<UseCase.EmptyParams, MinimumVersion?>() {

    override suspend fun execute(params: UseCase.EmptyParams): UiState<MinimumVersion?> =
        toUiState(repository.getMinimumVersion())
}
