package boolhash

import android.os.Handler
import common.Result
import resources.Callback

/** Hands a service call's result to its callback on the given handler's thread (the main thread). */
object BoolHash {
    @JvmStatic
    fun <T> deliver(callback: Callback<T>?, result: Result<T>, handler: Handler) {
        handler.post { callback?.onResult(result) }
    }
}
