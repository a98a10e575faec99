/*
 * Clears a Paint's font variation settings and marks an AndroidComposeView important for autofill.
 */
package app.render;

import android.graphics.Paint;

import androidx.compose.ui.platform.AndroidComposeView;

public final class FontVariationHelper {
    public static void clearFontVariationSettings(Paint paint) {
        paint.setFontVariationSettings(null);
    }

    public static void setAutofillImportant(AndroidComposeView view) {
        // 1 is View.IMPORTANT_FOR_AUTOFILL_YES.
        view.setImportantForAutofill(1);
    }
}
