/*
 * Runs one of four small actions on a single MutableStateHolder, with the branch fixed by the kind
 * given at construction. Kind 0 logs the modify_bank event and sets the state to true. Kind 1
 * wraps the held Function1 in an OnValueChange, kind 2 reads the held value as a List, and any
 * other kind sets the state to false.
 */
package app.billing.autopay;

import java.util.List;

import app.compose.runtime.ComposeState;
import app.compose.runtime.MutableStateHolder;
import app.feature.AnalyticsLogger;
import app.feature.BillingEvent;
import functions.Action;
import functions.Function1;
import input.OnValueChange;
import results.Unit;

// Modify bank flow + value supplier
final class BankModifyDispatcher implements Action {
    /**
     * Picks the branch in execute; any value other than 0, 1 or 2 falls to the default, which
     * clears the flag.
     */
    private final int kind;
    private final MutableStateHolder state;

    BankModifyDispatcher(MutableStateHolder state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object execute() {
        switch (kind) {
            case 0: {
                AnalyticsLogger.logParameter(BillingEvent.Kind.modify_bank);
                Boolean value = Boolean.TRUE;
                state.setValue(value);
                return Unit.INSTANCE;
            }
            case 1: {
                // The held value is cast to Function1, so a holder with another kind of value
                // throws ClassCastException here.
                Function1 callback = (Function1) state.getValue();
                return new OnValueChange(callback);
            }
            case 2: {
                ComposeState holder = state;
                // A null holder yields null in this branch instead of an exception; the other
                // branches dereference state directly.
                return holder != null ? (List) holder.getValue() : null;
            }
            default: {
                Boolean value = Boolean.FALSE;
                state.setValue(value);
                return Unit.INSTANCE;
            }
        }
    }
}
