/*
 * Builds a draw step for a cache scope. Half of the float packed in the upper 32 bits of the
 * cached size becomes the radius, and the outline, the TintFilter and the HandleDrawer are all
 * built from it.
 */
package app.dispatch;

import draw.DrawCacheScope;
import app.feature.AppUtils;
import functions.UnaryFunction;
import graphics.ShapeOutline;
import graphics.TintFilter;
import handles.HandleDrawer;

public final class DragStartAction implements UnaryFunction {
    public final long sizeOffset;

    public DragStartAction(long sizeOffset) {
        this.sizeOffset = sizeOffset;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawCacheScope graphicsLayer = (DrawCacheScope) obj;
        // The upper 32 bits hold float bits. For example, a stored 48f gives a radius of 24f.
        float radius = Float.intBitsToFloat((int) (graphicsLayer.cacheParams.getSize() >> 32)) / 2.0f;
        ShapeOutline softBlur = AppUtils.createOutline(graphicsLayer, radius);
        TintFilter renderEffect = new TintFilter(5, this.sizeOffset);
        return graphicsLayer.drawWith(new HandleDrawer(radius, softBlur, renderEffect, 1));
    }
}
