/*
 * Handles the keyboard Done action on the payment sheet's amount field. When the amount view
 * model's getValidAmount returns null, the current amount is sent to the fragment's callback as US
 * currency text and the sheet is dismissed.
 */
package app.payment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.text.NumberFormat;
import java.util.Locale;

public final class AmountEditorActionListener implements TextView.OnEditorActionListener {
    public final PaymentFragment paymentFragment;

    public AmountEditorActionListener(PaymentFragment host) {
        paymentFragment = host;
    }

    @Override
    public final boolean onEditorAction(TextView input, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Only a null getValidAmount result leads to reporting and dismissal. Otherwise Done
            // leaves the sheet open.
            if (paymentFragment.getAmountViewModel().getValidAmount() == null) {
                Function1<String, Unit> callback = paymentFragment.getCallback();

                if (callback != null) {
                    // For example, an amount of 1234.5 is passed as "$1,234.50". A null callback
                    // is skipped, but the dismiss below still runs.
                    callback.invoke(NumberFormat.getCurrencyInstance(Locale.US).format(paymentFragment.getAmountViewModel().getAmount()));
                }

                paymentFragment.dismiss();
            }
        }

        // Returning false leaves the event unconsumed, so the input method's default Done handling
        // still happens.
        return false;
    }
}
