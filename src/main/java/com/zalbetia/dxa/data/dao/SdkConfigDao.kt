package com.zalbetia.dxa.data.dao

import com.zalbetia.dxa.common.internal.models.SdkConfig

/**
 * Dao class to access the SDK global configurations
 */
interface SdkConfigDao: BaseSqliteDao<SdkConfig> {

    /**
     * Stores the configuration
     * @param config SdkConfig object to save
     */
    suspend fun save(config: SdkConfig)

    /**
     * Gets the configuration
     * @return SdkConfig object stored in the database, or null if doesn't exists
     */
    fun get(): SdkConfig?
}
