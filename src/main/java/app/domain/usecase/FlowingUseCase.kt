package app.domain.usecase

import com.draratix.mobile.service.ServiceError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import result.Result

/**
 * Encapsulates a business logic use case in a flowing asynchronous operation,
 * responding through a Flow of UI states to produce the final UI state.
 *
 * Exposes the state as [UiState].
 */
abstract class FlowingUseCase<in P : UseCase.UseCaseParams, out R> {

    /** A subclass overrides this or [doWork]; each delegates to the other. */
    protected open suspend fun execute(params: P): UiState<R> = doWork(params)

    open suspend fun doWork(parameters: P): UiState<R> = execute(parameters)

    /** The states of one run for [params]: Loading, then the outcome. */
    fun asFlow(params: P): Flow<UiState<R>> = asFlow(this, params)

    sealed class UiState<out R> {
        data object Loading : UiState<Nothing>()
        data class Success<out R>(val value: R) : UiState<R>()
        data object NetworkError : UiState<Nothing>()
        data class GenericError(val error: ServiceError) : UiState<Nothing>()
    }

    companion object {
        @JvmName("resultToUiState")
        fun <R> Result<R>.toUiState(): UiState<R> = toUiState(this)

        fun <R> toUiState(result: Result<R>): UiState<R> = when (result) {
            is Result.Success -> UiState.Success(result.value)
            is Result.GenericError -> UiState.GenericError(
                result.error ?: ServiceError()
            )
            Result.Loading -> UiState.NetworkError
        }

        /**
         * Any exception thrown while producing the states is emitted as GenericError with it as
         * the cause.
         */
        fun <P : UseCase.UseCaseParams, R> asFlow(useCase: FlowingUseCase<P, R>, params: P): Flow<UiState<R>> =
            flow {
                // Collectors always get Loading before the outcome.
                emit(UiState.Loading)
                emit(useCase.execute(params))
            }.catch { error -> emit(UiState.GenericError(ServiceError(cause = error))) }

    }
}
