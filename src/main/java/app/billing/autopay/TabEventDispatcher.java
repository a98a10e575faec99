/*
 * Sends one event chosen by kind to a captured callback. Kind 0 sends a new SetMethod with
 * argument 0, 1 OpenBillingVideos, 2 OutageAction.Retry, 3 PaymentAction.NavigateUp, and 4
 * DialogAction.CloseErrorDialogAction. Any other kind sends VerificationAction.ValidateSSN. Only
 * kind 0 allocates a fresh event; the other branches pass shared instances.
 */
package app.billing.autopay;

import app.guest.GuestNavigationEvent;
import app.outage.ui.OutageAction;
import app.payment.PaymentAction;
import app.payment2.Payment2Action;
import app.registration.validate.VerificationAction;
import app.screens.DialogAction;
import functions.Action;
import functions.Function1;
import results.Unit;

final class TabEventDispatcher implements Action {
    private final int kind;
    /**
     * Invoked once per execute; its result is dropped and Unit is returned.
     */
    private final Function1 callback;

    TabEventDispatcher(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object execute() {
        switch (kind) {
            case 0: {
                // A new SetMethod carrying 0 is built on every call with this kind.
                Payment2Action.MethodAction.SetMethod setMethod = new Payment2Action.MethodAction.SetMethod(0);
                callback.invoke(setMethod);
                return Unit.INSTANCE;
            }
            case 1: {
                GuestNavigationEvent.OpenBillingVideos videos = GuestNavigationEvent.OpenBillingVideos.instance;
                callback.invoke(videos);
                return Unit.INSTANCE;
            }
            case 2: {
                OutageAction.Retry retry = OutageAction.Retry.instance;
                callback.invoke(retry);
                return Unit.INSTANCE;
            }
            case 3: {
                PaymentAction.NavigateUp navigateUp = PaymentAction.NavigateUp.INSTANCE;
                callback.invoke(navigateUp);
                return Unit.INSTANCE;
            }
            case 4: {
                DialogAction.CloseErrorDialogAction close = DialogAction.CloseErrorDialogAction.instance;
                callback.invoke(close);
                return Unit.INSTANCE;
            }
            // Any kind outside 0 to 4, negative values included, sends ValidateSSN.
            default: {
                VerificationAction.ValidateSSN ssn = VerificationAction.ValidateSSN.INSTANCE;
                callback.invoke(ssn);
                return Unit.INSTANCE;
            }
        }
    }
}
