/*
 * Saves a customer-chosen masking color: the color is normalized, stored in a copy of the user SDK
 * config, and the repository's current config is then published on the config state flow.
 */
package com.zalbetia.dxa.core.config

import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.data.datasource.impl.sdkconfig.normalizeColor

internal class SetMaskingColorRoutine(
    private val color: String,
    private val configService: ConfigServiceImpl,
) {
    suspend fun applyMaskingColor() {
        DXALogger.default.log("⚙️Setting masking color")
        DXALogger.default.log("Set masking color to $color", logLevel = LogLevel.CUSTOMER)
        val repository = configService.sdkConfigRepository
        val current = repository.getUserSdkConfig()
        // The color is normalized before saving, so the stored value always has the normalized
        // form.
        val newMaskingColor = color.normalizeColor()
        repository.saveUserSdkConfig(
            current.copy(mMaskingColor = newMaskingColor),
        )
        configService.configState.tryEmit(configService.sdkConfigRepository.getCurrentSdkConfig())
    }
}
