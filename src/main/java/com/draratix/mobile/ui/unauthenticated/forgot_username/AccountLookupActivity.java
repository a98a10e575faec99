/*
 * Looks up a user's accounts from a phone number and the last four digits, with a path that sends
 * and checks a one-time code, and returns the chosen account to the calling activity.
 * createViewModel builds a LookupViewModel with empty lists and the shared ApiService and
 * ResourceProvider. onCreate inflates the form, binds the account list and registers a property
 * callback that retitles the toolbar and turns the sticky call-to-action on or off.
 * onStickyCTAClick picks the next step from the model's state and passes this activity to the
 * reply handlers. Once accounts are present, the CTA finishes the activity with RESULT_OK and the
 * phone and account extras.
 */
package com.draratix.mobile.ui.unauthenticated.forgot_username;

import app.ui2.ListenableViewModel;

import forgotusername.CodeReplyHandler;

import forgotusername.LookupReplyHandler;

import app.feature.AnalyticsLogger;
import app.feature.KeyboardUtils;
import app.feature.LimitedPhoneFormattingWatcher;
import app.feature.ResendCodeAnalyticsEvents;
import app.feature.ScreenType;

import app.installation.LoadingDialog;

import app.model.AccountEntry;

import app.navigation.Navigator;

import app.ui.binding.DetailFormBinding;
import app.ui.binding.FragmentAccountLookupBinding;

import app.ui.buildinfo.AccountAdapter;
import app.ui.buildinfo.SummaryViewModel;


import app.ui2.BaseActivity;

import forgotusername.CodeFocusListener;
import forgotusername.LookupViewModel;
import forgotusername.PhoneFocusListener;

import resources.ApiService;
import resources.ResourceProvider;


import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draratix.mobile.DraratixMobileApplication;
import com.draratix.mobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * As the AccountAdapter listener, this activity receives taps on account rows in
 * onAccountSelected.
 */
public class AccountLookupActivity extends BaseActivity implements AccountAdapter.Listener {
    public static final int NO_OP_ID = 0;
    public static final int CLASS_INIT = 0;

    public DetailFormBinding binding;
    public AccountAdapter accountAdapter;
    public LoadingDialog loadingDialog;
    public boolean hasLoaded = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558444);

        LayoutInflater inflater = getLayoutInflater();
        ViewGroup root = findViewById(R.id.container);
        // The form is inflated into the container with attachToRoot true. The cast relies on
        // viewModel holding the LookupViewModel built by createViewModel.
        FragmentAccountLookupBinding formBinding = DataBindingUtil.inflate(inflater, 2131558503, root, true);
        formBinding.setViewModel((LookupViewModel) this.viewModel);

        setupViews();

        // The adapter starts with the model's accountItems. When property 503 fires, the callback
        // gives it the model's current list and refreshes it.
        accountAdapter = new AccountAdapter(
                ((LookupViewModel) viewModel).accountItems, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        formBinding.accountList.setLayoutManager(layoutManager);
        formBinding.accountList.setAdapter(accountAdapter);

        // The field is cleared before the formatting watcher is attached, so this reset does not
        // pass through the watcher.
        formBinding.phoneInput.setText("");

        // phone number format
        formBinding.phoneInput.addTextChangedListener(new LimitedPhoneFormattingWatcher());
        formBinding.phoneInput.setOnFocusChangeListener(new PhoneFocusListener(this));

        formBinding.codeInput.setOnFocusChangeListener(new CodeFocusListener(this));

        loadingDialog = new LoadingDialog(this);

        configureToolbar(ButtonStyle.PRIMARY, getString(2132017327),
                null);
        // The CTA starts disabled. Only the property callback below turns it back on.
        setStickyCtaEnabled(false);

        // Each branch handles one property id raised on the LookupViewModel. Ids 145 and 447 gate
        // the CTA on phone and last four, 895 on the code, 731 on a chosen account message and 147
        // on a ten-digit phone. Id 503 shows the found accounts under a new title, with the CTA
        // off until a row is picked.
        Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public final void onPropertyChanged(Observable sender, int propertyId) {
                if (propertyId == 145) {
                    setStickyCtaEnabled(((LookupViewModel) viewModel)
                            .isPhoneAndLastFourValid());
                } else if (propertyId == 503) {
                    accountAdapter.items = ((LookupViewModel) viewModel).accountItems;
                    accountAdapter.refresh();
                    configureToolbar(ButtonStyle.PRIMARY, getString(2132017330),
                            null);
                    setStickyCtaEnabled(false);
                } else if (propertyId == 731) {
                    setStickyCtaEnabled(((LookupViewModel) viewModel).message != null);
                } else if (propertyId == 447) {
                    configureToolbar(ButtonStyle.PRIMARY, getString(2132018258),
                            null);
                    setStickyCtaEnabled(((LookupViewModel) viewModel).isPhoneAndLastFourValid());
                } else if (propertyId == 895) {
                    configureToolbar(ButtonStyle.PRIMARY, getString(2132018258),
                            null);
                    setStickyCtaEnabled(((LookupViewModel) viewModel).isOtpValid());
                } else if (propertyId == 147) {
                    String ustripped = ((LookupViewModel) viewModel).phoneNumber;
                    // stripSeparators drops formatting characters, so "(555) 123-4567" becomes
                    // "5551234567", which has length 10 and enables the CTA. A null phone keeps
                    // the CTA off.
                    setStickyCtaEnabled(ustripped != null && PhoneNumberUtils.stripSeparators(ustripped).length() == 10);
                }
            }
        };
        ((LookupViewModel) viewModel).addOnPropertyChangedCallback(callback);

        setTitle(getString(2132017334));
    }

    @Override
    public final void onResume() {
        super.onResume();
        Navigator.logActivityScreen(this, ScreenType.AccountLookupFormFragment);
    }

    @Override
    public void onStickyCTAClick(View v) {
        List<AccountEntry> accounts = ((LookupViewModel) viewModel).accounts;
        // Found accounts take priority. The CTA then returns the message set in onAccountSelected.
        if (accounts != null && accounts.size() > 0) {
            returnResult(((LookupViewModel) viewModel).message);
        } else if (((LookupViewModel) viewModel).attempts == 1 && !((LookupViewModel) viewModel).isOtpValid()) {
            AnalyticsLogger.logEvent(ResendCodeAnalyticsEvents.INSTANCE,
                    ResendCodeAnalyticsEvents.Action.send_code_validated);
            sendPhoneVerification();
        } else if (((LookupViewModel) viewModel).isOtpValid()) {
            AnalyticsLogger.logEvent(ResendCodeAnalyticsEvents.INSTANCE,
                    ResendCodeAnalyticsEvents.Action.send_code_cta);
            loadingDialog.show();
            LookupViewModel lookup = (LookupViewModel) viewModel;
            CodeReplyHandler dispatcher = new CodeReplyHandler(this);
            if (lookup.isOtpValid()) {
                String phone = PhoneNumberUtils.stripSeparators(lookup.phoneNumber);
                String code = lookup.otpCode;
                // The username request goes through the repository with a CodeReplyHandler that
                // holds this activity.
                lookup.repository.requestUsername(phone, code, dispatcher);
            }
        } else {
            // Default branch: the fields are checked locally, and the network is called only if
            // they pass.
            KeyboardUtils.hideKeyboard(this);

            LookupViewModel lookup = (LookupViewModel) viewModel;
            // The same handler type is built with 3 here and with 2 in sendPhoneVerification.
            LookupReplyHandler handler = new LookupReplyHandler(3, this);
            // Old errors are cleared first, so a field corrected since the last tap loses its
            // message.
            lookup.errors.clear();
            lookup.setPhoneError(null);
            lookup.setLastFourError(null);
            boolean empty = TextUtils.isEmpty(lookup.phoneNumber);
            ResourceProvider resources = lookup.resources;
            if (empty) {
                // An empty phone gets a message made by formatting one resource string with
                // another. A non-empty phone gets a separate message unless it strips to exactly
                // ten digits.
                lookup.setPhoneError(String.format(resources.getString(2132019337), resources.getString(2132019257)));
            } else {
                String phone = lookup.phoneNumber;
                if (phone != null && PhoneNumberUtils.stripSeparators(phone).length() != 10) {
                    lookup.setPhoneError(resources.getString(2132018217));
                }
            }
            // The last four follows the same pattern and must be exactly four characters, so "123"
            // sets the length error.
            if (TextUtils.isEmpty(lookup.lastFour)) {
                lookup.setLastFourError(String.format(resources.getString(2132019337), resources.getString(2132019356)));
            } else {
                String lastFour = lookup.lastFour;
                if (lastFour != null && lastFour.length() != 4) {
                    lookup.setLastFourError(resources.getString(2132018219));
                }
            }
            // The lookup runs only when isPhoneAndLastFourValid passes. Otherwise the errors set
            // above stay visible and no loading dialog opens.
            if (lookup.isPhoneAndLastFourValid()) {
                loadingDialog.show();
                String phone = PhoneNumberUtils.stripSeparators(lookup.phoneNumber);
                String lastFour = lookup.lastFour;
                lookup.repository.lookupAccount(phone, lastFour, handler);
            }
        }
    }

    @Override
    public final void onAccountSelected(int position, SummaryViewModel summary) {
        AnalyticsLogger.logEvent(ResendCodeAnalyticsEvents.INSTANCE,
                ResendCodeAnalyticsEvents.Action.account_selected_cta);
        AccountEntry selectedAccount = summary.account;
        ((LookupViewModel) viewModel).message = TextUtils.isEmpty(
                selectedAccount.maskedAccountNumber) ? selectedAccount.accountNumber : selectedAccount.maskedAccountNumber;
        ((LookupViewModel) viewModel).notifyPropertyChanged(731);
        accountAdapter.setSelectedPosition(position);
    }

    /**
     * A code is sent only when the phone strips to exactly ten digits. Otherwise the method does
     * nothing and no loading dialog opens.
     */
    public final void sendPhoneVerification() {
        LookupViewModel lookup = (LookupViewModel) this.viewModel;
        LookupReplyHandler callback = new LookupReplyHandler(2, this);
        String phone = lookup.phoneNumber;
        if (phone != null && PhoneNumberUtils.stripSeparators(phone).length() == 10) {
            loadingDialog.show();
            lookup.repository.sendVerificationCode(PhoneNumberUtils.stripSeparators(lookup.phoneNumber), callback);
        }
    }

    @Override
    public final ListenableViewModel createViewModel() {
        ApiService ds = DraratixMobileApplication.getServiceFactory().getApiService();
        ResourceProvider rp = DraratixMobileApplication.getServiceFactory().getResourceProvider();

        LookupViewModel vm = new LookupViewModel();
        vm.accounts = new ArrayList<>();
        vm.accountItems = new ArrayList<>();
        vm.errors = new ArrayList<>();
        vm.attempts = 0;
        vm.resendEnabled = true;
        vm.repository = ds;
        vm.resources = rp;

        // populate from caller if provided
        if (getIntent().hasExtra("argPhoneNumber")) {
            vm.phoneNumber = getIntent().getStringExtra("argPhoneNumber");
        } else {
            vm.phoneNumber = "";
        }

        // Raises ids 668, 145 and 147 so that anything already observing the model sees the phone
        // set above.
        vm.notifyPropertyChanged(668);
        vm.notifyPropertyChanged(145);

        vm.notifyPropertyChanged(147);

        return vm;
    }

    /**
     * The returned phone has its separators stripped. The account extra is whatever value the
     * caller passes. setResult comes before finish so the caller receives both extras.
     */
    public final void returnResult(String lastfour) {
        // set result intent with accountNumber & phone#
        Intent results = new Intent();
        results.putExtra("resultPhoneNumber", PhoneNumberUtils.stripSeparators(
                ((LookupViewModel) viewModel).phoneNumber));
        results.putExtra("resultAccountNumber", lastfour);

        setResult(RESULT_OK, results);
        finish();
    }
}
