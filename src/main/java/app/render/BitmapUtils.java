/*
 * Builds a bitmap of the given size, config and color space, with alpha enabled and null display
 * metrics.
 */
package app.render;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;

public final class BitmapUtils {
    public static Bitmap createBitmap(int width, int height, Bitmap.Config config, ColorSpace colorSpace) {
        return Bitmap.createBitmap(null, width, height, config, true, colorSpace);
    }
}
