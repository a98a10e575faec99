/*
 * Handles the positive button of the fragment's payment warning dialog: any click, whatever its
 * button index, opens the payment screen through the fragment.
 */
package app.billing.summary2;

import android.content.DialogInterface;

public final class PaymentDialogClickListener implements DialogInterface.OnClickListener {
  public final BillingSummaryFragment fragment;

  public PaymentDialogClickListener(BillingSummaryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    fragment.openPayment();
  }
}
