package app.db

import common.Result
import resources.Callback

/**
 * Runs on the main thread to hand a service call's [value] (a [Result]) to [target], a callback;
 * [kind] 2 is that delivery, the only one its callers post.
 */
class DispatchTask(private val target: Any?, private val kind: Int, private val value: Any?) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        (target as Callback<Any?>?)?.onResult(value as Result<Any?>)
    }
}
