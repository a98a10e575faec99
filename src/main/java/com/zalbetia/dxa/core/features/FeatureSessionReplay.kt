/*
 * Captures session-replay frames and writes them, compressed and encrypted, to a recordings
 * directory kept out of backups. Timed ticks from the shared screenshot flow pass through
 * toBitmap, which checks layout, consents, device stress and screen masking, then yields either a
 * placeholder or a masked live capture that is scaled and de-duplicated.
 * onSharedScreenshotReceived shares that pipeline in the caller's scope. recordScreenSnapshot and
 * both saveScreenShot overloads go through saveBitmap on an IO dispatcher, and
 * recordScreenSnapshot then registers the frame with the image repository. The mask and unmask
 * methods only edit the manual and auto masking stores.
 */
package com.zalbetia.dxa.core.features

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.Build
import android.view.View
import com.zalbetia.dxa.common.config.ConfigService
import com.zalbetia.dxa.common.entity.DXACollectionPlaceHolder
import com.zalbetia.dxa.common.entity.Image
import com.zalbetia.dxa.common.enums.DXAConfigurationMask
import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.extensions.getScreenWidth
import com.zalbetia.dxa.common.internal.logic.DXADispatchers
import com.zalbetia.dxa.common.internal.logic.providers.ActivityProvider
import com.zalbetia.dxa.common.internal.models.ImageQualityLevel
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.DXASdkCore
import com.zalbetia.dxa.core.customerconsent.ValidateCustomerConsents
import com.zalbetia.dxa.core.ext.scale
import com.zalbetia.dxa.core.ext.takeScreenshot
import com.zalbetia.dxa.core.flows.SharedFlowsStore
import com.zalbetia.dxa.core.flows.steady
import com.zalbetia.dxa.core.performance.MonitorAppPerformance
import com.zalbetia.dxa.core.screen.ValidateScreenConsents
import com.zalbetia.dxa.core.screen.stores.AutoMaskingStore
import com.zalbetia.dxa.core.screen.stores.MaskedScreensStore
import com.zalbetia.dxa.core.utils.screenshot.Screenshot
import com.zalbetia.dxa.core.utils.screenshot.getPlaceholderBitmap
import com.zalbetia.dxa.data.crypto.encryptor.Encryptor
import com.zalbetia.dxa.data.crypto.key.SessionKeyMemoryStore
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import com.zalbetia.dxa.data.datasource.impl.session.SessionMemoryDataSource
import com.zalbetia.dxa.data.repository.CollectionRepository
import com.zalbetia.dxa.data.repository.ImageRepository
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class FeatureSessionReplay internal constructor(
    private val dispatchers: DXADispatchers,
    private val sdkSession: CoroutineScope,
    private val maskedScreensStore: MaskedScreensStore,
    private val screenInfoDataSource: ScreenMemoryDataSource,
    private val autoMaskingStore: AutoMaskingStore,
    private val featureMasking: FeatureMasking,
    private val screenshot: Screenshot,
    private val validateCustomerConsents: ValidateCustomerConsents,
    private val validateScreenConsents: ValidateScreenConsents,
    private val monitorAppPerformance: MonitorAppPerformance,
    private val dxaSdkCore: DXASdkCore,
    private val configService: ConfigService,
    private val sharedFlows: SharedFlowsStore,
    private val sessionDataSource: SessionMemoryDataSource,
    private val collectionRepository: CollectionRepository,
    private val imageRepository: ImageRepository,
    private val encryptor: Encryptor,
    private val sessionKeyMemoryStore: SessionKeyMemoryStore,
) {

    /**
     * Scroll events are spaced by the configured video-quality delay, then shared on the main
     * thread. WhileSubscribed keeps the upstream collection running only while at least one
     * subscriber is attached.
     */
    private val onScrollChangedSharedFlow: SharedFlow<Long> =
        sharedFlows.scrollsMutableSharedFlow.steady(configService.currentConfig.vsVideoQuality.delayInMillis)
            .shareIn(
                scope = CoroutineScope(Dispatchers.Main.immediate),
                started = SharingStarted.WhileSubscribed(),
            )

    init {
        DXALogger.default.log("📹 FeatureSessionReplay::init method called")
    }

    /**
     * Property initializers and init blocks run in declaration order, so this directory exists
     * before the second init block starts the bitmap flows. Any leftover "no-screenshot-available"
     * entry is deleted each time an instance is built.
     */
    private val recordingsDir: File = File(dxaSdkCore.appContext.noBackupFilesDir, "${configService.currentConfig.recordingsPath}/raw")
        .apply {
            if (!exists()) mkdir()
            with(File(this, "no-screenshot-available")) {
                if (exists()) deleteRecursively()
            }
        }

    init {
        // Both flows are collected for the lifetime of this object on the background dispatcher.
        // The returned jobs are not kept.
        originalBitmapFlow.launchIn(CoroutineScope(dxaSdkCore.dispatchers.background))

        scaledBitmapFlow.launchIn(CoroutineScope(dxaSdkCore.dispatchers.background))
    }

    fun getOnScrollChangedSharedFlow(): SharedFlow<Long> {
        return onScrollChangedSharedFlow
    }

    fun mask(
        screenName: String,
        views: List<View>,
    ) {
        DXALogger.default.log("📹 FeatureSessionReplay::mask method called -> screenName: $screenName | view: $views")
        // Explicitly masked views are first taken out of the auto-masking exclusion list, so a
        // view is not held as both excluded and masked.
        autoMaskingStore.removeExcludeViews(screenName, views)
        maskedScreensStore.put(screenName, views)
    }

    fun mask(
        key: String,
        rect: Rect,
    ) {
        DXALogger.default.log("📹 FeatureSessionReplay::mask method called -> key: $key | rect: $rect")
        // Only the manual masked store is touched here. Rect masks are keyed by an arbitrary key
        // rather than by screen, and they do not affect the auto-masking exclusions.
        maskedScreensStore.put(key ,rect)
    }

    fun unmask(key: String) {
        DXALogger.default.log("📹 FeatureSessionReplay::unmask method called -> key: $key")
        maskedScreensStore.delete(key)
    }

    fun unmask(
        screenName: String,
        views: List<View>,
    ) {
        DXALogger.default.log("📹 FeatureSessionReplay::unmask method called -> screenName: $screenName | view: $views")
        // This mirrors mask(screenName, views) in reverse: the views become excluded from
        // auto-masking and are removed from the manual masks for that screen.
        autoMaskingStore.putExcludedViews(screenName, views)
        maskedScreensStore.delete(screenName, views)
    }

    /**
     * Remove all masked areas
     * */
    fun unmaskAll() {
        DXALogger.default.log("📹 FeatureSessionReplay::unmaskAll ")
        maskedScreensStore.clear()
    }

    fun onSharedScreenshotReceived(
        screenId: Long,
        activity: Activity,
        coroutineScope: CoroutineScope,
    ): SharedFlow<ScreenshotInfo> {
        // Each call builds a new pipeline bound to the given activity and screenId. Sharing it
        // with WhileSubscribed in the caller's scope lets several collectors reuse one capture
        // chain, which stops when the last collector leaves.
        return sharedFlows.screenshotsMutableSharedFlow.steady(configService.currentConfig.vsVideoQuality.delayInMillis)
            .toBitmap(activity, screenId)
            .shareIn(
                scope = coroutineScope,
                started = SharingStarted.WhileSubscribed(),
            )
    }

    /**
     * Set custom masks by view-types to ignore view-types automasking on the current screen
     * @param viewTypes if you want to disable view-type: Button, Image and Text, you should pass DXAConfigurationMask.MASK_BUTTONS, DXAConfigurationMask.MASK_IMAGES and DXAConfigurationMask.MASK_TEXT
     */
    fun setAutoMaskingForCurrentScreen(viewTypes: List<DXAConfigurationMask>) {
        DXALogger.default.log("📹 FeatureSessionReplay::setAutoMaskingForCurrentScreen method called -> viewTypes: $viewTypes")
        autoMaskingStore.setViewTypesForCurrentScreen(viewTypes)
    }

    /**
     * [DEPRECATED] Set custom masks by view-types to ignore view-types automasking on the current screen
     * @param viewTypes if you want to disable view-type: Button, Image and Text, you should pass DXAConfigurationMask.MASK_BUTTONS, DXAConfigurationMask.MASK_IMAGES and DXAConfigurationMask.MASK_TEXT
     */
    @Deprecated("Function deprecated", ReplaceWith("setAutoMaskingForCurrentScreen(viewTypes)"))
    fun disableAutoMasking(viewTypes: List<DXAConfigurationMask>) {
        DXALogger.default.log("📹 FeatureSessionReplay::disableAutoMasking method called -> viewTypes: $viewTypes")
        autoMaskingStore.disableViewTypes(viewTypes)
    }

    /**
     * [DEPRECATED] Enable previously disabled view-types masks for the current screen
     * */
    @Deprecated("Function deprecated", ReplaceWith("setAutoMaskingForCurrentScreen(viewTypes)"))
    fun enableAutoMasking(viewTypes: List<DXAConfigurationMask>) {
        DXALogger.default.log("📹 FeatureSessionReplay::enableAutoMasking method called -> viewTypes: $viewTypes")
        autoMaskingStore.enableViewTypes(viewTypes)
    }

    fun resetAutoMaskingForScreen() {
        // This clears the per-screen view-type overrides set by setAutoMaskingForCurrentScreen.
        autoMaskingStore.deleteViewTypesForCurrentScreen()
    }

    /** Should be used to clean the replay and recordings-events
     * */
    fun resetRecordings() {
        // Clearing the replay cache stops new subscribers from receiving ticks that were emitted
        // before this call.
        sharedFlows.screenshotsMutableSharedFlow.resetReplayCache()
    }

    /**
     * Should be used to save recorded bitmap-screenshots from a custom source
     * @param file to store the current image. Default - FFeature's recordings-directory-path
     * @param bitmap screenshot to be stored
     * */
    fun saveScreenShot(
        bitmap: Bitmap,
        screenId: Long,
        screenName: String,
        timeStamp: Long,
        file: File = File(recordingsDir, "${screenId}_$timeStamp"),
        quality: Int = 0,
    ): Job {
        // The write runs on the IO dispatcher in the SDK session scope. Callers can join the
        // returned Job to wait until the file is written.
        return sdkSession.launch(dispatchers.io) {
            saveBitmap(file, bitmap, quality)
        }
    }

    /**
     * Overloaded function to save recorded encoded-byte-array-screenshots coming from a custom source with explicit quality value
     * @param decodedBytes screenshot to be stored with encoded data
     * */
    fun saveScreenShot(
        decodedBytes: ByteArray,
        screenId: Long,
        screenName: String,
        timeStamp: Long,
        quality: Int = 0,
        isSaveToCollection: Boolean,
    ): Job? {
        try {
            // Any exception while decoding or measuring the bitmap is logged, and the method
            // returns null instead of a Job.
            val bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
            DXALogger.default.log("📹 FeatureSessionReplay saveScreenShot: bitmap $bitmap")
            // The ratio is the current activity's screen width over the frame width. For example,
            // a 1080-pixel screen with a 540-pixel frame gives 2.0. It is left unchanged when no
            // activity is current.
            ActivityProvider.currentActivity?.getScreenWidth()?.let {
                devicePixelRatio.value = it.toFloat() / bitmap.width
            }
            if (isSaveToCollection) {
                // The collection save is launched independently of the image save below, so the
                // two are not ordered relative to each other.
                sdkSession.launch(dxaSdkCore.dispatchers.io) {
                    collectionRepository.saveCollection(screenId)
                }
            }
            // The named quality argument is needed here because the file parameter sits before
            // quality in the overload being called.
            return saveScreenShot(bitmap, screenId, screenName, timeStamp, quality = quality)
        } catch (error: Exception){
            DXALogger.default.log("📹 FeatureSessionReplay saveScreenShot: error ${error.message}")
            return null
        }
    }

    /**
     * Writes one captured frame of a screen under the recordings directory and registers it with
     * the screen's images; a placeholder frame also records a placeholder collection, timed from
     * the screen's start. Returns true once the write is under way.
     */
    fun recordScreenSnapshot(
        screenName: String,
        screenshot: ScreenshotInfo,
        index: Int,
        screenId: Long,
    ): Boolean {
        val file = File(recordingsDir, "${screenId}_$index")
        // The file is passed positionally as the fifth argument, so the frame index replaces the
        // timestamp in the file name. Quality stays at 0, which lets saveBitmap resolve it from
        // the config.
        val saving = saveScreenShot(screenshot.screenshot, screenId, screenName, screenshot.timeStamp, file)
        // When no screen info is stored for this id, the start time falls back to the frame's own
        // timestamp, and the placeholder offset below becomes 0.
        val startTime = screenInfoDataSource.get(screenId)?.startTime ?: screenshot.timeStamp
        sdkSession.launch(dispatchers.io) {
            // The frame is registered with the image repository only after the write job
            // completes. join returns even if the write failed or was cancelled.
            saving.join()
            imageRepository.addToScreenId(
                screenId,
                Image(
                    name = file.name,
                    index = index,
                    width = screenshot.screenshot.width,
                    height = screenshot.screenshot.height,
                    timestamp = screenshot.timeStamp,
                    path = recordingsDir.path
                )
            )
            if (screenshot.isPlaceholder) {
                // The offset is measured from the screen start. For example, a frame stamped 5200
                // on a screen that started at 5000 gives o = 200.
                collectionRepository.save(
                    screenId,
                    DXACollectionPlaceHolder(id = System.nanoTime(), d = true, o = screenshot.timeStamp - startTime)
                )
            }
        }
        return true
    }

    private fun saveBitmap(
        file: File,
        bitmap: Bitmap,
        requestedQuality: Int = 0,
    ) {
        // The key is looked up by session id, lead id, account id and property id, so a frame can
        // only be written once the session fields are set.
        val session = sessionDataSource.get()
        val accountId = configService.currentConfig.accountId.toString()
        val propertyId = configService.currentConfig.propertyId.toString()
        // Quality comes from the caller when given, else from the config, and falls back to the
        // Average level when none is set.
        val quality = requestedQuality.takeIf { it > 0 }
            ?: configService.currentConfig.vsImageQuality?.qualityPercent ?: ImageQualityLevel.Average.qualityPercent
        // WEBP_LOSSY exists only from API 30. Older devices use the plain WEBP format, which is
        // deprecated from API 30 onward.
        val format =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Bitmap.CompressFormat.WEBP_LOSSY else Bitmap.CompressFormat.WEBP
        val stream = ByteArrayOutputStream()
        bitmap.compress(format, quality, stream)
        val byteArray = stream.toByteArray()

        // Only the encrypted bytes reach the disk; the compressed plaintext stays in memory.
        val encryptedBytes = encryptor.encrypt(
            byteArray,
            sessionKeyMemoryStore.get(
                session.sessionId,
                session.leadId,
                accountId,
                propertyId,
            ),
        )
        val fos = FileOutputStream(file)
        fos.use { it.write(encryptedBytes) }
        stream.close()
    }

    /**
     * The screen record is read once, when the flow is built, and not on every tick. Each tick is
     * the timestamp carried into ScreenshotInfo.
     */
    private fun Flow<Long>.toBitmap(activity: Activity, screenId: Long): Flow<ScreenshotInfo> {
        val screen = screenInfoDataSource.get(screenId)
        return filter {
            // Ticks that arrive before the root view has been laid out are dropped, because
            // capturing it earlier would yield an empty or invalid frame.
            activity.window.decorView.rootView.isLaidOut
        }.mapNotNull {
            // When the screen has children, the one with the latest start time is used for the
            // consent, name and masking checks, so a nested screen overrides its parent.
            val validatedScreen = screen?.children?.maxByOrNull { it.startTime } ?: screen
            val enabledByConsents = validateCustomerConsents.acceptAnalyticsAndRecording()
                    && validateScreenConsents.acceptRecordingForScreen(validatedScreen?.name ?: "")

            // A placeholder replaces the live capture if any one check fails: consent is refused,
            // the device is under stress, the screen has no name, or the screen name is in the
            // config's dstScreenMasking list.
            if (!enabledByConsents
                || monitorAppPerformance.isDeviceUnderStress(screenId)
                || validatedScreen?.name.isNullOrEmpty()
                || configService.currentConfig.dstScreenMasking.contains(validatedScreen?.name ?: "")
            ) {
                // A missing screen yields screenId 0. placeholderBitmap receives the original
                // screenId but the child's name.
                ScreenshotInfo(true, validatedScreen?.id ?: 0L, placeholderBitmap(screenId, validatedScreen?.name ?: ""), it)
            } else {
                // No screenshot available: nothing is emitted for this tick
                takeScreenshot(activity)?.let { bitmap ->
                    ScreenshotInfo(false, validatedScreen?.id ?: 0L, bitmap, it)
                }
            }
        }.map {
            // Masking applies only to live captures. Placeholders carry no app content, so they
            // pass through unchanged.
            if (!it.isPlaceholder) {
                it.copy(isPlaceholder = false, screenshot = featureMasking.mask(activity, it.screenshot))
            } else {
                it
            }
        }.map {
            // The frame size before scaling is published first, then the scaled size, so observers
            // see both dimensions for each emitted frame.
            originalBitmap.value = OriginalBitmap(it.screenshot.width, it.screenshot.height)
            val scaled = it.copy(screenshot = it.screenshot.scale())
            scaledBitmap.value = ScaledBitmap(scaled.screenshot.width, scaled.screenshot.height)
            scaled
        }.distinctUntilChanged { old, new ->
            old.screenId == new.screenId && new.screenshot.sameAs(old.screenshot)
        }.flowOn(Dispatchers.Main)
    }

    /**
     * Each condition is checked again here, not passed in from toBitmap. getPlaceholderBitmap
     * receives all four so that it can choose which placeholder image to show.
     */
    private fun placeholderBitmap(screenId: Long, screenName: String): Bitmap {
        val nonCompliantReason = monitorAppPerformance.getDeviceUnderStress(screenId)
        val placeholderReason = validateCustomerConsents.acceptAnalyticsAndRecording()
        val notAcceptedScreen = validateScreenConsents.acceptRecordingForScreen(screenName)
        val screenToMask = configService.currentConfig.dstScreenMasking.contains(screenName)
        DXALogger.default.log("Save placeholder image for screen $screenId", logLevel = LogLevel.TESTS)
        return getPlaceholderBitmap(
            dxaSdkCore.appContext,
            nonCompliantReason,
            placeholderReason,
            notAcceptedScreen,
            screenToMask
        )
    }

    /**
     * While the SDK is running, the Screenshot helper is tried first, and the root view's own
     * capture is used only if the helper returns null. Otherwise the root view capture is the only
     * source.
     */
    private fun takeScreenshot(activity: Activity): Bitmap? {
        return when {
            dxaSdkCore.running -> {
                screenshot.takeScreenshot(activity) ?: activity.window.decorView.rootView.takeScreenshot()
            }
            else -> {
                activity.window.decorView.rootView.takeScreenshot()
            }
        }
    }

    /**
     * One frame as it moves through the pipeline. isPlaceholder is set by toBitmap, and
     * recordScreenSnapshot reads it to decide whether to also save a placeholder collection.
     */
    data class ScreenshotInfo(
        val isPlaceholder: Boolean,
        val screenId: Long,
        val screenshot: Bitmap,
        val timeStamp: Long,
    )
}
