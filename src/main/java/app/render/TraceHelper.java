/*
 * Looks up a text run cursor, sets a named trace counter and resets a RenderNode's X rotation.
 */
package app.render;

import android.graphics.RenderNode;
import android.os.Trace;
import android.text.TextPaint;

public final class TraceHelper {
    public static int textRunCursor(TextPaint paint, CharSequence text, int offset, int limit) {
        // Context spans 0 to offset, limit is the queried position, and 0 is Paint.CURSOR_AFTER.
        return paint.getTextRunCursor(text, 0, offset, false, limit, 0);
    }

    public static void setTraceCounter(long value, String counterName) {
        // The helper takes value first, but Trace.setCounter wants the name first.
        Trace.setCounter(counterName, value);
    }

    public static void resetRotationX(RenderNode renderNode) {
        renderNode.setRotationX(0.0f);
    }
}
