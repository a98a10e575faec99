package com.draratix.mobile.ui.billing.autopay;

import app.billing.autopay.AutoPayState;

import models.AccountData;

import resources.Callback;

import common.Result;

/**
 * Applies the bank lookup result to the activity's AutoPayState.
 */
public final class FocusResultCallback implements Callback<AccountData> {
    public final FocusRunnable runnable;

    public FocusResultCallback(FocusRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onResult(Result<AccountData> result) {
        boolean success = result.isSuccess();
        RoutingFocusListener listener = runnable.listener;

        // onRoutingChanged runs on both outcomes. Only on success is the bank name written into
        // accountNumberError and property 102 raised.
        if (success) {
            ((AutoPayState) listener.activity.state).onRoutingChanged();

            ((AutoPayState) listener.activity.state).accountNumberError = result.data.bankName;

            ((AutoPayState) listener.activity.state).notifyPropertyChanged(102);
        } else {
            ((AutoPayState) listener.activity.state).onRoutingChanged();
        }
    }
}
