/*
 * Forwards a dialog button click to another listener with the index in selected[0] instead of the
 * button's which. With an array shared with a SelectionCaptureListener, that index is the last
 * chosen item.
 */
package app.alerts;

import android.content.DialogInterface;

public final class SelectionDialogListener implements DialogInterface.OnClickListener {
    public final DialogInterface.OnClickListener listener;
    public final int[] selected;

    public SelectionDialogListener(final DialogInterface.OnClickListener listener, final int[] selected) {
        this.listener = listener;
        this.selected = selected;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        listener.onClick(dialog, selected[0]);
    }
}
