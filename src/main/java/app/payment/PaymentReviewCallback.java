/*
 * Receives the result of submitting a reviewed payment and dismisses the progress dialog first in
 * both cases. On success, it closes the review screen with RESULT_OK and an intent holding the
 * confirmation number and secondary contact details, then logs completion analytics marked as bank
 * or card by isEcheck. On failure, it sends error analytics with the error code and payment mode,
 * then shows an AlertDialogFragment whose content depends on the code.
 */
package app.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.analytics.HitBuilders;
import app.feature.AppUtils;
import com.draratix.mobile.service.ServiceError;
import com.draratix.mobile.ui.billing.payment.PaymentReviewActivity;
import app.dashboard.ui.AlertDialogFragment;
import app.feature.AnalyticsAction;
import app.feature.AnalyticsEvent;
import app.feature.AnalyticsLogger;
import app.feature.ServiceErrorMessages;
import model.Bill;
import resources.Callback;
import common.Result;

public final class PaymentReviewCallback implements Callback<String> {
    public final Bill paymentMethod;
    public final boolean isEcheck;
    public final PaymentReviewActivity activity;

    public PaymentReviewCallback(PaymentReviewActivity activity, boolean isEcheck, Bill paymentMethod) {
        this.activity = activity;
        this.isEcheck = isEcheck;
        this.paymentMethod = paymentMethod;
    }

    @Override
    public final void onResult(Result<String> result) {
        // Dismissed before branching, so the progress dialog closes whether the result is a
        // success or an error.
        activity.progressDialog.dismiss();

        if (result.isSuccess()) {
            // On success, data holds the confirmation number string.
            String confirmationNumber = result.data;

            Intent intent = new Intent();
            intent.putExtra("confirmationNumber", confirmationNumber);
            // The activity's viewModel is cast to PaymentReviewState, and any other type throws
            // ClassCastException.
            intent.putExtra("secondaryEmail", ((PaymentReviewState) activity.viewModel).secondaryEmail);
            intent.putExtra("secondaryNumber", ((PaymentReviewState) activity.viewModel).secondaryNumber);

            // The caller receives the confirmation number plus the
            // secondary email and number.
            activity.setResult(Activity.RESULT_OK, intent);
            // finish returns normally, so the analytics logging below still runs after the screen
            // is asked to close.
            activity.finish();

            AnalyticsLogger.logSimpleEvent(AnalyticsEvent.paymentNetworkComplete);
            AnalyticsLogger.logEvent(
              AnalyticsAction.payment,
              isEcheck
                ? AnalyticsAction.Event.bank_complete
                : AnalyticsAction.Event.card_complete
            );
            // Custom dimension 13 carries the payment mode as text, the same index the error path
            // uses.
            AppUtils.sendDimensionEvent(isEcheck ? "EcheckComplete" : "CardComplete", 13, String.valueOf(activity.paymentMode));

        } else {
            ServiceError error = result.error;
            // error is read without a null check, so a failed result must carry a ServiceError or
            // this throws NullPointerException.
            String code = error.getErrorCode();

            HitBuilders.ScreenViewBuilder map = new HitBuilders.ScreenViewBuilder();
            // Dimension 5 carries the error code and dimension 13 the payment mode. The
            // screen-view event is named EcheckError or CardError depending on isEcheck.
            map.setCustomDimension(5, code);
            map.setCustomDimension(13, String.valueOf(activity.paymentMode));
            AppUtils.sendMultiDimensionEvent(isEcheck ? "EcheckError" : "CardError", map);

            final AlertDialogFragment dialog;

            // A null code is switched as an empty string, since a String switch throws on null.
            // Listed codes get a message built from the error and payment method; any other code
            // gets a generic titled dialog.
            switch (code == null ? "" : code) {
                case "xmlPayment.declined":
                case "xmlPayment.duplicate":
                case "pmBankAccount.tooManyPerPaymentMethodType":
                case "pmCreditCardNumber.tooManyPerPaymentMethodType":
                case "accountNumber.tooManyPerAccount":
                case "accountNumber.tooManyPerPaymentType":
                case "accountNumber.suspended":
                case "tokenizedProfile.notProcessed":
                case "paymentMethodType.blocked": {
                    // For the listed codes, the dialog arguments are built by ServiceErrorMessages
                    // from the error and the payment method Bill.
                    Bundle args = ServiceErrorMessages.buildErrorBundle(activity, error, paymentMethod);

                    if ("tokenizedProfile.notProcessed".equals(code)) {
                        // Only tokenizedProfile.notProcessed additionally puts an id of 837 in the
                        // bundle.
                        args.putInt("id", 837);
                    }

                    dialog = AlertDialogFragment.newInstance(args);
                    break;
                }
                default: {
                    // Unlisted codes, including a null code, get a fixed title and message taken
                    // from string resources.
                    String title = activity.getString(2132017185);
                    String message = activity.getString(2132017184);
                    dialog = AlertDialogFragment.newTitledInstance(title, message);
                }
            }

            // Both switch branches assign dialog, so it is always set here. It is shown under the
            // tag error_dialog.
            dialog.show(activity.getSupportFragmentManager(), "error_dialog");
        }
    }
}
