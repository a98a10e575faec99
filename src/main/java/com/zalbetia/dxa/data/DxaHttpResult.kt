/*
 * Wraps an HTTP call's outcome as a typed body or an error code and message.
 */
package com.zalbetia.dxa.data

sealed class DxaHttpResult<out T> {
    data class Expected<T>(val result: T) : DxaHttpResult<T>()
    data class Unexpected(val code: Int = -1, val message: String) : DxaHttpResult<Nothing>()
}
