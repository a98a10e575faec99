/*
 * Static wrappers that set a RenderNode's Y translation and switch its compositing layer off.
 */
package app;

import android.graphics.Paint;
import android.graphics.RenderNode;

public final class RenderNodeTranslation {
    public static void setTranslationY(RenderNode renderNode, float translationY) {
        renderNode.setTranslationY(translationY);
    }

    public static void clearCompositingPaint(RenderNode renderNode, Paint paint) {
        // false turns the layer off; the paint is still passed along.
        renderNode.setUseCompositingLayer(false, paint);
    }
}
