/*
 * Wraps an action so it can be run through Function0. Invoking it runs the action once and returns
 * either Boolean true or Unit, depending on mode.
 */
package app.bridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelegatingSupplier implements Function0 {
    public final int mode;
    public final Function0 action;

    public DelegatingSupplier(int mode, Function0 action) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Mode 0 returns true after the action runs, and any other mode returns Unit. In both
        // cases the action runs exactly once before the return.
        switch (this.mode) {
            case 0:
                this.action.invoke();
                return true;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
