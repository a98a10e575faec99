/*
 * Builds the release-of-information form by inflating activity_releaseinformation into the shared
 * content_frame and binding it to a ReleaseOfInfoViewModel. The gas, electric and both buttons
 * each call their own update method on the view model, and loadData starts after the banner and
 * loading dialog are set up. A property-change callback is registered in onCreate and removed in
 * onDestroy, and it keeps the banner in step with the view model. The save button submits through
 * the view model and closes the screen with RESULT_OK on success, or shows an error dialog on
 * failure.
 */
package com.draratix.mobile.ui.more.release_of_info;

import app.feature.AppUtils;
import app.ui2.ListenableViewModel;

import app.installation.LoadingDialog;

import app.ui.binding.ActivityReleaseinformationBinding;

import app.dashboard.ui.AlertDialogFragment;

import app.feature.ScreenType;
import app.feature.ServiceErrorMessages;

import app.ui2.BaseActivity;

import common.Result;

import resources.Callback;

import androidx.databinding.Observable;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.draratix.mobile.DraratixMobileApplication;
import com.draratix.mobile.R;
import com.draratix.mobile.service.ServiceError;

import app.navigation.Navigator;

import releaseofinfo.ReleaseOfInfoViewModel;

public class ReleaseOfInformationActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if(getIntent().getBooleanExtra("isStormMode",false)){
            setTheme(R.style.StormModeTheme_2);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_frame);
        // The form is inflated and attached into main_content of the content_frame layout set just
        // above. findViewById therefore has to run after setContentView.
        ActivityReleaseinformationBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_releaseinformation, findViewById(R.id.main_content), true, null);
        binding.setViewModel((ReleaseOfInfoViewModel) viewModel);
        binding.gasButton.setOnClickListener(v -> {

            ((ReleaseOfInfoViewModel) viewModel).updateGasSelected();
        });

        binding.electricButton.setOnClickListener(v -> {
            ((ReleaseOfInfoViewModel) viewModel).updateElectricSelected();
        });
        binding.bothButton.setOnClickListener(v -> {

            ((ReleaseOfInfoViewModel) viewModel).updateBothUtilitiesSelected();
        });
        setupToolbar();
        configureToolbar(ButtonStyle.PRIMARY, getString(R.string.save), null);
        setupBanner(((ReleaseOfInfoViewModel) viewModel).getBannerMessage());
        // The dialog has to exist before onStickyCTAClick, which shows it and dismisses it when
        // submit calls back.
        progressDialog = new LoadingDialog(this);
        ((ReleaseOfInfoViewModel) viewModel).loadData();

        // The listener is kept in a field so the same instance can be unregistered in onDestroy.
        refreshListener = new Observable.OnPropertyChangedCallback() {
            @Override
            public final void onPropertyChanged(Observable sender, int propertyId) {

                // Refresh the banner when its bound property changes
                if (propertyId == 922) {
                    setupBanner(((ReleaseOfInfoViewModel) viewModel).getBannerMessage());
                }
            }
        };

        ((ReleaseOfInfoViewModel) viewModel).addOnPropertyChangedCallback(refreshListener);

        setTitle(getString(R.string.release_of_information));
    }

    @Override
    public final void onDestroy() {

        ((ReleaseOfInfoViewModel) viewModel).removeOnPropertyChangedCallback(refreshListener);
        super.onDestroy();
    }


    @Override
    public final void onResume() {
        super.onResume();
        Navigator.trackScreen(this, ScreenType.ReleaseOfInfoView);
    }

    @NonNull
    @Override
    public final ListenableViewModel createViewModel() {
        return new ReleaseOfInfoViewModel(
                ((DraratixMobileApplication) getApplication()).getServiceFactory().getAccountService(),
                ((DraratixMobileApplication) getApplication()).getServiceFactory().getResourceProvider());
    }

    @Override
    public void onStickyCTAClick(View view) {
        // A screen view is recorded on every save tap, before the result of the submit is known.
        AppUtils.sendScreenView("ReleaseInfoSubmit");

        progressDialog.show();
        ((ReleaseOfInfoViewModel) viewModel).submit(new Callback<Boolean>() {
            @Override
            public final void onResult(Result<Boolean> result) {

                // The loading dialog is dismissed first on both outcomes, so it never stays up
                // after the callback.
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    // The empty result intent only signals success to the calling activity.
                    ReleaseOfInformationActivity.this.setResult(RESULT_OK, new Intent());
                    finish();
                }
                else {
                    AlertDialogFragment.newTitledInstance("Error", ServiceErrorMessages.getErrorMessage(ReleaseOfInformationActivity.this, result.error))
                            .show(getSupportFragmentManager(), "error_dialog");
                }
            }
        });
    }

    public static final int defaultValue = 0;
    public LoadingDialog progressDialog;

    public Observable.OnPropertyChangedCallback refreshListener;


}
