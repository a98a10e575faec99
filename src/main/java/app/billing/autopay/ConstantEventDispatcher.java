/*
 * Forwards one event to a captured callback: kind 0 sends a SetAmount of zero, and any other kind
 * sends a guest NavigateUp.
 */
package app.billing.autopay;

import app.guest.GuestNavigationEvent;
import app.payment2.Payment2Action;
import functions.Action;
import functions.Function1;
import results.Unit;

final class ConstantEventDispatcher implements Action {
    private final int kind;
    private final Function1 callback;

    ConstantEventDispatcher(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object execute() {
        // Every non-zero kind takes the navigate-up path, not just kind 1.
        if (kind != 0) {
            GuestNavigationEvent.NavigateUp navigateUp = GuestNavigationEvent.NavigateUp.instance;
            callback.invoke(navigateUp);
            return Unit.INSTANCE;
        }
        // A new SetAmount is built on each call, with the amount set to 0.0.
        Payment2Action.AmountAction.SetAmount setAmount = new Payment2Action.AmountAction.SetAmount(0.0d);
        callback.invoke(setAmount);
        return Unit.INSTANCE;
    }
}
