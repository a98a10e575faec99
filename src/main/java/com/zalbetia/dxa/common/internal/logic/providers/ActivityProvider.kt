/*
 * Keeps a weak reference to the Activity that most recently reached created, started or resumed,
 * and reads it back through currentActivity. One set of lifecycle callbacks, registered when the
 * object is first accessed, does all the updating. The reference is dropped only when that same
 * activity is destroyed or garbage-collected.
 */
package com.zalbetia.dxa.common.internal.logic.providers

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Tracks the Activity in the foreground through the application's lifecycle callbacks.
 */
object ActivityProvider {

    /**
     * Weak, so a finished activity can still be garbage-collected while it is held here.
     */
    private var activityReference: WeakReference<Activity>? = null

    val currentActivity: Activity?
        get() = activityReference?.get()

    private val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // The last activity to reach any of these three callbacks wins. For example, opening B
            // over A holds B, and returning to A holds A again.
            activityReference = WeakReference(activity)
        }

        override fun onActivityStarted(activity: Activity) {
            activityReference = WeakReference(activity)
        }

        override fun onActivityResumed(activity: Activity) {
            activityReference = WeakReference(activity)
        }

        // Pausing or stopping keeps the reference, so currentActivity can return an activity that
        // is in the background.
        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            // Clears only when the destroyed activity is the one held. If B is destroyed after A
            // resumed, A stays current.
            if (currentActivity === activity) activityReference = null
        }
    }

    init {
        // Registered on every Application that ApplicationProvider finds from now on, and on the
        // one it already knows.
        ApplicationProvider.applicationListeners += { it.registerActivityLifecycleCallbacks(callbacks) }
        // When no application is known yet, getApplication is called and its result is discarded,
        // so registration depends on the listener added above.
        ApplicationProviderKt.application?.registerActivityLifecycleCallbacks(callbacks)
            ?: ApplicationProvider.getApplication()
    }
}
