/*
 * Sends one fixed singleton event to a captured callback, chosen by kind. Kind 0 sends a
 * payment-method Select, 1 a guest OpenSignIn, 2 an OutageAction.Dismiss, and any other value a
 * CloseErrorDialogAction. Each call returns Unit, so the callback's own result is discarded.
 */
package app.billing.autopay;

import app.guest.GuestNavigationEvent;
import app.outage.ui.OutageAction;
import app.payment2.Payment2Action;
import app.screens.DialogAction;
import functions.Action;
import functions.Function1;
import results.Unit;

// Generic event-dispatching callback captured from an outer composable.
final class CategoryEventDispatcher implements Action {
    private final int kind;
    /**
     * Invoked once per execute; a null callback makes every branch throw NullPointerException.
     */
    private final Function1 callback;

    CategoryEventDispatcher(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object execute() {
        switch (kind) {
            case 0: {
                Payment2Action.MethodAction.Select select = Payment2Action.MethodAction.Select.instance;
                callback.invoke(select);
                return Unit.INSTANCE;
            }
            case 1: {
                GuestNavigationEvent.OpenSignIn signIn = GuestNavigationEvent.OpenSignIn.instance;
                callback.invoke(signIn);
                return Unit.INSTANCE;
            }
            case 2: {
                OutageAction.Dismiss dismiss = OutageAction.Dismiss.instance;
                callback.invoke(dismiss);
                return Unit.INSTANCE;
            }
            // Any kind other than 0, 1 or 2 lands here, so an unexpected kind closes the error
            // dialog rather than failing.
            default: {
                DialogAction.CloseErrorDialogAction close = DialogAction.CloseErrorDialogAction.instance;
                callback.invoke(close);
                return Unit.INSTANCE;
            }
        }
    }
}
