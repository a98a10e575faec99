/*
 * When the warning sheet's dialog is shown while a screen reader or switch access is on, this
 * expands its bottom sheet; otherwise the sheet keeps its default state.
 */
package app.billing.wallet;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.feature.AppUtils;

public final class BottomSheetExpandListener implements DialogInterface.OnShowListener {
    public final WalletSurchargeWarningSheet owner;

    public BottomSheetExpandListener(WalletSurchargeWarningSheet fragment) {
        owner = fragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        if (AppUtils.isScreenReaderEnabled() || AppUtils.isSwitchAccessEnabled()) {
            Dialog dialog = owner.getDialog();
            if (dialog != null) {
                FrameLayout sheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
                if (sheet != null) {
                    // State 3 is the library's STATE_EXPANDED. If the dialog or its
                    // design_bottom_sheet container is absent, nothing changes.
                    BottomSheetBehavior.from(sheet).setState(3);
                }
            }
        }
    }
}
