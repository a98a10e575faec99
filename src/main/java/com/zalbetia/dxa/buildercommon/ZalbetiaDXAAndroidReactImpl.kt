/*
 * Implements the Android and React-facing calls on top of ZalbetiaDXAAllPlatformsImpl, which
 * receives every constructor argument; the members used here, such as sdkSession, configService
 * and featureSessionReplay, come from that superclass. Masking and auto-masking requests are
 * launched in the sdkSession coroutine scope and passed to featureSessionReplay or
 * UnmaskViewsAction, so these calls return before the work runs. Manual screen tracking runs on
 * the calling thread: startScreen and stopScreen check the session's manualTrackingEnabled flag
 * and then call activityScreenTracking. startNewScreen chains them so the previous screen is ended
 * before the next begins.
 */
package com.zalbetia.dxa.buildercommon

import android.app.Activity
import android.view.View
import com.zalbetia.dxa.common.config.ConfigService
import com.zalbetia.dxa.common.enums.DXAConfigurationMask
import com.zalbetia.dxa.common.extensions.acceptAnalyticsAndRecording
import com.zalbetia.dxa.common.internal.logic.providers.ActivityProvider
import com.zalbetia.dxa.common.internal.logic.providers.SDKVersionProvider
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
import com.zalbetia.dxa.core.observers.DXALifecycleObserver
import com.zalbetia.dxa.core.observers.InitializeGlobalListeners
import com.zalbetia.dxa.core.observers.LocalLeadId
import com.zalbetia.dxa.core.observers.UploadPreviousSessions
import com.zalbetia.dxa.core.sampling.SamplingMemoryDataSource
import com.zalbetia.dxa.core.sampling.SamplingResultStore
import com.zalbetia.dxa.core.sampling.ValidateSampling
import com.zalbetia.dxa.core.screen.ActivityScreenTracking
import com.zalbetia.dxa.core.screen.DisableScreenConsent
import com.zalbetia.dxa.core.screen.ScreenTracking
import com.zalbetia.dxa.core.screen.ValidateScreenConsents
import com.zalbetia.dxa.core.screen.stores.AutoMaskingStore
import com.zalbetia.dxa.core.screen.stores.LastActivityStore
import com.zalbetia.dxa.core.session.CreateSession
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import com.zalbetia.dxa.data.datasource.impl.session.SessionMemoryDataSource
import com.zalbetia.dxa.data.repository.CollectionRepository
import com.zalbetia.dxa.data.repository.SessionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Passes every collaborator on to ZalbetiaDXAAllPlatformsImpl. It keeps lastActivityStore and
 * activityScreenTracking as public JVM fields, which stopScreen and startScreen use directly.
 */
internal open class ZalbetiaDXAAndroidReactImpl(
    sdkSession: CoroutineScope,
    coreSdk: DXASdkCore,
    sessionDataSource: SessionMemoryDataSource,
    featureCustomDimension: FeatureCustomDimension,
    featureErrorAnalytics: FeatureErrorAnalytics,
    featureGoal: FeatureGoal,
    featureHttpError: FeatureHttpError,
    featureAppError: FeatureAppError,
    initializeGlobalListeners: InitializeGlobalListeners,
    samplingDataSource: SamplingMemoryDataSource,
    samplingResultStore: SamplingResultStore,
    validateSampling: ValidateSampling,
    createSession: CreateSession,
    disableScreenConsent: DisableScreenConsent,
    screenInfoDataSource: ScreenMemoryDataSource,
    validateScreenConsents: ValidateScreenConsents,
    localLeadId: LocalLeadId,
    configService: ConfigService,
    appVersionProvider: SDKVersionProvider,
    activityProvider: ActivityProvider,
    featureSessionReplay: FeatureSessionReplay,
    deviceOrientation: DeviceOrientation,
    dxaLifecycleObserver: DXALifecycleObserver,
    screenTracking: ScreenTracking,
    fileLogger: FileLogger,
    batchOrchestrator: BatchOrchestrator,
    uploadPreviousSessions: UploadPreviousSessions,
    @JvmField val lastActivityStore: LastActivityStore,
    @JvmField val activityScreenTracking: ActivityScreenTracking,
    autoMaskingStore: AutoMaskingStore,
    sessionRepository: SessionRepository,
    collectionRepository: CollectionRepository,
    eventBusSubscriptionManager: EventBusSubscriptionManager,
    sidUpdatedEventEmitter: SidUpdatedEventEmitter,
    leadIdEventEmitter: LeadIdEventEmitter
) : ZalbetiaDXAAllPlatformsImpl(
    localLeadId = localLeadId,
    createSession = createSession,
    featureErrorAnalytics = featureErrorAnalytics,
    initializeGlobalListeners = initializeGlobalListeners,
    sdkSession = sdkSession,
    coreSdk = coreSdk,
    sessionDataSource = sessionDataSource,
    featureCustomDimension = featureCustomDimension,
    featureGoal = featureGoal,
    featureHttpError = featureHttpError,
    featureAppError = featureAppError,
    samplingDataSource = samplingDataSource,
    samplingResultStore = samplingResultStore,
    validateSampling = validateSampling,
    disableScreenConsent = disableScreenConsent,
    screenInfoDataSource = screenInfoDataSource,
    validateScreenConsents = validateScreenConsents,
    configService = configService,
    appVersionProvider = appVersionProvider,
    activityProvider = activityProvider,
    featureSessionReplay = featureSessionReplay,
    dxaLifecycleObserver = dxaLifecycleObserver,
    deviceOrientation = deviceOrientation,
    screenTracking = screenTracking,
    fileLogger = fileLogger,
    batchOrchestrator = batchOrchestrator,
    uploadPreviousSessions = uploadPreviousSessions,
    sessionRepository = sessionRepository,
    autoMaskingStore = autoMaskingStore,
    collectionRepository = collectionRepository,
    eventBusSubscriptionManager = eventBusSubscriptionManager,
    sidUpdatedEventEmitter = sidUpdatedEventEmitter,
    leadIdEventEmitter = leadIdEventEmitter
), ZalbetiaDXAAndroidReact {

    // Stops the current screen before starting the new one, so the old screen gets its end time
    // first; each step returns silently when manual tracking is off. The start time is read only
    // after stopScreen returns, so it comes after the end time stopScreen recorded.
    override fun startNewScreen(name: String) {
        stopScreen()
        startScreen(name, System.currentTimeMillis())
    }

    // Each masking call runs later in sdkSession. mask and unmask act only with analytics and
    // recording consent, and key the views by the activity's simple class name.
    override fun mask(activity: Activity, views: List<View>) {
        sdkSession.launch {
            if (configService.currentConfig.userConsents.acceptAnalyticsAndRecording()) {
                DXALogger.default.log("mask method called for activity $activity and views $views")
                // Because the key is the class's simple name, every instance of the same activity
                // class, and classes with equal simple names in different packages, share one key.
                featureSessionReplay.mask(activity.javaClass.simpleName, views)
            }
        }
    }

    override fun unmask(activity: Activity, views: List<View>) {
        sdkSession.launch {
            // Builds the action from this instance, the activity and the views, then calls its
            // invoke operator at once inside the coroutine.
            UnmaskViewsAction(
                this@ZalbetiaDXAAndroidReactImpl,
                activity,
                views
            )()
        }
    }

    override fun enableAutoMasking(viewTypes: List<DXAConfigurationMask>) {
        // Returns before the change is applied; the coroutine hands the list unchanged to
        // featureSessionReplay, as disableAutoMasking below does.
        sdkSession.launch {
            featureSessionReplay.enableAutoMasking(viewTypes)
        }
    }

    override fun disableAutoMasking(viewTypes: List<DXAConfigurationMask>) {
        sdkSession.launch {
            featureSessionReplay.disableAutoMasking(viewTypes)
        }
    }

    // Overload that lets the caller fix the start time in epoch milliseconds; startNewScreen
    // passes System.currentTimeMillis().
    fun startScreen(name: String, timestamp: Long) {
        // The flag read is the session's manualTrackingEnabled; nothing is started while it is
        // false.
        val sessionAlreadyCreated = sessionDataSource.get().manualTrackingEnabled
        if (!sessionAlreadyCreated) return
        // With no current activity the call returns without error, so a screen started while no
        // activity is available is dropped.
        val currentActivity = ActivityProvider.currentActivity ?: return
        // The id comes from System.nanoTime(), so starts with the same name and the same
        // millisecond timestamp can still be told apart.
        activityScreenTracking.start(
            activity = currentActivity,
            name = name,
            startTime = timestamp,
            id = System.nanoTime(),
        )
    }

    override fun stopScreen() {
        // The end time is taken before the guards and lookups, so it marks when stopScreen was
        // called rather than when the lookups finished.
        val time = System.currentTimeMillis()
        val sessionAlreadyCreated = sessionDataSource.get().manualTrackingEnabled
        if (!sessionAlreadyCreated) return
        // Only the first value in the screen map is ended; with several entries, which one depends
        // on the map's iteration order, and an empty map ends nothing.
        val screen = screenInfoDataSource.get().values.firstOrNull() ?: return
        val screenName = screen.name
        // The activity comes from lastActivityStore, not from ActivityProvider.currentActivity as
        // in startScreen, so ending a screen does not depend on which activity is current now.
        val activity = lastActivityStore.get() ?: return
        activityScreenTracking.end(
            activity = activity,
            name = screenName,
            endTime = time,
        )
    }
}
