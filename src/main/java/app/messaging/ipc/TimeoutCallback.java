/*
 * When a task completes, removes its key from the owner's pendingRequests under that map's lock.
 * It then cancels the timeout with false, so a timeout already running is not interrupted.
 */
package app.messaging.ipc;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;

public final class TimeoutCallback implements Z6.c_2 {
  public final AutoPayCallback owner;
  public final String key;
  public final ScheduledFuture timeoutFuture;

  public TimeoutCallback(AutoPayCallback owner, String key, ScheduledFuture timeoutFuture) {
    this.owner = owner;
    this.key = key;
    this.timeoutFuture = timeoutFuture;
  }

  @Override
  public void onComplete(Z6.g_2 task) {
    AutoPayCallback instance = this.owner;
    String key = this.key;
    Future timeoutFuture = this.timeoutFuture;
    synchronized (instance.pendingRequests) {
      instance.pendingRequests.remove(key);
    }
    timeoutFuture.cancel(false);
  }
}
