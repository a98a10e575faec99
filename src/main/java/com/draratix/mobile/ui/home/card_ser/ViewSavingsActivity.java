package com.draratix.mobile.ui.home.card_ser;

import app.ui2.ListenableViewModel;

import app.di.AppConfig;

import savings.ViewSavingsViewModel;

import app.settings.Opco;

import app.ui.binding.ViewSavingsBinding;

import app.ui2.BaseActivity;

import androidx.databinding.DataBindingUtil;

import resources.AccountService;

import android.os.Bundle;
import android.view.ViewGroup;

import com.draratix.mobile.R;

public class ViewSavingsActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Inflates the savings layout into content_layout of activity_main and attaches it there.
        ViewSavingsBinding viewSavingsBinding = (ViewSavingsBinding) DataBindingUtil.inflate(getLayoutInflater(), 2131558476, (ViewGroup) findViewById(R.id.content_layout), true, null);
        viewSavingsBinding.setViewModel((ViewSavingsViewModel) viewModel);
        setupToolbar();

        ViewSavingsViewModel savingsViewModel = (ViewSavingsViewModel) viewModel;
        // Load the savings report only when it is not cached yet.
        if (savingsViewModel.accountService.getCurrentAccount().details.savingsEvents == null) {
            AccountService accountService = savingsViewModel.accountService;
            // No report yet, so load the account state. The callback is tied to this view model.
            // The lambda stands for callbacks.AccountCallback kind 4 (no file holds that merged class).
            accountService.loadSavingsEvents(accountService.getCurrentAccount(), result -> savingsViewModel.notifyPropertyChanged(326));
        } else {
            // The report is already present, so fire the change directly and skip the reload.
            savingsViewModel.notifyPropertyChanged(326);
        }

        configureToolbar(ButtonStyle.NONE, null, null);

        // The title is chosen by the configured opco.
        setTitle(AppConfig.flavor == Opco.BGE ? getString(R.string.ser_report_title_bge) : getString(R.string.ser_report_title_comed));
    }

    @Override
    public final ListenableViewModel createViewModel() {
        return new ViewSavingsViewModel();
    }
}
