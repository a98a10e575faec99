/*
 * Adapts a K9.l callback to K9.a_2 by invoking it with a fixed event chosen by kind. 0 sends
 * DialogAction.Continue, 1 sends VerificationAction.ValidatePhoneNumber, and any other value sends
 * SplashEvent.Reload. Each call returns A_2.a.
 */
package app.screens;

import app.registration.validate.VerificationAction;
import app.splash.SplashEvent;

import w9.A_2;

public final class ObjectCallbackWrapper implements K9.a_2 {
    public final int kind;
    public final K9.l callback;

    public ObjectCallbackWrapper(int i, K9.l callback) {
        this.kind = i;
        this.callback = callback;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                this.callback.invoke(DialogAction.Continue.INSTANCE);
                return A_2.a;
            case 1:
                this.callback.invoke(VerificationAction.ValidatePhoneNumber.INSTANCE);
                return A_2.a;
            default:
                this.callback.invoke(SplashEvent.Reload.INSTANCE);
                return A_2.a;
        }
    }
}
