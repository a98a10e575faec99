/*
 * Turns an uncaught exception into crash data for the screen held in memory, then passes the
 * exception to defaultHandler. initialize installs this object as the handler on existing threads
 * and stop restores defaultHandler, so the two calls are paired. On a crash the screen index store
 * is reset. The first stored screen then supplies the id and start time for a crash item and an
 * end-screen item, which the repository saves on the SDK scope's IO dispatcher. With no stored
 * screen the exception goes to defaultHandler at once.
 */
package com.zalbetia.dxa.core.errors

import android.content.Context
import com.zalbetia.dxa.common.entity.Crash
import com.zalbetia.dxa.common.entity.DXACollection
import com.zalbetia.dxa.common.entity.DXACollectionCrash
import com.zalbetia.dxa.common.entity.DXACollectionEndScreen
import com.zalbetia.dxa.common.enums.CollectionDataType
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.DXASdkCore
import com.zalbetia.dxa.core.screen.stores.ScreenIndexesStore
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import com.zalbetia.dxa.data.repository.CollectionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.ceil

internal class DXACrashReporter(
    context: Context,
    private val coreSdk: DXASdkCore,
    private val sdkSession: CoroutineScope,
    private val screenInfoDataSource: ScreenMemoryDataSource,
    private val screenIndexDataSource: ScreenIndexesStore,
    private val collectionRepository: CollectionRepository,
    private val defaultHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler(),
) : Thread.UncaughtExceptionHandler {
    /**
     * True between initialize and stop; only this class can change it.
     */
    var isInitialized: Boolean = false
        private set

    fun initialize() {
        // Covers only threads alive when this runs, as listed by getAllStackTraces; threads
        // started later keep their own handler.
        Thread.getAllStackTraces().keys.forEach { thread ->
            thread.uncaughtExceptionHandler = this
        }
        isInitialized = true
    }

    fun stop() {
        Thread.getAllStackTraces().keys.forEach { thread ->
            if (thread.uncaughtExceptionHandler == this) {
                thread.uncaughtExceptionHandler = defaultHandler
            }
        }
        isInitialized = false
    }

    /**
     * Returns once the save is launched, not when it ends, so defaultHandler may be called later
     * from the coroutine.
     */
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {

            DXALogger.default.log("🐞FeatureErrorAnalytics -> Localized_Message: ${throwable.localizedMessage}")
            DXALogger.default.log("🐞FeatureErrorAnalytics -> stack trace error", throwable)
            DXALogger.default.log("🐞FeatureErrorAnalytics -> extractStackTraceInfo ${extractStackTraceInfo(throwable)}")

            screenIndexDataSource.reset()
            // Only the first stored screen is used, and its startTime gives the offset of both
            // saved items; the crash time is whole seconds rounded up, so 1700000000500 ms becomes
            // 1700000001.
            screenInfoDataSource.get().values.firstOrNull()?.let { screen ->
                DXALogger.default.log("🐞 FeatureErrorAnalytics uncaughtException screenId: ${screen.id}-${screen.name}")
                // Crash for track collection
                val crash = Crash(listOf(throwable.stackTraceToString()), 0, ceil(System.currentTimeMillis() / 1000.0).toLong(), throwable.message)

                // Save crash and end screen
                sdkSession.launch(this.coreSdk.dispatchers.io) {
                    val dxaCollectionItems: List<DXACollection> =
                        listOf(
                            DXACollectionCrash(System.nanoTime(), crash, System.currentTimeMillis() - screen.startTime, CollectionDataType.CRASH.value),
                            DXACollectionEndScreen(
                                id = System.nanoTime(),
                                o = System.currentTimeMillis() - screen.startTime,
                            ),
                        )

                    // The next handler runs only after this save returns or fails, inside the same
                    // coroutine.
                    try {
                        collectionRepository.saveAll(screen.id, dxaCollectionItems)
                    } finally {
                        // Pass it to the next handler
                        defaultHandler?.uncaughtException(thread, throwable)
                    }
                }
            } ?: defaultHandler?.uncaughtException(thread, throwable)
        } finally {
            DXALogger.default.log("🐞 FeatureErrorAnalytics finally uncaughtException")
        }
    }

    companion object {
        /**
         * Joins each frame's file, method and line number into one string with no separator
         * between frames; it is used only for the log line above.
         */
        private fun extractStackTraceInfo(throwable: Throwable): String {
            val stackTrace = throwable.stackTrace
            return buildString {
                stackTrace.forEach { element ->
                    append("file: : ", element.fileName)
                    append("  method: : ", element.methodName)
                    append("  lineNumber: : ", element.lineNumber.toString())
                }
            }
        }
    }
}
