/*
 * Shows a modal list of energy tips for the current account. The layout is bound to a
 * SummaryViewModel, then TipsService is asked for tips using the current account number and
 * premise number. The loading flag is raised and announced before the request. The callback
 * replaces items, sets hasItems and clears the flag, then makes a single notifyChange call that
 * refreshes every bound property.
 */
package com.draratix.mobile.ui.usage.energy_tips;

import androidx.databinding.DataBindingUtil;

import app.summary.SummaryViewModel;

import app.ui.binding.TopFiveTipsBinding;

import app.ui2.BaseActivity;

import resources.AccountService;
import resources.TipsService;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.draratix.mobile.DraratixMobileApplication;
import com.draratix.mobile.R;

import java.util.ArrayList;

public class EnergyTipsModalActivity extends BaseActivity<SummaryViewModel> {

    @Override public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_cta);
        final LayoutInflater inflater = this.getLayoutInflater();
        final ViewGroup container = (ViewGroup) findViewById(R.id.container);
        // Inflated into the no_cta container with attachToParent true, so the binding's root is
        // already on screen.
        final TopFiveTipsBinding binding = DataBindingUtil.inflate(inflater, R.layout.modal_top_five_tips, container, true);
        binding.setSummaryModel(this.viewModel);
        final SummaryViewModel viewModel = this.viewModel;
        final AccountService accountService = viewModel.accountService;
        final String accountId = accountService.getCurrentAccount().accountNumber;
        final String code = accountService.getCurrentAccount().premiseNumber;
        // createViewModel starts loading as false. It is set to true just before the tips request.
        viewModel.isLoading = true;
        // notify the loading state change
        viewModel.notifyPropertyChanged(480);
        // The request runs after the binding is set, so the views already observe the loading flag
        // raised above.
        viewModel.tipsService.getTips(accountId, code, result -> {
            // A null result.data yields an empty list, so items is never null and hasItems is
            // false.
            viewModel.items = result.data != null ? new ArrayList<>(result.data) : new ArrayList<>();
            viewModel.hasItems = !viewModel.items.isEmpty();
            viewModel.isLoading = false;
            // notifyChange is used rather than per-property notifications because items, hasItems
            // and isLoading all change together.
            viewModel.notifyChange();
        });
        setupToolbar();
        configureToolbar(ButtonStyle.NONE, null, null);
        setTitle(R.string.energy_tips_and_offers);
    }

    @Override public final SummaryViewModel createViewModel() {
        final AccountService accountService = DraratixMobileApplication.ApplicationAccessors.getServiceFactory().getAccountService();
        final TipsService tipsService = DraratixMobileApplication.ApplicationAccessors.getServiceFactory().getTipsService();
        final SummaryViewModel viewModel = new SummaryViewModel();
        viewModel.items = new ArrayList<>();
        viewModel.isLoading = false;
        viewModel.accountService = accountService;
        viewModel.tipsService = tipsService;
        return viewModel;
    }
}
