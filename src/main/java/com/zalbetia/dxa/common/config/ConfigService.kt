/*
 * Supplies the SDK's SdkConfig: initialize builds it from the app's DXAConfig, refreshConfig
 * reloads it as a Job, currentConfig gives the latest value and configFlow streams changes. The
 * setters change single fields, and setConsentJob waits on configFlow until the new consent
 * appears.
 */
package com.zalbetia.dxa.common.config

import kotlinx.coroutines.Job

import kotlinx.coroutines.flow.Flow

import com.zalbetia.dxa.common.enums.CustomerConsentType
import com.zalbetia.dxa.common.internal.models.DXAConfig
import com.zalbetia.dxa.common.internal.models.ImageQualityLevel
import com.zalbetia.dxa.common.internal.models.SdkConfig

/**
 * Service responsible for initializing and updating the [SdkConfig] used across the SDK.
 */
interface ConfigService {

    suspend fun initialize(config: DXAConfig): SdkConfig

    fun refreshConfig(): Job

    val usingCacheOrDefault: Boolean

    val currentConfig: SdkConfig

    fun isBridgeCommunicationEnabled(): Boolean

    val configFlow: Flow<SdkConfig>

    fun setMaskingColor(hexadecimalColor: String)

    fun setImageQuality(imageQualityLevel: ImageQualityLevel)

    fun setCaptureQueryParams(captureQueryParams: Boolean)

    fun setUserConsents(consentType: CustomerConsentType)
}
