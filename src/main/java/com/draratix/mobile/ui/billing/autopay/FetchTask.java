/*
 * Runnable that starts a bank lookup for the form's routing number and passes the result to a
 * FetchCallback bound to this task.
 */
package com.draratix.mobile.ui.billing.autopay;

import app.billing.autopay.BankFormViewModel;

public final class FetchTask implements Runnable {

    public final FocusListener focusListener;

    public FetchTask(FocusListener focusListener) {
        this.focusListener = focusListener;
    }

    @Override
    public void run() {
        BankFormViewModel model = (BankFormViewModel) focusListener.holder.viewModel;
        // The routing number is read when run executes, not when the task is built, so the latest
        // typed value is looked up.
        model.routingService.lookupBank(model.routingNumber, new FetchCallback(this));
    }
}
