/*
 * Holds one SdkConfig in memory and ignores both ids. get returns the last saved value, or a
 * default SdkConfig() before any save. save replaces the held value and returns it.
 */
package com.zalbetia.dxa.data.datasource.impl.sdkconfig

import com.zalbetia.dxa.common.internal.models.SdkConfig
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.data.datasource.SdkConfigDataSource

class SdkConfigMemoryDataSource : SdkConfigDataSource {
    private var config: SdkConfig = SdkConfig()

    override suspend fun get(accountId: Long?, propertyId: Long?): SdkConfig {
        return config
    }

    override suspend fun save(config: SdkConfig): SdkConfig {
        DXALogger.default.log("⚙️saving user sdk config -> $config")
        this.config = config
        return config
    }
}
