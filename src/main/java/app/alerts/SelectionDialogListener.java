package app.alerts;

import android.content.DialogInterface;

import com.draratix.mobile.ui.more.alerts.AlertPreferencesActivity.OptionSelectListener;

/**
 * Ignores the index of the pressed button and forwards the option last stored in selected[0]
 * instead.
 */
public final class SelectionDialogListener implements DialogInterface.OnClickListener {
    public final OptionSelectListener listener;
    public final int[] selected;

    public SelectionDialogListener(final OptionSelectListener listener, final int[] selected) {
        this.listener = listener;
        this.selected = selected;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // selected is shared with SelectionCaptureListener, which fills it as the user picks a
        // row.
        listener.onClick(dialog, selected[0]);
    }
}
