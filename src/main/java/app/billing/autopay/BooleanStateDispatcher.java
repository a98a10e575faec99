/*
 * Sets or flips a Boolean in a MutableStateHolder, with the branch fixed by the kind given at
 * construction. Kinds 0 and 3, and any kind not listed, store false; kinds 1 and 4 store true;
 * kind 2 negates the current value.
 */
package app.billing.autopay;

import app.compose.runtime.MutableStateHolder;
import functions.Action;
import results.Unit;

final class BooleanStateDispatcher implements Action {
    private final int kind;
    private final MutableStateHolder state;

    BooleanStateDispatcher(MutableStateHolder state, int kind) {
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
                Boolean value = Boolean.TRUE;
                state.setValue(value);
                return Unit.INSTANCE;
            }
            case 2: {
                // Unboxing throws NullPointerException on an empty holder and ClassCastException
                // on a non-Boolean value; otherwise true becomes false and false becomes true.
                boolean next = !(Boolean) state.getValue();
                state.setValue(next);
                return Unit.INSTANCE;
            }
            case 3: {
                Boolean value = Boolean.FALSE;
                state.setValue(value);
                return Unit.INSTANCE;
            }
            case 4: {
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            default: {
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
    }
}
