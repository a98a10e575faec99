/*
 * Static wrappers that forward elevation and clip-to-bounds settings to a RenderNode unchanged.
 */
package app;

import android.graphics.RenderNode;

public final class RenderNodeElevation {
    public static void setElevation(RenderNode renderNode, float elevation) {
        renderNode.setElevation(elevation);
    }

    public static void setClipToBounds(RenderNode renderNode, boolean clipToBounds) {
        renderNode.setClipToBounds(clipToBounds);
    }
}
