/*
 * Clears a NotificationManager's notification delegate and sets a RenderNode's X pivot.
 */
package app.render;

import android.app.NotificationManager;
import android.graphics.RenderNode;

public final class PivotHelper {
    public static void clearNotificationDelegate(NotificationManager notificationManager) {
        // Passing null removes any delegate set earlier.
        notificationManager.setNotificationDelegate(null);
    }

    public static void setPivotX(RenderNode renderNode, float pivotX) {
        renderNode.setPivotX(pivotX);
    }
}
