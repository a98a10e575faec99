/*
 * When the payment sheet dialog is shown while a screen reader or switch access is active, the
 * bottom sheet is forced into the expanded state. Otherwise the sheet keeps whatever state its
 * behavior starts in.
 */
package app.payment;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import app.feature.AppUtils;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final PaymentFragment.PaymentSheetDialog activity;

    public BottomSheetShowListener(PaymentFragment.PaymentSheetDialog activity) {
        this.activity = activity;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        if (AppUtils.isScreenReaderEnabled() || AppUtils.isSwitchAccessEnabled()) {
            // Looks up the Material bottom-sheet container inside the dialog. If there is no such
            // view, nothing is changed.
            FrameLayout bottomSheet = (FrameLayout) activity.findViewById(com.google.android.material.R.id.design_bottom_sheet);

            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }
}
