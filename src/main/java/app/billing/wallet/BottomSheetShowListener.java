package app.billing.wallet;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import accountsheet.AccountSheetFragment;
import app.dashboard.ui.DebugMenuBottomSheetFragment;
import app.feature.AppUtils;

/**
 * One class serves two fragments. kind 0 casts owner to WalletSheetDialogFragment and any other
 * kind to AccountSheetFragment, so a wrong kind throws ClassCastException on show.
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
        // The sheet is changed only while a screen reader or switch access is on. A missing dialog
        // or sheet view is skipped without error.
        if (AppUtils.isScreenReaderEnabled() || AppUtils.isSwitchAccessEnabled()) {
            Dialog dialog = ((WalletSheetDialogFragment) owner).o0;
            if (dialog != null) {
                FrameLayout sheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
                if (sheet != null) {
                    BottomSheetBehavior.from(sheet).J(3);
                }
            }
        }
        break;}
        default:
            if (AppUtils.isScreenReaderEnabled() || AppUtils.isSwitchAccessEnabled()) {
                Dialog dialog = ((AccountSheetFragment) owner).o0;
                if (dialog != null) {
                    FrameLayout sheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
                    if (sheet != null) {
                        BottomSheetBehavior.from(sheet).J(3);
                    }
                }
            }
        }
    }
}
