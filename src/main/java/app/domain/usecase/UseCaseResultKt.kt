/*
 * Chains a suspending transform onto a successful result, while Loading and GenericError pass
 * through untouched.
 */
package app.domain.usecase

@JvmName("mapResult")
internal suspend fun <T, R> UseCase.UseCaseResult<T>.map(
    transform: suspend (value: T) -> UseCase.UseCaseResult<R>,
): UseCase.UseCaseResult<R> = when (this) {
    UseCase.UseCaseResult.Loading -> UseCase.UseCaseResult.Loading
    is UseCase.UseCaseResult.GenericError -> this
    is UseCase.UseCaseResult.Success -> transform(value)
}
