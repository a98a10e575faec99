/*
 * Stores a chosen state index in one state holder and then clears a loading flag in another,
 * returning Unit so it fits the Action contract.
 */
package app.billing.autopay;

import functions.Action;
import lang.Unit;
import options.PaymentOptions;
import app.compose.runtime.MutableStateHolder;

public final class InitialStateAction implements Action {
    public final int stateIndex;
    public final MutableStateHolder stateHolder;
    public final MutableStateHolder loadingState;

    public InitialStateAction(int stateIndex, MutableStateHolder stateHolder, MutableStateHolder loadingState) {
        this.stateIndex = stateIndex;
        this.stateHolder = stateHolder;
        this.loadingState = loadingState;
    }

    @Override
    public final Object run() {
        final PaymentOptions.BusyOption.StateIndex option = new PaymentOptions.BusyOption.StateIndex(this.stateIndex);
        // The index is stored wrapped in a BusyOption.StateIndex, not as a raw int, before the
        // loading flag is set to false.
        this.stateHolder.setValue(option);
        final Boolean value = Boolean.FALSE;
        this.loadingState.setValue(value);
        final Unit unit = Unit.INSTANCE;
        return unit;
    }
}
