/*
 * A delayed task whose `id` selects the work and how `target` is cast. For id 0, it logs that a
 * service held an intent too long and finishes its completion with null. For id 1, it recreates an
 * activity that is not finishing, using a reflective relaunch on older releases and plain
 * `recreate()` as the fallback. For any other id, it runs the activity's inherited back handling
 * and swallows two known framework exceptions.
 */
package app.messaging

import activity.BackPressDispatcher
import android.app.Activity
import android.os.Build
import android.util.Log
import compat.ActivityRecreateHelper
import compat.PostRunnable
import compat.RestoreRunnable

class DelayedTaskRunnable(val id: Int, val target: Any?) : Runnable {
    override fun run() {
        when (id) {
            0 -> {
                this.target as IntentServiceConnection.ServiceIntentHolder
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + this.target.intent.action + " finishing.")
                this.target.completion.finish(null)
            }
            1 -> {
                this.target as Activity
                if (!this.target.isFinishing) {
                    // From API 28 the platform recreate is used directly.
                    if (Build.VERSION.SDK_INT >= 28) {
                        this.target.recreate()
                        return
                    }
                    // Older releases relaunch through the activity thread; any failure falls back to a plain recreate
                    var recreated = false
                    // On API 26 and 27 the reflective relaunch method must exist. Other older
                    // levels need only one of the record fields.
                    val useOreo = Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27
                    val recreateActivityMethod = ActivityRecreateHelper.recreateActivityMethod
                    if ((!useOreo || recreateActivityMethod != null) && (ActivityRecreateHelper.recordField != null || ActivityRecreateHelper.activityRecordField != null)) {
                        try {
                            val localActivityRecord = ActivityRecreateHelper.requestRelaunchActivityMethod.get(this.target)
                            if (localActivityRecord != null) {
                                val `object` = ActivityRecreateHelper.activityThreadField.get(this.target)
                                if (`object` != null) {
                                    val application = this.target.application
                                    // The callbacks are registered and a PostRunnable carrying the
                                    // record is posted before the relaunch, so they are in place
                                    // when it runs.
                                    val localLifecycleCallbacks = ActivityRecreateHelper.LifecycleCallbacks(this.target)
                                    application.registerActivityLifecycleCallbacks(localLifecycleCallbacks)
                                    val localHandler = ActivityRecreateHelper.handler
                                    localHandler.post(PostRunnable(localLifecycleCallbacks, localActivityRecord))
                                    try {
                                        if (useOreo) {
                                            // The relaunch is invoked on the activity thread with
                                            // the record and fixed remaining arguments.
                                            recreateActivityMethod!!.invoke(`object`, localActivityRecord, null, null, 0, false, null, null, false, false)
                                        } else {
                                            this.target.recreate()
                                        }
                                    } finally {
                                        // A RestoreRunnable with the application and callbacks is
                                        // posted whether or not the relaunch throws.
                                        localHandler.post(RestoreRunnable(application, localLifecycleCallbacks))
                                    }
                                    // The flag is set only when the relaunch returned normally.
                                    // Any Throwable, or a null record or thread, leaves it false
                                    // so the plain recreate below runs.
                                    recreated = true
                                }
                            }
                        } catch (failure: Throwable) {
                            // handled by the plain recreate below
                        }
                    }
                    if (!recreated) {
                        this.target.recreate()
                    }
                }
            }
            else -> {
                this.target as BackPressDispatcher
                try {
                    // runs the inherited back handling of the activity
                    this.target.callSuperOnBackPressed()
                } catch (exception: IllegalStateException) {
                    // Only the exception with this exact message is swallowed. Any other
                    // IllegalStateException is rethrown.
                    if ("Can not perform this action after onSaveInstanceState" != exception.message) {
                        throw exception
                    }
                } catch (npe: NullPointerException) {
                    // Likewise, only a NullPointerException with this exact message is ignored.
                    if (npe.message != "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference") {
                        throw npe
                    }
                }
            }
        }

    }

}
