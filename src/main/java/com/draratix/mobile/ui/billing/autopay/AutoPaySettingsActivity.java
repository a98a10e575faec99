/*
 * Edits the amount type and payment date option of an autopay plan on an AutoPaySettingsViewModel
 * built from the AutoPayInfo in the launching intent, and returns the edited AutoPayInfo to the
 * caller through setResult. The sticky save button is enabled when canSubmit is true or
 * accessibility is on; that rule is applied again by a property callback and by accessibility
 * state changes, both registered in onCreate and removed in onDestroy. Panel clicks arrive in the
 * static onOptionClick, which updates the model and sets frequencySelected. That flag decides
 * whether leaving asks before discarding, and is also returned with the result. With accessibility
 * on, a refused save announces the view model's summaryItems.
 */
package com.draratix.mobile.ui.billing.autopay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodManager;

import com.draratix.mobile.R;
import com.google.android.material.textfield.TextInputEditText;

import app.feature.AppUtils;
import app.ui2.ListenableViewModel;
import app.billing.autopay.AutoPayFrequencyListener;
import app.billing.autopay.AutoPaySettingsViewModel;
import app.billing.autopay.ClickActionListener2;
import app.billing.autopay.ClickHandler2;
import app.billing.autopay.FinishClickListener;
import app.ui2.BaseActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import app.model.AutoPayInfo;
import app.feature.CurrencyTextWatcher;
import app.ui.binding.ControlBaseBinding;
import com.draratix.mobile.ui.more.alerts.NoOpActionModeCallback;

import java.util.Map;

public class AutoPaySettingsActivity extends BaseActivity implements AccessibilityManager.AccessibilityStateChangeListener {

    public static final int STATE_DEFAULT = 0;

    /**
     * Kept as a field so onDestroy removes the same instance that onCreate added.
     */
    public Observable.OnPropertyChangedCallback refreshListener;
    public AccessibilityManager accessibilityManager;
    /**
     * Kept as a field because onOptionClick needs it to clear focus and to get the window token
     * for hiding the keyboard.
     */
    public TextInputEditText amountInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.strap_fragment);

        // inflate binding
        ViewGroup container = findViewById(R.id.form);
        ControlBaseBinding binding = (ControlBaseBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_auto_pay_settings, container, true, null);
        binding.setViewModel((AutoPaySettingsViewModel) viewModel);

        this.amountInput = binding.inputField;

        // set event handlers
        ClickHandler2 containerHandler = new ClickHandler2(1, this);
        // The four panel handlers are built with the same arguments and this activity.
        binding.containerLayout.setOnClickListener(containerHandler);
        ClickHandler2 bottomHandler = new ClickHandler2(1, this);
        binding.bottomPanel.setOnClickListener(bottomHandler);
        ClickHandler2 leftHandler = new ClickHandler2(1, this);
        binding.leftPanel.setOnClickListener(leftHandler);
        ClickHandler2 rightHandler = new ClickHandler2(1, this);
        binding.rightPanel.setOnClickListener(rightHandler);
        ClickActionListener2 nextListener = new ClickActionListener2(1, this);
        binding.actionButton.setOnClickListener(nextListener);
        // set sticky view data
        showStickyCta();
        configureToolbar(ButtonStyle.PRIMARY, getString(R.string.auto_pay_settings_save_btn), null);
        // The accessibilityManager field is not assigned until later in onCreate, so the service
        // is fetched directly here.
        setStickyCtaEnabled(((AutoPaySettingsViewModel) viewModel).canSubmit() || ((AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE)).isEnabled());
        this.refreshListener = new Observable.OnPropertyChangedCallback() {

            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {

                // refresh the sticky button when the settings change
                if (propertyId == 922) {
                    // The callback only fires after registration near the end of onCreate, by
                    // which point accessibilityManager has been assigned.
                    setStickyCtaEnabled(((AutoPaySettingsViewModel) viewModel).canSubmit() || accessibilityManager.isEnabled());
                }
            }
        };
        ((AutoPaySettingsViewModel) viewModel).addOnPropertyChangedCallback(refreshListener);
        // The watcher is given the same field it listens to.
        this.amountInput.addTextChangedListener(new CurrencyTextWatcher(this.amountInput));
        this.amountInput.setCustomSelectionActionModeCallback(new NoOpActionModeCallback());
        this.accessibilityManager = (AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Registration lets onAccessibilityStateChanged re-apply the enable rule when a screen
        // reader is turned on or off; it is undone in onDestroy.
        accessibilityManager.addAccessibilityStateChangeListener(this);
        setTitle(getString(R.string.auto_pay_activity_title));
    }

    /** As the payment form does: with a screen reader on, the save button stays tappable, so that a refused tap announces the warnings. */
    @Override
    public void onAccessibilityStateChanged(boolean enabled) {
        // For example, with canSubmit false, turning accessibility on enables the button and
        // turning it off disables it again.
        setStickyCtaEnabled(((AutoPaySettingsViewModel) viewModel).canSubmit() || enabled);
    }

    @Override
    public void onDestroy() {
        ((AutoPaySettingsViewModel) viewModel).removeOnPropertyChangedCallback(refreshListener);
        // The manager is a system service and keeps its listeners, so this activity is removed
        // before it is destroyed.
        accessibilityManager.removeAccessibilityStateChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Enrolled accounts log "AutoPayModifySettingOffer" and others log
        // "AutoPayModifySettingOfferNew", on every resume.
        if (((AutoPaySettingsViewModel) viewModel).account.getCurrentAccount().details.isAutoPayEnrolled) {
            AppUtils.sendScreenView("AutoPayModifySettingOffer");
        } else {
            AppUtils.sendScreenView("AutoPayModifySettingOfferNew");
        }
    }

    /**
     * updateWarnings runs first so that canSubmit and any announced summary items reflect the
     * current settings.
     */
    @Override
    public void onStickyCTAClick(View view) {
        ((AutoPaySettingsViewModel) viewModel).updateWarnings();
        if (((AutoPaySettingsViewModel) viewModel).canSubmit()) {
            AutoPaySettingsViewModel model = (AutoPaySettingsViewModel) viewModel;
            AutoPayInfo autoPay = model.autoPay;
            // amountValid is false only when the amount type is uptoAmount and selectedAccount is
            // non-null; with amountDue it is always true.
            boolean amountValid = !(autoPay.amountType == AutoPayInfo.AmountType.uptoAmount && model.selectedAccount != null);
            // a payment before the due date also needs a positive number of days
            boolean dateValid = autoPay.paymentDateType != AutoPayInfo.PaymentDateType.beforeDueDate || autoPay.paymentDaysBeforeDue > 0;
            // For example, beforeDueDate with 0 days fails dateValid and falls through to the
            // announcements, while any other date type passes whatever the day count.
            if (amountValid && dateValid) {
                // The whole edited AutoPayInfo is returned under "auto_pay_info", the same key
                // this activity reads it from, along with frequencySelected under
                // "auto_pay_info_changed".
                Intent result = new Intent()
                        .putExtra("auto_pay_info", ((AutoPaySettingsViewModel) viewModel).autoPay)
                        .putExtra("auto_pay_info_changed", ((AutoPaySettingsViewModel) viewModel).frequencySelected);

                setResult(RESULT_OK, result);

                finish();
                // Returning here skips the accessibility announcements, which are meant only for a
                // refused save.
                return;
            }
        }
        // Reached whenever submission does not happen, including when canSubmit passed but the
        // amount or date check failed. Each summary item is announced as "key. value".
        // The manager refuses events while accessibility is off.
        if (accessibilityManager.isEnabled()) for (Map.Entry<String, String> entry : ((AutoPaySettingsViewModel) viewModel).summaryItems.entrySet()) {
            AccessibilityEvent event = AccessibilityEvent.obtain();
            event.setEventType(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            event.setClassName(this.getClass().getName());
            event.setPackageName(this.getPackageName());
            event.getText().add(String.format("%s. %s", entry.getKey(), entry.getValue()));
            accessibilityManager.sendAccessibilityEvent(event);
        }
    }

    @Override
    public ListenableViewModel createViewModel() {
        // A missing extra gives null, which is passed straight to the view model constructor.
        AutoPayInfo autoPayInfo = (AutoPayInfo) getIntent().getSerializableExtra("auto_pay_info");

        return new AutoPaySettingsViewModel(autoPayInfo);
    }

    @Override
    public void onBackPressed() {
        // frequencySelected is set by any option click, so after one the user is asked before
        // leaving; otherwise the screen closes at once.
        if (((AutoPaySettingsViewModel) viewModel).frequencySelected) {
            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(getString(R.string.auto_pay_settings_message_title));
            alertDialogBuilder.setMessage(getString(R.string.auto_pay_settings_message));
            // A null listener still lets this button close the dialog, leaving the user on the
            // settings screen.
            alertDialogBuilder.setNegativeButton(getString(R.string.auto_pay_settings_message_cancel), null);
            // Not cancelable, so back or an outside touch cannot close the dialog; one of its two
            // buttons must be chosen.
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton(getString(R.string.auto_pay_settings_message_discard), new FinishClickListener(this));
            alertDialogBuilder.show();
        } else {
            finish();
        }
    }

    /**
     * Hides the keyboard, applies the clicked option and ends by setting frequencySelected to true
     * for every click, even for a view id that matches no case, which is what makes onBackPressed
     * ask before discarding.
     */
    public static void onOptionClick(AutoPaySettingsActivity activity, View view) {
        activity.amountInput.clearFocus();
        // hide keyboard
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.amountInput.getWindowToken(), 0);
        switch (view.getId()) {
            // Both amount panels set the type, refresh the warnings and then notify property 69 so
            // bound views show the new choice.
            case R.id.first_panel: {
                ((AutoPaySettingsViewModel) activity.viewModel).autoPay.amountType = AutoPayInfo.AmountType.uptoAmount;
                ((AutoPaySettingsViewModel) activity.viewModel).updateWarnings();
                ((AutoPaySettingsViewModel) activity.viewModel).notifyPropertyChanged(69);
                break;
            }
            case R.id.second_panel: {
                ((AutoPaySettingsViewModel) activity.viewModel).autoPay.amountType = AutoPayInfo.AmountType.amountDue;
                ((AutoPaySettingsViewModel) activity.viewModel).updateWarnings();
                ((AutoPaySettingsViewModel) activity.viewModel).notifyPropertyChanged(69);
                break;
            }
            // The two date panels call setDueDateOption with 0 and 1 respectively.
            case R.id.right_panel: {
                ((AutoPaySettingsViewModel) activity.viewModel).setDueDateOption(0);
                break;
            }
            case R.id.left_panel: {
                ((AutoPaySettingsViewModel) activity.viewModel).setDueDateOption(1);
                // With no positive day count a later save would fail the dateValid check, so the
                // frequency picker is offered at once and its choice goes to
                // AutoPayFrequencyListener.
                if (((AutoPaySettingsViewModel) activity.viewModel).autoPay.paymentDaysBeforeDue <= 0) {
                    new AlertDialog.Builder(activity).setTitle(R.string.modify_auto_pay_pref_title).setItems(R.array.auto_pay_frequency_array, new AutoPayFrequencyListener(activity)).show();
                }
            }
        }
        ((AutoPaySettingsViewModel) activity.viewModel).frequencySelected = true;
    }
}
