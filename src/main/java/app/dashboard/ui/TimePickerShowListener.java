/*
 * When the options sheet is shown and a screen reader or switch access is on, expands its bottom
 * sheet fully so all of its content can be reached without dragging. Otherwise the sheet keeps its
 * default state.
 */
package app.dashboard.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.draratix.mobile.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.feature.AppUtils;

public final class TimePickerShowListener implements DialogInterface.OnShowListener {
    public TimePickerShowListener(OptionsSheetDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if(AppUtils.isScreenReaderEnabled() || AppUtils.isSwitchAccessEnabled()){
            // The dialog is taken from the fragment, not from the onShow argument. A missing
            // dialog or a missing pref_cat_linear view skips the expansion, and that view must be
            // a FrameLayout or the cast throws.
            Dialog bottomSheetDialog = this.fragment.getDialog();

            if(bottomSheetDialog != null) {
                FrameLayout bottomSheet = (FrameLayout)bottomSheetDialog.findViewById(R.id.pref_cat_linear);
                if(bottomSheet != null) {
                    BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        }

    }

    public final OptionsSheetDialogFragment fragment;
}
