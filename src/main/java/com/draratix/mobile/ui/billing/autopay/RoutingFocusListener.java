package com.draratix.mobile.ui.billing.autopay;

import android.view.View;

/** The AutoPay form's routing number field: on leaving it, the bank of the number entered is looked up (FocusRunnable). */
public final class RoutingFocusListener implements View.OnFocusChangeListener {
    public final AutoPayActivity activity;

    public RoutingFocusListener(AutoPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            view.post(new FocusRunnable(this));
        }
    }
}
