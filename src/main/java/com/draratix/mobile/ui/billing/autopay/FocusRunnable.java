/*
 * Starts a bank lookup for the model's routing number. It passes a FocusResultCallback that leads
 * back through this runnable's listener to apply the result.
 */
package com.draratix.mobile.ui.billing.autopay;

import app.billing.autopay.PaymentSetupViewModel;

public final class FocusRunnable implements Runnable {
    public final RoutingFocusListener listener;
    public FocusRunnable(RoutingFocusListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // routingNumber is read when run executes, not when the runnable is created.
        PaymentSetupViewModel state = (PaymentSetupViewModel) listener.activity.viewModel;
        FocusResultCallback callback = new FocusResultCallback(this);
        state.preferences.lookupBank(state.routingNumber, callback);
    }
}
