/*
 * Remembers the last Activity passed to put through a weak reference, so get returns null after
 * clear or once the Activity is collected.
 */
package com.zalbetia.dxa.core.screen.stores

import android.app.Activity
import java.lang.ref.WeakReference

internal class LastActivityStore {
    private var activityRef: WeakReference<Activity>? = null

    fun clear() {
        activityRef?.clear()
        activityRef = null
    }

    fun get(): Activity? =
        activityRef?.get()

    fun put(activity: Activity) {
        activityRef = WeakReference(activity)
    }
}
