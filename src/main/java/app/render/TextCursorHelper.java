/*
 * Static wrappers for a text cursor lookup, disabling overlapping rendering, turning off status
 * bar contrast and enabling TLS session tickets.
 */
package app.render;

import android.graphics.RenderNode;
import android.net.ssl.SSLSockets;
import android.text.TextPaint;
import android.view.Window;

import javax.net.ssl.SSLSocket;

public final class TextCursorHelper {
    public static int textRunCursorWithFlag(TextPaint paint, CharSequence text, int offset, int limit) {
        // The context runs from 0 to offset in left-to-right direction, limit is the queried
        // position, and 2 is Paint.CURSOR_BEFORE.
        return paint.getTextRunCursor(text, 0, offset, false, limit, 2);
    }

    public static void disableOverlappingRendering(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(false);
    }

    public static void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }
}
