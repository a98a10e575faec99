/*
 * Dialog click handler that closes the move service screen, first reporting success to its caller
 * when the view model says the request was processed.
 */
package app.move.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.draratix.mobile.ui.more.moving.move_service.MoveServiceActivity;

public final class MoveConfirmClickListener implements DialogInterface.OnClickListener {

    /**
     * Activity whose view model is checked and which is finished on every click.
     */
    public final MoveServiceActivity activity;

    public MoveConfirmClickListener(MoveServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        int requestCode = MoveServiceActivity.NO_REQUEST;
        // Only a processed request reports RESULT_OK with the flag extra. Otherwise the
        // activity finishes without setting a result.
        if (activity.viewModel.isRequestProcessed()) {
            Intent intent = new Intent();
            intent.putExtra("com.draratix.mobile.activity.IS_MOVE_REQUEST_PROCESSED", true);
            // The result is set before finish so the caller receives RESULT_OK together with the
            // boolean extra.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            activity.finish();
        }
    }

}
