/*
 * Records each OkHttp call as a Network entry tied to the last shown screen when network analytics
 * is on in the current config. intercept proceeds with the request, then trackNetworkCall builds
 * the record from the request and either the response or the IOException. It saves the record
 * through the collection repository on the SDK's IO dispatcher without holding up the call.
 */
package com.zalbetia.dxa.core.networking

import com.zalbetia.dxa.common.config.ConfigService
import com.zalbetia.dxa.common.entity.DXACollectionNetwork
import com.zalbetia.dxa.common.entity.Network
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.DXASdkCore
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import com.zalbetia.dxa.data.repository.CollectionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class DXANetworkInterceptor internal constructor(
    private val captureEnabled: Boolean = true,
    private val coreSdk: DXASdkCore,
    private val scope: CoroutineScope,
    private val configService: ConfigService,
    private val collectionRepository: CollectionRepository,
    private val screenMemoryDataSource: ScreenMemoryDataSource
) : Interceptor {

    private fun trackNetworkCall(request: Request, response: Response?, exception: IOException?) {
        // When proceed threw, response is null, so both times are 0 and duration and dateRequest
        // come out 0.
        val sentAt = response?.sentRequestAtMillis ?: 0L
        val receivedAt = response?.receivedResponseAtMillis ?: 0L
        val queryString = request.url.query ?: ""
        val queryParams = configService.currentConfig.shouldCaptureQueryParams

        // Milliseconds since the last screen started; e.g. a screen start of 10000 and a current
        // time of 12500 give an offset of 2500.
        val timeSinceScreen = System.currentTimeMillis() - screenMemoryDataSource.getLast().startTime
        val network = Network(
            host = request.url.toString().let {
                // Drops the query part: a URL ending in /items?page=2 is stored ending in /items.
                val indexOfSpecialCharacters = it.indexOf("?")
                if (indexOfSpecialCharacters != -1) it.substring(
                    0, indexOfSpecialCharacters
                ) else it
            },
            queryParams = queryString,
            parameters = when (queryParams) {
                true -> queryString
                false -> ""
            },
            method = request.method,
            code = response?.code ?: 0,
            dateRequest = TimeUnit.MILLISECONDS.toSeconds(sentAt),
            duration = receivedAt - sentAt,
            bytesSent = request.body?.contentLength().let {
                // OkHttp reports -1 for an unknown length; both unknown lengths and missing bodies
                // are stored as 0.
                if (it == -1L || it == null) 0L else it
            },
            bytesReceived = response?.body?.contentLength().let {
                if (it == -1L || it == null) 0L else it
            },
            error = exception?.message
                ?: if (response?.isSuccessful != true) response?.message ?: "" else "",
            private = !captureEnabled,
            offset = timeSinceScreen
        )
        scope.launch(coreSdk.dispatchers.io) {
            // The last screen id is read when the coroutine runs, not when the call finished.
            collectionRepository.save(
                screenMemoryDataSource.getLast().id,
                DXACollectionNetwork(System.nanoTime(), network, timeSinceScreen)
            )
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        if (configService.currentConfig.networkAnalyticsEnabled.not()) {
            val request = chain.request()
            return chain.proceed(request)
        } else {
            val request = chain.request()
            var response: Response? = null
            return try {
                response = chain.proceed(request)
                trackNetworkCall(request, response, null)
                response
            } catch (error: IOException) {
                trackNetworkCall(request, response, error)
                DXALogger.default.log("Detected Network call error: ${error.message}")
                // The error is tracked and logged, then rethrown so the caller still sees the
                // failure.
                throw error
            }
        }
    }
}
