/*
 * Dialog click handler whose onClick ignores both the dialog and the button index and changes no
 * state.
 */
package app.move.dialogs;

import android.content.DialogInterface;

import com.draratix.mobile.ui.more.moving.move_service.MoveServiceActivity;

public final class MoveDismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        int requestCode = MoveServiceActivity.NO_REQUEST;
    }

}
