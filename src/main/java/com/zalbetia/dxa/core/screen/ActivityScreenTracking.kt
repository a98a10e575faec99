/*
 * Starts and ends tracking of an Android Activity screen, and of composable screens routed through
 * it, by passing each lifecycle call on to touch capture, screen tracking, recording and
 * analytics. start derives a screen name, checks the configured disable list and per-screen
 * consent, remembers the activity, enables view-tree listeners and builds a Screen. end finds the
 * stored screen by the same derived name and ends the same collaborators. Both gate those calls on
 * customer consent plus per-screen consent, and the Flutter platform bypasses that gate.
 */
package com.zalbetia.dxa.core.screen

import android.app.Activity
import android.view.View
import com.zalbetia.dxa.common.config.ConfigService
import com.zalbetia.dxa.common.enums.PlatformType
import com.zalbetia.dxa.common.enums.ScreenType
import com.zalbetia.dxa.common.extensions.getValidScreenName
import com.zalbetia.dxa.common.internal.models.Screen
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.customerconsent.ValidateCustomerConsents
import com.zalbetia.dxa.core.device.DeviceOrientation
import com.zalbetia.dxa.core.observers.ScrollableItemsListener
import com.zalbetia.dxa.core.observers.ViewTreeListeners
import com.zalbetia.dxa.core.sampling.SamplingMemoryDataSource
import com.zalbetia.dxa.core.screen.stores.LastActivityStore
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import com.zalbetia.dxa.data.datasource.impl.session.SessionMemoryDataSource

internal class ActivityScreenTracking(
    private val configService: ConfigService,
    private val viewTreeListeners: ViewTreeListeners,
    private val deviceOrientation: DeviceOrientation,
    private val lastActivityStore: LastActivityStore,
    private val screenInfoDataSource: ScreenMemoryDataSource,
    private val screenTracking: ScreenTracking,
    private val screenRecording: ScreenRecording,
    private val screenTouches: ScreenTouches,
    private val validateCustomerConsents: ValidateCustomerConsents,
    private val validateScreenConsents: ValidateScreenConsents,
    private val sessionDataSource: SessionMemoryDataSource,
    private val samplingDataSource: SamplingMemoryDataSource,
    private val screenAnalytics: ScreenAnalytics,
    private val scrollableItemsListener: ScrollableItemsListener
) {
    /**
     * Touch-only toggle that affects the activity window's touch capture without calling start or
     * end.
     */
    fun disableTouches(activity: Activity, screen: Screen) {
        screenTouches.disable(activity.window, screen)
    }

    fun enableTouches(activity: Activity, screen: Screen) {
        screenTouches.enable(activity.window, screen)
    }

    /**
     * Marks an 'Activity' as finished.
     */
    fun end(
        activity: Activity,
        name: String = "",
        view: View = activity.window.decorView.rootView,
        endTime: Long
    ) {
        // An empty name resolves to the activity's class simple name, so end must get the same
        // name argument start got for this lookup to match.
        val screen = screenInfoDataSource.get(activity.toScreenName(name))

        // Scroll listening is turned off as soon as the screen is found, even when its name is
        // empty and the method returns below.
        if (screen != null) {
            scrollableItemsListener.disable(screen.id)
        }

        if (screen == null || screen.name.isEmpty()) return
        // The last-activity store and view-tree listeners are released before the consent check,
        // so this happens even for screens whose data is not collected.
        this.lastActivityStore.clear()
        viewTreeListeners.disable(view)

        val type = sessionDataSource.get().platform.type
        // Flutter sessions skip both consent checks.
        if ((validateCustomerConsents.canCollectExperienceData() && validateScreenConsents.acceptAnalyticsForScreen(screenName = screen.name)) || type == PlatformType.FLUTTER) {
            DXALogger.default.log("♻️ ActivityScreenTracking::end for ${screen.type.value} with id ${screen.id} and name ${screen.name} endTimeStamp $endTime")

            screenTouches.end(screen)
            // Composable screens leave the window's touch capture attached; only other screen
            // types detach it here.
            if (screen.type != ScreenType.COMPOSABLE) {
                screenTouches.disable(activity.window, screen)
            }
            screenAnalytics.end(screen)
            screenRecording.end(screen.id)
            screenTracking.end(screen, endTime)
        }
    }

    /**
     * Marks a 'Screen' as started.
     */
    fun start(
        activity: Activity,
        view: View = activity.window.decorView.rootView,
        name: String = "",
        type: ScreenType = ScreenType.ACTIVITY,
        startTime: Long,
        id: Long? = null
    ) {

        // Scroll listening is enabled only for activity screens given an explicit id, and before
        // the disable-list check, so a skipped screen still gets it.
        if (id != null && type == ScreenType.ACTIVITY) {
            scrollableItemsListener.enable(activity, id)
        }

        val screenName = activity.toScreenName(name)

        if (configService.currentConfig.dstDisableScreenTracking.contains(screenName)) {
            DXALogger.default.log("♻️ ActivityScreenTracking:: skipping screen with name:$screenName")
            return
        }

        // Without an id this check is skipped here, and consent is tested only in the gate below,
        // after the activity is stored and listeners are enabled.
        if(id == null || validateScreenConsents.acceptAnalyticsForScreen(screenName = screenName)) {
            DXALogger.default.log("♻️ ActivityScreenTracking:: screen is enabled for analytics with id:$id")
        } else {
            DXALogger.default.log("♻️ ActivityScreenTracking:: screen is disabled for analytics with id:$id skipping...")
            return
        }

        lastActivityStore.put(activity)
        viewTreeListeners.enable(view)

        // With no id passed, the id is System.nanoTime() at this moment; orientation is the
        // current value of the orientation flow.
        val screen = Screen(
            id = id ?: System.nanoTime(),
            name = screenName,
            type = type,
            orientation = deviceOrientation.onOrientationChangedFlow.value.value,
            postSamplingFlag = samplingDataSource.postSamplingFlag(),
            startTime = startTime
        )

        val platformType = sessionDataSource.get().platform.type

        if ((validateCustomerConsents.canCollectExperienceData() && validateScreenConsents.acceptAnalyticsForScreen(screenName = screen.name)) || (platformType == PlatformType.FLUTTER)) {
            DXALogger.default.log("♻️ ActivityScreenTracking::start for ${type.value} with id ${screen.id} and name ${screen.name}")

            // Touch capture is attached to the window before touches start; composable screens
            // skip the attach, matching end.
            if (screen.type != ScreenType.COMPOSABLE) {
                screenTouches.enable(activity.window, screen)
            }
            screenTouches.start(screen)

            screenTracking.start(screen)
            screenRecording.start(activity, screen)
            screenAnalytics.start(screen)
        }
    }

    fun startListeningViewChanges(view: View) {
        viewTreeListeners.enable(view)
    }

    fun stopListeningViewChanges(view: View) {
        viewTreeListeners.disable(view)
    }

}

/**
 * Example: an empty name on an activity of class MainActivity gives "MainActivity"; a non-empty
 * name goes through getValidScreenName, with the class name as fallback when that yields null.
 */
fun Activity.toScreenName(name: String): String =
    name.takeIf { it.isNotEmpty() }?.getValidScreenName() ?: javaClass.simpleName
