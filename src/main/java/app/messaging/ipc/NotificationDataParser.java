/*
 * One class serves two adapters. c turns a finished task's Bundle into an IntentParcelable from
 * its "notification_data" Intent, or null when that is absent. d turns a Bundle into a completed
 * task.
 */
package app.messaging.ipc;

import android.content.Intent;
import android.os.Bundle;

/**
 * Extracts notification data from a result bundle and wraps incoming bundles as tasks.
 */
public final class NotificationDataParser implements Z6.a_2, Z6.f_2 {
  public static final NotificationDataParser INSTANCE = new NotificationDataParser();
  public static final NotificationDataParser ALT_INSTANCE = new NotificationDataParser();

  @Override
  public Object c(Z6.g_2 task) {
    Bundle data = (Bundle) task.i();
    Intent intent = data.getParcelable("notification_data");
    if (intent != null) {
      return new IntentParcelable(intent);
    }
    return null;
  }

  @Override
  public Z6.g_2 d(Object result) {
    Bundle data = (Bundle) result;
    int counter = AutoPayCallback.requestCounter;
    // A bundle with the "google.messenger" key becomes a task with a null result. A null bundle,
    // or any other bundle, is passed through as the task's result.
    if (data != null && data.containsKey("google.messenger")) {
      return Z6.j_2.e(null);
    }
    return Z6.j_2.e(data);
  }
}
