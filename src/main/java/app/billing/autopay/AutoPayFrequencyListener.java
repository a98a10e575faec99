/*
 * Handles a pick in the frequency list dialog that ClickActionListener2 shows on the AutoPay
 * settings screen. It copies the choice into the activity's AutoPaySettingsViewModel and then
 * reruns that view model's amount warnings.
 */
package app.billing.autopay;

import android.content.DialogInterface;

import com.draratix.mobile.ui.billing.autopay.AutoPaySettingsActivity;

public final class AutoPayFrequencyListener implements DialogInterface.OnClickListener {
    public final AutoPaySettingsActivity activity;

    public AutoPayFrequencyListener(AutoPaySettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int state = AutoPaySettingsActivity.STATE_DEFAULT;
        // The dialog index starts at 0 but days start at 1, so the third item (which 2) stores 3
        // days in both fields below.
        int frequency = which + 1;
        ((AutoPaySettingsViewModel) this.activity.viewModel).frequency = frequency;
        ((AutoPaySettingsViewModel) this.activity.viewModel).autoPay.paymentDaysBeforeDue = frequency;
        ((AutoPaySettingsViewModel) this.activity.viewModel).updateWarnings();
        ((AutoPaySettingsViewModel) this.activity.viewModel).notifyPropertyChanged(630);
        ((AutoPaySettingsViewModel) this.activity.viewModel).frequencySelected = true;
    }
}
