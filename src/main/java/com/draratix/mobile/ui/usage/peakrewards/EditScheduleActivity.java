/*
 * Edits one period of a thermostat's daily schedule. onCreate reads the period number from the
 * TARGET extra and the schedule id from DEVICE_ID. It then marks the state busy, requests the
 * schedule and sets the title from the period number. scheduleLoaded stores the result and selects
 * the neighbouring periods. onStickyCTAClick records a screen view named after the period and
 * saves through EditScheduleCallback, which receives the state, the dialog it shows and this
 * activity.
 */
package com.draratix.mobile.ui.usage.peakrewards;

import app.feature.AppUtils;
import app.ui2.ListenableViewModel;

import model.Account;
import model.BillingInfo2;

import androidx.databinding.DataBindingUtil;
import java.util.Calendar;

import app.installation.LoadingDialog;

import app.thermostat.ui.EditScheduleCallback;
import app.thermostat.ui.ScheduleEditState;

import app.ui.binding.GradientSeekBarBinding2;

import app.ui.handlers.ViewClickListener;

import app.ui2.BaseActivity;

import resources.AccountService;
import resources.ThermostatApi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draratix.mobile.DraratixMobileApplication;
import com.draratix.mobile.R;

public final class EditScheduleActivity extends BaseActivity {
    public static final int DEFAULT_TARGET;

    static {
        DEFAULT_TARGET = 0;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_cta);
        final LayoutInflater inflater = getLayoutInflater();
        final ViewGroup container = (ViewGroup) findViewById(R.id.container);
        final GradientSeekBarBinding2 binding = DataBindingUtil.inflate(inflater, R.layout.activity_schedule, container, true);
        binding.setModel((ScheduleEditState) viewModel);
        final ViewClickListener clickListener = new ViewClickListener(5, this);
        binding.inputWrapper.setOnClickListener(clickListener);
        setupToolbar();
        configureToolbar(BaseActivity.ButtonStyle.PRIMARY, getString(2132019230), null);
        ((ScheduleEditState) viewModel).selectedDay = getIntent().getIntExtra("com.draratix.mobile.activity.TARGET", 0);
        ((ScheduleEditState) viewModel).scheduleName = getIntent().getStringExtra("com.draratix.mobile.activity.DEVICE_ID");
        // selectedDay and scheduleName must be set before this point, because both the request and
        // its callback read them.
        ScheduleEditState state = (ScheduleEditState) viewModel;
        state.busy = true;
        // notify the loading state change
        state.notifyPropertyChanged(480);
        Account account = state.scheduleSource.getAccount();
        state.controller.getSchedule(account.accountNumber, account.premiseNumber, state.scheduleName, result -> scheduleLoaded(state, result.data));
        int selectedDay = ((ScheduleEditState) viewModel).selectedDay;
        // Maps 1 to wake up, 2 to leave, 3 to return and 4 to sleep; any other value, including
        // the default 0, falls through to weekends.
        setTitle(selectedDay != 1 ? selectedDay != 2 ? selectedDay != 3 ? selectedDay != 4 ? R.string.weekends : R.string.sleep : R.string.when_you_return : R.string.when_you_leave : R.string.when_you_wakeup);
    }

    @Override
    public void onStickyCTAClick(final View view) {
        ScheduleEditState state = (ScheduleEditState) viewModel;
        Account account = state.scheduleSource.getAccount();
        // A new dialog is created on each tap and handed to EditScheduleCallback together with the
        // state.
        LoadingDialog progressDialog = new LoadingDialog(this);
        progressDialog.show();
        int selectedDay = state.selectedDay;
        // A day outside 1 to 4 records no screen view but is still saved.
        if (selectedDay == 1) {
            AppUtils.sendScreenView("WakeSave");
        } else if (selectedDay == 2) {
            AppUtils.sendScreenView("LeaveSave");
        } else if (selectedDay == 3) {
            AppUtils.sendScreenView("ReturnSave");
        } else if (selectedDay == 4) {
            AppUtils.sendScreenView("SleepSave");
        }
        // thermostatRef is the object stored by scheduleLoaded, so a save sends back what was
        // loaded, as modified through the state.
        state.controller.saveSchedule(account.accountNumber, account
                .premiseNumber, state.scheduleName, state.thermostatRef, new EditScheduleCallback(state, progressDialog, this));
    }

    @Override public final ListenableViewModel createViewModel() {
        final ThermostatApi thermostatApi = DraratixMobileApplication.getServiceFactory().getThermostatApi();
        final AccountService accountService = DraratixMobileApplication.ApplicationAccessors.getServiceFactory().getAccountService();
        final ScheduleEditState state = new ScheduleEditState();
        // The same ThermostatApi instance serves as both controller and unitSetting.
        state.controller = thermostatApi;
        state.scheduleSource = accountService;
        state.unitSetting = thermostatApi;
        return state;
    }

    /**
     * The schedule loaded (the merged CallbackDispatcher 7): selectedDay moves a window over the
     * periods, so day 2 edits leave with wake before it and return after it; day 1 has no period
     * before and day 4 none after.
     */
    private void scheduleLoaded(final ScheduleEditState state, final BillingInfo2 info) {
        // thermostatRef is stored even when null; onStickyCTAClick sends it back with the save.
        state.thermostatRef = info;
        if (info != null) {
            final BillingInfo2.PeriodModel[] periods = {info.wakePeriod, info.leavePeriod, info.returnPeriod, info.sleepPeriod};
            final int day = state.selectedDay;
            // Out-of-range days leave the three periods unchanged, and busy is cleared in either
            // case; for day 3, startPeriod is leavePeriod, endPeriod is returnPeriod and
            // overridePeriod is sleepPeriod.
            if (day >= 1 && day <= 4) {
                state.startPeriod = day > 1 ? periods[day - 2] : null;
                state.endPeriod = periods[day - 1];
                // Property 650 is announced after startPeriod and endPeriod are set but before
                // overridePeriod is assigned.
                state.notifyPropertyChanged(650);
                state.overridePeriod = day < 4 ? periods[day] : null;
            }
        }
        state.busy = false;
        state.notifyPropertyChanged(480);
    }
}
