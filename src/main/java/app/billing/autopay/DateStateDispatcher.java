/*
 * Drives a Boolean state. Kind 1 logs the payment_date_edit analytics event and sets the state to
 * true; kind 0 and every other kind set it to false.
 */
package app.billing.autopay;

import app.compose.runtime.MutableStateHolder;
import app.feature.AnalyticsAction;
import app.feature.AnalyticsLogger;
import functions.Action;
import results.Unit;

final class DateStateDispatcher implements Action {
    private final int kind;
    private final MutableStateHolder state;

    DateStateDispatcher(MutableStateHolder state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object execute() {
        switch (kind) {
            case 0: {
                Boolean value = Boolean.FALSE;
                state.setValue(value);
                return Unit.INSTANCE;
            }
            case 1: {
                // The event is logged before the value is set, so it is already recorded if
                // setting the state throws.
                AnalyticsLogger.logParameter(AnalyticsAction.Kind.payment_date_edit);
                Boolean value = Boolean.TRUE;
                state.setValue(value);
                return Unit.INSTANCE;
            }
            // Kinds other than 0 and 1 behave exactly like kind 0.
            default:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
