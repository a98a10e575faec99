package app.domain.usecase

import com.draratix.mobile.service.ServiceError
import result.Result

/**
 * Encapsulates a business logic use case in an asynchronous operation.
 *
 * Exposes the state as [UseCaseResult].
 */
abstract class UseCase<in P : UseCase.UseCaseParams, out R> {
    /**
     * Open so subclasses can wrap execute; by default it only delegates.
     */
    open suspend operator fun invoke(params: P): UseCaseResult<R> = execute(params)

    /** A subclass overrides this or [doWork]; each delegates to the other. */
    protected open suspend fun execute(params: P): UseCaseResult<R> = doWork(params)

    open suspend fun doWork(parameters: P): UseCaseResult<R> = execute(parameters)

    sealed class UseCaseResult<out R> {
        object Loading : UseCaseResult<Nothing>()
        data class Success<out R>(val value: R) : UseCaseResult<R>()
        // The error may be null, unlike UiState.GenericError.
        data class GenericError(val error: ServiceError? = null) : UseCaseResult<Nothing>()
    }

    /**
     * Passed by use cases that need no input.
     */
    object EmptyParams : UseCaseParams
    interface UseCaseParams

    companion object {
        /**
         * A one-to-one mapping; a null error stays null.
         */
        fun <R> toResult(result: Result<R>): UseCaseResult<R> = when (result) {
            Result.Loading -> UseCaseResult.Loading
            is Result.Success -> UseCaseResult.Success(result.value)
            is Result.GenericError -> UseCaseResult.GenericError(result.error)
        }
    }
}
