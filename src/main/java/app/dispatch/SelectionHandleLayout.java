/*
 * Draws a text cursor as a vertical line on top of the field's own content, acting as a
 * draw-with-content callback. It reads the cursor alpha from the cursor state and maps the
 * selection offset into transformed text. It then asks the current text layout for the cursor
 * rectangle at that offset. Finally it clamps and pixel-aligns the line's x position before
 * drawing it with the stored brush.
 */
package app.dispatch;

import app.draw.stub.DrawScope;

import functions.Action1;

import geometry.FloatRect;

import graphics.Brush;

import input.OffsetMapping;
import input.TextFieldValue;

import results.Unit;

import state.CursorState;

import text.TextRange;

public final class SelectionHandleLayout implements Action1 {
    public final CursorState layoutState;
    public final OffsetMapping offsetMapping;
    public final TextFieldValue selection;
    public final TextFieldState textState;
    public final Brush drawScope;

    public SelectionHandleLayout(
            CursorState layoutState,
            OffsetMapping offsetMapping,
            TextFieldValue selection,
            TextFieldState textState,
            Brush drawScope) {
        this.layoutState = layoutState;
        this.offsetMapping = offsetMapping;
        this.selection = selection;
        this.textState = textState;
        this.drawScope = drawScope;
    }

    @Override
    public final Object invoke(Object $this$drawWithContent) {
        DrawScope $this$drawWithContent2 = (DrawScope) $this$drawWithContent;
        $this$drawWithContent2.drawContent();
        float cursorAlpha = this.layoutState.alpha.getFloatValue();
        // With alpha zero the line would be invisible, so only the content is drawn.
        if (cursorAlpha != 0.0f) {
            long selectionStart = this.selection.selection;
            int rangeDefault = TextRange.defaultValue;
            // The high 32 bits of the packed selection hold one offset; it is mapped from original
            // to transformed offsets before being used with the layout.
            int selectionEnd = this.offsetMapping.originalToTransformed((int) (selectionStart >> 32));
            TextLayoutHolder layoutHolder = this.textState.getLayoutResult();
            FloatRect cursorRect =
                    layoutHolder != null ? layoutHolder.value.getCursorRect(selectionEnd) : new FloatRect(0f, 0f, 0f, 0f);
            float strokeWidth = (float)
                    Math.floor((double) $this$drawWithContent2.toPx(CursorDefaults.width));
            // The width in pixels is floored and then raised to at least one pixel; for example,
            // 2.75 px becomes 2 and 0.4 px becomes 1.
            float minWidth = 1.0f;
            if (strokeWidth < minWidth) {
                strokeWidth = minWidth;
            }
            float halfWidth = strokeWidth / 2;
            float pixelCenter = 0.5f;
            float cursorX = cursorRect.left + halfWidth;
            long size = $this$drawWithContent2.getSize();
            int widthBits = (int) (size >> 32);
            // The drawing size packs its width in the high 32 bits as float bits, and the line's
            // center is kept at least half a stroke inside the right edge.
            float maxX = Float.intBitsToFloat(widthBits) - halfWidth;
            if (cursorX > maxX) {
                cursorX = maxX;
            }
            // This keeps the center at least half a stroke from the left edge too: halfWidth takes
            // the clamped x unless x is smaller.
            if (!(cursorX < halfWidth)) {
                halfWidth = cursorX;
            }
            // An odd stroke width is centered on a pixel, an even one on a pixel edge.
            float centerX;
            // For a 3 px stroke and an x of 11.7, floor gives 11 and the center is 11.5; for a 2
            // px stroke and an x of 10.6, rint gives 11.
            if ((int) strokeWidth % 2 == 1) {
                centerX = pixelCenter + ((float) Math.floor(halfWidth));
            } else {
                centerX = (float) Math.rint(halfWidth);
            }
            // Each endpoint packs x into the high 32 bits and y into the low 32 bits as raw float
            // bits. The low part is masked so that a negative y's sign bits cannot overwrite x.
            long start =
                    (((long) Float.floatToRawIntBits(centerX)) << 32)
                            | ((long) Float.floatToRawIntBits(cursorRect.top) & 0xffffffffL);
            long end =
                    (((long) Float.floatToRawIntBits(centerX))
                                    << 32)
                            | ((long) Float.floatToRawIntBits(cursorRect.bottom)
                                    & 0xffffffffL);
            $this$drawWithContent2.drawLine(this.drawScope, start, end, strokeWidth, cursorAlpha);
        }
        return Unit.INSTANCE;
    }
}
