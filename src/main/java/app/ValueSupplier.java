/*
 * Returns one value per kind from a stored target. The values are a scroll bound, a field value,
 * an animated float, a new dialog, the low half of a packed window size, or the result of
 * invalidating a text node.
 */
package app;

import android.app.Dialog;

import anim.AnimatedValue;
import com.draratix.mobile.ui.billing.payment.NewPaymentActivity;
import functions.Action;
import nodes.DrawInvalidation;
import nodes.NodeUtils;
import platform.WindowSize;
import textfield.FieldState;

public final class ValueSupplier implements Action {
    public final int kind;
    public final Object target;

    public ValueSupplier(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // functions.Action
    public final Object get() {
        Object value = this.target;
        switch (this.kind) {
            case 0:
                return Float.valueOf((float) ((ScrollLayoutNode) value).state.maxValue.intValue());
            case 1:
                return ((FieldState) value).currentValue();
            case 2:
                return Float.valueOf(((Number) ((AnimatedValue) value).getValue()).floatValue());
            case 3:
                int i = NewPaymentActivity.defaultState;
                // Each call builds a new dialog on the activity with the platform panel theme, and
                // the user cannot cancel it.
                Dialog dialog = new Dialog((NewPaymentActivity) value, android.R.style.Theme_Panel);
                dialog.setCancelable(false);
                return dialog;
            case 4:
                // Keeps only the low 32 bits; for example, packed 0x00000064000000C8 gives 200.
                return Integer.valueOf((int) (((WindowSize) value).packed() & 4294967295L));
            default:
                androidx.compose.foundation.text.modifiers.b_2 textNode = (androidx.compose.foundation.text.modifiers.b_2) value;
                // After clearing E, the node requests new measurement, layer and draw passes, then
                // reports true.
                textNode.E = null;
                NodeUtils.requireLayoutNode(textNode).invalidateMeasurements();
                NodeUtils.requireLayoutNode(textNode).invalidateLayers();
                DrawInvalidation.invalidate(textNode);
                return Boolean.TRUE;
        }
    }
}
