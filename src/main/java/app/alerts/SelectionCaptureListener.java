/*
 * Records each clicked dialog item's index in the first slot of the given array, overwriting any
 * earlier choice.
 */
package app.alerts;

import android.content.DialogInterface;

public final class SelectionCaptureListener implements DialogInterface.OnClickListener {
    public final int[] selection;

    public SelectionCaptureListener(final int[] selection) {
        this.selection = selection;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        selection[0] = which;
    }
}
