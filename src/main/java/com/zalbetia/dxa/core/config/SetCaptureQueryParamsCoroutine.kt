/*
 * Saves the new capture-query-params flag into the user config and emits the repository's current
 * config rather than newConfig. Sampling, file logging and the log level are not recomputed here.
 */
package com.zalbetia.dxa.core.config

import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.log.DXALogger

internal suspend fun ConfigServiceImpl.setCaptureQueryParamsCoroutine(captureQueryParams: Boolean) {
    DXALogger.default.log("⚙\uFE0FSetting capture query params")

    DXALogger.default.log(
        message = "Set capture query params to $captureQueryParams",
        logLevel = LogLevel.CUSTOMER
    )

    sdkConfigRepository.getUserSdkConfig().also { currentConfig ->
        val newConfig = currentConfig.copy(
            shouldCaptureQueryParams = captureQueryParams
        )
        sdkConfigRepository.saveUserSdkConfig(
            config = newConfig
        )

        configState.tryEmit(sdkConfigRepository.getCurrentSdkConfig())
    }
}
