/*
 * Handles the result of a bank account change for the autopay screen it was built with. It first
 * closes the progress dialog. On success it finishes the screen with an OK result and logs
 * completion analytics; on failure it leaves the screen open and shows an error dialog built from
 * the result's error.
 */
package app.billing.autopay;

import android.app.Activity;
import android.content.Intent;

import app.feature.AppUtils;
import com.draratix.mobile.service.ServiceError;
import com.draratix.mobile.ui.billing.autopay.AutoPayChangeBankActivity;
import app.dashboard.ui.AlertDialogFragment;
import app.feature.AnalyticsLogger;
import app.common.AutoPayResult;
import app.feature.AnalyticsCategory;
import app.feature.ServiceErrorMessages;
import resources.Callback;
import common.Result;

public final class BankChangeResultCallback implements Callback<AutoPayResult> {
    public final AutoPayChangeBankActivity activity;

    public BankChangeResultCallback(AutoPayChangeBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Result result) {
        AutoPayChangeBankActivity modalActivity = this.activity;
        // Dismissed before branching, so the spinner is gone both when the screen finishes and
        // when the error dialog appears.
        modalActivity.progressDialog.dismiss();
        if (result.isSuccess()) {
            modalActivity.setResult(Activity.RESULT_OK, new Intent());
            modalActivity.finish();
            AppUtils.sendScreenView("AutoPayModifyBankComplete");
            AnalyticsLogger.logEvent(AnalyticsCategory.AUTOPAY, AnalyticsCategory.Action.modify_complete);
            return;
        }
        String errorMessage = ServiceErrorMessages.getErrorMessage(modalActivity, result.error);
        AlertDialogFragment dialog = AlertDialogFragment.newTitledInstance("Error", errorMessage);
        dialog.show(modalActivity.getSupportFragmentManager(), "error_dialog");
    }
}
