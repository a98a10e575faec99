/*
 * Draws one shape from a span's text layout at startX, centred vertically on baseY. A path outline
 * is drawn translated into place. A non-uniform rounded rectangle is first built into a path, and
 * a uniform one goes straight to Canvas.drawRoundRect.
 */
package app.text.spans;

import functions.Action;
import geometry.FloatRect;
import geometry.RoundRect;
import geometry.RoundRects;
import render.BaseRequest;
import app.render.Outline2;
import render.Path;
import render.PathBuilder;
import results.Unit;
import unit.LayoutDirection;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class SegmentDrawer implements Action<Unit> {
    public final StyledLeadingMarginSpan source;
    public final long offset;
    public final int direction;
    public final Canvas canvas;
    public final Paint paint;
    public final int startX;
    public final float baseY;

    public SegmentDrawer(final StyledLeadingMarginSpan source, final long offset, final int direction, final Canvas canvas, final Paint paint, final int startX, final float baseY) {
        this.source = source;
        this.offset = offset;
        this.direction = direction;
        this.canvas = canvas;
        this.paint = paint;
        this.startX = startX;
        this.baseY = baseY;
    }

    @Override
    public final Unit draw() {
        // A positive direction maps to left-to-right; zero or negative maps to right-to-left.
        final Outline2 outline = source.getTextLayout().getOutline(offset, direction > 0 ? LayoutDirection.Ltr : LayoutDirection.Rtl, source.getBounds());
        if (outline instanceof Outline2.PathOutline) {
            // save and restore confine the translation to this draw, leaving the caller's canvas
            // state unchanged.
            canvas.save();
            final Path path = ((Outline2.PathOutline) outline).getPath();
            final FloatRect bounds = path.getBounds();
            canvas.translate(startX, baseY - bounds.getHeight() / 2);
            canvas.drawPath(BaseRequest.asAndroidPath(path), paint);
            canvas.restore();
        }
        else {
            final RoundRect rect = ((Outline2.RoundRectOutline) outline).getRoundRect();
            if (!RoundRects.isUniform(rect)) {
                final Path path = BaseRequest.create();
                PathBuilder.addRoundRect(path, rect);
                canvas.save();
                canvas.translate(startX, baseY - rect.getHeight() / 2);
                canvas.drawPath(BaseRequest.asAndroidPath(path), paint);
                canvas.restore();
            }
            else {
                // The upper 32 bits of the radius bits are read as a float and used for both
                // corner radii.
                final float radius = Float.intBitsToFloat((int) (rect.getRadiusBits() >> 32));
                // The width is multiplied by direction, so a negative direction extends left.
                // Example: startX 100, width 20 and direction -1 give a right edge of 80.
                canvas.drawRoundRect(startX, baseY - rect.getHeight() / 2, startX + rect.getWidth() * direction, baseY + rect.getHeight() / 2, radius, radius, paint);
            }
        }
        return Unit.INSTANCE;
    }
}
