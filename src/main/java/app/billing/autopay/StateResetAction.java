/*
 * Sets or reads a state holder depending on kind. Kinds 0 to 4 and 7 set it false, while kind 6
 * and any kind above 7 set it true, each returning Unit. Kind 5 returns the held value itself.
 */
package app.billing.autopay;

import kotlin.KotlinNothingValueException;

import app.compose.runtime.MutableStateHolder;
import app.errors.ErrorHelper;
import app.functions.Action;
import results.Unit;

public final class StateResetAction implements Action {
    public final int kind;
    public final MutableStateHolder state;

    public StateResetAction(MutableStateHolder state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                Object value = this.state.getValue();
                // A null value never comes back: ErrorHelper.illegalState is called with a
                // message, and if it returns, KotlinNothingValueException is thrown.
                if (value == null) {
                    ErrorHelper.illegalState("Required value was null.");
                    throw new KotlinNothingValueException();
                }
                return value;
            case 6:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Negative kinds also reach this branch and set the state true.
            default:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
