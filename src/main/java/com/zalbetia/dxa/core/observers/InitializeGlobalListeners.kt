/*
 * Reads the current customer consent and, on the UI dispatcher, runs either
 * EnableLifecycleListener or DisableLifecycleListener with this object as its argument. The
 * consent is read from configService on every call, so calling again after a consent or
 * running-state change switches the listeners. invoke suspends until the chosen action finishes.
 */
package com.zalbetia.dxa.core.observers

import com.zalbetia.dxa.common.config.ConfigService
import com.zalbetia.dxa.common.enums.CustomerConsentType
import com.zalbetia.dxa.common.extensions.acceptAnalytics
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.DXASdkCore
import kotlinx.coroutines.withContext

internal class InitializeGlobalListeners(
    internal val coreSdk: DXASdkCore,
    internal val dxaLifecycleObserver: DXALifecycleObserver,
    private val configService: ConfigService,
) {
    suspend operator fun invoke(){
        val consent: CustomerConsentType = configService.currentConfig.userConsents

        DXALogger.default.log("InitializeGlobalListeners.invoke method called CustomerConsentMemoryDataSource.customerConsent: ${consent}")

        when {
            // Both conditions are needed; refused analytics or an SDK that is not running each
            // lead to the disable branch.
            consent.acceptAnalytics() && coreSdk.running -> {
                DXALogger.default.log("enable screen record")
                // Passes this object, whose internal coreSdk and dxaLifecycleObserver fields the
                // action can reach.
                withContext(coreSdk.dispatchers.ui) {
                    EnableLifecycleListener(this@InitializeGlobalListeners)()
                }
            }
            else -> {
                DXALogger.default.log("disable screen record")
                withContext(coreSdk.dispatchers.ui) {
                    DisableLifecycleListener(this@InitializeGlobalListeners)()
                }
            }
        }
    }
}
