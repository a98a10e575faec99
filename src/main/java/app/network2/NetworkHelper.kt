package app.network2

import com.draratix.mobile.data.network.DraratixErrorResponse
import com.draratix.mobile.data.network.DraratixResponse
import com.draratix.mobile.service.ServiceError
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import result.Result
import retrofit2.HttpException
import java.io.IOException

/**
 * Safe API call helper for Draratix responses.
 * Execute your network calls using this function.
 *
 * @param network - Network call
 */
internal suspend fun <T> safeDraratixApiCall(context: CoroutineDispatcher, network: suspend () -> DraratixResponse<T>): Result<T?> =
    when (val result = withContext(context) {
        // Runs the call on the given dispatcher and turns every throwable into a Result, so
        // callers never have to catch anything.
        try {
            Result.Success(network())
        } catch (throwable: Throwable) {
            when (throwable) {
                is IOException -> Result.Loading
                is HttpException -> Result.GenericError(
                    try {
                        // A missing error body, or one that does not parse as DraratixErrorResponse,
                        // gives a GenericError with a null error rather than a second exception.
                        throwable.response()
                            ?.errorBody()?.source()
                            ?.let { source ->
                                Moshi.Builder().build()
                                    .adapter(DraratixErrorResponse::class.java)
                                    .fromJson(source)
                                    .let {
                                        ServiceError(
                                            it?.meta?.code,
                                            it?.meta?.description ?: ""
                                        )
                                    }
                            }
                    } catch (exception: Exception) {
                        null
                    }
                )
                else -> Result.GenericError(ServiceError(throwable))
            }
        }
    }) {
        is Result.Success -> {
            val draratixResponse = result.value
           // A call that completes can still report failure; only isSuccess responses yield their
           // data, the rest map their meta into a ServiceError with an empty description if none
           // is given.
           if(draratixResponse.isSuccess)
               Result.Success(draratixResponse.data)
           else
               Result.GenericError(
                   ServiceError(
                       draratixResponse.meta?.code,
                       draratixResponse.meta?.description ?: ""
                   )
               )
        }
        is Result.GenericError -> Result.GenericError(result.error)
        Result.Loading -> Result.Loading
    }

/**
 * The repositories' name for [safeDraratixApiCall]: runs [networkAction] on [serviceClient] and
 * unwraps the reply envelope into a [Result].
 */
internal suspend fun <T> safeApiCall(serviceClient: CoroutineDispatcher, networkAction: suspend () -> DraratixResponse<T>): Result<T?> =
    safeDraratixApiCall(serviceClient, networkAction)

/**
 * Safe call for a reply that is not wrapped in the envelope (the token endpoint): the reply is the
 * value. An HTTP error gives its status code and body as the error.
 */
internal suspend fun <T> safeApiCallCoroutine(context: CoroutineDispatcher, network: suspend () -> T): Result<T> =
    withContext(context) {
        try {
            Result.Success(network())
        } catch (throwable: Throwable) {
            when (throwable) {
                is IOException -> Result.Loading
                is HttpException -> Result.GenericError(
                    ServiceError(throwable.code().toString(), throwable.response()?.errorBody()?.string() ?: "")
                )
                else -> Result.GenericError(ServiceError(throwable))
            }
        }
    }
