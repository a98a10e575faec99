package app.draw.stub;

import app.alerts.AlertPreferencesViewModel;

import common.Result;

import java.util.ArrayList;

import resources.Callback;

import store.NotificationMessage;

/**
 * Hands the stored notifications of the alerts list's accounts (read off the main thread by the
 * alerts service) to its view model: the request is over, a failed read shows the error line.
 */
public final class DragEventWrapper implements Callback<ArrayList<NotificationMessage>> {
    public final AlertPreferencesViewModel viewModel;

    public DragEventWrapper(AlertPreferencesViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResult(Result<ArrayList<NotificationMessage>> result) {
        viewModel.enrollRequested = false;
        viewModel.unenrollRequested = !result.isSuccess();
        viewModel.notifyPropertyChanged(55);
        viewModel.notifyPropertyChanged(57);
        viewModel.setItems(result.data != null ? result.data : new ArrayList<NotificationMessage>());
    }
}
