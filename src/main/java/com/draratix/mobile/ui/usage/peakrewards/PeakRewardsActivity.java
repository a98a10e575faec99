/*
 * Hub screen for a premise's thermostats. onCreate binds ScheduleListState, starts loading the
 * schedule list with SchedulesLoaded and wires the labels and inputs to click handlers. Two
 * sub-screens are started for a result: SelectDeviceActivity under request code 777, whose
 * returned SELECTION index chooses the schedule, and EditScheduleActivity under 780, whose success
 * shows a message and reloads the details. onActivityResult also shows saved messages for 778 and
 * 779. createViewModel fixes the API, account and availability flag.
 */
package com.draratix.mobile.ui.usage.peakrewards;

import app.ui2.ListenableViewModel;
import app.ui.handlers.ActionClickListener2;
import app.ui.handlers.ActionClickListener3;
import app.ui.handlers.SecondaryClickListener;
import app.ui.handlers.ViewClickListener;
import app.ui.handlers.NavigationClickListener;

import model.Account;
import model.ScheduleList;

import app.thermostat.ui.ScheduleListState;
import app.thermostat.ui.ScheduleResults;

import app.ui.binding.FormInputBinding2;

import app.ui2.BaseActivity;

import resources.AccountService;
import resources.ThermostatApi;

import android.content.Intent;
import android.os.Bundle;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.draratix.mobile.DraratixMobileApplication;
import com.draratix.mobile.R;

public class PeakRewardsActivity extends BaseActivity {
    public static final int DEFAULT_TARGET;

    static {
        DEFAULT_TARGET = 0;
    }

    /**
     * Opens the editor for one period, passing the selected schedule's id as DEVICE_ID;
     * EditScheduleActivity reads both extras under these same keys.
     */
    public final void openEditSchedule(final int selectedDay) {
        Intent intent = new Intent(this, EditScheduleActivity.class);
        intent.putExtra("com.draratix.mobile.activity.TARGET", selectedDay);
        intent.putExtra("com.draratix.mobile.activity.DEVICE_ID", ((ScheduleListState) viewModel).getSelectedSchedule().id);
        startActivityForResult(intent, 780);
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode,
                                 final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The four request codes are checked independently, and each call can match at most one of
        // them.
        if (requestCode == 778 && resultCode == RESULT_OK) {
            showMessage(getString(R.string.thermostat_saved));
        }

        if (requestCode == 777 && resultCode == RESULT_OK) {
            // A missing SELECTION falls back to index 0.
            final int selected = data.getIntExtra("com.draratix.mobile.activity.SELECTION", 0);
            ((ScheduleListState) viewModel).selectScheduleAt(selected);
        }

        // Request 779 counts as a success on result code 161 rather than RESULT_OK.
        if( requestCode == 779 && resultCode == 161){
            showMessage(getString(R.string.hold_saved));
        }

        // After a schedule save, the details are requested again so the state holds the saved
        // values.
        if( requestCode == 780 && resultCode == RESULT_OK){
            showMessage(getString(R.string.schedule_saved));
            ((ScheduleListState) viewModel).requestScheduleDetails();
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_cta);
        final LayoutInflater inflater = getLayoutInflater();
        final ViewGroup container = (ViewGroup) findViewById(R.id.container);
        final FormInputBinding2 binding = DataBindingUtil.inflate(inflater, R.layout.activity_peak_rewards, container, true);
        binding.setFormModel((ScheduleListState) viewModel);
        // The clicks as the merged click classes' branches make them (DispatchClickListener 7,
        // ClickHandler 4) until those build.
        binding.secondInput.setOnClickListener(v -> {
            // Builds one label per group in list order, so the index SelectDeviceActivity returns
            // lines up with scheduleList.groups; the current selectedIndex is passed along as the
            // checked entry.
            final java.util.List<ScheduleList.Group> devices = ((ScheduleListState) viewModel).scheduleList.groups;
            final String[] labels = new String[devices.size()];
            for (int i = 0; i < devices.size(); i++) labels[i] = devices.get(i).label;
            startActivityForResult(new Intent(this, SelectDeviceActivity.class)
                    .putExtra("com.draratix.mobile.activity.LABELS", labels).putExtra("com.draratix.mobile.activity.SELECTION", ((ScheduleListState) viewModel).selectedIndex), 777);
        });
        binding.firstInput.setOnClickListener(new ActionClickListener2(6, this));
        binding.thirdInput.setOnClickListener(new NavigationClickListener(12, this));
        binding.fourthLabel.setOnClickListener(new ActionClickListener3(8, this));
        binding.firstLabel.setOnClickListener(new SecondaryClickListener(8, this));
        binding.secondLabel.setOnClickListener(new ViewClickListener(6, this));
        // thirdLabel opens the editor directly on period 4.
        binding.thirdLabel.setOnClickListener(v -> openEditSchedule(4));
        setupToolbar();
        configureToolbar(ButtonStyle.NONE, null, null);
        final ScheduleListState state = (ScheduleListState) viewModel;
        // loading is raised and hasSchedule cleared before loadHistory; its SchedulesLoaded
        // callback receives the state.
        state.loading = true;
        // notify the loading state change
        state.notifyPropertyChanged(480);
        state.hasSchedule = false;
        final Account account = state.thermostat;
        final String accountId = account.accountNumber;
        final String premiseId = account.premiseNumber;
        state.controller.loadHistory(accountId, premiseId, new ScheduleResults.SchedulesLoaded(state));
        setTitle(R.string.thermostat);
    }

    @Override public final ListenableViewModel createViewModel() {
        final ThermostatApi thermostatApi = DraratixMobileApplication.getServiceFactory().getThermostatApi();
        final AccountService accountService = DraratixMobileApplication.ApplicationAccessors.getServiceFactory().getAccountService();
        final ScheduleListState state = new ScheduleListState();
        state.firstLoad = true;
        state.controller = thermostatApi;
        state.thermostat = accountService.getAccount();
        state.scheduleService = DraratixMobileApplication.getServiceFactory().getResourceProvider();
        // available is stored as 1 when the API reports peak rewards enabled and 0 otherwise.
        state.available = thermostatApi.getPeakRewardsEnabled() ? 1 : 0;
        return state;
    }

}
