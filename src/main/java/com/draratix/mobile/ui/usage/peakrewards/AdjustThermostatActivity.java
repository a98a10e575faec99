/*
 * Lets the user change one thermostat's setpoint and save it. onCreate binds a
 * ThermostatController and takes the device id from the DEVICEID extra. It then requests the
 * device's current settings with SettingsLoaded and listens for property 306, keeping the save
 * button enabled only while scheduleEnabled is false. onStickyCTAClick copies the controller's
 * value into settings.setpoint and sends the settings using the same account, premise and device
 * ids. createViewModel builds the controller, setting its account, API and bounds before onCreate
 * reads them.
 */
package com.draratix.mobile.ui.usage.peakrewards;

import app.feature.AppUtils;
import app.ui2.ListenableViewModel;

import model.Account;
import model.ThermostatSettings;

import app.thermostat.ui.SettingsLoaded;
import app.billing.autopay.ResponseDispatcher;
import app.billing.autopay.ResponseHandler4;

import app.installation.LoadingDialog;

import app.thermostat.ui.ThermostatController;

import app.ui.binding.GradientSeekBarBinding;

import app.ui2.BaseActivity;

import resources.AccountService;
import resources.ThermostatApi;

import android.os.Bundle;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draratix.mobile.DraratixMobileApplication;
import com.draratix.mobile.R;

public class AdjustThermostatActivity extends BaseActivity {
    public LoadingDialog progressDialog;
    public Observable.OnPropertyChangedCallback stateListener;
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_cta);
        final LayoutInflater inflater = getLayoutInflater();
        final ViewGroup container = (ViewGroup) findViewById(R.id.container);
        final GradientSeekBarBinding binding = DataBindingUtil.inflate(
                inflater,
                R.layout.activity_adjust_thermostat,
                container,
                true);
        binding.setSeekModel((ThermostatController) viewModel);
        setupToolbar();
        // PRIMARY shows the sticky call-to-action that onStickyCTAClick handles; its label comes
        // from a string resource id.
        configureToolbar(BaseActivity.ButtonStyle.PRIMARY, getString(2132019447), null);
        progressDialog = new LoadingDialog(this);
        ((ThermostatController) viewModel).setLockEnabled(true);
        ((ThermostatController) viewModel).name = getIntent().getStringExtra("DEVICEID");
        // name must be set before getDeviceInfo, which uses it as the device id.
        final ThermostatController controller = (ThermostatController) viewModel;
        controller.setLockEnabled(true);
        final Account account = controller.account;
        final String accountId = account.accountNumber;
        final String premiseId = account.premiseNumber;
        final String deviceId = controller.name;
        controller.thermostatApi.getDeviceInfo(accountId, premiseId, deviceId, new SettingsLoaded(controller));
        // Only property 306 is handled: the sticky button is disabled while scheduleEnabled is
        // true and enabled otherwise.
        stateListener = new Observable.OnPropertyChangedCallback() {
            @Override public final void onPropertyChanged(final Observable sender, final int propertyId) {
                switch (propertyId) {
                    case 306: {
                        setStickyCtaEnabled(!((ThermostatController) viewModel).scheduleEnabled);
                        break;
                    }
                }
            }
        };
        ((ThermostatController) viewModel).addOnPropertyChangedCallback(stateListener);
        setTitle(getString(R.string.adjust_thermostat));
    }

    /**
     * Removes the callback added in onCreate, so the controller stops calling setStickyCtaEnabled
     * on a destroyed activity.
     */
    @Override public final void onDestroy() {
        ((ThermostatController) viewModel).removeOnPropertyChangedCallback(stateListener);
        super.onDestroy();
    }

    @Override
    public void onStickyCTAClick(final View view) {
        // The dialog is shown before the save; the reply goes to a ResponseHandler4 that wraps the
        // ResponseDispatcher built here.
        progressDialog.show();
        final ThermostatController controller = (ThermostatController) viewModel;
        final ResponseDispatcher dispatcher = new ResponseDispatcher(5, this);
        AppUtils.sendScreenView("AdjustThermSave");
        // The setpoint is sent as text, so a value of 72 is stored as "72".
        controller.settings.setpoint = String.valueOf(controller.humidity);
        final Account account = controller.account;
        final String accountId = account.accountNumber;
        final String premiseId = account.premiseNumber;
        final String deviceId = controller.name;
        final ThermostatSettings settings = controller.settings;
        controller.thermostatApi.saveThermostatSettings(accountId, premiseId, deviceId, settings, new ResponseHandler4(8, dispatcher));
    }

    @Override
    public final ListenableViewModel createViewModel() {
        final AccountService accountService = DraratixMobileApplication.ApplicationAccessors.getServiceFactory().getAccountService();
        final ThermostatApi thermostatApi = DraratixMobileApplication.getServiceFactory().getThermostatApi();
        final ThermostatController controller = new ThermostatController();
        controller.setLoading(false);
        // The controller's range is fixed at 40 through 90; settings starts as a new empty object
        // and account comes from AccountService.
        controller.maxTemperature = 90;
        controller.minTemperature = 40;
        controller.thermostatApi = thermostatApi;
        controller.settings = new ThermostatSettings();
        controller.account = accountService.getAccount();
        return controller;
    }
}
