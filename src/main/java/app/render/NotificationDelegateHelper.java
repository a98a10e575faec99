/*
 * Sets a fixed notification delegate package on a NotificationManager and resets a RenderNode's
 * pivot.
 */
package app.render;

import android.app.NotificationManager;
import android.graphics.RenderNode;

public final class NotificationDelegateHelper {
    public static void setGmsNotificationDelegate(NotificationManager notificationManager) {
        // The delegate package is constant, so no caller can choose another.
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    public static void resetPivot(RenderNode renderNode) {
        renderNode.resetPivot();
    }
}
