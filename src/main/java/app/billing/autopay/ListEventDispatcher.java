/*
 * Sends one singleton event to a captured callback. Kind 0 sends AutoPayAction.Modify, kind 1 a
 * NavigationAction.NavigateUpAction, and any other kind ScreenAction.Reload.
 */
package app.billing.autopay;

import app.billing.onboard.NavigationAction;
import app.ui.contact.ScreenAction;
import functions.Action;
import functions.Function1;
import results.Unit;

final class ListEventDispatcher implements Action {
    private final int kind;
    /**
     * Invoked once per execute; its return value is ignored and Unit is returned instead.
     */
    private final Function1 callback;

    ListEventDispatcher(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object execute() {
        switch (kind) {
            case 0: {
                AutoPayAction.Modify modify = AutoPayAction.Modify.instance;
                callback.invoke(modify);
                return Unit.INSTANCE;
            }
            case 1: {
                NavigationAction.NavigateUpAction navigateUp = NavigationAction.NavigateUpAction.instance;
                callback.invoke(navigateUp);
                return Unit.INSTANCE;
            }
            // Every kind other than 0 and 1 sends Reload, so an unexpected kind still invokes the
            // callback.
            default: {
                ScreenAction.Reload reload = ScreenAction.Reload.INSTANCE;
                callback.invoke(reload);
                return Unit.INSTANCE;
            }
        }
    }
}
