/*
 * Turns a Retrofit Response into a DxaHttpResult, so callers branch on Expected or Unexpected
 * instead of checking status and body themselves.
 */
@file:JvmName("DxaHttpResultKt")

package com.zalbetia.dxa.data

import retrofit2.Response

fun <T> Response<T>.getResult(): DxaHttpResult<T> {
    val rawResponse = this.raw()
    // OkHttp counts a status code in the 200 to 299 range as successful.
    if (rawResponse.isSuccessful) {
        val result = this.body()
        return if (result != null) {
            DxaHttpResult.Expected(result)
        } else {
            // A successful call with a null body, such as a 204, still yields Unexpected, keeping
            // the default code -1.
            DxaHttpResult.Unexpected(
                message = "Request was ok but response's body is null!"
            )
        }
    } else {
        // Reads the whole error body as text, falling back to a fixed message when there is none.
        return DxaHttpResult.Unexpected(
            code = rawResponse.code,
            message = this.errorBody()?.string() ?: "no error body!"
        )
    }
}
