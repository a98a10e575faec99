/*
 * Fetches the SDK configuration from the server through DxaApi and maps the response into an
 * SdkConfig, normalising several fields with the extension helpers defined alongside. get checks
 * the ids, calls fetchConfig and builds the model. fetchConfig runs a bounded retry loop: it
 * returns the first Expected response, or null once RetryPolicy rejects an error code or the
 * attempts run out. save is unsupported and throws on every call.
 */
package com.zalbetia.dxa.data.datasource.impl.sdkconfig

import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.internal.models.Customer
import com.zalbetia.dxa.common.internal.models.SdkConfig
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.data.DxaHttpResult
import com.zalbetia.dxa.data.getResult
import com.zalbetia.dxa.data.api.DxaApi
import com.zalbetia.dxa.data.api.RetryPolicy
import com.zalbetia.dxa.data.api.entity.SdkConfigResponse
import com.zalbetia.dxa.data.datasource.SdkConfigDataSource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import java.io.IOException
import java.util.concurrent.TimeUnit

class SdkConfigRemoteDataSource(
    private val dxaApi: DxaApi
) : SdkConfigDataSource {

    /**
     * Unlike the DB and memory sources, this source needs both ids, and a missing one throws
     * IllegalArgumentException before any network call. Returns null whenever fetchConfig yields
     * nothing.
     */
    override suspend fun get(accountId: Long?, propertyId: Long?): SdkConfig? {
        if(accountId==null || propertyId==null)
            throw IllegalArgumentException("SdkConfigRemoteDataSource::get Account and property id must be provided.")

        DXALogger.default.log("⚙️ Pulling config from server.")
        val rawConfig = fetchConfig(accountId, propertyId)
        if (rawConfig != null) {
            DXALogger.default.log(message = "$rawConfig", logLevel = LogLevel.TESTS)

            // Most fields are copied unchanged. daSessionTimeout is clamped to sessionTimeOutRange
            // and vsScreenshotMaxCount to screenshotMaxCountRange, and vsScreenMaxDuration is
            // raised to at least 1. The masking colour string is parsed to an Int, and the quality
            // ints become level enums. The ids come from the arguments, and serverSessionTime
            // comes from the response's curTime.
            return SdkConfig(
                accountId = accountId,
                propertyId = propertyId,
                daAnalysisDataSampleMethod = rawConfig.daAnalysisDataSampleMethod,
                daExperienceDataSampleMethod = rawConfig.daExperienceDataSampleMethod,
                daReplayDataSampleMethod = rawConfig.daReplayDataSampleMethod,
                analysisLeadFlags = rawConfig.analysisLeadFlags,
                analysisSessFlags = rawConfig.analysisSessFlags,
                daLeadCookieFlags = rawConfig.daLeadCookieFlags,
                daSessCookieFlags = rawConfig.daSessCookieFlags,
                replayLeadFlags = rawConfig.replayLeadFlags,
                replaySessFlags = rawConfig.replaySessFlags,
                daAllowLogs = rawConfig.daAllowLogs,
                daShowLocalLogs = rawConfig.daShowLocalLogs,
                daSessionTimeout = rawConfig.daSessionTimeout.normalise(sessionTimeOutRange),
                daIpHandling = rawConfig.daIpHandling,
                mMaskingColor = rawConfig.mMaskingColor.normalizeColor(),
                mscUseRealmKey = rawConfig.mscUseRealmKey,
                mscOverrideUserConfigs = rawConfig.mscOverrideUserConfigs,
                mscMaxMemoryUsage = rawConfig.mscMaxMemoryUsage,
                mscMaxCPUUsage = rawConfig.mscMaxCPUUsage,
                mscKeepVideoData = rawConfig.mscKeepVideoData,
                mscEnableAnalytics = rawConfig.mscEnableAnalytics,
                mMaskPadding = rawConfig.mMaskPadding,
                dstBufferDuration = rawConfig.dstBufferDuration,
                dstScreenMasking = rawConfig.dstScreenMasking,
                dstDisableScreenTracking = rawConfig.dstDisableScreenTracking,
                vcBlockedAndroidSDKVersions = rawConfig.vcBlockedAndroidSDKVersions,
                vcBlockedAndroidAppVersions = rawConfig.vcBlockedAndroidAppVersions,
                vcBlockedFlutterSDKVersions = rawConfig.vcBlockedFlutterSDKVersions,
                vcBlockedFlutterAppVersions = rawConfig.vcBlockedFlutterAppVersions,
                vcBlockedReactNativeSDKVersions = rawConfig.vcBlockedReactNativeSDKVersions,
                vcBlockedReactNativeAppVersions = rawConfig.vcBlockedReactNativeAppVersions,
                vsVideoQuality = rawConfig.vsVideoQuality.toVideoQualityLevel(),
                vsScreenshotMaxCount = rawConfig.vsScreenshotMaxCount.normalise(screenshotMaxCountRange),
                vsScreenMaxDuration = rawConfig.vsScreenMaxDuration.normalizeMaxScreenDuration(),
                vsImageQuality = rawConfig.vsImageQuality.toImageQualityLevel(),
                mscAllowBridgeCommunication = rawConfig.mscAllowBridgeCommunication,
                serverSessionTime = rawConfig.curTime)
        }

        DXALogger.default.log("⚙️ Config, Error getting updated config from server..")
        return null
    }

    override suspend fun save(config: SdkConfig): SdkConfig {
        throw java.lang.UnsupportedOperationException("SdkConfigRemoteDataSource::save Remote data source does not support saving.")
    }

    /**
     * Every failure, whether an IOException or any other Throwable from the call or from
     * getResult, becomes DxaHttpResult.Unexpected, so RetryPolicy decides whether to retry. Only
     * CancellationException escapes.
     */
    private suspend fun fetchConfig(accountID: Long, propertyID: Long): SdkConfigResponse? {
        var numCalls = 0
        val customer = Customer(accountID, propertyID)

        // The retry limit and the delay are read from a default-constructed SdkConfig, not from
        // any fetched config. If the limit is zero or less, no call is made.
        while (numCalls < SdkConfig().maxRetryingTimes) {
            // The counter is incremented before the call, so the log messages show attempt numbers
            // starting at 1.
            numCalls++

            val result = try {
                dxaApi.getSdkConfig(customer.accountId, customer.propertyId).getResult()
            } catch (e: IOException) {
                DxaHttpResult.Unexpected(message = e.localizedMessage ?: "Error")
            } catch (e: CancellationException) {
                // This catch must stay before the Throwable catch, which would otherwise swallow
                // coroutine cancellation and keep looping.
                throw e
            } catch (e: Throwable) {
                DxaHttpResult.Unexpected(message = e.localizedMessage ?: "Error")
            }

            when (result) {
                is DxaHttpResult.Expected -> {
                    DXALogger.default.log("⚙️ Pulled new SdkConfig:  ${result.result}")
                    return result.result
                }
                is DxaHttpResult.Unexpected -> {
                    DXALogger.default.log("⚙️ ERROR! on get config: ${result.code} ${result.message}")
                    // A retryable code waits retryingDelaySeconds, converted to milliseconds for
                    // delay, and then loops. Because the wait also follows the last attempt, a
                    // limit of 3 with three retryable failures makes three calls and three waits
                    // before returning null.
                    if (RetryPolicy.shouldRetry(result.code)) {
                        DXALogger.default.log("⚙️ Retrying app.session(SdkConfig) call, attempt:$numCalls")
                        delay(TimeUnit.SECONDS.toMillis(SdkConfig().retryingDelaySeconds))
                    } else {
                        DXALogger.default.log("⚙️ No retry, did attempts:$numCalls")
                        // A non-retryable code ends the fetch at once, whatever attempts remain.
                        return null
                    }
                }
            }
        }
        // Reached when every allowed attempt failed with a retryable code, or when no attempt was
        // made.
        return null
    }
}
