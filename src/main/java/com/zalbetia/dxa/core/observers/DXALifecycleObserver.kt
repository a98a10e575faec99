/*
 * Reacts to lifecycle events by managing session timing, app-launch counting and batch flushing.
 * onStart stamps the foreground time and, when the configured timeout has passed, resets screen
 * indexes and starts a new session. onResume counts a launch and runs the cleanup loop, and onStop
 * stamps the background time and sends the final batch. The observer itself is handed to the
 * helper classes, and its dependencies are internal.
 */
package com.zalbetia.dxa.core.observers

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zalbetia.dxa.common.config.ConfigService
import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.internal.models.Customer
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.DXASdkCore
import com.zalbetia.dxa.core.batch.BatchOrchestrator
import com.zalbetia.dxa.core.features.FeatureLifecycle
import com.zalbetia.dxa.core.screen.stores.ScreenIndexesStore
import com.zalbetia.dxa.core.session.CreateSession
import com.zalbetia.dxa.core.session.SessionTimeDataSource
import com.zalbetia.dxa.data.datasource.impl.session.SessionMemoryDataSource
import com.zalbetia.dxa.data.service.DataIntegrityService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Date
import java.util.concurrent.TimeUnit

internal class DXALifecycleObserver(
    internal val coreSdkCore: DXASdkCore,
    internal val coroutineScope: CoroutineScope,
    internal val sessionTimeDataSource: SessionTimeDataSource,
    internal val sessionDataSource: SessionMemoryDataSource,
    internal val screenIndexDataSource: ScreenIndexesStore,
    internal val createSession: CreateSession,
    internal val dataIntegrityService: DataIntegrityService,
    internal val configService: ConfigService,
    internal val batchOrchestrator: BatchOrchestrator
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        DXALogger.default.log("♻️ DxaLifecycleObserver -> onCreate method called.")
    }

    override fun onPause(owner: LifecycleOwner) {
        DXALogger.default.log("♻️ DxaLifecycleObserver -> onPause method called.")
    }

    override fun onResume(owner: LifecycleOwner) {
        DXALogger.default.log("♻️ DxaLifecycleObserver -> onResume method called | appLaunches: ${FeatureLifecycle.appLaunches}")
        DXALogger.default.log("App did become active", logLevel = LogLevel.TESTS)
        // The log above shows the count before this increment.
        FeatureLifecycle.incrementAppLaunches()

        // Runs on the SDK's IO dispatcher, off the lifecycle callback's thread.
        coroutineScope.launch(coreSdkCore.dispatchers.io) {
            CleanupAndRestartLoop(this@DXALifecycleObserver).invoke()
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        // Stored before sessionTimeout is asked, so the check runs with this foreground time in
        // place.
        sessionTimeDataSource.putForeground(Date())
        val dismissTimeout =
            TimeUnit.MINUTES.toSeconds(configService.currentConfig.daSessionTimeout.toLong())
        val sessionTimeout = sessionTimeDataSource.sessionTimeout(dismissTimeout)
        DXALogger.default.log("♻️ DxaLifecycleObserver -> onStart method called. idleTime: ${sessionTimeDataSource.get().getIdleTime()} seconds sessionTimeout: $sessionTimeout")
        if (sessionTimeout) {
            // Screen indexing restarts for the new session.
            screenIndexDataSource.reset()
            val currentConfig = configService.currentConfig
            val customer = Customer(currentConfig.accountId, currentConfig.propertyId)
            // Launched without a dispatcher, so it uses the scope's own context.
            coroutineScope.launch {
                CreateSessionAndRefreshConfig(this@DXALifecycleObserver, customer)()
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        DXALogger.default.log("♻️ DxaLifecycleObserver -> onStop method called.")
        DXALogger.default.log("App did enter to background", logLevel = LogLevel.TESTS)
        // The background time is stored before the last batch is sent.
        sessionTimeDataSource.putBackground(Date())
        batchOrchestrator.sendLastBatchAndExit()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        DXALogger.default.log("♻️ DxaLifecycleObserver -> onDestroy method called.")
    }
}
