/*
 * Outcome of a request: still loading, a value, or a failure with an optional service error.
 */
package result

import com.draratix.mobile.service.ServiceError

sealed class Result<out T> {
    data class Success<out T>(val value: T) : Result<T>()
    data class GenericError(val error: ServiceError? = null): Result<Nothing>()
    object Loading: Result<Nothing>()
}
