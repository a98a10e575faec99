/*
 * Static one-call wrappers over platform APIs: a blend-mode color filter, a RenderNode's ambient
 * shadow color and system gesture insets on a WindowInsets.Builder.
 */
package app.render;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Insets;
import android.graphics.RenderNode;
import android.view.WindowInsets;

public final class BlendModeHelper {
    public static BlendModeColorFilter createBlendModeColorFilter(int color, BlendMode mode) {
        return new BlendModeColorFilter(color, mode);
    }

    public static void doNothing() {
    }

    public static void setAmbientShadowColor(RenderNode renderNode, int shadowColor) {
        // The packed ARGB color is passed through unchanged.
        renderNode.setAmbientShadowColor(shadowColor);
    }

    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }
}
