/*
 * Passes each OkHttp call through the wrapped HttpLoggingInterceptor only when the SDK's current
 * log level permits, and otherwise forwards it unlogged.
 */
package com.zalbetia.dxa.core.networking

import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.log.DXALogger
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

class DXALoggingInterceptor : Interceptor {

    constructor(httpLoggingInterceptor: HttpLoggingInterceptor) {
        this.httpLoggingInterceptor = httpLoggingInterceptor
    }

    private val httpLoggingInterceptor: HttpLoggingInterceptor
    override fun intercept(chain: Interceptor.Chain): Response {
        // Relies on LogLevel declaration order: TESTS and every level declared after it enable
        // HTTP logging.
        if (DXALogger.default.currentLogType.ordinal >= LogLevel.TESTS.ordinal) {
            return httpLoggingInterceptor.intercept(chain)
        } else {
            val request = chain.request()
            return chain.proceed(request)
        }
    }
}
