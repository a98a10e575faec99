/*
 * Lets the user set a temporary hold on one thermostat until a chosen date. onCreate binds
 * OverrideHoldState, starts with the save button disabled and requests the premise's devices;
 * holdLoaded records any existing entry for this device as startHold. The primary button opens a
 * date picker, unless startHold exists. The picked date goes into holdEndTime and fires property
 * 742, which the listener uses to enable the save button. onStickyCTAClick then sends
 * holdEndTime's date with holdLabel through setScheduleDate.
 */
package com.draratix.mobile.ui.usage.peakrewards;

import app.feature.AppUtils;
import app.ui2.ListenableViewModel;

import model.Account;
import model.ScheduleEntry;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import app.dashboard.ui.AlertDialogFragment;
import app.feature.ServiceErrorMessages;
import app.thermostat.ui.CancelOverrideCallback;
import com.draratix.mobile.service.ServiceError;
import java.util.Calendar;
import java.util.List;

import app.installation.LoadingDialog;

import app.thermostat.ui.OverrideHoldState;

import app.ui.binding.ActivityOverrideBinding;

import app.ui2.BaseActivity;
import app.ui.handlers.PaymentErrorHandler;
import app.billing.autopay.ClickDispatcher;

import resources.AccountService;
import resources.ThermostatApi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draratix.mobile.DraratixMobileApplication;
import com.draratix.mobile.R;

import java.util.Date;

public class OverrideActivity extends BaseActivity {
    public Observable.OnPropertyChangedCallback listener;

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    @Override public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_cta);
        final LayoutInflater inflater = getLayoutInflater();
        final ViewGroup container = (ViewGroup) findViewById(R.id.container);
        final ActivityOverrideBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_override, container, true);
        binding.setViewModel((OverrideHoldState) viewModel);
        // The clicks as the merged NavigationClickListener 13 and ClickDispatcher 8 make them,
        // until those build.
        binding.primaryButton.setOnClickListener(v -> pickHoldEnd());
        binding.secondaryButton.setOnClickListener(new ClickDispatcher(8, this));
        setupToolbar();
        configureToolbar(BaseActivity.ButtonStyle.PRIMARY, getString(2132019225), null);
        // The button stays disabled until a date is picked; the callback below re-enables it once
        // holdEndTime is non-null.
        setStickyCtaEnabled(false);
        listener = new Observable.OnPropertyChangedCallback() {
            @Override public final void onPropertyChanged(final Observable sender, final int propertyId) {
                switch (propertyId) {
                    case 742: {
                        setStickyCtaEnabled(((OverrideHoldState) viewModel).holdEndTime != null);
                        break;
                    }
                }
            }
        };
        ((OverrideHoldState) viewModel).addOnPropertyChangedCallback(listener);

        // startHold is cleared and property 715 announced before the request, so bound views see
        // no hold while it is pending.
        final OverrideHoldState presenter = (OverrideHoldState) this.viewModel;
        presenter.setLoading(true);
        presenter.startHold = null;
        presenter.notifyPropertyChanged(715);
        final Account account = presenter.thermostat;
        final String accountId = account.accountNumber;
        final String premiseId = account.premiseNumber;
        // The callback runs holdLoaded, which clears loading whatever the outcome.
        presenter.controller.getDevices(accountId, premiseId, result -> holdLoaded(presenter, result));

        setTitle(R.string.override);
    }

    /**
     * Removes the listener added in onCreate so the state stops calling back into this activity.
     */
    @Override public final void onDestroy() {
        ((OverrideHoldState) viewModel).removeOnPropertyChangedCallback(listener);
        super.onDestroy();
    }

    @Override
    public void onStickyCTAClick(final View view) {
        final OverrideHoldState presenter = (OverrideHoldState) this.viewModel;
        // Returns early on a tap before any date has been picked.
        if (presenter.holdEndTime == null) {
            return;
        }
        AppUtils.sendScreenView("OverrideSave");
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        final Account account = presenter.thermostat;
        final String accountId = account.accountNumber;
        final String premiseId = account.premiseNumber;
        final Date time = presenter.holdEndTime.getTime();
        // The dialog shown above is passed to PaymentErrorHandler along with this activity.
        presenter.controller.setScheduleDate(accountId, premiseId, presenter.holdLabel, time, new PaymentErrorHandler(this, 1, loadingDialog));
    }

    @Override public final ListenableViewModel createViewModel() {
        final ThermostatApi thermostatApi = DraratixMobileApplication.getServiceFactory().getThermostatApi();
        final AccountService accountService = DraratixMobileApplication.ApplicationAccessors.getServiceFactory().getAccountService();
        final String extra = getIntent().getStringExtra("com.draratix.mobile.activity.DEVICE_ID");
        return new OverrideHoldState(thermostatApi, accountService, extra);
    }

    /** The premise's overrides loaded (the merged StateCallbackRouter 0): this device's override, if any; none is no error. */
    private void holdLoaded(final OverrideHoldState state, final common.Result<List<ScheduleEntry>> result) {
        state.setLoading(false);
        if (result.isSuccess()) {
            // Every entry whose scheduleId equals holdLabel overwrites startHold, so if there are
            // duplicates the last match wins; with no match, startHold stays null as set in
            // onCreate.
            for (ScheduleEntry entry : result.data) {
                if (entry.scheduleId.equals(state.holdLabel)) state.startHold = entry;
            }
            state.notifyPropertyChanged(715);
        } else if (!result.error.getErrorCode().equalsIgnoreCase("FN-OVER-NOTFOUND")) {
            AlertDialogFragment.newTitledInstance("Error", ServiceErrorMessages.getErrorMessage(this, result.error)).show(getSupportFragmentManager(), "error_dialog");
        }
    }

    /** The override date, from today up to 30 days ahead; once a hold is set the tap does nothing. */
    private void pickHoldEnd() {
        final OverrideHoldState state = (OverrideHoldState) viewModel;
        // When a hold already exists the tap returns without opening the picker.
        if (state.startHold != null) return;
        final Calendar minDate = Calendar.getInstance();
        final Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.DATE, 30);
        // The picker opens on the last chosen date, or on today when none has been picked.
        final Calendar defaultDate = state.holdEndTime != null ? state.holdEndTime : minDate;
        final DatePickerDialog dialog = new DatePickerDialog(this, (picker, year, month, dayOfMonth) -> {
            final Calendar calendar = Calendar.getInstance();
            // set replaces only year, month and day, keeping the current time of day from
            // getInstance; month is zero-based, as the picker supplies it.
            calendar.set(year, month, dayOfMonth);
            state.holdEndTime = calendar;
            state.notifyPropertyChanged(742);
        }, defaultDate.get(Calendar.YEAR), defaultDate.get(Calendar.MONTH), defaultDate.get(Calendar.DATE));
        // Limits the choice to dates from now to 30 days ahead; opened on the 5th of a 31-day
        // month, the last selectable day is the 4th of the next month.
        dialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
        dialog.show();
    }
}
