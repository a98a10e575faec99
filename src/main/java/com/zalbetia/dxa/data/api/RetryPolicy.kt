package com.zalbetia.dxa.data.api

/**
 * Which failed config calls are worth another attempt: server errors, timeouts and failures
 * without a status code (-1).
 */
object RetryPolicy {
    private val retryableCodes = setOf(-1, 408, 429, 500, 502, 503, 504)

    fun shouldRetry(code: Int): Boolean = code in retryableCodes
}
