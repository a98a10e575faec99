/*
 * Paints a node's content and then a border on top of it through DrawScope2.drawBorder. invoke
 * takes one of three paths. It draws a plain border when asLogicProvider is set. It clips to an
 * inset rectangle when the float in color's upper 32 bits is below dashLength. Otherwise it draws
 * with offset, blendMode, strokeCap and a color adjusted by OffsetMath.offsetFor.
 */
package app;

import app.draw.stub.CanvasScope;
import app.draw.stub.ColorFilterHolder;
import app.draw.stub.DrawScope;
import app.draw.stub.DrawScope2;
import app.render.Brush;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BorderDrawer implements Function1 {
    public final long offset;
    public final boolean asLogicProvider;
    public final ColorFilterHolder strokeCap;
    public final Brush brush;
    public final long color;
    public final float dashLength;
    public final float borderWidth;
    public final long blendMode;

    public BorderDrawer(boolean showVertical, Brush brush, long fadeRate,
                        float startY, float endY, long scaleX,
                        long scaleY, ColorFilterHolder strokeCap) {
        // Fields take arguments whose names differ from their own: offset from scaleX, color from
        // fadeRate, dashLength from startY, borderWidth from endY, blendMode from scaleY.
        this.offset = scaleX;
        this.asLogicProvider = showVertical;
        this.strokeCap = strokeCap;
        this.brush = brush;
        this.color = fadeRate;
        this.dashLength = startY;
        this.borderWidth = endY;
        this.blendMode = scaleY;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope drawScope = (DrawScope) obj;
        // Content is drawn first, so the border lands on top of it.
        drawScope.drawContent();

        boolean asLogicProvider = this.asLogicProvider;
        Brush brush = this.brush;
        long color = this.color;
        float dashLength = this.dashLength;
        float borderWidth = this.borderWidth;
        long offset = this.offset;
        long blendMode = this.blendMode;
        ColorFilterHolder strokeCap = this.strokeCap;

        if (asLogicProvider) {
            DrawScope2.drawBorder(drawScope, brush, 0L, 0L, color, null, 246);
        } else {
            if (Float.intBitsToFloat((int) (color >> 32)) < dashLength) {
                // The clip is the size inset by borderWidth on each side; for a 100 by 50 size and
                // borderWidth 2 it spans 2,2 to 98,48.
                float right = Float.intBitsToFloat((int) (drawScope.size() >> 32)) - borderWidth;
                float bottom = Float.intBitsToFloat((int) (drawScope.size() & 0xffffffffL)) - borderWidth;
                CanvasScope canvasScope = drawScope.canvasScope();
                long savedState = canvasScope.saveState();
                canvasScope.getCanvas().save();
                try {
                    canvasScope.canvas.clipRect(borderWidth, borderWidth, right, bottom, 0);
                    DrawScope2.drawBorder(drawScope, brush, 0L, 0L, color, null, 246);
                } finally {
                    CanvasRestore.restore(canvasScope, savedState);
                }
            } else {
                long adjusted = OffsetMath.offsetFor(dashLength, color);
                DrawScope2.drawBorder(drawScope, brush, offset, blendMode, adjusted, strokeCap, 208);
            }
        }
        return Unit.INSTANCE;
    }
}
