/*
 * Closes the AutoPay settings activity when its dialog is clicked, whichever button or item index
 * arrives in which.
 */
package app.billing.autopay;

import android.content.DialogInterface;

import com.draratix.mobile.ui.billing.autopay.AutoPaySettingsActivity;

public final class FinishClickListener implements DialogInterface.OnClickListener {
    public final AutoPaySettingsActivity activity;

    public FinishClickListener(AutoPaySettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
