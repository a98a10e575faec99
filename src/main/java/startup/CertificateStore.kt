package startup

import app.billing2.ServiceConfigRepository
import app.domain.usecase.FlowingUseCase
import app.domain.usecase.UseCase
import maintenance.MaintenanceOverrides

/** The splash screen's maintenance check: which parts of the app the API has in maintenance. */
class CertificateStore(private val repository: ServiceConfigRepository) :
    FlowingUseCase<UseCase.EmptyParams, MaintenanceOverrides?>() {

    override suspend fun execute(params: UseCase.EmptyParams): UiState<MaintenanceOverrides?> =
        toUiState(repository.getMaintenanceStatus())
}
