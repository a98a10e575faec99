package com.draratix.mobile.ui.usage.peakrewards;

import app.feature.AppUtils;
import app.ui2.ListenableViewModel;

import app.account.Account;
import app.account.Premise;
import app.account.ThermostatSettings;

import app.billing.autopay.ResponseDispatcher;
import app.billing.autopay.ResponseDispatcher2;
import app.billing.autopay.ResponseHandler4;
import app.billing.autopay.UiCallbackDispatcher;

import app.installation.LoadingDialog;

import app.thermostat.ui.ThermostatController;

import app.ui.binding.GradientSeekBarBinding;

import app.ui2.BaseActivity;

import resources.AccountService;
import resources.EffectProvider;
import resources.ThermostatApi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draratix.mobile.DraratixMobileApplication;
import com.draratix.mobile.R;

/**
 * Sets the temperature for one thermostat. The device comes from the DEVICEID extra, its settings
 * are loaded on create, and they are saved from the sticky button.
 */
public class AdjustThermostatActivity extends BaseActivity {
    public LoadingDialog progressDialog;
    public Z1.g_2.a_2 stateListener;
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
        final GradientSeekBarBinding binding = (GradientSeekBarBinding) Z1.e_2.c(
                inflater,
                R.layout.gradient_seek,
                container,
                true,
                null);
        binding.setSeekModel((ThermostatController) viewModel);
        setupToolbar();
        configureToolbar(BaseActivity.ButtonStyle.PRIMARY, getString(2132019447), null);
        progressDialog = new LoadingDialog(this);
        ((ThermostatController) viewModel).setLockEnabled(true);
        ((ThermostatController) viewModel).name = getIntent().getStringExtra("DEVICEID");
        final ThermostatController controller = (ThermostatController) viewModel;
        final UiCallbackDispatcher dispatcher = new UiCallbackDispatcher(7, this);
        controller.setLockEnabled(true);
        final Account account = controller.account;
        final String accountId = account.id;
        // The premise is picked by the static Account.selectedPremiseIndex. An index outside
        // account.premises throws IndexOutOfBoundsException.
        final String premiseId = ((Premise) account.premises.get(Account.selectedPremiseIndex)).id;
        final String deviceId = controller.name;
        controller.thermostatApi.loadThermostat(accountId, premiseId, deviceId, new ResponseDispatcher2(controller, dispatcher, 4));
        // The button is enabled only while scheduleEnabled is false and is re-evaluated on
        // property 306. The callback is removed in onDestroy.
        stateListener = new Z1.g_2.a_2() {
            @Override public final void c(final int propertyId, final Z1.g_2 sender) {
                switch (propertyId) {
                    case 306: {
                        setStickyCtaEnabled(!((ThermostatController) viewModel).scheduleEnabled);
                        break;
                    }
                }
            }
        };
        ((ThermostatController) viewModel).c(stateListener);
        setTitle(getString(R.string.adjust_thermostat));
    }

    @Override public final void onDestroy() {
        ((ThermostatController) viewModel).b(stateListener);
        super.onDestroy();
    }

    @Override
    public void onStickyCTAClick(final View view) {
        progressDialog.show();
        final ThermostatController controller = (ThermostatController) viewModel;
        final ResponseDispatcher dispatcher = new ResponseDispatcher(5, this);
        AppUtils.sendScreenView("AdjustThermSave");
        // The current temperature is copied into the settings just before saving, as a string,
        // e.g. 72 becomes "72".
        controller.settings.setpoint = String.valueOf(controller.temperature);
        final Account account = controller.account;
        final String accountId = account.id;
        final String premiseId = ((Premise) account.premises.get(Account.selectedPremiseIndex)).id;
        final String deviceId = controller.name;
        final ThermostatSettings settings = controller.settings;
        controller.thermostatApi.saveThermostat(accountId, premiseId, deviceId, settings, new ResponseHandler4(8, dispatcher));
    }

    @Override
    public final ListenableViewModel createViewModel() {
        final AccountService accountService = DraratixMobileApplication.ApplicationAccessors.getServiceFactory().getAccountService();
        final ThermostatApi thermostatApi = EffectProvider.provide();
        final ThermostatController controller = new ThermostatController();
        controller.loading = false;
        // The allowed temperature range is fixed here at 40 to 90. Settings start as a fresh
        // ThermostatSettings.
        controller.maxTemperature = 90;
        controller.minTemperature = 40;
        controller.thermostatApi = thermostatApi;
        controller.settings = new ThermostatSettings();
        controller.account = accountService.getAccount();
        return controller;
    }
}
