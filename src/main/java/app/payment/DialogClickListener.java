package app.payment;

import android.content.DialogInterface;

import app.feature.AppUtils;
import app.ui2.BaseActivity;
import app.billing.autopay.NotBuilt;
/* Stop-gap (see NotBuilt): imports of the branches that wait for classes not in the build yet
import app.callback.FlowCallbackRouter;
import com.draratix.mobile.ui.billing.payment.PaymentActivity;
import com.draratix.mobile.ui.usage.home_profile.HomeProfileActivity;
import model.HomeProfile;
import profile.HomeProfileState;

import java.text.NumberFormat;
import java.util.Locale;
*/
import com.draratix.mobile.ui.usage.peakrewards.OverrideActivity;
import app.thermostat.ui.CancelOverrideCallback;
import app.thermostat.ui.OverrideHoldState;
import app.installation.LoadingDialog;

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
                NotBuilt.call(host, "paymentMethodState"); // the built WalletState holds no paymentMethodState, paymentAmount or submitter
                /*
                doProcessPayment((PaymentActivity) host);
                */
                break;
            case 1: {
                NotBuilt.call(host, "HomeProfileState"); // no file holds it (homeprofile.HeatTypeListener stands in)
                /*
                HomeProfileState state = (HomeProfileState) ((HomeProfileActivity) host).state;
                // 'which' is used directly as an index into HomeProfile.Choice, so the dialog's
                // item order must match the enum order. An out-of-range index throws.
                state.selectedChoice = HomeProfile.Choice.values()[which];
                state.notifyPropertyChanged(397);
                state.refresh();
                */
                break;
            }
            // Any mode other than 0 or 1 is treated as cancelling an override.
            default:
                doCancelOverride((OverrideActivity) host);
        }
    }

    private static void doCancelOverride(OverrideActivity activity) {
        OverrideHoldState view = (OverrideHoldState) activity.viewModel;

        // Without a hold start nothing happens: no screen view and no dialog.
        if (view.startHold != null) {
            LoadingDialog dialog = new LoadingDialog(activity);

            AppUtils.sendScreenView("CancelOverride");

            dialog.show();

            // The service cancels the override as getDeviceStatus, for the thermostat's account and premise.
            view.controller.getDeviceStatus(view.thermostat.accountNumber, view.thermostat.premiseNumber, view.holdLabel, new CancelOverrideCallback(view, dialog, activity));
        }
    }

    /* Stop-gap: waits for the payment form's WalletState members (above)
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
    */
}
