/*
 * Static wrappers that create a notification channel, clip a rectangle out of a Canvas, set Paint
 * font variations and mark a ViewStructure's data sensitive.
 */
package app.render;

import android.app.NotificationChannel;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.ViewStructure;

public final class NotificationChannelHelper {
    public static NotificationChannel createNotificationChannel(String name) {
        // The channel id is fixed, so each call differs only by name; 4 is
        // NotificationManager.IMPORTANCE_HIGH.
        return new NotificationChannel("com.google.android.gms.availability", name, 4);
    }

    public static void clipOutRect(Canvas canvas, RectF rect) {
        canvas.clipOutRect(rect);
    }

    public static void setFontVariation(Paint paint, String fontVariationSettings) {
        paint.setFontVariationSettings(fontVariationSettings);
    }

    public static void markDataSensitive(ViewStructure structure) {
        structure.setDataIsSensitive(true);
    }
}
