/*
 * Resets a RenderNode's X translation to 0 and sets its outline; one method has an empty body.
 */
package app.render;

import android.graphics.Outline;
import android.graphics.RenderNode;

public final class OutlineHelper {
    public static void doNothing() {
    }

    public static void resetTranslationX(RenderNode renderNode) {
        renderNode.setTranslationX(0.0f);
    }

    public static void setOutline(RenderNode renderNode, Outline outline) {
        renderNode.setOutline(outline);
    }
}
