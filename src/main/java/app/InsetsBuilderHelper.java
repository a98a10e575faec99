/*
 * Static wrappers that forward one call each to the platform WindowInsets.Builder, View and
 * RenderNode APIs without extra logic.
 */
package app;

import android.graphics.RenderNode;
import android.view.View;
import android.view.WindowInsets;

public final class InsetsBuilderHelper {
    public static WindowInsets.Builder createInsetsBuilder(WindowInsets windowInsets) {
        return new WindowInsets.Builder(windowInsets);
    }

    public static void setTransitionVisibility(int visibility, View view) {
        view.setTransitionVisibility(visibility);
    }

    /**
     * Always passes true; this helper cannot switch overlapping rendering off.
     */
    public static void setOverlappingRendering(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(true);
    }

    public static void setSpotShadowColor(RenderNode renderNode, int color) {
        renderNode.setSpotShadowColor(color);
    }
}
