/*
 * Adds Android-only tracking on top of the shared Android and React base: at start it decides
 * whether activities are tracked from the application's lifecycle callbacks, and it closes and
 * opens screens for Compose destinations. Most public entry points return at once and launch their
 * work in sdkSession on coreSdk's ui dispatcher, handing this instance to a small action or lambda
 * object. Switching composable screens ends the current one and starts the next with one shared
 * timestamp, so end and start line up. MaskingBox reports a composable's window rectangle as a
 * mask under its tag and removes that tag when the box is disabled or disposed.
 */
package com.zalbetia.dxa.buildercommon

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zalbetia.dxa.common.config.ConfigService
import com.zalbetia.dxa.common.enums.DXAConfigurationMask
import com.zalbetia.dxa.common.enums.FormTrackingType
import com.zalbetia.dxa.common.enums.ScreenType
import com.zalbetia.dxa.common.internal.logic.providers.ActivityProvider
import com.zalbetia.dxa.common.internal.logic.providers.ApplicationProvider
import com.zalbetia.dxa.common.internal.logic.providers.SDKVersionProvider
import com.zalbetia.dxa.common.internal.models.DXAConfig
import com.zalbetia.dxa.common.internal.models.Multiplatform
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
import com.zalbetia.dxa.core.features.FeatureFormAnalytics
import com.zalbetia.dxa.core.features.FeatureGoal
import com.zalbetia.dxa.core.features.FeatureHttpError
import com.zalbetia.dxa.core.features.FeatureSessionReplay
import com.zalbetia.dxa.core.observers.ActivityLifecycleListener
import com.zalbetia.dxa.core.observers.DXALifecycleObserver
import com.zalbetia.dxa.core.observers.InitializeGlobalListeners
import com.zalbetia.dxa.core.observers.LocalLeadId
import com.zalbetia.dxa.core.observers.UploadPreviousSessions
import com.zalbetia.dxa.core.sampling.SamplingMemoryDataSource
import com.zalbetia.dxa.core.sampling.SamplingResultStore
import com.zalbetia.dxa.core.sampling.ValidateSampling
import com.zalbetia.dxa.core.screen.ActivityScreenTracking
import com.zalbetia.dxa.core.screen.ComposableScreenTracking
import com.zalbetia.dxa.core.screen.DisableScreenConsent
import com.zalbetia.dxa.core.screen.FragmentScreenTracking
import com.zalbetia.dxa.core.screen.ScreenTracking
import com.zalbetia.dxa.core.screen.ValidateScreenConsents
import com.zalbetia.dxa.core.screen.stores.AutoMaskingStore
import com.zalbetia.dxa.core.screen.stores.LastActivityStore
import com.zalbetia.dxa.core.screen.stores.LastFragmentStore
import com.zalbetia.dxa.core.session.CreateSession
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import com.zalbetia.dxa.data.datasource.impl.session.SessionMemoryDataSource
import com.zalbetia.dxa.data.repository.CollectionRepository
import com.zalbetia.dxa.data.repository.SessionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The Android implementation of [ZalbetiaDXA] that ZalbetiaDXABuilder builds. The platform work
 * lives in ZalbetiaDXAAllPlatformsImpl and ZalbetiaDXAAndroidReactImpl; this class adds automatic
 * activity tracking, forms, Compose screens and masking. Calls that touch views run on the ui
 * dispatcher through the actions and lambdas of this package.
 */
internal class ZalbetiaDXAImpl(
    featureCustomDimension: FeatureCustomDimension,
    featureErrorAnalytics: FeatureErrorAnalytics,
    featureGoal: FeatureGoal,
    featureHttpError: FeatureHttpError,
    featureAppError: FeatureAppError,
    initializeGlobalListeners: InitializeGlobalListeners,
    samplingDataSource: SamplingMemoryDataSource,
    samplingResultStore: SamplingResultStore,
    validateSampling: ValidateSampling,
    localLeadId: LocalLeadId,
    createSession: CreateSession,
    validateScreenConsents: ValidateScreenConsents,
    disableScreenConsent: DisableScreenConsent,
    appVersionProvider: SDKVersionProvider,
    sdkSession: CoroutineScope,
    coreSdk: DXASdkCore,
    sessionDataSource: SessionMemoryDataSource,
    screenInfoDataSource: ScreenMemoryDataSource,
    configService: ConfigService,
    val activityProvider: ActivityProvider,
    featureSessionReplay: FeatureSessionReplay,
    deviceOrientation: DeviceOrientation,
    dxaLifecycleObserver: DXALifecycleObserver,
    screenTracking: ScreenTracking,
    batchOrchestrator: BatchOrchestrator,
    uploadPreviousSessions: UploadPreviousSessions,
    val formAnalytics: FeatureFormAnalytics,
    val lifecycleListener: ActivityLifecycleListener,
    activityScreenTracking: ActivityScreenTracking,
    val fragmentScreenTracking: FragmentScreenTracking,
    lastActivityStore: LastActivityStore,
    val lastFragmentStore: LastFragmentStore,
    val applicationProvider: ApplicationProvider,
    val composableScreenTracking: ComposableScreenTracking,
    autoMaskingStore: AutoMaskingStore,
    sessionRepository: SessionRepository,
    collectionRepository: CollectionRepository,
    fileLogger: FileLogger,
    eventBusSubscriptionManager: EventBusSubscriptionManager,
    sidUpdatedEventEmitter: SidUpdatedEventEmitter,
    leadIdEventEmitter: LeadIdEventEmitter
) : ZalbetiaDXAAndroidReactImpl(
    sdkSession,
    coreSdk,
    sessionDataSource,
    featureCustomDimension,
    featureErrorAnalytics,
    featureGoal,
    featureHttpError,
    featureAppError,
    initializeGlobalListeners,
    samplingDataSource,
    samplingResultStore,
    validateSampling,
    createSession,
    disableScreenConsent,
    screenInfoDataSource,
    validateScreenConsents,
    localLeadId,
    configService,
    appVersionProvider,
    activityProvider,
    featureSessionReplay,
    deviceOrientation,
    dxaLifecycleObserver,
    screenTracking,
    fileLogger,
    batchOrchestrator,
    uploadPreviousSessions,
    lastActivityStore,
    activityScreenTracking,
    autoMaskingStore,
    sessionRepository,
    collectionRepository,
    eventBusSubscriptionManager,
    sidUpdatedEventEmitter,
    leadIdEventEmitter
), ZalbetiaDXA {

    // InitLogAction runs before the base's two-argument initialize, which receives a default
    // Multiplatform; initializeSdk in ZalbetiaDXAJobs later sends instances of this class to
    // startSdk rather than startSdkInternal.
    override fun initialize(config: DXAConfig) {
        InitLogAction()()
        initialize(config, Multiplatform())
    }

    /**
     * Without manual tracking, activities are tracked through the application's lifecycle
     * callbacks; an activity already resumed when the SDK starts, and not yet tracked, gets its
     * screen at once.
     */
    suspend fun startSdk(config: DXAConfig) {
        // The callbacks are registered on the ui dispatcher before startSdkInternal runs; if
        // getApplication() returns null, nothing is registered and no error is raised.
        if (!config.manualTrackingEnabled) {
            withContext(coreSdk.dispatchers.ui) {
                applicationProvider.getApplication()?.registerActivityLifecycleCallbacks(lifecycleListener)
            }
        }
        startSdkInternal(config, Multiplatform())
        // An activity that resumed before the callbacks existed never got its onActivityResumed,
        // so it is replayed here once. The identity check against lastActivityStore stops a second
        // screen for an activity the listener already handled, and an activity that is not a
        // LifecycleOwner makes the safe cast yield null, so it is never replayed.
        if (!config.manualTrackingEnabled) {
            withContext(coreSdk.dispatchers.ui) {
                val activity = activityProvider.currentActivity
                if ((activity as? LifecycleOwner)?.lifecycle?.currentState == Lifecycle.State.RESUMED &&
                    lastActivityStore.get() !== activity
                ) {
                    lifecycleListener.onActivityResumed(activity)
                }
            }
        }
    }

    // Stamps the wall-clock time in milliseconds now and hands it to the two-argument overload.
    override fun startScreen(name: String) {
        startScreen(name, System.currentTimeMillis())
    }

    /**
     * Ends the composable screen on display and starts one under the given name.
     */
    fun trackComposeScreen(activity: Activity?, name: String, view: View) {
        // Does nothing while the SDK is not running or when no activity was found, for example
        // when findActivity returned null.
        if (!coreSdk.running || activity == null) return
        // One timestamp serves both calls, so the old composable screen ends at the same
        // millisecond the new one starts; the id comes separately from System.nanoTime().
        val time = System.currentTimeMillis()
        composableScreenTracking.end(activity, view, time)
        activityScreenTracking.start(
            activity = activity,
            view = view,
            name = name,
            type = ScreenType.COMPOSABLE,
            startTime = time,
            id = System.nanoTime()
        )
    }

    /**
     * Ends the screen on display, as when the SDK stops.
     */
    fun endCurrentScreen(time: Long) {
        // With no recorded activity there is nothing to end; getLast() is taken to be the screen
        // on display.
        val activity = lastActivityStore.get() ?: return
        val screen = screenInfoDataSource.getLast()
        // The screen's type picks the tracker: composable screens are closed by activity alone,
        // and any other type by activity together with the screen's name.
        if (screen.type == ScreenType.COMPOSABLE) {
            composableScreenTracking.end(activity, endTime = time)
        } else {
            activityScreenTracking.end(activity, screen.name, endTime = time)
        }
    }

    // Safe to call from any thread because the work is posted to the ui dispatcher; the current
    // activity is read only when that work runs and may be null, which makes trackComposeScreen a
    // no-op.
    override fun startNewComposeScreen(name: String, view: View) {
        sdkSession.launch(coreSdk.dispatchers.ui) {
            trackComposeScreen(activityProvider.currentActivity, name, view)
        }
    }

    @Composable
    override fun TrackComposeScreens(navController: NavHostController) {
        // The view and activity are captured at composition time and reused for every back stack
        // entry that follows.
        val view = LocalView.current
        val activity = LocalContext.current.findActivity()
        // Keyed on navController, so a new controller cancels the old collection and starts a new
        // one; each entry emitted by currentBackStackEntryFlow goes through ScreenTrackingLambda.
        LaunchedEffect(navController) {
            @Suppress("UNCHECKED_CAST")
            val track = ScreenTrackingLambda(this@ZalbetiaDXAImpl, activity, view, null)
                as suspend (NavBackStackEntry) -> Unit
            navController.currentBackStackEntryFlow.collect { track(it) }
        }
    }

    @Composable
    override fun StartNewComposeScreen(activity: Activity, name: String, view: View) {
        // Keyed on name: recomposing with the same name tracks nothing new, while a changed name
        // relaunches the effect, which ends the previous composable screen and starts the new one.
        LaunchedEffect(name) {
            trackComposeScreen(activity, name, view)
        }
    }

    @Composable
    override fun TrackSingleComposeScreen(name: String, view: View) {
        // Same as StartNewComposeScreen, except the activity comes from unwrapping LocalContext
        // and may be null, in which case nothing is tracked.
        val activity = LocalContext.current.findActivity()
        LaunchedEffect(name) {
            trackComposeScreen(activity, name, view)
        }
    }

    // Returns immediately; the lambda runs later on the ui dispatcher inside sdkSession, so it
    // does not run once that scope has been cancelled.
    override fun startFormTracking(type: FormTrackingType, fields: List<String>) {
        sdkSession.launch(coreSdk.dispatchers.ui) {
            StartFormTrackingLambda(this@ZalbetiaDXAImpl, type, fields).invoke()
        }
    }

    // The overload without a name runs SendFormSubmissionAction; the named one below runs
    // SendFormSubmissionLambda with the form name.
    override fun sendFormSubmission() {
        sdkSession.launch(coreSdk.dispatchers.ui) {
            SendFormSubmissionAction(this@ZalbetiaDXAImpl)()
        }
    }

    override fun sendFormSubmission(formName: String) {
        sdkSession.launch(coreSdk.dispatchers.ui) {
            SendFormSubmissionLambda(this@ZalbetiaDXAImpl, formName).invoke()
        }
    }

    override fun sendFormError(formName: String, view: View) {
        sdkSession.launch(coreSdk.dispatchers.ui) {
            SendFormErrorAction(this@ZalbetiaDXAImpl, formName, view)()
        }
    }

    // Unlike the calls around it, this goes straight to featureSessionReplay on the caller's
    // thread, with no launch.
    override fun setMaskingForCurrentScreen(masks: List<DXAConfigurationMask>) {
        featureSessionReplay.setAutoMaskingForCurrentScreen(masks)
    }

    override fun startListeningViewChanges(view: View) {
        sdkSession.launch(coreSdk.dispatchers.ui) {
            StartViewChangesLambda(this@ZalbetiaDXAImpl, view).invoke()
        }
    }

    override fun stopListeningViewChanges(view: View) {
        sdkSession.launch(coreSdk.dispatchers.ui) {
            StopViewListeningCoroutine(this@ZalbetiaDXAImpl, view).run()
        }
    }

    @Composable
    override fun MaskingBox(tag: String, content: @Composable () -> Unit) {
        // Each shorter overload fills in enabled = true and/or zero padding, then calls the full
        // MaskingBox.
        MaskingBox(Modifier, tag, true, PaddingValues(), content)
    }

    @Composable
    override fun MaskingBox(modifier: Modifier, tag: String, options: PaddingValues, content: @Composable () -> Unit) {
        MaskingBox(modifier, tag, true, options, content)
    }

    @Composable
    override fun MaskingBox(modifier: Modifier, tag: String, content: @Composable () -> Unit) {
        MaskingBox(modifier, tag, true, PaddingValues(), content)
    }

    @Composable
    override fun MaskingBox(modifier: Modifier, tag: String, enabled: Boolean, content: @Composable () -> Unit) {
        MaskingBox(modifier, tag, enabled, PaddingValues(), content)
    }

    /**
     * Masks the box's area in the window, grown by the padding, while enabled; the mask goes when
     * the box leaves the composition.
     */
    @Composable
    override fun MaskingBox(
        modifier: Modifier,
        tag: String,
        enabled: Boolean,
        options: PaddingValues,
        content: @Composable () -> Unit
    ) {
        // Density and layout direction are read at composition; inside the positioning callback
        // they turn Dp padding into pixels and resolve which side the start and end padding fall
        // on.
        val density = LocalDensity.current
        val layoutDirection = LocalLayoutDirection.current
        // Keyed on tag: when the tag changes, the old tag is unmasked on dispose before the new
        // effect starts, and leaving the composition unmasks the current tag.
        DisposableEffect(tag) {
            onDispose { sdkSession.launch { unmaskKeyCoroutine(tag) } }
        }
        // onGloballyPositioned runs after every placement, so the mask follows the box as it moves
        // or resizes, and each run launches a fresh MaskRectAction.
        Box(modifier.onGloballyPositioned { coordinates ->
            if (enabled) {
                val bounds = coordinates.boundsInWindow()
                with(density) {
                    // The window bounds grow outward by the padding, and toInt truncates. For
                    // example, a left bound of 100px with 8dp of left padding at density 2 gives
                    // 100 − 16 = 84.
                    val rect = Rect(
                        (bounds.left - options.calculateLeftPadding(layoutDirection).toPx()).toInt(),
                        (bounds.top - options.calculateTopPadding().toPx()).toInt(),
                        (bounds.right + options.calculateRightPadding(layoutDirection).toPx()).toInt(),
                        (bounds.bottom + options.calculateBottomPadding().toPx()).toInt()
                    )
                    sdkSession.launch { MaskRectAction(this@ZalbetiaDXAImpl, tag, rect)() }
                }
            } else {
                // While disabled, every placement asks for the tag to be unmasked, so flipping
                // enabled to false removes a mask set earlier.
                sdkSession.launch { unmaskKeyCoroutine(tag) }
            }
        }) {
            content()
        }
    }

    override fun unmaskAllComposable() {
        // Launched without a dispatcher, so this and unmaskComposable run in sdkSession's own
        // context rather than on the ui dispatcher.
        sdkSession.launch { unmaskAllCoroutine() }
    }

    override fun unmaskComposable(name: String) {
        sdkSession.launch { unmaskKeyCoroutine(name) }
    }

    // Walks ContextWrapper.baseContext recursively until it finds an Activity; any context that is
    // neither an Activity nor a wrapper gives null.
    private fun Context.findActivity(): Activity? = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}
