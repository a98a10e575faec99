/*
 * Resets a RenderNode's Y rotation, sets its X scale and sets mandatory system gesture insets.
 */
package app.render;

import android.graphics.Insets;
import android.graphics.RenderNode;
import android.view.WindowInsets;

public final class RotationHelper {
    public static void resetRotationY(RenderNode renderNode) {
        // Rotation is reset to 0 rather than taken from a caller.
        renderNode.setRotationY(0.0f);
    }

    public static void setScaleX(RenderNode renderNode, float scaleX) {
        renderNode.setScaleX(scaleX);
    }

    public static void setMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }
}
