/*
 * Fetches updates from the repository on the IO dispatcher and wraps the result as a UI state. The
 * use case takes no parameters.
 */
package updates.usecase

import model.OpcoUpdate as UpdateItem
import app.billing2.UpdatesRepository
import app.domain.usecase.FlowingUseCase
import app.domain.usecase.UseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetUpdatesUseCase(
    private val repository: UpdatesRepository,
) : FlowingUseCase<UseCase.EmptyParams, List<UpdateItem>?>() {
    override suspend fun execute(params: UseCase.EmptyParams): UiState<List<UpdateItem>?> =
        withContext(Dispatchers.IO) {
            repository.fetchUpdates().toUiState()
        }
}
