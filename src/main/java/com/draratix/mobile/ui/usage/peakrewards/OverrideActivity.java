package com.draratix.mobile.ui.usage.peakrewards;

import app.feature.AppUtils;
import app.ui2.ListenableViewModel;

import app.account.Account;

import app.billing.autopay.ClickDispatcher;
import app.billing.autopay.ClickRouter;

import app.installation.LoadingDialog;

import app.thermostat.ui.OverrideHoldState;
import app.thermostat.ui.StateCallbackRouter;

import app.ui.binding.OverrideBinding;
import app.ui.handlers.PaymentErrorHandler;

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

import java.util.Date;

/**
 * Sets a temporary hold end time for a thermostat and saves it from the sticky button.
 */
public class OverrideActivity extends BaseActivity {
    public Z1.g_2.a_2 listener;

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    @Override public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_cta);
        final LayoutInflater inflater = getLayoutInflater();
        final ViewGroup container = (ViewGroup) findViewById(R.id.container);
        final OverrideBinding binding = (OverrideBinding) Z1.e_2.c(inflater, R.layout.override, container, true, null);
        binding.setViewModel((OverrideHoldState) presenter);
        binding.primaryButton.setOnClickListener(new ClickRouter(13, this));
        binding.secondaryButton.setOnClickListener(new ClickDispatcher(8, this));
        setupToolbar();
        configureToolbar(BaseActivity.ButtonStyle.PRIMARY, getString(2132019225), null);
        // The button stays disabled until holdEndTime is set. The callback re-evaluates it on
        // property 742 and is removed in onDestroy.
        setStickyCtaEnabled(false);
        listener = new Z1.g_2.a_2() {
            @Override public final void c(final int propertyId, final Z1.g_2 sender) {
                switch (propertyId) {
                    case 742: {
                        setStickyCtaEnabled(((OverrideHoldState) presenter).holdEndTime != null);
                        break;
                    }
                }
            }
        };
        ((OverrideHoldState) presenter).c(listener);

        // loading is set to true and currentHold is reset to null before the request, each
        // followed by its own H call.
        final OverrideHoldState presenter = (OverrideHoldState) this.viewModel;
        presenter.loading = true;
        // notify the loading state change
        presenter.H(480);
        presenter.currentHold = null;
        presenter.H(715);
        final Account account = presenter.account;
        final String accountId = account.id;
        final String premiseId = account.getPremiseId();
        presenter.thermostatApi.loadHold(accountId, premiseId, new StateCallbackRouter(0, presenter));

        setTitle(R.string.override);
    }

    @Override public final void onDestroy() {
        ((OverrideHoldState) presenter).b(listener);
        super.onDestroy();
    }

    @Override
    public void onStickyCTAClick(final View view) {
        final OverrideHoldState presenter = (OverrideHoldState) this.viewModel;
        // Repeats the enable check: with no end time, nothing is sent and no screen view is
        // recorded.
        if (presenter.holdEndTime == null) {
            return;
        }
        AppUtils.sendScreenView("OverrideSave");
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        final Account account = presenter.account;
        final String accountId = account.id;
        final String premiseId = account.getPremiseId();
        final Date time = presenter.holdEndTime.getTime();
        presenter.thermostatApi.saveHold(accountId, premiseId, presenter.deviceId, time, new PaymentErrorHandler(this, 1, loadingDialog));
    }

    @Override public final ListenableViewModel createViewModel() {
        final ThermostatApi thermostatApi = EffectProvider.provide();
        final AccountService accountService = DraratixMobileApplication.ApplicationAccessors.getServiceFactory().getAccountService();
        // getStringExtra returns null when DEVICE_ID is absent, and that null goes into the state.
        final String extra = getIntent().getStringExtra("com.draratix.mobile.activity.DEVICE_ID");
        return new OverrideHoldState(thermostatApi, accountService, extra);
    }
}
