/*
 * Serves as a task continuation that drops a key from a request cache, and as a response callback
 * that clears a view model's loading flag and forwards the result. The two roles read `owner` and
 * `key` as different types.
 */
package app.messaging

import common.Result
import app.window.DelayedCacheHolder
import resources.Callback
import stopservice.StopServiceViewModel
import tasks.ResultDecoder
import tasks.Task

class CacheRemovalCallback constructor(
      val `owner`: Any?,
      val `key`: Any?
) : ResultDecoder, Callback {
  override fun then(p0: Task?): Any? {
    val cache = `owner` as RequestCache
    val requestKey = `key` as String
    // The removal locks on the cache, so it is serialised with other code that synchronises on the
    // same object. The task is returned unchanged.
    synchronized(cache) {
      cache.requests.remove(requestKey)
      return p0
    }
  }

  override fun handleResponse(p0: Result) {
    val viewModel = `owner` as StopServiceViewModel
    // Loading is cleared before the holder sees the result and before the binding property is
    // notified.
    viewModel.isLoading = false
    (`key` as DelayedCacheHolder).onUpdate(p0)
    // data binding id of the changed property
    viewModel.notifyPropertyChanged(483)
  }
}
