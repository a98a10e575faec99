/*
 * Single shared client that puts requests on an OffsetMath queue and hands back each request's
 * task. getInstance lazily builds the instance with a one-thread scheduled executor. Both
 * getInstance and enqueue are synchronized, so instance creation and queue swaps cannot
 * interleave.
 */
package app.messaging.ipc;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class MessengerIpcClient {
  public final Context context;
  public final ScheduledExecutorService executor;
  public OffsetMath queue = new OffsetMath(this);
  public int nextId = 1;
  public static MessengerIpcClient instance;

  public MessengerIpcClient(Context context, ScheduledExecutorService executor) {
    this.executor = executor;
    // Only the application context is kept, so the long-lived instance holds no reference to the
    // caller's own context.
    this.context = context.getApplicationContext();
  }

  public static synchronized MessengerIpcClient getInstance(Context context) {
    if (instance == null) {
      instance = new MessengerIpcClient(context, Executors.unconfigurableScheduledExecutorService(
          Executors.newScheduledThreadPool(1, new J6.a_2("MessengerIpcClient"))));
    }
    return instance;
  }

  public synchronized Z6.w_2 enqueue(BaseRequest request) {
    if (Log.isLoggable("MessengerIpcClient", 3)) {
      Log.d("MessengerIpcClient", "Queueing ".concat(request.toString()));
    }
    OffsetMath q = this.queue;
    // A queue that refuses the request is replaced by a new one. The request is then offered there
    // without checking the result.
    if (!q.offer(request)) {
      this.queue = new OffsetMath(this);
      OffsetMath q2 = this.queue;
      q2.offer(request);
    }
    return request.taskSource.a;
  }
}
