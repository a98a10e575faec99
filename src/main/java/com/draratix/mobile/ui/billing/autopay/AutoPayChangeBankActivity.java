/*
 * Collects a replacement bank account for autopay on a BankFormViewModel built from the
 * AccountDetails in the launching intent, then submits it through the view model's autoPayService.
 * The sticky save button follows isReadyToSubmit: it is set once in onCreate and again whenever
 * the view model notifies property 922 to the callback registered here and removed in onDestroy. A
 * tap on a ready form shows the progress dialog and sends a new AutoPayInfo with only bankDetails
 * set, with the reply going to BankChangeResultCallback. Otherwise the tap validates each field,
 * records error messages on the view model and, with accessibility on, announces the collected
 * errors.
 */
package com.draratix.mobile.ui.billing.autopay;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import app.feature.AppUtils;
import app.ui2.ListenableViewModel;
import app.billing.autopay.BankChangeResultCallback;
import app.billing.autopay.BankFormViewModel;
import app.billing.autopay.ActionClickListener;
import app.billing.autopay.ClickDispatcher2;
import app.billing.autopay.NavigationClickListener;
import app.ui2.BaseActivity;
import com.draratix.mobile.R;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import app.installation.LoadingDialog;
import android.content.Intent;
import app.billing.model.AccountDetails;
import app.model.AutoPayInfo;
import app.model.BankAccount;
import app.feature.AnalyticsCategory;
import com.draratix.mobile.ui.common.ModalActivity;
import app.feature.AnalyticsLogger;
import resources.ResourceProvider;
import app.ui.binding.FormBinding3;

import java.io.Serializable;
import java.util.Map;

public class AutoPayChangeBankActivity extends BaseActivity {

    public static final int STATE_DEFAULT = 0x0;

    /**
     * Created in onCreate and shown just before the update request is sent; the result callback is
     * constructed with this activity.
     */
    public LoadingDialog progressDialog;
    /**
     * Held in a field so onDestroy can remove the same callback instance that onCreate added.
     */
    public Observable.OnPropertyChangedCallback accountListener;
    /**
     * Read only in onStickyCTAClick, to decide whether the validation errors are announced.
     */
    public AccessibilityManager accessibilityManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.strap_fragment);

        // inflate binding
        ViewGroup container = findViewById(R.id.form);
        // The form layout is inflated into the R.id.form container of the strap_fragment layout
        // and attached at once, with no DataBindingComponent passed.
        FormBinding3 binding = (FormBinding3) DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_auto_pay_change_bank, container, true, null);
        binding.setViewModel((BankFormViewModel) viewModel);
        // Each click listener receives this activity so a click can call back into it; the numeric
        // arguments are passed through unchanged.
        ClickDispatcher2 nextIconListener = new ClickDispatcher2(0, this);
        binding.secondIcon.setOnClickListener(nextIconListener);
        ActionClickListener firstIconListener = new ActionClickListener(1, this);
        binding.firstIcon.setOnClickListener(firstIconListener);
        NavigationClickListener submitButtonListener = new NavigationClickListener(1, this);
        binding.submitButton.setOnClickListener(submitButtonListener);
        // set sticky view data
        showStickyCta();
        configureToolbar(BaseActivity.ButtonStyle.PRIMARY, getString(R.string.modify_auto_pay_button_change), null);
        // Sets the initial button state before the property callback exists, so the button matches
        // the form as first loaded.
        setStickyCtaEnabled(((BankFormViewModel) viewModel).isReadyToSubmit());
        accessibilityManager = (AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE);
        this.progressDialog = new LoadingDialog(this);
        this.accountListener = new Observable.OnPropertyChangedCallback() {

            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {

                // refresh the sticky button when the form state changes
                if (propertyId == 922) {
                    setStickyCtaEnabled(((BankFormViewModel) viewModel).isReadyToSubmit());
                }
            }
        };
        ((BankFormViewModel) viewModel).addOnPropertyChangedCallback(accountListener);
        // FetchTask later reaches the view model through this listener's holder when it looks up
        // the routing number.
        FocusListener focusListener = new FocusListener(this);
        binding.addressInput.setOnFocusChangeListener(focusListener);
        setTitle(getString(R.string.modio_auto_pay_label));
    }

    /**
     * The callback is removed before super.onDestroy so the view model no longer holds or notifies
     * this activity's anonymous listener.
     */
    @Override
    public void onDestroy() {
        ((BankFormViewModel) viewModel).removeOnPropertyChangedCallback(accountListener);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen from another one logs the view again.
        AppUtils.sendScreenView("AutoPayModifyBankView");
    }

    /**
     * Checks isReadyToSubmit at tap time rather than trusting the button state, and runs either
     * submission or validation.
     */
    @Override
    public void onStickyCTAClick(View view) {

        if (((BankFormViewModel) viewModel).isReadyToSubmit()) {
            int step = ((BankFormViewModel) viewModel).step;
            this.progressDialog.show();
            AppUtils.sendScreenView("AutoPayModifyBankSave");
            AnalyticsLogger.logEvent(AnalyticsCategory.AUTOPAY, AnalyticsCategory.Action.modify_start);
            BankFormViewModel model = (BankFormViewModel) viewModel;
            BankChangeResultCallback resultCallback = new BankChangeResultCallback(this);
            AutoPayInfo request = new AutoPayInfo();
            BankAccount bankAccount = new BankAccount();
            bankAccount.accountName = model.holderName;
            // A step of 0 gives "Checking"; any other value, for example 1, gives "Saving".
            bankAccount.bankAccountType = model.step == 0 ? "Checking" : "Saving";
            bankAccount.routingNumber = model.routingNumber;
            bankAccount.bankAccountNumber = model.accountNumber;
            request.bankDetails = bankAccount;
            // The id sent with the request is the existing account's number from dataSource, not
            // the new bank account number typed into the form.
            String accountId = model.dataSource.account.accountNumber;
            // Stop-gap for the merged autopay.ResponseCallback(0) (dispatch): the result goes to its callback.
            model.autoPayService.updateAutoPay(accountId, request, resultCallback);
        } else {
            // validate the form fields and collect the errors
            BankFormViewModel model = (BankFormViewModel) viewModel;
            // All four errors and the errors map are reset first, so the announcement loop below
            // reads only what this pass records.
            model.setNameError(null);
            model.setRoutingError(null);
            model.setAccountError(null);
            model.setConfirmError(null);
            model.errors.clear();
            // TextUtils.isEmpty treats both null and "" as empty, so a field never typed into
            // fails the same way as one that was cleared.
            boolean empty = TextUtils.isEmpty(model.holderName);
            ResourceProvider resourceProvider = model.resources;
            if (empty) {
                model.setNameError(resourceProvider.getString(2132019338));
            }
            // An empty routing number gets the same message as an empty name, and one shorter than
            // 9 characters gets a different message; for example "12345" has length 5 and takes
            // the second branch, while any 9 or more characters pass.
            if (TextUtils.isEmpty(model.routingNumber)) {
                model.showRoutingRequired();
                model.setRoutingError(resourceProvider.getString(2132019338));
            } else if (model.routingNumber.length() < 9) {
                model.setRoutingError(resourceProvider.getString(2132018218));
                model.showRoutingRequired();
            }
            // An account number of 1 to 3 characters, such as "123", gets a length message; 4 or
            // more characters pass.
            if (TextUtils.isEmpty(model.accountNumber)) {
                model.setAccountError(resourceProvider.getString(2132019338));
            } else {
                String accountNumber = model.accountNumber;
                if (accountNumber != null && !TextUtils.isEmpty(accountNumber) && model.accountNumber.length() < 4) {
                    model.setAccountError(resourceProvider.getString(2132018213));
                }
            }
            // A filled confirmation must match the account number exactly with String.equals, so
            // "1234" against "1243" gets the mismatch message, and so does any confirmation when
            // the account number is null.
            if (TextUtils.isEmpty(model.confirmAccountNumber)) {
                model.setConfirmError(resourceProvider.getString(2132019338));
            } else {
                String confirmAccountNumber = model.confirmAccountNumber;
                if (confirmAccountNumber != null && !TextUtils.isEmpty(confirmAccountNumber)) {
                    String accountNumber = model.accountNumber;
                    if (accountNumber == null || !accountNumber.equals(model.confirmAccountNumber)) {
                        model.setConfirmError(resourceProvider.getString(2132018212));
                    }
                }
            }
            // Uses the same property id the accountListener watches, so the sticky button is
            // re-evaluated after validation.
            model.notifyPropertyChanged(922);
            // Sends one announcement per error entry, with key and value joined with no separator.
            // An empty map announces nothing.
            // The manager refuses events while accessibility is off.
            if (accessibilityManager.isEnabled()) for (Map.Entry<String, String> entry : ((BankFormViewModel) viewModel).errors.entrySet()) {
                AccessibilityEvent event = AccessibilityEvent.obtain();
                event.setEventType(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                event.setClassName(getClass().getName());
                event.setPackageName(getPackageName());
                event.getText().add(String.format("%s%s", entry.getKey(), entry.getValue()));
                accessibilityManager.sendAccessibilityEvent(event);
            }
        }
    }

    /**
     * A missing "argAccountDetails" extra gives null, which is passed to the view model as is; an
     * extra of another type fails the cast with ClassCastException.
     */
    @Override
    public ListenableViewModel createViewModel() {
        Serializable serializable = getIntent().getSerializableExtra("argAccountDetails");
        AccountDetails account = (AccountDetails) serializable;

        return new BankFormViewModel(account);
    }
}
