/*
 * Wraps several newer Android platform calls in static methods: boring-text measurement,
 * back-callback casting, typed parcelable lookup and line-break configuration.
 */
package app.billing.autopay;

import android.content.Intent;
import android.graphics.text.LineBreakConfig;
import android.text.BoringLayout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.window.OnBackInvokedCallback;

import model.WalletItem;

public final class TextLayoutCompat {
    public static BoringLayout.Metrics measureText(CharSequence text, TextPaint paint, TextDirectionHeuristic direction) {
        // Returns null when the text cannot be laid out as a single boring line; the true flag
        // asks for fallback line spacing.
        return BoringLayout.isBoring(text, paint, direction, true, null);
    }
    public static OnBackInvokedCallback toBackCallback(Object callback) {
        // The unchecked cast throws ClassCastException if the object is not an
        // OnBackInvokedCallback.
        return (OnBackInvokedCallback) callback;
    }
    public static Object getNewWalletItem(Intent intent) {
        // Returns null when the intent has no extra under this key.
        return intent.getParcelableExtra("new_wallet_item", WalletItem.class);
    }
    public static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig config) {
        builder.setLineBreakConfig(config);
    }
}
