/*
 * Wraps an SdkConfigDao as an SdkConfigDataSource and turns DAO failures into log entries instead
 * of exceptions. A failed read yields null. A failed save still returns the given config, so the
 * result does not show whether it was stored. The ids passed to get are ignored.
 */
package com.zalbetia.dxa.data.datasource.impl.sdkconfig

import com.zalbetia.dxa.common.internal.models.SdkConfig
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.data.dao.SdkConfigDao
import com.zalbetia.dxa.data.datasource.SdkConfigDataSource

class SdkConfigDbDataSource(
    private val sdkConfigDaoSqlite: SdkConfigDao
) : SdkConfigDataSource {

    override suspend fun get(accountId: Long?, propertyId: Long?): SdkConfig? {
        return try {
            sdkConfigDaoSqlite.get()
        } catch (e: Exception) {
            DXALogger.default.log("⚙️Error refreshing Sdk config: ${e.message}")
            null
        }
    }

    override suspend fun save(config: SdkConfig): SdkConfig {
        try {
            sdkConfigDaoSqlite.save(config)
        } catch (e: Exception) {
            DXALogger.default.log("⚙️Error saving Sdk config: ${e.message}")
        }
        return config
    }
}
