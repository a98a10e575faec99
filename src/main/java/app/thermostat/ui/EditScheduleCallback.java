/*
 * Finishes a schedule edit once the service answers. On success it records a screen view for the
 * edited period and closes the EditScheduleActivity with RESULT_OK. On failure it shows the error
 * in an alert and leaves the activity open.
 */
package app.thermostat.ui;

import android.app.Activity;

import app.feature.AppUtils;

import common.Result;

import com.draratix.mobile.service.ServiceError;
import com.draratix.mobile.ui.usage.peakrewards.EditScheduleActivity;

import app.feature.ServiceErrorMessages;
import app.dashboard.ui.AlertDialogFragment;
import app.installation.LoadingDialog;

import resources.Callback;

public final class EditScheduleCallback implements Callback {

    public final ScheduleEditState controller;
    public final LoadingDialog dialog;
    public final EditScheduleActivity activity;

    public EditScheduleCallback(ScheduleEditState controller, LoadingDialog loadingDialog, EditScheduleActivity activity) {
        this.controller = controller;
        this.dialog = loadingDialog;
        this.activity = activity;
    }

    @Override
    public void onResult(Result result) {
        dialog.dismiss();
        if(result.isSuccess()) {
            // selectedDay picks the analytics name: 1 is wake, 2 is leave, 3 is return and 4 is
            // sleep. Any other value sends no screen view, but the activity still finishes with
            // RESULT_OK.
            switch (controller.selectedDay) {
                case 1:
                    AppUtils.sendScreenView("WakeToast");
                    break;
                case 2:
                    AppUtils.sendScreenView("LeaveToast");
                    break;
                case 3:
                    AppUtils.sendScreenView("ReturnToast");
                    break;
                case 4:
                    AppUtils.sendScreenView("SleepToast");
                    break;
            }
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            // Returning here means the error alert below runs only for failed results.
            return;
        }
        ServiceError error = result.error;
        AlertDialogFragment dialog = AlertDialogFragment.newTitledInstance("Error", ServiceErrorMessages.getErrorMessage(activity, error));
        dialog.show(activity.getSupportFragmentManager(), "error_dialog");
    }
}
