package com.zalbetia.dxa.data.repository

import com.zalbetia.dxa.common.internal.models.SdkConfig

/**
 * The config set by the app (user config), the one fetched from the collector, and their merge.
 */
interface SdkConfigRepository {
    fun getCurrentSdkConfig(): SdkConfig

    suspend fun getUserSdkConfig(): SdkConfig

    suspend fun saveUserSdkConfig(config: SdkConfig)

    suspend fun refreshSdkConfig(accountId: Long, propertyId: Long): SdkConfig
}
