/*
 * Turns kind into one fixed event for a captured callback. Kind 0 sends AutoPayAction.NavigateUp,
 * 1 AutoPayAction.NavigateTerms, 2 GuestNavigationEvent.OpenMoveService, 3 ScreenEvent.Continue,
 * and 4 PaymentAction.CancelPayment. Any other kind sends AuthAction.ClearErrorMessage. Every
 * branch returns Unit after the callback returns.
 */
package app.billing.autopay;

import app.account.ScreenEvent;
import app.guest.GuestNavigationEvent;
import app.landing.AuthAction;
import app.payment.PaymentAction;
import functions.Action;
import functions.Function1;
import results.Unit;

final class ScreenEventDispatcher implements Action {
    private final int kind;
    /**
     * Receives the chosen event once per execute; if the callback throws, the exception passes
     * straight out of execute.
     */
    private final Function1 callback;

    ScreenEventDispatcher(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object execute() {
        switch (kind) {
            case 0: {
                AutoPayAction.NavigateUp navigateUp = AutoPayAction.NavigateUp.instance;
                callback.invoke(navigateUp);
                return Unit.INSTANCE;
            }
            case 1: {
                AutoPayAction.NavigateTerms navigateTerms = AutoPayAction.NavigateTerms.instance;
                callback.invoke(navigateTerms);
                return Unit.INSTANCE;
            }
            case 2: {
                GuestNavigationEvent.OpenMoveService moveService = GuestNavigationEvent.OpenMoveService.instance;
                callback.invoke(moveService);
                return Unit.INSTANCE;
            }
            case 3: {
                ScreenEvent.Continue continueEvent = ScreenEvent.Continue.instance;
                callback.invoke(continueEvent);
                return Unit.INSTANCE;
            }
            case 4: {
                PaymentAction.CancelPayment cancel = PaymentAction.CancelPayment.INSTANCE;
                callback.invoke(cancel);
                return Unit.INSTANCE;
            }
            // Kinds outside 0 to 4, negative ones included, all send ClearErrorMessage.
            default: {
                AuthAction.ClearErrorMessage clear = AuthAction.ClearErrorMessage.INSTANCE;
                callback.invoke(clear);
                return Unit.INSTANCE;
            }
        }
    }
}
