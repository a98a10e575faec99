/*
 * Contract for loading an SdkConfig, optionally filtered by account and property ids, and for
 * saving one.
 */
package com.zalbetia.dxa.data.datasource

import com.zalbetia.dxa.common.internal.models.SdkConfig

interface SdkConfigDataSource {
    
    suspend fun get(accountId: Long? = null, propertyId: Long? = null): SdkConfig?
    
    suspend fun save(config: SdkConfig): SdkConfig?
}
