/*
 * Implements the all-platforms facade: it takes public calls for goals, dimensions, errors,
 * consent, retention, screen opt-outs, session links and WebView parameters, and turns them into
 * work on the shared `sdkSession` coroutine scope. Most send calls are dropped while
 * `coreSdk.running` is false; otherwise they launch a job on the IO dispatcher and hand this
 * instance to a top-level job function. Startup goes `initialize` → `initializeSdk` and, through
 * `startSdkInternal`, sets `running`, prepares the recording folders, stores the session, and
 * waits for `startSdkJob`. After that it checks the remote version blocklists and replays the
 * session link to any stored callback. Sampling flags in `samplingDataSource`, the one-shot
 * `retentionApplied` guard and `sessionUrlCallback` are state shared across these calls.
 */
package com.zalbetia.dxa.buildercommon

import com.zalbetia.dxa.common.config.ConfigService
import com.zalbetia.dxa.common.enums.ConnectivityType
import com.zalbetia.dxa.common.enums.CustomerConsentType
import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.enums.PlatformType
import com.zalbetia.dxa.common.enums.SamplingFlag
import com.zalbetia.dxa.common.enums.SamplingType
import com.zalbetia.dxa.common.extensions.acceptAnalytics
import com.zalbetia.dxa.common.internal.logic.providers.ActivityProvider
import com.zalbetia.dxa.common.internal.logic.providers.SDKVersionProvider
import com.zalbetia.dxa.common.internal.models.DXAConfig
import com.zalbetia.dxa.common.internal.models.ImageQualityLevel
import com.zalbetia.dxa.common.internal.models.Multiplatform
import com.zalbetia.dxa.common.internal.models.SdkConfig
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.common.log.FileLogger
import com.zalbetia.dxa.core.DXASdkCore
import com.zalbetia.dxa.core.batch.BatchOrchestrator
import com.zalbetia.dxa.core.bridge.EventBusSubscriptionManager
import com.zalbetia.dxa.core.bridge.emitter.LeadIdEventEmitter
import com.zalbetia.dxa.core.bridge.emitter.SidUpdatedEventEmitter
import com.zalbetia.dxa.core.device.DeviceOrientation
import com.zalbetia.dxa.core.features.FeatureAppError
import com.zalbetia.dxa.core.features.FeatureCustomDimension
import com.zalbetia.dxa.core.features.FeatureErrorAnalytics
import com.zalbetia.dxa.core.features.FeatureGoal
import com.zalbetia.dxa.core.features.FeatureHttpError
import com.zalbetia.dxa.core.features.FeatureSessionReplay
import com.zalbetia.dxa.core.networking.DXANetworkInterceptor
import com.zalbetia.dxa.core.observers.ActivityLifecycleListener
import com.zalbetia.dxa.core.observers.DXALifecycleObserver
import com.zalbetia.dxa.core.observers.InitializeGlobalListeners
import com.zalbetia.dxa.core.observers.LocalLeadId
import com.zalbetia.dxa.core.observers.UploadPreviousSessions
import com.zalbetia.dxa.core.sampling.SamplingMemoryDataSource
import com.zalbetia.dxa.core.sampling.SamplingResultStore
import com.zalbetia.dxa.core.sampling.ValidateSampling
import com.zalbetia.dxa.core.screen.DisableScreenConsent
import com.zalbetia.dxa.core.screen.ScreenTracking
import com.zalbetia.dxa.core.screen.ValidateScreenConsents
import com.zalbetia.dxa.core.screen.stores.AutoMaskingStore
import com.zalbetia.dxa.core.session.CreateSession
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import com.zalbetia.dxa.data.datasource.impl.session.SessionMemoryDataSource
import com.zalbetia.dxa.data.repository.CollectionRepository
import com.zalbetia.dxa.data.repository.SessionRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import java.io.File
import kotlin.math.max

/**
 * Most collaborators are kept as public properties because the job functions receive this instance
 * and reach them through it; `activityProvider` is only a constructor parameter and is not stored.
 */
internal open class ZalbetiaDXAAllPlatformsImpl(
     val localLeadId: LocalLeadId,
     val createSession: CreateSession,
     val featureErrorAnalytics: FeatureErrorAnalytics,
     val initializeGlobalListeners: InitializeGlobalListeners,
     val sdkSession: CoroutineScope,
     val coreSdk: DXASdkCore,
     val sessionDataSource: SessionMemoryDataSource,
     val featureCustomDimension: FeatureCustomDimension,
     val featureGoal: FeatureGoal,
     val featureHttpError: FeatureHttpError,
     val featureAppError: FeatureAppError,
     val samplingDataSource: SamplingMemoryDataSource,
     val samplingResultStore: SamplingResultStore,
     val validateSampling: ValidateSampling,
     val disableScreenConsent: DisableScreenConsent,
     val screenInfoDataSource: ScreenMemoryDataSource,
     val validateScreenConsents: ValidateScreenConsents,
     val configService: ConfigService,
     val appVersionProvider: SDKVersionProvider,
     activityProvider: ActivityProvider,
     val featureSessionReplay: FeatureSessionReplay,
     val dxaLifecycleObserver: DXALifecycleObserver,
     val deviceOrientation: DeviceOrientation,
     val screenTracking: ScreenTracking,
     val fileLogger: FileLogger,
     val batchOrchestrator: BatchOrchestrator,
     val uploadPreviousSessions: UploadPreviousSessions,
     val sessionRepository: SessionRepository,
     val autoMaskingStore: AutoMaskingStore,
     val collectionRepository: CollectionRepository,
     val eventBusSubscriptionManager : EventBusSubscriptionManager,
     val sidUpdatedEventEmitter: SidUpdatedEventEmitter,
     val leadIdEventEmitter: LeadIdEventEmitter
) : ZalbetiaDXAAllPlatforms {

    // Defaults to a no-op, so `startSdkInternal` can always invoke it even when nobody called
    // `getSessionUrl`; only the most recent callback is kept.
    var sessionUrlCallback: ((String) -> Unit) = {}

    // Set by the first `setRetention` call and never reset here, so retention can be decided only
    // once per instance.
    private var retentionApplied = false

    init {
        sdkSession.launch {
        }
    }

    // Reads `configService.currentConfig` once, inside a coroutine, and stops the SDK if any of
    // the four blocklists matches; `||` short-circuits, so later checks are skipped after the
    // first hit. The returned Job is not awaited by the caller.
    private fun listenDeferredSdkConfig(dxaConfig: DXAConfig, appVersion: String, platform: Multiplatform): Job =
        sdkSession.launch {
            val sdkConfig = configService.currentConfig
            if (shouldSdkStopBySDKNativeVersion(sdkConfig) ||
                shouldSdkStopByAppNativeVersion(sdkConfig, appVersion) ||
                shouldSdkStopBySDKHybridVersion(sdkConfig, platform) ||
                shouldSdkStopByAppHybridVersion(sdkConfig, platform.type, appVersion)
            ) {
                stopSdk()
            }
        }

    // Any platform type other than FLUTTER is checked against the React Native list, so an
    // unexpected type is still treated as React Native.
    private fun shouldSdkStopByAppHybridVersion(sdkConfig: SdkConfig, platformType: PlatformType, appVersion: String): Boolean =
        if (platformType == PlatformType.FLUTTER) {
            sdkConfig.vcBlockedFlutterAppVersions.contains(appVersion)
        } else {
            sdkConfig.vcBlockedReactNativeAppVersions.contains(appVersion)
        }

    // Exact string membership test; for example, appVersion "2.3.0" blocks only if that exact
    // string is in the list.
    private fun shouldSdkStopByAppNativeVersion(sdkConfig: SdkConfig, appVersion: String): Boolean =
        sdkConfig.vcBlockedAndroidAppVersions.contains(appVersion)

    // Compares the hybrid wrapper's own version (`platform.version`), not the app version, against
    // the per-platform SDK blocklist.
    private fun shouldSdkStopBySDKHybridVersion(sdkConfig: SdkConfig, platform: Multiplatform): Boolean =
        if (platform.type == PlatformType.FLUTTER) {
            sdkConfig.vcBlockedFlutterSDKVersions.contains(platform.version)
        } else {
            sdkConfig.vcBlockedReactNativeSDKVersions.contains(platform.version)
        }

    // Uses the static `SDKVersionProvider.sdkVersion` rather than the injected
    // `appVersionProvider`.
    private fun shouldSdkStopBySDKNativeVersion(sdkConfig: SdkConfig): Boolean =
        sdkConfig.vcBlockedAndroidSDKVersions.contains(SDKVersionProvider.sdkVersion)

    // Resolves which screen "this screen" means and turns off both analytics and recording for it.
    // It first matches by name among known screens, then falls back to pre-resumed screens of the
    // current activity, and finally falls back to the raw name. With a null `name`, the current
    // activity's class simple name is used for matching.
    private fun disableAnalyticsAndRecordingForScreen(name: String? = null) {
        // Takes the last key in the activities map's iteration order and reads its stored id; null
        // when the map is empty.
        var currentActivityId = ActivityLifecycleListener.activities.keys.lastOrNull()?.let {
            ActivityLifecycleListener.activities[it]
        }
        // Keys are dereferenced with `get()`, so a cleared key falls back to
        // `ActivityProvider.currentActivity`; with no activity at all the call does nothing.
        var currentActivity = ActivityLifecycleListener.activities.keys.lastOrNull()?.get()
            ?: ActivityProvider.currentActivity
            ?: return

        DXALogger.default.log(
            "disableAnalyticsAndRecordingOnThisScreen currentActivity is ${currentActivity.javaClass.simpleName} with id:${currentActivityId}",
            logLevel = LogLevel.DEVELOPER
        )

        // Picks the first stored screen whose name equals the requested name (or the activity
        // class name); when names are duplicated, which one wins depends on the map's value order.
        var correspondingScreen =
            screenInfoDataSource.get().values.toList().firstOrNull { (name ?: currentActivity.javaClass.simpleName).equals(it.name) }
        if (correspondingScreen == null && currentActivityId != null) {
            DXALogger.default.log(
                "disableAnalyticsAndRecordingOnThisScreen not found screen in screen info data source" +
                        "with name ${name ?: currentActivity.javaClass.simpleName} searching in tentative screens",
                logLevel = LogLevel.DEVELOPER
            )
            // A screen not yet registered by name may still be pending for this activity, so the
            // first pre-resumed screen for the activity id is tried.
            correspondingScreen = screenInfoDataSource.getPreResumedScreens(currentActivityId).firstOrNull()
        }

        // With no screen found, both settings are applied directly to the requested name, or to
        // the activity class name when `name` is null.
        if (correspondingScreen == null) {
            DXALogger.default.log(
                "disableAnalyticsAndRecordingOnThisScreen using a default screen with name ${name ?: currentActivity.javaClass.simpleName}",
            )
            disableScreenConsent.disableAnalyticsForScreen(name ?: currentActivity.javaClass.simpleName)
            disableScreenConsent.disableRecordingForScreen(name ?: currentActivity.javaClass.simpleName)
            return
        }

        // Pre-resumed screens are looked up by the matched screen's id, and the first one takes
        // priority over the matched screen's own name.
        val preResumedScreens = screenInfoDataSource.getPreResumedScreens(correspondingScreen.id)
        DXALogger.default.log(
            "disableAnalyticsAndRecordingOnThisScreen preResumedScreens $preResumedScreens"
        )
        val correspondingPreResumedScreen = preResumedScreens.firstOrNull()
        // Used only in the log line below; the names actually disabled are computed separately.
        val disableScreenName = name
            ?: correspondingPreResumedScreen?.name
            ?: correspondingScreen.name

        DXALogger.default.log(
            "disableAnalyticsAndRecordingOnThisScreen name $disableScreenName"
        )

        // Analytics and recording can be disabled under different names. For example, `name`
        // "Checkout" matches a screen named "Checkout" with no pre-resumed entries inside
        // `MainActivity`: analytics is disabled for "Checkout" and recording for "MainActivity".
        val screenName = correspondingPreResumedScreen?.name ?: correspondingScreen.name
        disableScreenConsent.disableAnalyticsForScreen(screenName)
        val screenNameForRecording = correspondingPreResumedScreen?.name ?: currentActivity.javaClass.simpleName
        disableScreenConsent.disableRecordingForScreen(screenNameForRecording)
    }


    // Same screen resolution as `disableAnalyticsAndRecordingForScreen`, but only the recording
    // setting is changed.
    private fun disableRecordingForScreen(screenName: String? = null) {
        var currentActivityId = ActivityLifecycleListener.activities.keys.lastOrNull()?.let {
            ActivityLifecycleListener.activities[it]
        }
        // With neither a live tracked activity nor a provider activity, returns without disabling
        // anything.
        var currentActivity = ActivityLifecycleListener.activities.keys.lastOrNull()?.get()
            ?: ActivityProvider.currentActivity
            ?: return

        DXALogger.default.log(
            "disableRecordingOnThisScreen currentActivity is ${currentActivity.javaClass.simpleName} with id:${currentActivityId}",
            logLevel = LogLevel.DEVELOPER
        )

        var correspondingScreen =
            screenInfoDataSource.get().values.toList().firstOrNull { (screenName ?: currentActivity.javaClass.simpleName).equals(it.name) }
        if (correspondingScreen == null && currentActivityId != null) {
            DXALogger.default.log(
                "disableRecordingOnThisScreen not found screen in screen info data source" +
                        "with name ${screenName ?: currentActivity.javaClass.simpleName} searching in tentative screens",
                logLevel = LogLevel.DEVELOPER
            )
            // Falls back to the first pending screen of the current activity when no stored screen
            // has the requested name.
            correspondingScreen = screenInfoDataSource.getPreResumedScreens(currentActivityId).firstOrNull()
        }

        if (correspondingScreen == null) {
            DXALogger.default.log(
                "disableRecordingOnThisScreen using a default screen with name ${screenName ?: currentActivity.javaClass.simpleName}"
            )
            // With no resolvable screen, recording is disabled for the given name, or for the
            // activity class name when null.
            disableScreenConsent.disableRecordingForScreen(screenName ?: currentActivity.javaClass.simpleName)
            return
        }

        val preResumedScreens = screenInfoDataSource.getPreResumedScreens(correspondingScreen.id)
        DXALogger.default.log("disableRecordingOnThisScreen preResumedScreens $preResumedScreens")
        val correspondingPreResumedScreen = preResumedScreens.firstOrNull()
        val disableScreenName = screenName
            ?: correspondingPreResumedScreen?.name
            ?: correspondingScreen.name

        DXALogger.default.log("disableRecordingOnThisScreen for screen with name: $disableScreenName")

        // The recording name never uses the caller's `screenName` once a screen is found: it is
        // the pre-resumed screen's name, else the activity class name.
        val screenNameForRecording = correspondingPreResumedScreen?.name ?: currentActivity.javaClass.simpleName
        disableScreenConsent.disableRecordingForScreen(screenNameForRecording)
    }

    /**
     * Set capture Url configuration parameter.
     */
    override fun captureURLParameters(value: Boolean) {
        // Stored in config regardless of whether the SDK is running.
        configService.setCaptureQueryParams(value)
    }

    /**
     * Disables both analytics and replay for the current screen.
     * @param [name] name of the screen.
     */
    override fun disableAnalyticsAndRecordingOnThisScreen(name: String) {
        // Passes the explicit name, so screen matching uses it instead of the activity class name.
        disableAnalyticsAndRecordingForScreen(name)
    }

    /**
     * Disables only replay for the current screen.
     * This setting only has an impact on the replay product, not on analytics.
     * @param [name] name of the screen.
     */
    override fun disableRecordingOnThisScreen(name: String) {
        // The explicit name is used for matching, but the name disabled is chosen as described in
        // `disableRecordingForScreen`.
        disableRecordingForScreen(name)
    }

    /**
     * Returns a network interceptor that tracks requests, or null when the SDK is not running.
     */
    override fun getNetworkInterceptor(): Interceptor? = if (coreSdk.running) {
        // Builds a new interceptor on each call; a caller that asks before start receives null and
        // must ask again after `startSdkInternal` has set `running`.
        DXANetworkInterceptor(
            true,
            coreSdk,
            sdkSession,
            configService,
            collectionRepository,
            screenInfoDataSource
        )
    } else {
        null
    }

    /**
     * Get SDK session Id.
     * @return String the current session ID.
     */
    override fun getSessionId() = sessionDataSource.get().sessionId

    /**
     * Get the link to the session in the reports portal.
     */
    override fun getSessionUrl(callback: ((String) -> Unit)) {
        // Stored so `startSdkInternal` can call it again once the session exists; it is also
        // invoked right away with whatever status is currently available.
        sessionUrlCallback = callback
        reportSessionLink(callback, configService.currentConfig.propertyId)
    }

    /**
     * Get the SDK's params for WebViews.
     */
    override fun getWebViewParams() = with(sessionDataSource.get().sessionId) {
        val lid = localLeadId.get()
        val inSample = samplingDataSource.get().let {
            // A sample value is exposed only when the config did not come from cache or defaults;
            // a missing flag counts as SERVER_DECISION, and the larger numeric value of the two
            // flags is sent.
            if (!configService.usingCacheOrDefault) {
                val analysis = it?.analysisSessionFlag ?: SamplingFlag.SERVER_DECISION
                val experience = it?.experienceSessionFlag ?: SamplingFlag.SERVER_DECISION
                max(analysis.value, experience.value)
            } else {
                null
            }
        }
        // When `inSample` is null, the `da_in_sample` parameter is left out of the string.
        val buildWebViewParams = buildWebViewParams(sessionId = this, leadId = lid, inSample)
        DXALogger.default.log("Get WebView params: $buildWebViewParams", logLevel = LogLevel.TESTS)

        buildWebViewParams
    }

    // The returned Job lets callers wait for `initializeSdk`, which receives this instance.
    internal fun initialize(dxaConfig: DXAConfig, platform: Multiplatform): Job {

        return sdkSession.launch {
            initializeSdk(
                zalbetia = this@ZalbetiaDXAAllPlatformsImpl,
                dxaConfig = dxaConfig,
                platform = platform)
        }
    }

    /**
     * Save a log message
     */
    override fun saveLog(message: String) {
        // Messages are silently discarded while the SDK is not running.
        if (coreSdk.running) {
            fileLogger.addLog(message)
        }
    }

    /**
     * Send a string custom dimension.
     */
    override fun sendCustomDimension(dimension: String, value: String) {
        if (!coreSdk.running) return
        // Runs on the IO dispatcher, so the caller returns before the dimension is processed, and
        // the order of calls across separate launches is not guaranteed by this code.
        sdkSession.launch(coreSdk.dispatchers.io) {
            sendCustomDimensionJob(this@ZalbetiaDXAAllPlatformsImpl, dimension, value)
        }
    }

    /**
     * Restricts uploading data to Wifi, or allows mobile data as well.
     */
    override fun sendDataOverWifiOnly(allOrNone: Boolean) {
        // true restricts uploads to WIFI; false selects MOBILE, which the log describes as WiFi
        // plus mobile data.
        val connectivity = if (allOrNone) {
            DXALogger.default.log("Sending data through WIFI.", logLevel = LogLevel.CUSTOMER)
            ConnectivityType.WIFI
        } else {
            DXALogger.default.log("Sending data through WIFI and mobile data.", logLevel = LogLevel.CUSTOMER)
            ConnectivityType.MOBILE
        }
        // Written to the session source even before start; `startSdkInternal` later overwrites it
        // from `dxaConfig.mobileDataEnabled`.
        sessionDataSource.put(connectivityType = connectivity)
    }

    /**
     * Send a custom error.
     */
    override fun sendError(error: String) {
        if (!coreSdk.running) return
        // Asynchronous like the other send calls; errors sent before start are dropped by the
        // check above.
        sdkSession.launch(coreSdk.dispatchers.io) {
            sendErrorJob(this@ZalbetiaDXAAllPlatformsImpl, error)
        }
    }

    /**
     * Send a simple custom goal.
     */
    override fun sendGoal(goalName: String) {
        if (!coreSdk.running) return
        // Delegates to the valued overload with 0.0, which repeats the running check.
        sendGoal(goalName,  0.0)
    }

    /**
     * Send custom Http Error code for the current session.
     */
    override fun sendHttpError(status: Int) {
        if (!coreSdk.running) return
        sdkSession.launch(coreSdk.dispatchers.io) {
            sendHttpErrorJob(this@ZalbetiaDXAAllPlatformsImpl, status)
        }
    }

    /**
     * Set customer consent in a particular session.
     */
    override fun setConsent(type: CustomerConsentType) {
        // Unlike the send calls, consent is not gated on `running`, so it is queued even before
        // the SDK starts.
        sdkSession.launch(coreSdk.dispatchers.io) {
            setConsentJob(this@ZalbetiaDXAAllPlatformsImpl, type)
        }

    }

    /**
     * Set image quality level to determine record quality of screenshots.
     */
    override fun setImageQuality(quality: ImageQualityLevel) {
        // Forwarded to config without a running check.
        configService.setImageQuality(quality)
    }

    /**
     * Use this function to override the screen masking color.
     */
    override fun setMaskingColor(hexadecimalColor: String) {
        // The hex string is passed through unchecked here; validation, if any, is left to
        // `configService`.
        configService.setMaskingColor(hexadecimalColor)
    }

    /**
     * Sets the retention for the rest of the session; only the first call has an effect.
     */
    override fun setRetention(enable: Boolean) {
        // Later calls are ignored whatever their argument, so enable then disable keeps the first
        // decision.
        if (retentionApplied) {
            return
        }
        retentionApplied = true
        // Only used for logging.
        val currentScreen = screenInfoDataSource.getLast()
        if (enable) {
            DXALogger.default.log("SetRetention currentScreen $currentScreen")
            // When the customer forced recording, nothing changes: both the replay flag update and
            // `updateSamplingFlags(true)` are skipped.
            if (!samplingDataSource.customerForcedRecording()) {
                samplingDataSource.updateSessionFlag(
                    SamplingType.REPLAY,
                    SamplingFlag.APP_IN_SAMPLE
                )
                // Re-evaluates sampling right after the replay flag changes, before analysis and
                // experience are forced in.
                validateSampling()
                updateSamplingFlags(true)
            }
        } else {
            // Flags are set out of sample first, then tracking is stopped on the UI dispatcher.
            updateSamplingFlags(false)
            DXALogger.default.log("Stopping Tracking")
            sdkSession.launch(coreSdk.dispatchers.ui) {
                stopTrackingJob(this@ZalbetiaDXAAllPlatformsImpl)
            }
        }
    }

    // No name is given, so the current activity's class name drives the screen lookup.
    override fun disableAnalyticsAndRecordingOnThisScreen() {
        disableAnalyticsAndRecordingForScreen()
    }


    // No name is given, so the current activity's class name drives the screen lookup.
    override fun disableRecordingOnThisScreen() {
        disableRecordingForScreen()
    }

    // Produces one of three results and calls the callback synchronously on the caller's thread:
    // no sampling data gives "No sample status"; experience data collectable or weighted gives a
    // portal link; otherwise "Out Of Sample".
    private fun reportSessionLink(callback: ((String) -> Unit), pid: Long) {
        val status = samplingDataSource.get()?.let {
            val shouldRecordExperienceData = samplingResultStore.get().isExperienceDataCollectable
            val canRecordExperienceData = shouldRecordExperienceData || samplingDataSource.isWeightedForExperience()
            if (canRecordExperienceData) {
                // The key combines property id and session id; for example, pid 42 and session
                // "abc" give "di-42-abc".
                val link = "https://portal.example/Sessions/View/${buildSessionKey(pid)}"
                DXALogger.default.log("Session link: $link", logLevel = LogLevel.DEVELOPER)
                link
            } else {
                DXALogger.default.log("Session link: Out Of Sample", logLevel = LogLevel.DEVELOPER)
                "Out Of Sample"
            }
        } ?: "No sample status"
        callback(status)
    }

    /**
     * Send a boolean custom dimension.
     */
    override fun sendCustomDimension(dimension: String, value: Boolean) {
        if (!coreSdk.running) return
        sdkSession.launch(coreSdk.dispatchers.io) {
            sendBooleanDimensionJob(this@ZalbetiaDXAAllPlatformsImpl, dimension, value)
        }
    }

    /**
     * Send a custom goal with a value.
     */
    override fun sendGoal(goalName: String, value: Double) {
        if (!coreSdk.running) return
        sdkSession.launch(coreSdk.dispatchers.io) {
            sendGoalJob(this@ZalbetiaDXAAllPlatformsImpl, goalName, value)
        }
    }

    /**
     * Send an int custom dimension.
     */
    override fun sendCustomDimension(dimension: String, value: Int) {
        if (!coreSdk.running) return
        sdkSession.launch(coreSdk.dispatchers.io) {
            sendIntDimensionJob(this@ZalbetiaDXAAllPlatformsImpl, dimension, value)
        }
    }

    /**
     * Send a double custom dimension.
     */
    override fun sendCustomDimension(dimension: String, value: Double) {
        if (!coreSdk.running) return
        sdkSession.launch(coreSdk.dispatchers.io) {
            sendDoubleDimensionJob(this@ZalbetiaDXAAllPlatformsImpl, dimension, value)
        }
    }

    // Open so subclasses can change how the stop happens; the stop runs asynchronously on the UI
    // dispatcher.
    open fun stopSdk() {
        DXALogger.default.log("⚙️ Stopping SDK!")
        sdkSession.launch(coreSdk.dispatchers.ui) {
            stopSdkJob(this@ZalbetiaDXAAllPlatformsImpl)
        }
    }

    // Does nothing if the customer forced analytics. Otherwise it sets experience and analysis to
    // the same flag and revalidates. When forcing out of sample, it also sets replay out of sample
    // and revalidates again, unless the customer forced recording.
    private fun updateSamplingFlags(forceSampling: Boolean) {
        if (!samplingDataSource.customerForcedAnalytics()) {
            val value = if (forceSampling) SamplingFlag.APP_IN_SAMPLE else SamplingFlag.APP_OUT_OFF_SAMPLE
            samplingDataSource.updateSessionFlag(SamplingType.EXPERIENCE, value)
            samplingDataSource.updateSessionFlag(SamplingType.ANALYSIS, value)
            validateSampling()

            if (!forceSampling) {
                if (!samplingDataSource.customerForcedRecording()) {
                    samplingDataSource.updateSessionFlag(
                        SamplingType.REPLAY,
                        SamplingFlag.APP_OUT_OFF_SAMPLE
                    )
                    validateSampling()
                }
            }
        }
    }

    private fun buildSessionKey(pid: Long) = "di-$pid-${sessionDataSource.get().sessionId}"

    // A second call while running only logs and returns. `running` is set before any other setup,
    // so calls made during startup already pass the running checks.
    open suspend fun startSdkInternal(dxaConfig: DXAConfig, platformType: Multiplatform) {
        if (coreSdk.running) {
            DXALogger.default.log("ZalbetiaSDK is already initialized", logLevel = LogLevel.PUBLIC)
            return
        }
        coreSdk.running = true

        // true maps to MOBILE, and false restricts uploads to WIFI.
        val userConnectivity = if (dxaConfig.mobileDataEnabled) ConnectivityType.MOBILE else ConnectivityType.WIFI

        // Creates the recordings folder under `noBackupFilesDir` before its `raw` subfolder; the
        // order matters because `raw` lives inside it.
        val recordingDir = File(coreSdk.appContext.noBackupFilesDir, configService.currentConfig.recordingsPath)
        if (!recordingDir.exists()) {
            recordingDir.mkdir()
        }
        val rawPath = File(recordingDir, "raw")
        if (!rawPath.exists()) {
            rawPath.mkdir()
        }

        val customer = dxaConfig.customer
        // The session is stored before `startSdkJob` runs, so the jobs and later calls read this
        // session id and lead id.
        sessionDataSource.put(customer.sessionId, localLeadId.get(), platformType, userConnectivity, dxaConfig.manualTrackingEnabled)
        DXALogger.default.log("New session detected with ID: ${customer.sessionId}", logLevel = LogLevel.DEVELOPER)

        // Orientation is listened to only when analytics consent is accepted in the current
        // config.
        if (configService.currentConfig.userConsents.acceptAnalytics()) {
            deviceOrientation.listen()
        }

        // `join()` waits for `startSdkJob`, so the version check and session link below see the
        // started state.
        sdkSession.launch {
            startSdkJob(this@ZalbetiaDXAAllPlatformsImpl)
        }.join()
        // Not awaited; a blocklist match stops the SDK after initialization has already been
        // logged.
        listenDeferredSdkConfig(dxaConfig, SDKVersionProvider.appVersion, platformType)
        // A caller that asked for the session link before the session existed gets it now.
        reportSessionLink(sessionUrlCallback, configService.currentConfig.propertyId)

        DXALogger.default.log("ZalbetiaDXA initialized", logLevel = LogLevel.PUBLIC)
        // Reads connectivity back from the session source, so the log shows the value actually
        // stored above.
        DXALogger.default.log(
            "ZalbetiaDXA configuration: \nAccount: ${dxaConfig.customer.accountId}" +
                    " \nProperty: ${dxaConfig.customer.propertyId}" +
                    " \nConsent: ${configService.currentConfig.userConsents}" +
                    " \nCrash reported enabled: ${configService.currentConfig.crashReporterEnabled}" +
                    " \nSend data over mobile data connection: ${sessionDataSource.get().connectivityType}" +
                    " \nManual screen tracking enabled: ${dxaConfig.manualTrackingEnabled}" +
                    " \nAutomatic masking configuration: ${autoMaskingStore.getViewTypes()}",
            logLevel = LogLevel.CUSTOMER
        )
    }

    companion object {
        /**
         * Example: session "s1", lead "l1", inSample 2 gives
         * "da_sid=s1&da_lid=l1&da_from_native=1&da_in_sample=2"; with inSample null, the
         * segmentation suffix is omitted.
         */
        private fun buildWebViewParams(sessionId: String, leadId: String, inSample: Int?): String {
            val segmentation = "&da_in_sample=$inSample".takeIf { inSample != null }.orEmpty()
            return "da_sid=$sessionId&da_lid=$leadId&da_from_native=1${segmentation}"
        }
    }
}
