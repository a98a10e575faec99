package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;


import app.payment.PaymentRequestParams;

/**
 * The payment confirmation (layout activity_payment_confirmation): the amount, date and status of the
 * payment, with the actions to finish or to set up AutoPay.
 */
public abstract class BookingSummaryBaseBinding extends ViewDataBinding {

  public final ImageView autopayButton;
  public final Button doneButton;

  public PaymentRequestParams mBooking;

  protected BookingSummaryBaseBinding(Object bindingComponent, View root, ImageView autopayButton, Button doneButton) {
    super(bindingComponent, root, 1);
    this.autopayButton = autopayButton;
    this.doneButton = doneButton;
  }

  public abstract void setPresenter(PaymentRequestParams booking);
}
