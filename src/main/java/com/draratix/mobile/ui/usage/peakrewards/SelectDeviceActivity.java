/*
 * Shows a list of device labels passed in by the caller, with one of them checked. The LABELS
 * array and the SELECTION index come from the intent and feed an OptionAdapter stored on
 * OptionListState. Property 476 is then announced so the bound list picks up the new adapter.
 */
package com.draratix.mobile.ui.usage.peakrewards;

import app.ui2.ListenableViewModel;

import app.thermostat.ui.OptionListState;

import app.ui.binding.RecyclerBinding;

import app.ui2.BaseActivity;

import android.os.Bundle;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.draratix.mobile.R;

public class SelectDeviceActivity extends BaseActivity {

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_cta);
        final LayoutInflater inflater = getLayoutInflater();
        final ViewGroup container = (ViewGroup) findViewById(R.id.container);
        final RecyclerBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_select_device, container, true);
        binding.setViewModel((OptionListState) viewModel);
        setupToolbar();
        configureToolbar(ButtonStyle.NONE, null, null);
        final String[] labels = getIntent().getStringArrayExtra("com.draratix.mobile.activity.LABELS");
        // Defaults to -1, so no label is checked, when the caller sends no SELECTION.
        final int checked = getIntent().getIntExtra("com.draratix.mobile.activity.SELECTION", -1);
        final OptionListState state = (OptionListState) viewModel;
        // The adapter is created after the binding is set, which is why the notification below is
        // needed.
        state.adapter = new OptionListState.OptionAdapter(checked, labels);
        state.notifyPropertyChanged(476);
        setTitle(getString(R.string.select_device));
    }

    @Override public final ListenableViewModel createViewModel() {
        return new OptionListState();
    }
}
