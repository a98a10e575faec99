/*
 * Tracks activity screens through Application lifecycle callbacks and attaches a fragment listener
 * to every FragmentActivity when it is created. Each created activity gets a nanoTime id in the
 * shared activities map. That id is passed as sessionId to its FragmentLifecycleListener and as
 * the screen id when the activity resumes, and pausing ends the screen and drops the map entry.
 * Resume and pause do nothing while the SDK is not running, but creation registers the fragment
 * listener either way.
 */
package com.zalbetia.dxa.core.observers

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.DXASdkCore
import com.zalbetia.dxa.core.screen.ActivityScreenTracking
import com.zalbetia.dxa.core.screen.FragmentScreenTracking
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import java.lang.ref.WeakReference

internal class ActivityLifecycleListener :
    Application.ActivityLifecycleCallbacks {
    private val activityScreenTracking: ActivityScreenTracking
    private val fragmentScreenTracking: FragmentScreenTracking
    private val coreSdk: DXASdkCore
    private val screenInfoDataSource: ScreenMemoryDataSource

    constructor(
        activityScreenTracking: ActivityScreenTracking,
        fragmentScreenTracking: FragmentScreenTracking,
        screenInfoDataSource: ScreenMemoryDataSource,
        coreSdk: DXASdkCore
    ) {
        this.activityScreenTracking = activityScreenTracking
        this.fragmentScreenTracking = fragmentScreenTracking
        this.screenInfoDataSource = screenInfoDataSource
        this.coreSdk = coreSdk
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        //Register Fragment listener for tentative screens
        val timestamp = activities[WeakReference(activity)] ?: System.nanoTime()
        // Keys are WeakReferences, so the map does not keep activities alive; lookups elsewhere
        // match by comparing each key's referent.
        activities[WeakReference(activity)] = timestamp

        if (coreSdk.running) DXALogger.default.log(
            "♻️ ActivityLifecycleListener -> onActivityCreated method called. " + activity.javaClass.simpleName
        )
        if (activity is FragmentActivity) {
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                FragmentLifecycleListener(
                    sessionId = timestamp,
                    appContext = activity.applicationContext,
                    fragmentScreenTracking = fragmentScreenTracking,
                    screenInfoDataSource = screenInfoDataSource,
                    coreSdk = coreSdk
                ), false
            )

            if (coreSdk.running) DXALogger.default.log(
                "♻️ ActivityLifecycleListener -> FragmentLifecycleListener registered for " +
                        activity.javaClass.simpleName + " creating tentative screens.",
                logLevel = LogLevel.DEVELOPER
            )
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // safe to ignore
    }

    override fun onActivityResumed(activity: Activity) {
        if (coreSdk.running.not()) return

        // Wall-clock milliseconds, unlike the nanoTime id.
        val date = System.currentTimeMillis()
        DXALogger.default.log("♻️ ActivityLifecycleListener -> onActivityResumed method called. found: ${activities.keys.find { it.get() == activity }?.get()?.javaClass?.simpleName}")
        activityScreenTracking.start(
            activity = activity, startTime = date,
            id = activities.keys.find { it.get() == activity }?.let { activities[it] }
        )
    }

    override fun onActivityPaused(activity: Activity) {
        if (coreSdk.running.not()) return

        val date = System.currentTimeMillis()
        activityScreenTracking.end(activity = activity, endTime = date)
        // Because the entry is removed on pause, an activity that resumes again finds no entry and
        // starts its screen with a null id.
        activities.keys.find { it.get() == activity }?.let {
            activities.remove(it)
        }
        DXALogger.default.log("♻️ ActivityLifecycleListener -> onActivityPaused method called. " + activity.javaClass.simpleName)
    }

    override fun onActivityStopped(activity: Activity) {
        //Safe to ignore
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        //Safe to ignore
    }

    override fun onActivityDestroyed(activity: Activity) {
        // safe to ignore
    }

    companion object {
        /**
         * Shared by every listener instance through the companion object; LinkedHashMap keeps
         * insertion order.
         */
        val activities: MutableMap<WeakReference<Activity>, Long> = LinkedHashMap()
    }
}
