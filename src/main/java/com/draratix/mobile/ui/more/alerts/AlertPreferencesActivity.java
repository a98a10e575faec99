/*
 * Shows the alert preferences screen: a data-bound layout of checkboxes, section headers, a bill
 * threshold field and language buttons, all backed by an AlertPreferencesPresenter built in
 * createViewModel. onCreate wires listeners onto the bound views and registers a property-change
 * callback on the presenter. If the presenter holds no preferences yet, it also starts loading
 * them and the account's text alert language. The callback reacts to three property ids: one
 * re-enables the save button, one copies every stored preference into its checkbox, and one closes
 * the progress dialog after a save and then either shows an error or finishes with an OK result.
 * Header clicks, intent extras and dialog choices change the screen only through the presenter,
 * whose notifications drive the views back.
 */
package com.draratix.mobile.ui.more.alerts;

import app.billing.autopay.ClickActionListener;
import app.billing.autopay.ClickActionListener2;
import app.billing.autopay.ClickDispatcher;
import app.billing.autopay.ClickHandler;
import app.billing.autopay.ClickHandler2;
import app.feature.AppUtils;
import app.ui2.ListenableViewModel;
import app.ui.handlers.ActionClickListener;
import app.ui.handlers.ActionClickListener2;
import app.ui.handlers.ActionClickListener3;
import app.ui.handlers.DispatchClickListener;
import app.ui.handlers.NavigationClickListener;

import app.alerts.AlertPreferencesPresenter;
import app.alerts.AlertToggleListener;
import app.alerts.SelectionCaptureListener;
import app.alerts.SelectionDialogListener;
import app.dashboard.ui.InfoDialogFragment;


import app.di.AppConfig;

import feature.AlertsScreen;
import app.feature.AnalyticsLogger;
import app.feature.CurrencyTextWatcher;
import feature.PreferencesScreen;
import app.feature.ScreenType;

import app.installation.LoadingDialog;

import app.settings.Opco;

import app.ui.binding.AlertPreferencesBinding;


import app.ui2.BaseActivity;


import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import app.navigation.Navigator;



import model.Language;

import resources.AccountService;
import resources.Callback;
import common.Result;
import app.model.AlertSetting;
import java.util.List;
import resources.EffectProvider;
import resources.OfferService;
import resources.PaperlessService;
import resources.ResourceProvider;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.draratix.mobile.DraratixMobileApplication;
import com.draratix.mobile.R;
import com.draratix.mobile.ui.common.container.DraratixTextInputWrapper;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Locale;

/**
 * Every handler casts this.viewModel to AlertPreferencesPresenter, so the view model this activity
 * gets must be the one createViewModel returns.
 */
public class AlertPreferencesActivity extends BaseActivity {

    /**
     * Kept in a field so onDestroy can remove the same callback instance that onCreate registered.
     */
    public Observable.OnPropertyChangedCallback listener;
    /**
     * Bound in onCreate; the bill enroll dialog listeners reach into this field to uncheck the box
     * directly.
     */
    public CheckBox billEnrollCheckBox;
    public TextInputEditText thresholdInput;
    public DraratixTextInputWrapper thresholdWrapper;
    /**
     * Raised around setChecked calls made by code on the bill enroll box, so those changes can be
     * told apart from user taps.
     */
    public boolean programmaticChange = false;
    /**
     * Created late in onCreate; shown by the save button and dismissed by the 706 branch of the
     * property callback.
     */
    public LoadingDialog progressDialog;
    /** The screen's presenter (this.viewModel), as AlertToggleListener reads it. */
    public AlertPreferencesPresenter presenter;
    /**
     * Language index used for English and as the fallback when the saved text alert language is
     * not Spanish; index 1 is used for Spanish.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * The dialog is not cancelable, so the user must pick a button: the negative one only closes
     * the dialog and keeps the edits, and the positive one finishes the activity without any save
     * call.
     */
    public final void showLeaveConfirmation() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle(getString(2132017436));
        alert.setMessage(getString(2132017435));

        alert.setNegativeButton(getString(2132018255), null);
        alert.setCancelable(false);
        alert.setPositiveButton(getString(2132018265), (dialogInterface, i) -> finish());

        alert.show();
    }

    /**
     * Any tap here sets canEnrollSms, which onStickyCTAClick checks to store the language before
     * saving, and notifying 922 makes the property callback recompute the save button. A view with
     * neither id still sets the flag but leaves the language unchanged.
     */
    public void languageSelectionClick(View view) {
        AlertPreferencesPresenter presenter = (AlertPreferencesPresenter) this.viewModel;
        presenter.canEnrollSms = true;
        presenter.notifyPropertyChanged(467);
        presenter.notifyPropertyChanged(922);
        switch (view.getId()) {
            case R.id.alerts_english_button:
                AppUtils.sendScreenView("AlertsEnglish");
                AnalyticsLogger.logEvent(AlertsScreen.INSTANCE, AlertsScreen.Event.english);
                presenter.setLanguage(DEFAULT_INDEX);
                break;
            case R.id.alerts_spanish_button:
                AppUtils.sendScreenView("AlertsSpanish");
                AnalyticsLogger.logEvent(AlertsScreen.INSTANCE, AlertsScreen.Event.spanish);
                presenter.setLanguage(1);
                break;
        }
    }

    /**
     * Header handlers pass fixed option indices to toggleOption: usage 0, outage 1, billing 2,
     * payment 3, appointments 4, news 5.
     */
    public void onAppointmentsHeaderClicked(View view) {
        ((AlertPreferencesPresenter) this.viewModel).toggleOption(4);
    }

    /**
     * Uses the same test that enables the save button: when isValidSelection is true, back asks
     * before leaving; otherwise it leaves at once.
     */
    @Override
    public final void onBackPressed() {
        if (((AlertPreferencesPresenter) this.viewModel).isValidSelection()) {
            showLeaveConfirmation();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Both texts come from the presenter's resource provider rather than the activity, and the
     * dialog is shown with an empty tag.
     */
    public void onBillThresholdTooltipClicked(View view) {
        String title = ((AlertPreferencesPresenter) this.viewModel).strings.getString(2132017403, new Object[0]);
        String message = ((AlertPreferencesPresenter) this.viewModel).strings.getString(2132017404, new Object[0]);

        InfoDialogFragment infoDialogFragment = new InfoDialogFragment(title, message);
        infoDialogFragment.show(getSupportFragmentManager(), "");
    }

    public void onBillingHeaderClicked(View view) {
        ((AlertPreferencesPresenter) this.viewModel).toggleOption(2);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The storm theme is applied before super.onCreate, because a theme must be in place
        // before any view is inflated.
        if (getIntent().getBooleanExtra("isStormMode", false)) {
            setTheme(2132082715);
        }

        super.onCreate(savedInstanceState);

        setContentView(2131558444);

        // The preference layout is inflated into the container of the shared content layout,
        // attached at once and then bound to the presenter.
        AlertPreferencesBinding binding = (AlertPreferencesBinding) DataBindingUtil.inflate(getLayoutInflater(), 2131558436, (ViewGroup)findViewById(R.id.preference_container), true, null);
        binding.setViewModel((AlertPreferencesPresenter) this.viewModel);

        this.thresholdInput = binding.thresholdInput;

        this.thresholdWrapper = binding.thresholdWrapper;
        // Each edit parses the field back into whole dollars: "$1,250.00" loses "$", "," and ".00"
        // to give 1250, while text that is still not an integer, such as "12.50" or an empty
        // field, passes null to setSelectedValue.
        this.thresholdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Strip the currency formatting before parsing the whole amount
                String otherString = AlertPreferencesActivity.this.thresholdInput.getText().toString();
                otherString = otherString.replaceAll("[$,]", "");
                otherString = otherString.replace(".00", "");
                Integer num = null;

                try {
                    num = Integer.parseInt(otherString);
                } catch (NumberFormatException ignored) {
                }

                ((AlertPreferencesPresenter) AlertPreferencesActivity.this.viewModel).notifyPropertyChanged(515);
                ((AlertPreferencesPresenter) AlertPreferencesActivity.this.viewModel).setInProgress(true);
                ((AlertPreferencesPresenter) AlertPreferencesActivity.this.viewModel).setSelectedValue(num);
            }
        });

        this.billEnrollCheckBox = binding.billEnrollCheckBox;

        // The 52 branch of the property callback later sets these same boxes with setChecked, and
        // Android fires a checked-change listener on any state change, so these listeners see
        // code-driven changes too.
        binding.billThresholdCheckBox.setOnCheckedChangeListener(new AlertToggleListener(this));
        binding.outagePushCheckBox.setOnCheckedChangeListener(new AlertToggleListener(this));
        binding.upcomingOutageCheckBox.setOnCheckedChangeListener(new AlertToggleListener(this));
        binding.undergroundWorkCheckBox.setOnCheckedChangeListener(new AlertToggleListener(this));
        binding.paymentReceivedCheckBox.setOnCheckedChangeListener(new AlertToggleListener(this));
        binding.paymentDueCheckBox.setOnCheckedChangeListener(new AlertToggleListener(this));
        binding.paymentLateCheckBox.setOnCheckedChangeListener(new AlertToggleListener(this));
        binding.weeklyEnrollmentsCheckBox.setOnCheckedChangeListener(new AlertToggleListener(this));
        binding.weeklySummaryCheckBox.setOnCheckedChangeListener(new AlertToggleListener(this));
        binding.billEnrollCheckBox.setOnCheckedChangeListener(new AlertToggleListener(this));
        binding.paymentReminderCheckBox.setOnCheckedChangeListener(new AlertToggleListener(this));
        binding.oaaFollowupCheckBox.setOnCheckedChangeListener(new AlertToggleListener(this));
        binding.fleetMerchantFollowupCheckBox.setOnCheckedChangeListener(new AlertToggleListener(this));
        binding.managerOutageCheckBox.setOnCheckedChangeListener(new AlertToggleListener(this));
        binding.managerUpcomingOutageCheckBox.setOnCheckedChangeListener(new AlertToggleListener(this));
        binding.managerOutageSummaryCheckBox.setOnCheckedChangeListener(new AlertToggleListener(this));
        binding.managerDailySummaryCheckBox.setOnCheckedChangeListener(new AlertToggleListener(this));
        binding.managerNewsCheckBox.setOnCheckedChangeListener(new AlertToggleListener(this));

        // The merged click classes' kinds for this screen (ClickHandler 13, ClickActionListener 10, ClickHandler2 12,
        // ClickActionListener2 11, NavigationClickListener 13, ActionClickListener3 9, DispatchClickListener 8,
        // ActionClickListener2 7, ActionClickListener 8, ClickDispatcher 10) run here.
        binding.pushDescriptionText.setOnClickListener(new ClickHandler(13, this));
        binding.firstChoiceText.setOnClickListener(new ClickActionListener(10, this));
        binding.secondChoiceText.setOnClickListener(new ClickActionListener(10, this));
        binding.selectionCountText.setOnClickListener(new ClickHandler2(12, this));
        binding.option0Toggle.setOnClickListener(new ClickActionListener2(11, this));
        binding.option1Toggle.setOnClickListener(new ActionClickListener(8, this));
        binding.option2Toggle.setOnClickListener(new DispatchClickListener(8, this));
        binding.option3Toggle.setOnClickListener(new ActionClickListener2(7, this));
        binding.option4Toggle.setOnClickListener(new NavigationClickListener(13, this));
        binding.option5Toggle.setOnClickListener(new ActionClickListener3(9, this));
        binding.thresholdInfoIcon.setOnClickListener(new ClickDispatcher(10, this));

        setupToolbar();
        configureToolbar(BaseActivity.ButtonStyle.PRIMARY, getString(2132017942), null);

        // Sets the starting state of the save button; after this, only a 922 notification updates
        // it.
        setStickyCtaEnabled(((AlertPreferencesPresenter) this.viewModel).isValidSelection());

        // Property ids other than 922, 52 and 706 are ignored.
        this.listener = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int fieldId) {
                AlertPreferencesPresenter presenter = (AlertPreferencesPresenter) AlertPreferencesActivity.this.viewModel;
                switch (fieldId) {
                    // 922 is raised by languageSelectionClick and by the bill enroll continue
                    // listener to get the save button recomputed.
                    case 922:
                        AlertPreferencesActivity.this.setStickyCtaEnabled(presenter.isValidSelection());
                        break;
                    // 52 copies the presenter's stored preferences into every checkbox; the
                    // threshold field is enabled only while the bill threshold alert is on.
                    case 52:
                        boolean isPreferenceOn1 = presenter.isPreferenceOn(presenter.getFeatureKeyA());

                        binding.billThresholdCheckBox.setChecked(isPreferenceOn1);
                        AlertPreferencesActivity.this.thresholdWrapper.setEnabled(isPreferenceOn1);

                        boolean isPreferenceOn2 = presenter.isPreferenceOn(AlertPreferencesActivity.this.getString(2132017446));
                        binding.outagePushCheckBox.setChecked(isPreferenceOn2);
                        binding.upcomingOutageCheckBox.setChecked(presenter.isPreferenceOn(AlertPreferencesActivity.this.getString(2132017447)));
                        binding.undergroundWorkCheckBox.setChecked(presenter.isPreferenceOn(AlertPreferencesActivity.this.getString(2132017455)));

                        // These keys are formatted with the account's opco value, so one alert
                        // resolves to a key per opco, while the outage, underground work and
                        // weekly enrollment keys above are plain resource strings.
                        binding.paymentReceivedCheckBox.setChecked(presenter.isPreferenceOn(presenter.strings.getString(2132017419, presenter.profile.getOpco().value)));

                        boolean isPreferenceOn3 = presenter.isPreferenceOn(presenter.strings.getString(2132017421, presenter.profile.getOpco().value));

                        binding.paymentDueCheckBox.setChecked(isPreferenceOn3);
                        binding.paymentLateCheckBox.setChecked(presenter.isPreferenceOn(presenter.strings.getString(2132017451, presenter.profile.getOpco().value)));

                        boolean isPreferenceOn4 = presenter.isPreferenceOn(AlertPreferencesActivity.this.getString(2132017456));
                        binding.weeklyEnrollmentsCheckBox.setChecked(isPreferenceOn4);

                        binding.weeklySummaryCheckBox.setChecked(presenter.isPreferenceOn(presenter.strings.getString(2132017457, presenter.profile.getOpco().value)));
                        // The currency watcher formats the field, and the no-op callback stops the
                        // text selection action mode, so the amount cannot be cut or pasted
                        // through that menu.
                        binding.thresholdInput.addTextChangedListener(new CurrencyTextWatcher(binding.thresholdInput));
                        binding.thresholdInput.setCustomSelectionActionModeCallback(new NoOpActionModeCallback());
                        Integer currentValue = presenter.getCurrentValue();
                        // A null current value leaves the field as it is. A value of 150 is
                        // written as "15000", shown as $150.00, and parsed back to 150 by the
                        // watcher set in onCreate.
                        if (currentValue != null) {
                            // setText fires the watcher above, which calls setInProgress(true).
                            // The setInProgress call at the end of this case runs after it and
                            // resets that.
                            // The currency watcher reads digits as cents, so the whole dollars get two zero cents.
                            AlertPreferencesActivity.this.thresholdInput.setText(String.format(Locale.getDefault(), "%d00", new Object[]{currentValue}));
                        }
                        // Mark the following check state change as made by code, not by the user
                        AlertPreferencesActivity.this.programmaticChange = true;

                        boolean isPreferenceOn = presenter.isPreferenceOn(presenter.strings.getString(2132017443, presenter.profile.getOpco().value));
                        AlertPreferencesActivity.this.billEnrollCheckBox.setChecked(isPreferenceOn);
                        AlertPreferencesActivity.this.programmaticChange = false;
                        binding.paymentReminderCheckBox.setChecked(presenter.isPreferenceOn(presenter.getFeatureKeyB()));
                        binding.oaaFollowupCheckBox.setChecked(presenter.isPreferenceOn(presenter.strings.getString(2132017454, presenter.profile.getOpco().value)));
                        binding.fleetMerchantFollowupCheckBox.setChecked(presenter.isPreferenceOn(presenter.strings.getString(2132017453, presenter.profile.getOpco().value)));
                        binding.managerOutageCheckBox.setChecked(presenter.isPreferenceOn(presenter.strings.getString(2132017444, presenter.profile.getOpco().value)));

                        binding.managerUpcomingOutageCheckBox.setChecked(presenter.isPreferenceOn(presenter.strings.getString(2132017448,  presenter.profile.getOpco().value)));

                        binding.managerOutageSummaryCheckBox.setChecked(presenter.isPreferenceOn(presenter.strings.getString(2132017445,  presenter.profile.getOpco().value)));

                        binding.managerDailySummaryCheckBox.setChecked(presenter.isPreferenceOn(presenter.strings.getString(2132017442,  presenter.profile.getOpco().value)));

                        binding.managerNewsCheckBox.setChecked(presenter.isPreferenceOn(presenter.strings.getString(2132017450, presenter.profile.getOpco().value)));

                        presenter.setInProgress(false);
                        break;
                    // 706 follows a save attempt. The progress dialog opened by onStickyCTAClick
                    // is closed first. A failure then keeps the user on the screen with an OK-only
                    // error dialog, and success returns RESULT_OK (-1) to the caller.
                    case 706:
                        AlertPreferencesActivity.this.progressDialog.dismiss();
                        if (presenter.loadFailed) {
                            AlertDialog.Builder alert = new AlertDialog.Builder(AlertPreferencesActivity.this);
                            alert.setTitle(AlertPreferencesActivity.this.getString(2132017440));
                            alert.setMessage(AlertPreferencesActivity.this.getString(2132017439));
                            alert.setCancelable(false);
                            alert.setPositiveButton(AlertPreferencesActivity.this.getString(2132018268), null);
                            alert.show();
                        } else {
                            AlertPreferencesActivity.this.setResult(-1, new Intent());
                            AlertPreferencesActivity.this.finish();
                        }
                        break;
                }
            }
        };

        ((AlertPreferencesPresenter) this.viewModel).addOnPropertyChangedCallback(this.listener);
        AlertPreferencesPresenter presenter = (AlertPreferencesPresenter) this.viewModel;
        // Loads only when the presenter has no preferences yet; the list request and the language
        // request run independently, and either may finish first.
        if (presenter.preferences == null) {
            presenter.setLoading(true);
            // loaders.PreferencesLoadCallback kind 6 (no file holds it): the load ends, the loaded preferences fill the views.
            presenter.account.loadAlertPreferences(presenter.profile, 16, new Callback<List<AlertSetting>>() {
                @Override
                public void onResult(Result<List<AlertSetting>> result) {
                    // Loading is cleared before the outcome is handled, on success and failure
                    // alike.
                    presenter.setLoading(false);
                    if (result.isSuccess()) AlertPreferencesPresenter.onPreferencesLoaded(presenter, result.data);
                    else presenter.setLoadFailed(true);
                }
            });
            // The account's text alert language, so the screen opens on the one saved.
            presenter.loader.fetchScheduledPayments(presenter.profile.accountNumber, reply -> {
                // Only an exact match on the Spanish enum name picks index 1, and any other
                // language picks DEFAULT_INDEX; a failed reply leaves the presenter's language as
                // it was.
                if (reply.isSuccess()) presenter.setLanguage(Language.Spanish.name().equals(reply.data.getLanguage()) ? 1 : DEFAULT_INDEX);
            });
        }

        // Both onStickyCTAClick and the 706 branch of the callback use this dialog, so it is
        // created here, before the user can reach the save button.
        this.progressDialog = new LoadingDialog(this);

        setTitle(getString(2132017433));

        // Intent extras act like header taps: enrollOutageNotifications matches the outage header,
        // and showPayments picks billing (2) when the outage option is hidden, else payment (3).
        if (getIntent().getBooleanExtra("enrollOutageNotifications", false)) {
            ((AlertPreferencesPresenter) this.viewModel).toggleOption(1);
        }
        if (getIntent().getBooleanExtra("showPayments", false)) {
            if (!((AlertPreferencesPresenter) this.viewModel).isOutageOptionVisible()) {
                ((AlertPreferencesPresenter) this.viewModel).toggleOption(2);
            } else {
                ((AlertPreferencesPresenter) this.viewModel).toggleOption(3);
            }
        }
    }

    /**
     * The presenter's selectionId is 1-based while dialog items are 0-based: with selectionId 2
     * the dialog opens on item 1, and a which of 0 is stored back as 1.
     */
    public void onDaysBeforeButtonClick(View view) {
        AppUtils.sendScreenView("AlertsPayRemind");
        AnalyticsLogger.logEvent(AlertsScreen.INSTANCE, AlertsScreen.Event.days_before_due_press);
        String title = getString(2132019145);
        String[] options = getResources().getStringArray(2130903047);

        // A one-element array that the capture listener and the positive-button listener share as
        // the pending choice; it starts at the saved selection.
        int[] selection = new int[]{((AlertPreferencesPresenter) this.viewModel).selectionId - 1};
        DialogInterface.OnClickListener continueListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AlertPreferencesPresenter presenter = (AlertPreferencesPresenter) AlertPreferencesActivity.this.viewModel;
                presenter.selectionId = which + 1;
                // Work in progress is marked and the offer recorded as shown only when the payment
                // reminder alert (the key behind paymentReminderCheckBox) is on; 559 is raised
                // either way.
                if (presenter.isPreferenceOn(presenter.getFeatureKeyB())) {
                    presenter.setInProgress(true);
                    presenter.markOfferShown();
                }
                presenter.notifyPropertyChanged(559);
            }
        };

        // Cancel only closes the dialog, the continue listener runs only through the positive
        // button, and the dialog cannot be dismissed any other way.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setSingleChoiceItems(options, ((AlertPreferencesPresenter) this.viewModel).selectionId - 1, new SelectionCaptureListener(selection))
                .setNegativeButton(getString(2132018255), null)
                .setPositiveButton(getString(2132018264), new SelectionDialogListener(continueListener, selection))
                .setCancelable(false)
                .show();
    }

    /**
     * The callback is removed before super.onDestroy so the presenter no longer calls into this
     * activity once it is gone.
     */
    @Override
    public final void onDestroy() {
        ((AlertPreferencesPresenter) this.viewModel).removeOnPropertyChangedCallback(this.listener);
        super.onDestroy();
    }

    public void onNewsHeaderClicked(View view) {
        ((AlertPreferencesPresenter) this.viewModel).toggleOption(5);
    }

    /**
     * The toolbar's up button follows onBackPressed: it asks for confirmation only when
     * isValidSelection is true, and otherwise falls through to the base handling.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home &&
                ((AlertPreferencesPresenter) this.viewModel).isValidSelection()) {
            showLeaveConfirmation();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onOutageHeaderClicked(View view) {
        ((AlertPreferencesPresenter) this.viewModel).toggleOption(1);
    }

    public void onPaymentHeaderClicked(View view) {
        ((AlertPreferencesPresenter) this.viewModel).toggleOption(3);
    }

    /**
     * Notification permission is read on every resume, so a change made in system settings through
     * openSettingsClick shows when the user returns; 551 signals the new value.
     */
    @Override
    public final void onResume() {
        super.onResume();
        boolean notificationEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        AlertPreferencesPresenter presenter = (AlertPreferencesPresenter) this.viewModel;
        presenter.notificationsEnabled = notificationEnabled;
        presenter.notifyPropertyChanged(551);
        Navigator.trackScreen( this, ScreenType.AlertPrefencesView);
    }

    /**
     * Saving starts by showing progress and clearing any earlier failure; the 706 branch of the
     * property callback later closes the dialog.
     */
    @Override
    public void onStickyCTAClick(View view) {
        this.progressDialog.show();
        AppUtils.sendScreenView("PrefCenterSave");
        AnalyticsLogger.logEvent(PreferencesScreen.INSTANCE, PreferencesScreen.Event.alert_preferences_start);
        AlertPreferencesPresenter presenter = (AlertPreferencesPresenter) this.viewModel;
        presenter.setLoadFailed(false);
        // Unless the build flavor is that one Opco and a language button was tapped, the screen
        // goes straight to loadPreferences. Otherwise the language is stored first, and
        // loadPreferences runs only if that succeeds.
        if (AppConfig.flavor != Opco.COMED || !presenter.canEnrollSms) {
            presenter.loadPreferences();
            return;
        }

        String accountNumber = presenter.profile.accountNumber;
        String language = presenter.language.toString();
        // callbacks.EnrollCallback kind 5 (merged, not built): the language stored, the preferences are saved.
        presenter.loader.setAccountLanguage(accountNumber, language, result -> {
            if (result.isSuccess()) presenter.loadPreferences();
            else { presenter.setLoadFailed(true); AlertPreferencesPresenter.refreshLoaded(presenter); }
        });
    }

    public void onUsageHeaderClicked(View view) {
        ((AlertPreferencesPresenter) this.viewModel).toggleOption(0);
    }

    /**
     * Opens the system page for this app's notifications: above API 25 the package goes under the
     * platform extra key, and older releases get the app_package and app_uid extras instead.
     */
    public void openSettingsClick(View view) {
        AppUtils.sendScreenView("AlertsDevSet");
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT > 25) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", getApplication().getPackageName());
        } else {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", getApplication().getPackageName());
            intent.putExtra("app_uid", getApplication().getApplicationInfo().uid);
        }
        startActivity(intent);
    }

    /**
     * Builds the presenter with fresh defaults and the services from the application's service
     * factory; profile and settings are filled only when the account service has an account, and
     * the load in onCreate reads profile.
     */
    @Override
    public final ListenableViewModel createViewModel() {
        PaperlessService loader = EffectProvider.getPaperlessService();
        AccountService accountService = DraratixMobileApplication.getServiceFactory().getAccountService();
        getApplication();
        OfferService enrollmentService = (OfferService) DraratixMobileApplication.getServiceFactory().offerService.getValue();
        ResourceProvider strings = DraratixMobileApplication.getServiceFactory().getResourceProvider();

        AlertPreferencesPresenter presenter = new AlertPreferencesPresenter();
        presenter.loading = false;
        presenter.offerTracked = false;
        // Six toggle slots, matching the option indices 0 to 5 that the header handlers pass to
        // toggleOption.
        presenter.toggles = new boolean[6];
        // Regional opcos start at selectionId 2 and others at 1, which the days-before dialog
        // shows as item 1 or item 0.
        presenter.selectionId = AppUtils.isRegionalOpco() ? 2 : 1;
        presenter.language = Language.English;
        presenter.canEnrollEmail = false;
        presenter.canEnrollSms = false;
        presenter.canEnrollPush = false;
        presenter.enrollOutageFromIntent = false;
        presenter.loader = loader;
        presenter.account = accountService;
        presenter.enrollmentService = enrollmentService;
        presenter.strings = strings;

        if (accountService.getAccount() != null) {
            presenter.profile = accountService.getAccount();
            presenter.settings = accountService.getAccount().details;
        }
        this.presenter = presenter;

        return presenter;
    }
}
