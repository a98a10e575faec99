/*
 * Turns a state off by kind: kind 0 stores false directly, and any other kind passes the holder to
 * AmountText.update with false.
 */
package app.billing.autopay;

import app.compose.runtime.MutableStateHolder;
import app.payment.AmountText;
import functions.Action;
import results.Unit;

final class VisibilityStateDispatcher implements Action {
    private final int kind;
    private final MutableStateHolder state;

    VisibilityStateDispatcher(MutableStateHolder state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object execute() {
        // Every non-zero kind takes the AmountText path, not just kind 1.
        if (kind != 0) {
            AmountText.update(state, false);
            return Unit.INSTANCE;
        }
        Boolean value = Boolean.FALSE;
        state.setValue(value);
        return Unit.INSTANCE;
    }
}
