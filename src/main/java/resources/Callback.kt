package resources

import common.Result

/** Receives the result of a service call, on the main thread. */
fun interface Callback<T> {
    fun onResult(result: Result<T>)
}
