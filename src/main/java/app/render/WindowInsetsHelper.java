/*
 * Creates a Typeface.CustomFallbackBuilder from a font family, turns off a RenderNode's bounds
 * clipping and sets system window insets on a WindowInsets.Builder.
 */
package app.render;

import android.graphics.Insets;
import android.graphics.RenderNode;
import android.graphics.Typeface;
import android.graphics.fonts.FontFamily;
import android.view.WindowInsets;

public final class WindowInsetsHelper {
    public static Typeface.CustomFallbackBuilder createCustomFallbackBuilder(FontFamily family) {
        return new Typeface.CustomFallbackBuilder(family);
    }

    public static void disableClipToBounds(RenderNode renderNode) {
        // With false, drawing may extend past the node's bounds.
        renderNode.setClipToBounds(false);
    }

    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }
}
