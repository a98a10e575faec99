/*
 * Draws the node's own content first and then a brush-filled rectangle over it, using the topLeft,
 * size and style given to the constructor.
 */
package app;

import drawing.CanvasMath;
import drawing.CanvasScope;
import app.draw.stub.DrawFill;
import app.draw.stub.DrawStyle;
import functions.Function1;
import app.render.Brush;
import results.Unit;

public final class DrawLambda implements Function1 {
    public final Brush brush;
    public final long topLeft;
    public final long size;
    public final DrawStyle style;

    public DrawLambda(Brush brush, long topLeft, long size, DrawStyle style) {
        this.brush = brush;
        this.topLeft = topLeft;
        this.size = size;
        this.style = style;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        CanvasScope drawScope = (CanvasScope) obj;
        drawScope.drawContent();
        float alpha = 0.0f;
        DrawStyle style = this.style;
        Brush brush = this.brush;
        long topLeft = this.topLeft;
        long size = this.size;
        // 0x68 has only bits 0x08, 0x20 and 0x40 set, so of the four tests only the 0x08 one
        // passes. topLeft, size and style therefore stay as given, and alpha becomes 1.0f rather
        // than 0.
        if ((0x68 & 2) != 0) {
            topLeft = 0L;
        }
        drawScope.drawRect(brush, topLeft, (0x68 & 4) != 0 ? CanvasMath.remainingSize(drawScope.size(), topLeft) : size, (0x68 & 8) != 0 ? 1.0f : alpha, (0x68 & 0x10) != 0 ? DrawFill.DEFAULT : style);
        return Unit.INSTANCE;
    }
}
