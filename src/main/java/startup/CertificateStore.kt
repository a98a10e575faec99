package startup

import app.billing2.ServiceConfigRepository
import app.domain.usecase.FlowingUseCase
import app.domain.usecase.UseCase
import maintenance.MaintenanceOverrides

/**
 * The start-up maintenance check: the server's maintenance state, or null when it sends none.
 */
class CertificateStore(private val repository: ServiceConfigRepository) :
    FlowingUseCase<UseCase.EmptyParams, MaintenanceOverrides?>() {

    override suspend fun execute(params: UseCase.EmptyParams): UiState<MaintenanceOverrides?> =
        toUiState(repository.getMaintenanceStatus())
}
