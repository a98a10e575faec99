/*
 * Static wrappers that create a RenderNode, set its alpha, set stable insets on a
 * WindowInsets.Builder and save styleable attribute data for a CoordinatorLayout.
 */
package app.render;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.graphics.RenderNode;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class GraphicsLayerHelper {
    public static RenderNode createGraphicsLayer() {
        // The string is the RenderNode's debug name and does not affect drawing.
        return new RenderNode("graphicsLayer");
    }

    public static void doNothing() {
    }

    public static void applyAlpha(RenderNode renderNode, float alpha) {
        // Alpha is passed through unchanged, with no clamping here.
        renderNode.setAlpha(alpha);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets stableInsets) {
        builder.setStableInsets(stableInsets);
    }

    public static void saveStyleableAttributes(CoordinatorLayout layout, Context context, int[] attrs, AttributeSet set, TypedArray values) {
        // 2130968928 is the default style attribute resource id
        layout.saveAttributeDataForStyleable(context, attrs, set, values, 2130968928, 0);
    }
}
