package com.draratix.mobile.ui.billing.autopay;

import android.view.View;

/** The change-bank screen's routing number field: on leaving it, the bank of the number entered is looked up (FetchTask). */
public final class FocusListener implements View.OnFocusChangeListener {
    public final AutoPayChangeBankActivity holder;

    public FocusListener(AutoPayChangeBankActivity holder) {
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            view.post(new FetchTask(this));
        }
    }
}
