/*
 * Deletes junk files through the observer's data integrity service first. It then restarts the
 * batch loop only if four things hold: the loop is stopped, the core SDK is running, the config is
 * not from cache or default, and analytics consent is accepted.
 */
package com.zalbetia.dxa.core.observers

import com.zalbetia.dxa.common.extensions.acceptAnalytics
import com.zalbetia.dxa.common.log.DXALogger

internal class CleanupAndRestartLoop(private val observer: DXALifecycleObserver) {
    suspend operator fun invoke() {
        observer.dataIntegrityService.cleanJunkFiles()

        val mustStartAgain =
            !observer.batchOrchestrator.isRunning &&
                observer.coreSdkCore.running &&
                !observer.configService.usingCacheOrDefault &&
                observer.configService.currentConfig.userConsents.acceptAnalytics()

        if (mustStartAgain) {
            DXALogger.default.log("BatchOrchestrator was started, starting loop again.")
            observer.batchOrchestrator.startLoop()
        }
    }
}
