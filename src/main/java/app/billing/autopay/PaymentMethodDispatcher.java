/*
 * Acts on one MutableStateHolder by kind. Kind 0 logs add_payment_method and sets true, and kind 1
 * wraps the held Function1 in an ItemCallback and returns it. Kind 2 and any kind not listed set
 * false. Kind 3 flips the Boolean and logs additional_contact_expand only when the new value is
 * true.
 */
package app.billing.autopay;

import app.compose.runtime.MutableStateHolder;
import app.feature.AnalyticsAction;
import app.feature.AnalyticsLogger;
import app.feature.BillingEvent;
import functions.Action;
import functions.Function1;
import results.Unit;
import ui.lazy.ItemCallback;

// Payment/modify flow
final class PaymentMethodDispatcher implements Action {
    private final int kind;
    private final MutableStateHolder state;

    PaymentMethodDispatcher(MutableStateHolder state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object execute() {
        switch (kind) {
            case 0: {
                AnalyticsLogger.logParameter(BillingEvent.Kind.add_payment_method);
                Boolean value = Boolean.TRUE;
                state.setValue(value);
                return Unit.INSTANCE;
            }
            case 1: {
                // This branch returns a new object instead of Unit, and the held value must be a
                // Function1.
                Function1 callback = (Function1) state.getValue();
                return new ItemCallback(callback);
            }
            case 2: {
                Boolean value = Boolean.FALSE;
                state.setValue(value);
                return Unit.INSTANCE;
            }
            case 3: {
                boolean next = !(Boolean) state.getValue();
                state.setValue(next);
                // The value is read back after being set, so the expand event is logged only on
                // false-to-true flips. If the value was true, it becomes false and nothing is
                // logged.
                if ((Boolean) state.getValue()) {
                    AnalyticsLogger.logParameter(AnalyticsAction.Kind.additional_contact_expand);
                }
                return Unit.INSTANCE;
            }
            default: {
                Boolean value = Boolean.FALSE;
                state.setValue(value);
                return Unit.INSTANCE;
            }
        }
    }
}
