/*
 * Reacts to a dialog click by showing the activity's loading dialog and then, if a view model
 * exists, asking its payment service to pay. The call carries the selected account id, the summary
 * reference, the amount as a string and a callback that takes over the result.
 */
package app.payment;

import android.content.DialogInterface;
import app.installation.LoadingDialog;
import app.callback.CallbackDispatcher;
import com.draratix.mobile.ui.billing.payment.NewPaymentActivity;
import java.text.NumberFormat;
import java.util.Locale;
import ui.lazy.PaymentCallback;

/**
 * Dialog click handler: shows the loading dialog, if any, and starts the payment with the
 * account id, the payment reference and the amount formatted as US currency.
 */
public final class PayClickListener implements DialogInterface.OnClickListener {

    public final NewPaymentActivity activity;

    public PayClickListener(NewPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        NewPaymentActivity newPaymentActivity = this.activity;
        LoadingDialog loading = newPaymentActivity.analytics;

        // A null dialog is skipped, and the payment steps below still run.
        if (loading != null) {
            loading.show();
        }

        PaymentViewModel viewModel = (PaymentViewModel) newPaymentActivity.viewModel;

        // Without a view model, the click only shows the dialog.
        if (viewModel != null) {
            CallbackDispatcher callbackDispatcher = new CallbackDispatcher(5, newPaymentActivity);
            // With Locale.US, an amount of 12.5 becomes "$12.50".
            NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);

            String formattedAmount = format.format(viewModel.summary.amount);

            // walletItem and its account must be set, or this line throws before pay is reached.
            String accountNumber = viewModel.walletItem.account.id;
            PaymentRequest newPayment = viewModel.summary;
            String paymentId = newPayment.reference;

            PaymentCallback callback = new PaymentCallback(viewModel, callbackDispatcher, 2);

            // Result handling is left to the PaymentCallback, built from the view model and a
            // dispatcher bound to the activity.
            viewModel.paymentService.pay(accountNumber, paymentId, formattedAmount, callback);
        }
    }
}
