/*
 * Fetches the remote config for the stored account and property and clears the cache flag. It then
 * reapplies and emits the remote config, so collectors see two emissions.
 */
package com.zalbetia.dxa.core.config

import com.zalbetia.dxa.common.internal.models.SdkConfig

internal suspend fun ConfigServiceImpl.refreshConfigCoroutine() {
    val userSdkConfig: SdkConfig = sdkConfigRepository.getUserSdkConfig()
    val remoteConfig = sdkConfigRepository.refreshSdkConfig(
        accountId = userSdkConfig.accountId,
        propertyId = userSdkConfig.propertyId
    )
    usingCacheOrDefault = false
    applySdkConfig()
    configState.tryEmit(remoteConfig)
}
