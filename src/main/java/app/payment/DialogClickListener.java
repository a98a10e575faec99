package app.payment;

import android.content.DialogInterface;

import app.feature.AppUtils;
import app.ui2.BaseActivity;
import app.callback.FlowCallbackRouter;
import com.draratix.mobile.ui.billing.payment.PaymentActivity;
import com.draratix.mobile.ui.usage.home_profile.HomeProfileActivity;
import com.draratix.mobile.ui.usage.peakrewards.OverrideActivity;
import model.HomeProfile;
import profile.HomeProfileState;
import app.thermostat.ui.CancelOverrideCallback;
import app.thermostat.ui.OverrideHoldState;
import app.installation.LoadingDialog;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * One listener shared by three screens. The mode picks the action, and the host must be the
 * matching activity type, or the cast throws ClassCastException.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final BaseActivity host;

    public DialogClickListener(BaseActivity host, int mode) {
        this.mode = mode; this.host = host;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        switch (mode) {
            case 0:
                doProcessPayment((PaymentActivity) host);
                break;
            case 1: {
                HomeProfileState state = (HomeProfileState) ((HomeProfileActivity) host).state;
                // 'which' is used directly as an index into HomeProfile.Choice, so the dialog's
                // item order must match the enum order. An out-of-range index throws.
                state.selectedChoice = HomeProfile.Choice.values()[which];
                state.notifyPropertyChanged(397);
                state.refresh();
                break;
            }
            // Any mode other than 0 or 1 is treated as cancelling an override.
            default:
                doCancelOverride((OverrideActivity) host);
        }
    }

    private static void doCancelOverride(OverrideActivity activity) {
        OverrideHoldState view = (OverrideHoldState) activity.state;

        // Without a hold start nothing happens: no screen view and no dialog.
        if (view.startHold != null) {
            LoadingDialog dialog = new LoadingDialog(activity);

            AppUtils.sendScreenView("CancelOverride");

            dialog.show();

            view.controller.cancelOverride(view.thermostat.id, view.thermostat.getDisplayName(), view.holdLabel, new CancelOverrideCallback(view, dialog, activity));
        }
    }

    private static void doProcessPayment(PaymentActivity activity) {
        activity.loadingDialog.show();

        WalletState view = (WalletState) activity.state;
        String accountId = view.paymentMethodState.account.id;
        String reference = view.paymentAmount.reference;
        // Formatted as US currency, e.g. 1234.5 becomes "$1,234.50".
        String value = NumberFormat.getCurrencyInstance(Locale.US).format(view.paymentAmount.amount);
        FlowCallbackRouter callback = new FlowCallbackRouter(4, activity);

        view.submitter.submit(accountId, reference, value, callback);
    }
}
