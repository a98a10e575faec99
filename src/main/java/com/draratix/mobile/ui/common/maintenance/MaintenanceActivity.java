/*
 * Shows a maintenance notice and closes itself once the maintenance state it holds is no longer
 * active. onCreate binds the layout to the MaintenanceViewModel from createViewModel and registers
 * a property callback. In that callback, property 480 shows or dismisses a loading dialog by the
 * loading flag, and property 510 finishes the screen when the held response is inactive. The
 * primary button posts a status request through the view model's executor and routes the reply
 * through those same two properties. On a first creation the response comes from the launching
 * intent, and back presses are ignored.
 */
package com.draratix.mobile.ui.common.maintenance;

import app.ui.handlers.ActionClickListener;
import app.ui2.ListenableViewModel;

import app.installation.LoadingDialog;

import app.ui.binding.ActivityMaintenanceBinding;

import app.ui.contact.MaintenanceViewModel;

import app.ui2.BaseActivity;


import app.text.TextFormatter;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.draratix.mobile.DraratixMobileApplication;
import com.draratix.mobile.R;

import resources.ApiService;
import resources.ResourceProvider;

import app.model.MaintenanceResponse;

public class MaintenanceActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;
    /**
     * Built in onCreate before the property callback is registered, so a 480 notification has a
     * dialog to show or dismiss.
     */
    public LoadingDialog loadingDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(this);
        // onCreate casts viewModel to MaintenanceViewModel throughout, so createViewModel must
        // keep returning that type.
        ActivityMaintenanceBinding maintenanceBinding = (ActivityMaintenanceBinding) DataBindingUtil.setContentView(this, R.layout.activity_maintenance);
        maintenanceBinding.setViewModel((MaintenanceViewModel) viewModel);
        maintenanceBinding.primaryAction.setOnClickListener(view -> {
            // Check again: the notice is marked dismissed, then the status reply replaces the shown one.
            MaintenanceViewModel model = (MaintenanceViewModel) viewModel;
            model.dismissed = true;
            // Fired before the request so the callback shows or hides the dialog by whatever
            // loading flag the view model holds at that moment.
            model.notifyPropertyChanged(480);
            model.executor.post(result -> {
                // The reply is stored and 510 fired first, so an inactive reply finishes the
                // screen. Loading is then cleared and 480 fired, so the dialog is dismissed either
                // way.
                model.setMaintenanceResponse(result.data);
                model.notifyPropertyChanged(510);
                model.setLoading(false);
                model.notifyPropertyChanged(480);
            });
        });
        maintenanceBinding.secondaryAction.setOnClickListener(new ActionClickListener(7, this));
        TextFormatter.format(maintenanceBinding.detailsText.getText());
        TextFormatter.format(maintenanceBinding.recallsText.getText());
        Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public final void onPropertyChanged(Observable observable, int propertyId) {
                switch (propertyId) {
                    case 480:
                        if (((MaintenanceViewModel) viewModel).loading) {
                            MaintenanceActivity.this.loadingDialog.show();
                            return;
                        } else {
                            MaintenanceActivity.this.loadingDialog.dismiss();
                            return;
                        }
                    case 510:
                        MaintenanceResponse maintenanceResponse = ((MaintenanceViewModel) viewModel).response;
                        // A null response, or one still active, leaves the screen open; only a
                        // response whose active flag is false calls finish.
                        if (maintenanceResponse != null && !maintenanceResponse.active) {
                            MaintenanceActivity.this.finish();
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        };
        ((MaintenanceViewModel) viewModel).addOnPropertyChangedCallback(callback);
        if (savedInstanceState == null) {
            MaintenanceViewModel maintenanceViewModel = (MaintenanceViewModel) viewModel;
            // Read only on a first creation, keyed by the fully qualified class path. If the extra
            // is absent the response stays null, and the 510 handler leaves the screen open.
            maintenanceViewModel.response = (MaintenanceResponse) getIntent().getSerializableExtra("com.draratix.mobile.ui.common.maintenance.MaintenanceActivity.MaintenanceResponse");
            // The listener that handles this id is added above, so a response that is already
            // inactive closes the screen.
            maintenanceViewModel.notifyPropertyChanged(510);
        }
    }

    @Override
    public final ListenableViewModel createViewModel() {
        // Both services come from the application's service factory and are set on the view model
        // before it is returned for onCreate to bind.
        ApiService apiService = DraratixMobileApplication.ApplicationAccessors.getServiceFactory().getApiService();
        ResourceProvider resourceProvider = DraratixMobileApplication.ApplicationAccessors.getServiceFactory().getResourceProvider();
        MaintenanceViewModel maintenanceViewModel = new MaintenanceViewModel();
        maintenanceViewModel.apiService = apiService;
        maintenanceViewModel.resourceProvider = resourceProvider;
        return maintenanceViewModel;
    }

    @Override
    public final void onBackPressed() {
        // back behavior disabled on this page.
    }
}
