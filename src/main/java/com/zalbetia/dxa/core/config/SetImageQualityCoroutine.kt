/*
 * Writes the chosen image quality into the user config and publishes the repository's current
 * config afterwards. Unlike refreshConfigCoroutine, it does not run applySdkConfig, so sampling
 * and logging stay as they were.
 */
package com.zalbetia.dxa.core.config

import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.internal.models.ImageQualityLevel
import com.zalbetia.dxa.common.internal.models.SdkConfig
import com.zalbetia.dxa.common.log.DXALogger

internal suspend fun ConfigServiceImpl
	.setImageQualityCoroutine(imageQualityLevel: ImageQualityLevel) {
	DXALogger.default.log("⚙\uFE0FSetting image quality")
	
	DXALogger.default.log(
		message = "Set image quality to ${imageQualityLevel.level}",
		logLevel = LogLevel.CUSTOMER
	)
	
	sdkConfigRepository.getUserSdkConfig().also { currentConfig: SdkConfig ->
		val newConfig = currentConfig.copy(
			vsImageQuality = imageQualityLevel
		)
		sdkConfigRepository.saveUserSdkConfig(
			config = newConfig
		)
		// The config emitted is read after the save, so collectors and late subscribers see the
		// new quality.
		configState.tryEmit(sdkConfigRepository.getCurrentSdkConfig())
	}
}
