package com.draratix.mobile.ui.billing.autopay;

import app.billing.autopay.AutoPayState;

/**
 * Looks up the bank for the state's current routing number. FocusResultCallback receives the
 * result.
 */
public final class FocusRunnable implements Runnable {
    public final RoutingFocusListener listener;
    public FocusRunnable(RoutingFocusListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        AutoPayState state = (AutoPayState) listener.activity.state;
        FocusResultCallback callback = new FocusResultCallback(this);
        state.preferences.lookupBank(state.routingNumber, callback);
    }
}
