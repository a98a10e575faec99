/*
 * Applies the result of the bank lookup started by FocusRunnable to the screen's
 * PaymentSetupViewModel. onRoutingChanged runs on both success and failure. On success, the
 * returned result is also stored in accountNumberError and property 102 is notified.
 */
package com.draratix.mobile.ui.billing.autopay;

import app.billing.autopay.PaymentSetupViewModel;

import model.BankValidation;

import resources.Callback;

import common.Result;

public final class FocusResultCallback implements Callback<BankValidation> {
    public final FocusRunnable runnable;

    public FocusResultCallback(FocusRunnable runnable) {
        this.runnable = runnable;
    }

    /**
     * The model is reached through runnable.listener.activity when the lookup returns, not when it
     * starts.
     */
    @Override
    public final void onResult(Result<BankValidation> result) {
        boolean success = result.isSuccess();
        RoutingFocusListener listener = runnable.listener;

        if (success) {
            ((PaymentSetupViewModel) listener.activity.viewModel).onRoutingChanged();

            ((PaymentSetupViewModel) listener.activity.viewModel).accountNumberError = result.data.result;

            ((PaymentSetupViewModel) listener.activity.viewModel).notifyPropertyChanged(102);
        } else {
            ((PaymentSetupViewModel) listener.activity.viewModel).onRoutingChanged();
        }
    }
}
