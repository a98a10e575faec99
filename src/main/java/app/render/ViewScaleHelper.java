/*
 * Static wrappers that set a RenderNode's Y scale and pivot, set a typeface's system fallback
 * family and turn off force dark on a View.
 */
package app.render;

import android.graphics.RenderNode;
import android.graphics.Typeface;
import android.view.View;

public final class ViewScaleHelper {
    public static void setScaleY(RenderNode renderNode, float scaleY) {
        renderNode.setScaleY(scaleY);
    }

    public static void setSystemFallback(Typeface.CustomFallbackBuilder builder, String familyName) {
        builder.setSystemFallback(familyName);
    }

    public static void disableForceDark(View view) {
        // Passing false keeps the system from auto-darkening this view.
        view.setForceDarkAllowed(false);
    }

    public static void setPivotY(RenderNode renderNode, float pivotY) {
        renderNode.setPivotY(pivotY);
    }
}
