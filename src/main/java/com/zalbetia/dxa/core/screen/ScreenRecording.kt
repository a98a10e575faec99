/*
 * Records session-replay screenshots while a screen is active. start subscribes to the screenshot
 * flow for the screen on a new background scope and passes each screenshot to recordScreenshot
 * with a rising index. Errors and abnormal completion are logged, and the collector job is stored
 * by screen id. end resets the index and replay state, clears auto-masking and then cancels that
 * screen's job.
 */
package com.zalbetia.dxa.core.screen

import android.app.Activity
import com.zalbetia.dxa.common.config.ConfigService
import com.zalbetia.dxa.common.internal.models.Screen
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.DXASdkCore
import com.zalbetia.dxa.core.ext.cancel
import com.zalbetia.dxa.core.features.FeatureSessionReplay
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import com.zalbetia.dxa.data.repository.CollectionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

internal class ScreenRecording(
    private val coreSdk: DXASdkCore,
    private val configService: ConfigService,
    private val featureSessionReplay: FeatureSessionReplay,
    private val sdkSession: CoroutineScope,
    private val screenInfoDataSource: ScreenMemoryDataSource,
    private val collectionRepository: CollectionRepository
) {
    private val recordingJobs = mutableMapOf<Long, Job>()
    /**
     * Starts at -1 so the pre-increment in recordScreenshot gives 0 to the first snapshot, then 1,
     * 2 and so on; resetRecordings puts it back to -1.
     */
    private var recordingIndex = -1

    fun start(activity: Activity, screen: Screen) {
        // The same scope is handed to the screenshot source and used to launch the collector.
        CoroutineScope(coreSdk.dispatchers.background).let { bckgScope ->
            featureSessionReplay.onSharedScreenshotReceived(
                screenId = screen.id,
                activity = activity,
                coroutineScope = bckgScope
            ).onEach {
                recordScreenshot(screen, it)
            }.catch {
                catchScreenshot(it, screen)
            }.onCompletion {
                screenshotCompletion(it, screen)
            }.launchIn(bckgScope).also {
                recordingJobs[screen.id] = it
            }
        }
    }

    private fun recordScreenshot(
        screenInfo: Screen,
        screenshot: FeatureSessionReplay.ScreenshotInfo
    ) {
        DXALogger.default.log("🎬 programmaticRecord for screen with id ${screenInfo.id} and name ${screenInfo.name}")
        // The index advances before the call whether or not the snapshot is recorded, so a failed
        // record still uses up an index value.
        val recorded =
            featureSessionReplay.recordScreenSnapshot(
                screenInfo.name,
                screenshot,
                ++recordingIndex,
                screenInfo.id
            )
        // Only a successful record bumps the stored screen's recordingIndex, and nothing is
        // written when the screen is missing from the memory data source.
        if (recorded) {
            screenInfoDataSource.get(screenInfo.id)?.let {
                screenInfoDataSource.put(screenInfo.id, it.copy(recordingIndex = it.recordingIndex + 1))
            }
        }
    }

    private fun screenshotCompletion(
        it: Throwable?,
        screenInfo: Screen
    ){
        // onCompletion gets null on normal completion and a cause otherwise; cancellation from end
        // arrives as a CancellationException and is logged here as well.
        it?.apply {
            DXALogger.default.log(
                "🎬 onCompletion -> exception: $this for screen with id ${screenInfo.id} and name ${screenInfo.name}",
                this
            )
        }
    }

    private fun catchScreenshot(it: Throwable, screenInfo: Screen){
        DXALogger.default.log("🎬 programmaticRecord -> exception $it for screen with id ${screenInfo.id} and name ${screenInfo.name}")
    }

    fun resetRecordings() {
        recordingIndex = -1
        featureSessionReplay.resetRecordings()
    }

    fun resetAutoMasking() {
        featureSessionReplay.resetAutoMaskingForScreen()
    }

    /**
     * The resets run before the job is cancelled, and recordingIndex is a single field, so the
     * reset applies to the whole class rather than to screenId alone.
     */
    fun end(screenId: Long) {
        resetRecordings()
        resetAutoMasking()
        recordingJobs.cancel(screenId)
    }
}
