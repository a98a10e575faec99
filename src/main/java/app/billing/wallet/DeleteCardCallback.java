/*
 * Handles the reply to deleting a payment method from the wallet screen. The progress dialog is
 * closed first; on success the screen shows a confirmation, logs the event and reloads the wallet
 * through the presenter, and on failure it shows an error dialog.
 */
package app.billing.wallet;

import app.dashboard.ui.AlertDialogFragment;
import app.feature.AnalyticsLogger;
import app.feature.EventType;
import app.feature.ServiceErrorMessages;

import com.draratix.mobile.service.ServiceError;
import com.draratix.mobile.ui.billing.wallet.WalletActivity;

import model.PaymentMethod;

import common.Result;

import resources.Callback;
import resources.WalletRepository;

public final class DeleteCardCallback implements Callback<Boolean> {
    public final WalletActivity activity;
    public final PaymentMethod paymentMethod;

    public DeleteCardCallback(WalletActivity activity, PaymentMethod paymentMethod) {
        this.activity = activity;
        this.paymentMethod = paymentMethod;
    }

    @Override
    public final void onResult(Result result) {
        // Dismissed before checking the result, so the spinner closes on both success and failure.
        activity.progressDialog.dismiss();
        if (result.isSuccess()) {
            // The confirmation text depends on the deleted method's profile type: one string for
            // type 1 and another for every other type.
            if (paymentMethod.profileType == 1) {
                activity.showMessage(activity.getString(2132019587));
            } else {
                activity.showMessage(activity.getString(2132019590));
            }
            AnalyticsLogger.logEvent(EventType.BILLING, EventType.Action.delete_payment_method);

            WalletPresenter presenter = (WalletPresenter) activity.viewModel;
            // loading stays true until the presenter's onWalletResult handles the refresh reply
            // and sets it back to false.
            presenter.loading = true;
            // refresh the bound properties, then reload the wallet
            presenter.notifyPropertyChanged(480);
            presenter.notifyPropertyChanged(319);
            presenter.notifyPropertyChanged(816);
            presenter.notifyPropertyChanged(849);
            presenter.notifyPropertyChanged(142);
            WalletRepository listener = presenter.listener;
            listener.refresh(presenter::onWalletResult);
        } else {
            // Skipped while the activity is finishing, so no dialog is added to a closing screen.
            // The error must be a ServiceError for the message lookup.
            if (!activity.isFinishing()) {
                String message = ServiceErrorMessages.getErrorMessage(activity, (ServiceError) result.error);
                AlertDialogFragment.newTitledInstance(activity.
                        getString(2132018209), message)
                        .show(activity.getSupportFragmentManager(), "error_dialog");
            }
        }
    }
}
