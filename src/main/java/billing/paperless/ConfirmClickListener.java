/*
 * Keeps an activity and an integer kind, both fixed at construction. onClick switches on kind and
 * casts the activity to the matching screen type. For the move service screen it can hand a result
 * back to the caller before finishing.
 */
package billing.paperless;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import app.ui2.BaseActivity;

import com.draratix.mobile.ui.billing.paperless.PaperlessBillingActivity;
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceActivity;

/**
 * Dialog click listener that closes the paperless billing screen (kind 0) or the move service screen.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {

	public final int kind;
	public final BaseActivity activity;

	public ConfirmClickListener(BaseActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (kind) {
			case 0: {
				((PaperlessBillingActivity) activity).finish();
				break;
			}
			// Any kind other than 0 lands here, so the activity must be a MoveServiceActivity or
			// the cast throws ClassCastException.
			default: {
				MoveServiceActivity moveActivity = (MoveServiceActivity) activity;
                // The caller gets RESULT_OK with the processed flag set to true only when the view
                // model reports the request processed. Otherwise the screen finishes without
                // setting a result.
                if (moveActivity.viewModel.isRequestProcessed()) {
                    Intent intent = new Intent();
                    intent.putExtra("com.draratix.mobile.activity.IS_MOVE_REQUEST_PROCESSED", true);
                    moveActivity.setResult(Activity.RESULT_OK, intent);
                    moveActivity.finish();
                } else {
                    moveActivity.finish();
                }
			}
		}
	}

}
