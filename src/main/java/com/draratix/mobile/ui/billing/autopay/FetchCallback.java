/*
 * Receives the result of the bank lookup started by FetchTask and applies it to the
 * BankFormViewModel reached through the task's FocusListener holder. showRoutingRequired runs on
 * both success and failure. Only on success is the BankValidation result stored as statusMessage
 * and property 102 notified so the bound views refresh.
 */
package com.draratix.mobile.ui.billing.autopay;

import app.billing.autopay.BankFormViewModel;
import model.BankValidation;
import common.Result;
import resources.Callback;

public final class FetchCallback implements Callback<BankValidation> {

    /**
     * Gives access to the FocusListener, and through it to the view model to update.
     */
    public final FetchTask fetchTask;

    public FetchCallback(FetchTask fetchTask) {
        this.fetchTask = fetchTask;
    }

    @Override
    public void onResult(Result result) {
        FocusListener focusListener = fetchTask.focusListener;
        // On failure statusMessage is left as it was and no property change is notified.
        if (result.isSuccess()) {
            ((BankFormViewModel) focusListener.holder.viewModel).showRoutingRequired();
            // store the lookup result and refresh the bound views
            ((BankFormViewModel) focusListener.holder.viewModel).statusMessage = ((BankValidation) result.data).result;
            ((BankFormViewModel) focusListener.holder.viewModel).notifyPropertyChanged(102);
        } else {
            ((BankFormViewModel) focusListener.holder.viewModel).showRoutingRequired();
        }
    }
}
