/*
 * Static wrappers over RenderNode position and compositing calls, an empty WindowInsets builder
 * and a custom font fallback.
 */
package app;

import android.graphics.Paint;
import android.graphics.RenderNode;
import android.graphics.Typeface;
import android.graphics.fonts.FontFamily;
import android.view.WindowInsets;

public final class RenderNodePositioner {
    public static WindowInsets.Builder createInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static void setPositionOrigin(RenderNode renderNode, int right, int bottom) {
        // Anchors the node at 0,0, so right and bottom are also its width and height.
        renderNode.setPosition(0, 0, right, bottom);
    }

    public static void setPositionBounds(RenderNode renderNode, int left, int top, int right, int bottom) {
        renderNode.setPosition(left, top, right, bottom);
    }

    public static void setCompositingPaint(RenderNode renderNode, Paint paint) {
        // Passing true makes the node render into its own compositing layer drawn with paint.
        // RenderNodeTranslation.clearCompositingPaint turns that layer off.
        renderNode.setUseCompositingLayer(true, paint);
    }

    public static void addFontFallback(Typeface.CustomFallbackBuilder customFallbackBuilder, FontFamily fontFamily) {
        customFallbackBuilder.addCustomFallback(fontFamily);
    }
}
