package com.draratix.mobile.ui.usage.energy_tips;

import app.ui2.ListenableViewModel;

import app.callback.CallbackAdapter;

import app.energy.EnergyTipsViewModel;

import app.ui.binding.EnergyTipsBinding;

import app.ui2.BaseActivity;

import resources.AccountService;
import resources.TipsService;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.draratix.mobile.DraratixMobileApplication;
import com.draratix.mobile.R;

import java.util.ArrayList;

/**
 * Modal that lists energy tips inside the container of the no_cta layout, with no sticky button.
 */
public class EnergyTipsModalActivity extends BaseActivity {

    @Override public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_cta);
        final LayoutInflater inflater = this.getLayoutInflater();
        final ViewGroup container = (ViewGroup) findViewById(R.id.container);
        // attachToParent is true, so the bound view is added to the container directly.
        final EnergyTipsBinding binding = (EnergyTipsBinding) Z1.e_2
                .c(inflater, R.layout.energy_tips, container, true, null);
        binding.setViewModel((EnergyTipsViewModel) viewModel);
        final EnergyTipsViewModel viewModel = (EnergyTipsViewModel) viewModel;
        final AccountService accountService = viewModel.accountService;
        // Requires a current account. A null from getAccount() throws here, before any request is
        // made.
        final String accountId = accountService.getAccount().id;
        final String code = accountService.getAccount().details.code;
        // createViewModel starts loading as false. It is set to true just before the tips request.
        viewModel.loading = true;
        // notify the loading state change
        viewModel.H(480);
        // Results go to the view model through CallbackAdapter, not to this activity.
        viewModel.tipsService.getTips(accountId, code, new CallbackAdapter(7, viewModel));
        setupToolbar();
        configureToolbar(ButtonStyle.NONE, null, null);
        setTitle(R.string.energy_tips_and_offers);
    }

    @Override public final ListenableViewModel createViewModel() {
        final AccountService accountService = DraratixMobileApplication.ApplicationAccessors.getServiceFactory().getAccountService();
        final TipsService tipsService = DraratixMobileApplication.ApplicationAccessors.getServiceFactory().getTipsService();
        final EnergyTipsViewModel viewModel = new EnergyTipsViewModel();
        viewModel.tips = new ArrayList<>();
        viewModel.loading = false;
        viewModel.accountService = accountService;
        viewModel.tipsService = tipsService;
        return viewModel;
    }
}
