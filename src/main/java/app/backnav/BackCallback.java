/*
 * Adapts an Action to the platform back callback so that a back gesture runs it.
 */
package app.backnav;

import android.window.OnBackInvokedCallback;

import functions.Action;

public final class BackCallback implements OnBackInvokedCallback {
    public final Action callback;

    public BackCallback(Action callback) {
        this.callback = callback;
    }

    @Override
    public void onBackInvoked() {
        // A null action makes back do nothing.
        Action action = callback;
        if (action != null) {
            action.invoke();
        }
    }
}
