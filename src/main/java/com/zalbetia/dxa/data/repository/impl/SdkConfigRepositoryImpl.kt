/*
 * Combines three configuration sources: the user's settings held in memory, the last remote config
 * saved to the database, and a fresh fetch from the remote source. Every save or refresh ends in
 * mergeSdkConfigs, which rebuilds currentConfig from a stored or fetched config plus the in-memory
 * user config. getCurrentSdkConfig returns that cached result without suspending, and until a
 * merge runs it is a default SdkConfig.
 */
package com.zalbetia.dxa.data.repository.impl

import android.graphics.Color
import com.zalbetia.dxa.common.internal.models.ImageQualityLevel
import com.zalbetia.dxa.common.internal.models.SdkConfig
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.data.datasource.impl.sdkconfig.SdkConfigDbDataSource
import com.zalbetia.dxa.data.datasource.impl.sdkconfig.SdkConfigMemoryDataSource
import com.zalbetia.dxa.data.datasource.impl.sdkconfig.SdkConfigRemoteDataSource
import com.zalbetia.dxa.data.repository.SdkConfigRepository

class SdkConfigRepositoryImpl(
    private val sdkConfigMemoryDataSource: SdkConfigMemoryDataSource,
    private val sdkConfigDbDataSource: SdkConfigDbDataSource,
    private val sdkConfigRemoteDataSource: SdkConfigRemoteDataSource,
) : SdkConfigRepository {

    private var currentConfig: SdkConfig = SdkConfig()

    override fun getCurrentSdkConfig(): SdkConfig = currentConfig

    override suspend fun getUserSdkConfig(): SdkConfig {
        return sdkConfigMemoryDataSource.get()
    }

    override suspend fun saveUserSdkConfig(config: SdkConfig) {
        sdkConfigMemoryDataSource.save(config)
        // The user config is saved first because mergeSdkConfigs reads it back from memory; if no
        // remote config was ever stored, a default SdkConfig is merged instead.
        val sdkConfig = sdkConfigDbDataSource.get() ?: SdkConfig()
        mergeSdkConfigs(sdkConfig)
    }

    override suspend fun refreshSdkConfig(accountId: Long, propertyId: Long): SdkConfig {
        val config = sdkConfigRemoteDataSource.get(accountId, propertyId)
        // A null fetch leaves both the database and currentConfig unchanged.
        return if (config == null) {
            getCurrentSdkConfig()
        } else {
            sdkConfigDbDataSource.save(config)
            mergeSdkConfigs(config)
            getCurrentSdkConfig()
        }
    }

    private suspend fun mergeSdkConfigs(sdkConfig: SdkConfig) {

        val configOverUser = sdkConfigMemoryDataSource.get()
        DXALogger.default.log("⚙️Merging Sdk configs")

        // Example: with mscOverrideUserConfigs true and a remote mMaskingColor of null, the user's
        // color is used only because the remote value is null. If both are null, the color falls
        // back to #808080 and image quality falls back to Average. With the flag false, the user's
        // value is tried first.
        val mergedConfig = if (sdkConfig.mscOverrideUserConfigs) {
            DXALogger.default.log("⚙️overriding user config.")
            sdkConfig.copy(
                mMaskingColor = sdkConfig.mMaskingColor ?: configOverUser.mMaskingColor ?: Color.parseColor("#808080"),
                vsImageQuality = sdkConfig.vsImageQuality ?: configOverUser.vsImageQuality ?: ImageQualityLevel.Average
            )
        } else {
            DXALogger.default.log("⚙️keeping user config over.")
            sdkConfig.copy(
                mMaskingColor = configOverUser.mMaskingColor ?: sdkConfig.mMaskingColor ?: Color.parseColor("#808080"),
                vsImageQuality = configOverUser.vsImageQuality ?: sdkConfig.vsImageQuality ?: ImageQualityLevel.Average
            )
        }.copy(
            // Account, consent and logging settings always come from the user config.
            accountId = configOverUser.accountId,
            propertyId = configOverUser.propertyId,
            enhancedLogsEnabled = configOverUser.enhancedLogsEnabled,
            userConsents = configOverUser.userConsents,
            crashReporterEnabled = configOverUser.crashReporterEnabled,
            networkAnalyticsEnabled = configOverUser.networkAnalyticsEnabled,
            shouldCaptureQueryParams = configOverUser.shouldCaptureQueryParams
        )

        currentConfig = mergedConfig
    }

}
