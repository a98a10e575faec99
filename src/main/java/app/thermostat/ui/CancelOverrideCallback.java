/*
 * Handles the reply to a request to cancel a thermostat hold. It closes the loading dialog first.
 * On success it clears the hold's start entry in the shared OverrideHoldState and shows a
 * confirmation message; on failure it shows the service error in a titled alert.
 */
package app.thermostat.ui;

import app.feature.AppUtils;

import common.Result;

import com.draratix.mobile.service.ServiceError;

import app.feature.ServiceErrorMessages;
import app.dashboard.ui.AlertDialogFragment;
import app.installation.LoadingDialog;
import app.ui2.BaseActivity;

import resources.Callback;

public final class CancelOverrideCallback implements Callback {

    public final OverrideHoldState state;
    public final LoadingDialog dialog;
    public final BaseActivity fragment;

    public CancelOverrideCallback(OverrideHoldState controller, LoadingDialog dialog, BaseActivity fragment) {
        state = controller;
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public void onResult(Result result) {
        dialog.dismiss();
        if(result.isSuccess()) {
            AppUtils.sendScreenView("CancelOverrideToast");
            // Clearing startHold before the change notification lets views bound to the hold state
            // redraw without the cancelled start entry.
            state.startHold = null;
            state.notifyPropertyChanged(715);
            fragment.showMessage(fragment.getString(2132019224));
        } else {
            ServiceError error = result.error;
            // The alert text comes from ServiceErrorMessages, so its wording depends on the error
            // the service returned.
            AlertDialogFragment dialog = AlertDialogFragment.newTitledInstance("Error", ServiceErrorMessages.getErrorMessage(fragment, error));
            dialog.show(fragment.getSupportFragmentManager(), "error_dialog");
        }
        dialog.dismiss();
    }
}
