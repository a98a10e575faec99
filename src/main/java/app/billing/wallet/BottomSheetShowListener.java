/*
 * Expands an owner fragment's bottom sheet when its dialog appears, but only while a screen reader
 * or switch access is enabled. The kind chosen at construction picks the branch, yet both branches
 * run the same checks and set the same state, so the outcome does not depend on kind.
 */
package app.billing.wallet;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.dashboard.ui.DebugMenuBottomSheetFragment;
import app.feature.AppUtils;

/**
 * One class serves two fragments: kind 0 the wallet sheet (WalletSheetDialogFragment), any other
 * kind the account sheet (AccountSheetFragment); both expand their sheet the same way.
 */
public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final int kind;
    public final DebugMenuBottomSheetFragment owner;

    public BottomSheetShowListener(DebugMenuBottomSheetFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) { switch(this.kind){
        case 0:{
        if (AppUtils.isScreenReaderEnabled() || AppUtils.isSwitchAccessEnabled()) {
            Dialog dialog = owner.getDialog();
            if (dialog != null) {
                // getDialog can return null, and the layout may lack the sheet container; in
                // either case the sheet is left as it is.
                FrameLayout sheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
                if (sheet != null) {
                    BottomSheetBehavior.from(sheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        }
        break;}
        default:
            if (AppUtils.isScreenReaderEnabled() || AppUtils.isSwitchAccessEnabled()) {
                Dialog dialog = owner.getDialog();
                if (dialog != null) {
                    FrameLayout sheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
                    if (sheet != null) {
                        BottomSheetBehavior.from(sheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }
            }
        }
    }
}
