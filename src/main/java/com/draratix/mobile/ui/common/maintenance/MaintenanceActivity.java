package com.draratix.mobile.ui.common.maintenance;

import app.ui2.ListenableViewModel;

import app.installation.LoadingDialog;

import app.ui.binding.MaintenanceBinding;

import app.ui.contact.MaintenanceViewModel;

import app.ui2.BaseActivity;

import app.billing.autopay.ClickActionListener2;

import app.ui.handlers.ActionClickListener;

import text.TextFormatter;

import databinding.DataBindingUtil;
import databinding.Observable;

import android.os.Bundle;

import com.draratix.mobile.DraratixMobileApplication;
import com.draratix.mobile.R;

import resources.ApiService;
import resources.ResourceProvider;

import response.MaintenanceResponse;

/**
 * Screen built from a MaintenanceResponse passed in the intent. It closes itself once the view
 * model reports a response that is not active.
 */
public class MaintenanceActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;
    public LoadingDialog loadingDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(this);
        // onCreate casts viewModel to MaintenanceViewModel throughout, so createViewModel must
        // keep returning that type.
        MaintenanceBinding maintenanceBinding = (MaintenanceBinding) DataBindingUtil.setContentView(this, R.layout.activity_maintenance);
        maintenanceBinding.setViewModel((MaintenanceViewModel) viewModel);
        maintenanceBinding.primaryAction.setOnClickListener(new ClickActionListener2(9, this));
        maintenanceBinding.secondaryAction.setOnClickListener(new ActionClickListener(7, this));
        // The extra is read only on first creation. When the activity is recreated from saved
        // state, this step is skipped.
        if (savedInstanceState == null) {
            MaintenanceViewModel maintenanceViewModel = (MaintenanceViewModel) viewModel;
            maintenanceViewModel.response = (MaintenanceResponse) getIntent().getSerializableExtra("com.draratix.mobile.ui.common.maintenance.MaintenanceActivity.MaintenanceResponse");
            // The listener that handles this id is added at the end of onCreate, after this call.
            maintenanceViewModel.notifyPropertyChanged(510);
        }
        TextFormatter.format(maintenanceBinding.detailsText.getText());
        TextFormatter.format(maintenanceBinding.recallsText.getText());
        Observable.DataListener callback = new Observable.DataListener() {
            @Override
            public final void onChanged(int i, Observable observable) {
                switch (i) {
                    case 480:
                        // The dialog follows the view model's loading flag: shown while loading,
                        // dismissed otherwise.
                        if (((MaintenanceViewModel) viewModel).loading) {
                            MaintenanceActivity.this.loadingDialog.show();
                            return;
                        } else {
                            MaintenanceActivity.this.loadingDialog.dismiss();
                            return;
                        }
                    case 510:
                        MaintenanceResponse maintenanceResponse = ((MaintenanceViewModel) viewModel).response;
                        // A missing response keeps the screen open. Only a response whose active
                        // flag is false finishes it.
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
        ((MaintenanceViewModel) viewModel).addDataListener(callback);
    }

    @Override
    public final ListenableViewModel createViewModel() {
        // The view model gets the shared API service and resource provider before onCreate uses
        // it.
        ApiService apiService = DraratixMobileApplication.ApplicationAccessors.getServiceFactory().getApiService();
        ResourceProvider resourceProvider = DraratixMobileApplication.ApplicationAccessors.getServiceFactory().getResourceProvider();
        MaintenanceViewModel maintenanceViewModel = new MaintenanceViewModel();
        maintenanceViewModel.apiService = apiService;
        maintenanceViewModel.resourceProvider = resourceProvider;
        return maintenanceViewModel;
    }

    /**
     * Left empty, so back does not leave this screen. It closes when a response turns inactive.
     */
    @Override
    public final void onBackPressed() {
        // back behavior disabled on this page.
    }
}
