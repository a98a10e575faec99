package app.compose.runtime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

// Cancels the scope once the observer is forgotten or abandoned.
internal class JobRememberObserver(val job: CoroutineScope) : RememberObserver {
  /**
   * Nothing starts here, so there is nothing to undo.
   */
  override fun onRemembered() {}

  override fun onForgotten() {
    // RememberedScope cancels itself; any other scope is cancelled with
    // ObserverForgottenException.
    if (job is RememberedScope) job.cancelScope() else job.cancel(ObserverForgottenException())
  }

  override fun onAbandoned() {
    if (job is RememberedScope) job.cancelScope() else job.cancel(ObserverForgottenException())
  }
}
