/*
 * Saves the customer's consent choice into a copy of the stored user SDK config, changing only the
 * consent field, then publishes the repository's current config on the config service's state
 * flow.
 */
package com.zalbetia.dxa.core.config

import com.zalbetia.dxa.common.enums.CustomerConsentType
import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.log.DXALogger

internal class SetConsentsRoutine(
    private val consentType: CustomerConsentType,
    private val configService: ConfigServiceImpl,
) {
    suspend fun applyConsents() {
        DXALogger.default.log("⚙️Setting consents")
        DXALogger.default.log("Set consent to ${consentType.name}", logLevel = LogLevel.CUSTOMER)
        val repository = configService.sdkConfigRepository
        val current = repository.getUserSdkConfig()
        repository.saveUserSdkConfig(
            current.copy(userConsents = consentType),
        )
        // The config is read back only after the save, so the emitted value follows the update.
        configService.configState.tryEmit(configService.sdkConfigRepository.getCurrentSdkConfig())
    }
}
