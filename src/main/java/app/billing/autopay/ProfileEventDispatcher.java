/*
 * Maps kind to one singleton event and passes it to a captured callback. Kind 0 sends
 * AutoPayAction.Enroll, 1 GuestNavigationEvent.OpenContactUs, 2 ScreenEvent.CloseErrorDialog, 3
 * VerificationAction.ClearErrors, and 4 ScreenAction.Reload. Any other kind sends
 * ViewAction.NavigateUpAction. The events come from several unrelated action types, so the
 * callback must accept whichever type the chosen kind sends.
 */
package app.billing.autopay;

import app.account.ScreenEvent;
import app.guest.GuestNavigationEvent;
import app.news.ViewAction;
import app.registration.validate.VerificationAction;
import app.ui.contact.ScreenAction;
import functions.Action;
import functions.Function1;
import results.Unit;

final class ProfileEventDispatcher implements Action {
    /**
     * Fixed at construction, so every execute on one instance sends the same event.
     */
    private final int kind;
    private final Function1 callback;

    ProfileEventDispatcher(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object execute() {
        switch (kind) {
            case 0: {
                AutoPayAction.Enroll enroll = AutoPayAction.Enroll.instance;
                callback.invoke(enroll);
                return Unit.INSTANCE;
            }
            case 1: {
                GuestNavigationEvent.OpenContactUs contactUs = GuestNavigationEvent.OpenContactUs.instance;
                callback.invoke(contactUs);
                return Unit.INSTANCE;
            }
            case 2: {
                ScreenEvent.CloseErrorDialog close = ScreenEvent.CloseErrorDialog.instance;
                callback.invoke(close);
                return Unit.INSTANCE;
            }
            case 3: {
                VerificationAction.ClearErrors clear = VerificationAction.ClearErrors.INSTANCE;
                callback.invoke(clear);
                return Unit.INSTANCE;
            }
            case 4: {
                ScreenAction.Reload reload = ScreenAction.Reload.INSTANCE;
                callback.invoke(reload);
                return Unit.INSTANCE;
            }
            // Kinds 5 and up, and negative kinds, all land here.
            default: {
                ViewAction.NavigateUpAction navigateUp = ViewAction.NavigateUpAction.instance;
                callback.invoke(navigateUp);
                return Unit.INSTANCE;
            }
        }
    }
}
