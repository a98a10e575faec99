/*
 * Runs the auto pay form over a PaymentSetupViewModel. onCreate binds the form, wires the click
 * and focus listeners, and registers a property callback that keeps the toolbar, sticky button,
 * loading dialog and input layout in step with the model. onStickyCTAClick has two outcomes: it
 * reports field errors while canContinue is false, and otherwise it enrolls, updates or starts
 * unenrolment depending on autoPayEnrolled and hasSelection. Screens launched for results feed
 * their data back into the same model through onActivityResult. Each successful enrol, update or
 * unenrol call ends in finishWithStatus, which returns a status string to the caller.
 */
package com.draratix.mobile.ui.billing.autopay;

import app.feature.AppUtils;
import app.ui2.ListenableViewModel;
import app.billing.autopay.PaymentSetupViewModel;
import app.billing.autopay.ClickActionListener;
import app.billing.autopay.ClickActionListener2;
import app.billing.autopay.ClickDispatcher;
import app.billing.autopay.NavigationClickListener;
import app.billing.autopay.ClickHandler;
import app.billing.autopay.ClickHandler2;
import app.billing.autopay.ResponseHandler4;
import app.billing.autopay.CallbackDispatcher;
import app.billing.wallet.WalletSheetDialogFragment;
import app.dashboard.ui.AlertDialogFragment;
import app.di.AppConfig;
import app.feature.AnalyticsCategory;
import app.feature.AnalyticsEvent;
import app.feature.AnalyticsLogger;
import app.feature.FeatureFlags;
import app.feature.ScreenType;
import app.feature.ServiceErrorMessages;
import app.installation.LoadingDialog;
import app.settings.Opco;
import app.ui.binding.FormBinding2;
import app.ui2.BaseActivity;
import app.ui2.BaseActivity.ButtonStyle;

import androidx.appcompat.app.AlertDialog;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import common.Result;

import app.navigation.Navigator;

import app.model.AutoPayInfo;
import app.model.BankAccount;
import model.PaymentType;
import model.WalletItem;

import resources.Callback;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.LinearLayout;

import com.draratix.mobile.service.ServiceError;
import com.draratix.mobile.ui.billing.wallet.IFrameActivity;
import com.draratix.mobile.ui.common.ModalActivity;
import com.draratix.mobile.ui.common.container.DraratixButtonInputWrapper;
import com.draratix.mobile.ui.common.container.WebviewActivity;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Map;

/**
 * Auto pay screen. It enrolls, updates or unenrolls depending on state.config.autoPayEnrolled and
 * on whether the user has made a selection. All flow state lives in the AutoPayState returned by
 * createViewModel.
 */
public class AutoPayActivity extends BaseActivity
        implements AlertDialogFragment.AlertDialogListener, WalletSheetDialogFragment.WalletSheetCallback {
    /**
     * Shown while a submit is in flight and dismissed by the submit callbacks. Property 126 also
     * shows or hides it according to state.submitted.
     */
    public LoadingDialog loadingDialog;
    /**
     * Kept so that onActivityResult can turn a GONE bar into INVISIBLE after new payment details
     * arrive.
     */
    public LinearLayout bottomBar;
    /**
     * Obtained once in onCreate. onStickyCTAClick reads it without a null check, so clicks are
     * expected only after onCreate has run.
     */
    public AccessibilityManager accessibilityManager;
    /**
     * Held in a field so that onDestroy can remove this exact instance. The anonymous callback
     * captures the activity, so leaving it attached would keep the screen reachable from the
     * model.
     */
    public Observable.OnPropertyChangedCallback stateListener;

    /**
     * Id placed in the unenroll confirmation bundle. onPositiveClick compares against it, so only
     * that dialog can trigger unenroll.
     */
    private final static int DIALOG_CANCEL_MESSAGE = 297;
    /** The tag the merged click classes read before casting to this screen. */
    public static final int NO_ACTION = 0;


    /**
     * The order of steps matters. The form must be inflated and bound before its fields are read,
     * and stateListener must be attached before the first notifyPropertyChanged(922) so that the
     * initial toolbar setup is seen.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558444);

        // The form is inflated into a container of the content layout with attachToParent set to
        // true, so it appears inside the screen set just above.
        FormBinding2 binding =
                DataBindingUtil.inflate(getLayoutInflater(), 2131558438, (ViewGroup) findViewById(2131362207), true, null);

        // This cast relies on createViewModel returning a PaymentSetupViewModel.
        final PaymentSetupViewModel state = (PaymentSetupViewModel) this.viewModel;
        binding.bind(state);

        // Captured as final for the property callback, which marks it for a pending layout when
        // property 379 changes.
        final DraratixButtonInputWrapper inputWrapper = binding.inputWrapper;

        // Stop-gap until the merged click class's branch builds (dispatch): the wallet picker (ActionClickListener(0)) waits for
        // AutoPayCallback and its screen.
        binding.submitButton.setOnClickListener(new NavigationClickListener(0, this));
        binding.termsLink.setOnClickListener(new ClickDispatcher(0, this));
        binding.endIcon.setOnClickListener(new ClickHandler(0, this));
        binding.startIcon.setOnClickListener(new ClickActionListener(0, this));
        binding.cancelButton.setOnClickListener(new ClickHandler2(0, this));
        binding.helpButton.setOnClickListener(new ClickActionListener2(0, this));

        bottomBar = binding.bottomBarLayout;

        // The toolbar starts with no button. The first 922 notification replaces it with the label
        // that matches the enrolment state.
        showStickyCta();
        configureToolbar(ButtonStyle.NONE, null, null);
        accessibilityManager = (AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE);
        loadingDialog = new LoadingDialog(this);

        stateListener = new Observable.OnPropertyChangedCallback() {
            @Override
            public final void onPropertyChanged(Observable observable, int propertyId) {
                // There are three toolbar cases. Not enrolled gives a primary button. Enrolled
                // with a selection gives a primary button with other text. Enrolled without a
                // selection gives a tertiary button, whose text is also the OK label of the
                // unenroll dialog.
                if (propertyId == 922) {
                    if (!state.config.autoPayEnrolled) {
                        configureToolbar(ButtonStyle.PRIMARY, getString(2132017524), null);
                    } else if (state.hasSelection()) {
                        configureToolbar(ButtonStyle.PRIMARY, getString(2132017525), null);
                    } else {
                        configureToolbar(ButtonStyle.TERTIARY, getString(2132017551), getString(2132017554));
                    }

                    // The sticky button's enabled state follows canContinue, so every notification
                    // of 922 re-checks it.
                    setStickyCtaEnabled(state.canContinue());
                }

                // This keeps the loading dialog in step with state.submitted, separately from the
                // explicit show and dismiss calls in the submit paths.
                if (propertyId == 126) {
                    if (state.submitted) {
                        loadingDialog.show();
                    } else {
                        loadingDialog.hide();
                    }
                }

                // Marks the input wrapper as needing layout and invalidates it so that it redraws.
                if (propertyId == 379) {
                    inputWrapper.layoutPending = true;
                    inputWrapper.invalidate();
                }
            }
        };

        state.addOnPropertyChangedCallback(stateListener);

        // Saved auto pay details are only fetched for enrolled accounts where the lookup applies
        // The flag that limits the look-up outside BGE is not in the app's flag set: every enrolled account looks it up.
        if (!state.config.autoPayEnrolled) {
            // An unenrolled account has no saved details to fetch. Details are marked loaded,
            // loading stops, and 922 fires once to give the toolbar and sticky button their first
            // state.
            state.detailsLoaded = true;
            state.setLoading(false);
            state.notifyPropertyChanged(922);
        } else {
            // Loading is set before the request starts. The result goes to ResponseHandler4, which
            // is built with the model.
            state.setLoading(true);
            state.autoPayService.loadPaymentInfo(state.config.account.accountNumber, (Callback) new ResponseHandler4(0, state));
        }

        // Focus changes on addressInput go to RoutingFocusListener. FocusRunnable reaches the
        // activity through such a listener to start the bank lookup.
        binding.addressInput.setOnFocusChangeListener(new RoutingFocusListener(this));

        setTitle(getString(2132017579));
        // The start event is logged on every onCreate, so it is logged again when the activity is
        // recreated.
        AnalyticsLogger.logSimpleEvent(AnalyticsEvent.autoPayStart);
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(2131689473, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Removes the callback registered in onCreate before the base teardown runs.
     */
    @Override
    public final void onDestroy() {
        ((PaymentSetupViewModel) viewModel).removeOnPropertyChangedCallback(stateListener);
        super.onDestroy();
    }

    /**
     * With a selection in place, back asks for confirmation instead of leaving.
     * showExitConfirmation finishes only on its positive button.
     */
    @Override
    public final void onBackPressed() {
        if (((PaymentSetupViewModel) viewModel).hasSelection()) {
            showExitConfirmation();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        PaymentSetupViewModel state = (PaymentSetupViewModel) this.viewModel;

        // The toolbar up button follows the same rule as the back key.
        if (itemId == android.R.id.home) {
            if (state.hasSelection()) {
                showExitConfirmation();
                return true;
            } else {
                return super.onOptionsItemSelected(item);
            }
        } else if (itemId == 2131362420) {
            Intent modalIntent = new Intent(this, ModalActivity.class);

            modalIntent.putExtra("modalTitle", getString(2132017547));
            modalIntent.putExtra("modalImage", 2131231569);

            Double backAmount = state.config.incentive.amount;

            if(state.config.autoPayCreditEarned) {
                modalIntent.putExtra("modalBody", getString(2132017541,
                        NumberFormat.getCurrencyInstance(Locale.US).format(backAmount)));
            } else {
                modalIntent.putExtra("modalBody", getString(2132017542,
                        NumberFormat.getCurrencyInstance(Locale.US).format(backAmount)));
            }

            startActivity(modalIntent);
            AnalyticsLogger.logEvent(AnalyticsCategory.AUTOPAY, AnalyticsCategory.Action.learn_more);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Tracking runs on every resume, so coming back from a launched screen logs the view again.
     * Unenrolled accounts also send the enroll-offer screen view.
     */
    @Override
    public final void onResume() {
        super.onResume();

        if (((PaymentSetupViewModel) viewModel).config.autoPayEnrolled) {
            Navigator.trackScreen(this, ScreenType.AutopayEnrolledView);
        } else {
            AppUtils.sendScreenView("AutoPayEnrollOffer");
            Navigator.trackScreen(this, ScreenType.AutopayUnenrolledView);
        }
    }

    /**
     * This handler has two phases. While canContinue is false it recomputes the field errors and
     * stops. Otherwise it submits the action chosen by the enrolment state and the selection.
     */
    @Override
    public void onStickyCTAClick(View v) {
        PaymentSetupViewModel state = (PaymentSetupViewModel) this.viewModel;

        if (!state.canContinue()) {
            // All four errors and the error map are cleared first, so an error from an earlier tap
            // does not stay on a field that is now valid.
            state.setUserIdError(null);
            state.setRoutingError(null);
            state.setAccountNumberError(null);
            state.setConfirmAccountError(null);

            state.errors.clear();

            // Every empty field below gets this same message string.
            if (TextUtils.isEmpty(state.userId)) {
                state.setUserIdError(state.resources.getString(2132019338));
            }

            // A routing number needs at least 9 characters: "12345" gets the length message and ""
            // gets the empty-field message. onRoutingChanged runs in both cases.
            if (TextUtils.isEmpty(state.routingNumber)) {
                state.onRoutingChanged();
                state.setRoutingError(state.resources.getString(2132019338));
            } else if (state.routingNumber.length() < 9) {
                state.setRoutingError(state.resources.getString(2132018218));
                state.onRoutingChanged();
            }

            // An empty account number gets the empty-field message. One to three characters, such
            // as "123", gets a separate message, and four or more passes.
            if (TextUtils.isEmpty(state.accountNumber)) {
                state.setAccountNumberError(state.resources.getString(2132019338));
            } else if(state.accountNumber != null && !TextUtils.isEmpty(state.accountNumber) && state.accountNumber.length()
                    < 4) {
                state.setAccountNumberError(state.resources.getString(2132018213));
            }

            // The confirmation must match accountNumber exactly under String.equals, so "1234"
            // against "1234 " fails. No match check runs while the confirmation is empty.
            if (TextUtils.isEmpty(state.confirmAccountNumber)) {
                state.setConfirmAccountError(state.resources.getString(2132019338));
            } else if (state.confirmAccountNumber != null && !TextUtils.isEmpty(state.confirmAccountNumber)) {
                if (state.accountNumber == null
                        || !state.accountNumber.equals(state.confirmAccountNumber)) {
                    state.setConfirmAccountError(state.resources.getString(2132018212));
                }
            }

            // Recomputes the toolbar and sticky button now that the errors are set.
            state.notifyPropertyChanged(922);

            // The manager refuses events while accessibility is off.
            if (accessibilityManager.isEnabled()) for (Map.Entry<String, String> error : state.errors.entrySet()) {
                AccessibilityEvent accessibilityEvent = AccessibilityEvent.obtain();
                accessibilityEvent.setEventType(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                accessibilityEvent.setClassName(getClass().getName());
                accessibilityEvent.setPackageName(getPackageName());

                accessibilityEvent.getText().add(error.getKey() + error.getValue());

                accessibilityManager.sendAccessibilityEvent(accessibilityEvent);
            }

            // Nothing is submitted while canContinue is false.
            return;
        }

        // An account that is not enrolled is enrolled. The request carries state.paymentDetails,
        // which a 756 result may already have replaced.
        if (!state.config.autoPayEnrolled) {
            AppUtils.sendScreenView("AutoPayEnrollSubmit");
            AnalyticsLogger.logEvent(AnalyticsCategory.AUTOPAY, AnalyticsCategory.Action.enroll_start);

            // manualEntry is set by a 756 result, and it adds the modify-settings screen view to
            // the enrolment.
            if (state.manualEntry) {
                AppUtils.sendScreenView("AutoPayModifySettingSubmit");
            }

            loadingDialog.show();

            // PECO and ComEd enroll with the bank account entered in the form
            if (AppConfig.flavor == Opco.PECO || AppConfig.flavor == Opco.COMED) {
                // For the two flavors tested above, the form fields overwrite
                // paymentDetails.bankDetails. A selectedAccountType of 0 maps to "Checking" and
                // any other value maps to "Saving".
                BankAccount bankAccount = new BankAccount();
                bankAccount.accountName = state.userId;
                bankAccount.bankAccountType = state.selectedAccountType == 0 ? "Checking" : "Saving";
                bankAccount.routingNumber = state.routingNumber;
                bankAccount.bankAccountNumber = state.accountNumber;
                state.paymentDetails.bankDetails = bankAccount;
            }
            // Stop-gap for the merged ResponseDispatcher(0) with ResponseHandler2(0) (dispatch).
            state.autoPayService.setAutoPay(state.config.account.accountNumber, state.paymentDetails, r -> onSubmitted(r, "enrolled"));
        } else if (state.hasSelection()) {
            // An enrolled account with a selection is updated, and success finishes with
            // "settings_changed".
            AppUtils.sendScreenView("AutoPayModifySettingSubmit");
            AnalyticsLogger.logEvent(AnalyticsCategory.AUTOPAY, AnalyticsCategory.Action.modify_start);

            loadingDialog.show();
            // Stop-gap for the merged UiCallbackDispatcher(0) with ResponseHandler3(0) (dispatch).
            state.autoPayService.updateAutoPay(state.config.account.accountNumber, state.paymentDetails, r -> onSubmitted(r, "settings_changed"));
        } else {
            // An enrolled account with no selection is unenrolled. When isBge is true, a dialog
            // confirms first and its positive button reaches unenroll through onPositiveClick.
            // Otherwise UnenrollAutoPayActivity returns a reason under request code 485.
            if (PaymentSetupViewModel.isBge()) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", DIALOG_CANCEL_MESSAGE);
                bundle.putString("title", getString(2132017553));
                bundle.putString("message", getString(2132017552));
                bundle.putString("okButton", getString(2132017551));
                bundle.putString("cancelButton", getString(2132018255));
                bundle.putBoolean("isCancelable", true);
                AlertDialogFragment fragment = AlertDialogFragment.newInstance(bundle);
                fragment.show(getSupportFragmentManager(), "unenroll_autopay_dialog");
            } else {
                startActivityForResult(new Intent(this, UnenrollAutoPayActivity.class), 485);
            }
        }
    }

    /**
     * Each request code is checked on its own, and only RESULT_OK results are used. Codes 394 and
     * 485 come from launches made in this class.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        PaymentSetupViewModel state = (PaymentSetupViewModel) this.viewModel;

        if (requestCode == 756 && resultCode == RESULT_OK) {
            // A 756 result carrying a changed AutoPayInfo replaces paymentDetails, sets
            // manualEntry and re-checks the toolbar.
            boolean autoPayInfoChanged = data.getBooleanExtra("auto_pay_info_changed", false);

            if (autoPayInfoChanged) {
                AutoPayInfo autoPayInfo = (AutoPayInfo) data.getSerializableExtra("auto_pay_info");
                state.manualEntry = true;
                state.paymentDetails = autoPayInfo;
                state.notifyPropertyChanged(922);

                // Switching from GONE to INVISIBLE keeps the bar hidden but lets it take its
                // layout space again.
                if (bottomBar.getVisibility() == View.GONE) {
                    bottomBar.setVisibility(View.INVISIBLE);
                }

                AnalyticsLogger.logEvent(AnalyticsCategory.AUTOPAY, AnalyticsCategory.Action.settings_changed);
            }
        }

        if (requestCode == 757 && resultCode == RESULT_OK) {
            showMessage(getString(2132017521));
            AnalyticsLogger.logEvent(AnalyticsCategory.AUTOPAY, AnalyticsCategory.Action.modify_bank);
        }

        if (requestCode == 758 && resultCode == RESULT_OK) {
            // A 758 result selects the picked wallet item. A missing item is ignored.
            WalletItem account = data.getParcelableExtra("RESULT_WALLET_ITEM");

            if (account != null) {
                state.selectAccount(account);
                AnalyticsLogger.logEvent(AnalyticsCategory.AUTOPAY, AnalyticsCategory.Action.modify_bank);
            }
        }

        if (requestCode == 394 && resultCode == RESULT_OK) {
            // A 394 result with a newly added item clears the cached accounts (notifying 1004)
            // before selecting it.
            if (data.hasExtra("new_wallet_item")) {
                WalletItem walletItem = data.getParcelableExtra("new_wallet_item");

                if (walletItem != null) {
                    state.accounts.clear();
                    state.notifyPropertyChanged(1004);

                    state.selectAccount(walletItem);
                    AnalyticsLogger.logEvent(AnalyticsCategory.AUTOPAY, AnalyticsCategory.Action.modify_bank);
                }
            }
        }

        // The returned reason text, or null when none is sent, is stored in accountMask. unenroll
        // sends it when isBge is false.
        if (requestCode == 485 && resultCode == RESULT_OK) {
            state.accountMask = data.getCharSequenceExtra("UNENROLL_REASON") != null ? data.getCharSequenceExtra("UNENROLL_REASON").toString() : null;
            state.notifyPropertyChanged(971);
            state.notifyPropertyChanged(922);

            unenroll();
        }
    }

    /**
     * Only the unenroll dialog id leads anywhere. Positive clicks from other dialogs are ignored,
     * as are all negative clicks.
     */
    @Override
    public final void onPositiveClick(int dialogId) {
        if (dialogId == DIALOG_CANCEL_MESSAGE) {
            unenroll();
        }
    }

    @Override
    public final void onNegativeClick(int dialogId) {}

    /**
     * Shows the loading dialog, then submits the unenroll reason for the account through
     * CallbackDispatcher. The callback dismisses the dialog. It then either finishes with
     * "unenrolled" or shows the service error and leaves the screen open.
     */
    public final void unenroll() {
        AppUtils.sendScreenView("AutoPayUnEnrollOffer");
        AnalyticsLogger.logEvent(AnalyticsCategory.AUTOPAY, AnalyticsCategory.Action.unenroll_start);

        loadingDialog.show();

        PaymentSetupViewModel state = (PaymentSetupViewModel) this.viewModel;
        Callback<app.common.AutoPayResult> callback = new Callback<app.common.AutoPayResult>() {
            @Override
            public final void onResult(Result<app.common.AutoPayResult> r) {
                loadingDialog.dismiss();

                boolean success = r.isSuccess();

                if (success) {
                    finishWithStatus("unenrolled");
                    AppUtils.sendScreenView("AutoPayUnEnrollComplete");
                    AnalyticsLogger.logEvent(AnalyticsCategory.AUTOPAY, AnalyticsCategory.Action.unenroll_complete);
                } else {
                    AlertDialogFragment.newTitledInstance("Error", ServiceErrorMessages.getErrorMessage
                            (AutoPayActivity.this, (ServiceError) r.error)).show(getSupportFragmentManager(), "error_dialog");
                    AnalyticsLogger.logEvent(AnalyticsCategory.AUTOPAY, AnalyticsCategory.Action.network_submit_error);
                }
            }
        };

        String accountNumber = state.config.account.accountNumber;
        // The reason comes from paymentDetails.unenrollReason when isBge is true, and otherwise
        // from accountMask, which is set by a 485 result.
        String reason = PaymentSetupViewModel.isBge() ? state.paymentDetails.unenrollReason : state.accountMask;
        state.autoPayService.submitPaymentReason(accountNumber, reason, (Callback) new CallbackDispatcher(0, callback));
    }

    /** Stop-gap for the merged ResponseHandler2(0) and ResponseHandler3(0) (dispatch): the enrolment or change done, or its error told. */
    private void onSubmitted(Result<app.common.AutoPayResult> r, String status) {
        // Enrol and update both land here. Success finishes with the given status, and failure
        // shows the error and keeps the form open for another attempt.
        loadingDialog.dismiss();
        if (r.isSuccess()) {
            finishWithStatus(status);
        } else {
            AlertDialogFragment.newTitledInstance("Error", ServiceErrorMessages.getErrorMessage(this, (ServiceError) r.error)).show(getSupportFragmentManager(), "error_dialog");
        }
    }

    /**
     * The message depends on the status. "settings_changed" falls through to default and stops.
     * "enrolled" shows a message only for the two flavors. "bank_changed" shows its own message.
     * "unenrolled" and any other value show nothing.
     */
    public final void finishWithStatus(String autoPayStatus) {
        switch (autoPayStatus) {
            case "settings_changed":
                showMessage(getString(2132017522));
            default:
                break;
            case "enrolled":
                if (AppConfig.flavor == Opco.PECO || AppConfig.flavor == Opco.COMED) {
                    showMessage(getString(2132017529));
                } break;
            case "bank_changed":
                showMessage(getString(2132017521));
        }

        // The caller reads the "autoPayStatus" extra. setResult comes before finish so that the
        // result is delivered.
        Intent answerBack = new Intent();
        answerBack.putExtra("autoPayStatus", autoPayStatus);
        setResult(RESULT_OK, answerBack);
        finish();
    }

    /**
     * The dialog is not cancelable, so only a button closes it. Negative keeps the screen open,
     * and positive finishes without setting a result here.
     */
    public final void showExitConfirmation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(this.getString(2132017514));
        builder.setMessage(this.getString(2132017513));
        builder.setNegativeButton(this.getString(2132018255), null);
        builder.setCancelable(false);
        builder.setPositiveButton(this.getString(2132018265), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                AutoPayActivity.this.finish();
            }
        });

        builder.show();
    }

    /**
     * Opens WebviewActivity with a title and URL taken from string resources, then logs the terms
     * event.
     */
    public final void openTerms() {
        Intent i = new Intent(AutoPayActivity.this, WebviewActivity.class);

        i.putExtra("activity_title", getString(2132017578));
        i.putExtra("webview_url", getString(2132019071));
        startActivity(i);
        AnalyticsLogger.logEvent(AnalyticsCategory.AUTOPAY, AnalyticsCategory.Action.terms);
    }

    /**
     * This is the wallet sheet callback. Position 0 selects the tapped item and ignores null.
     * Position 1 opens IFrameActivity to add a bank account saved to the wallet, with empty_wallet
     * set when no accounts are cached; that result returns under 394.
     */
    @Override
    public final void onItemSelected(int position, WalletItem item) {
        PaymentSetupViewModel state = (PaymentSetupViewModel) this.viewModel;

        switch (position) {
            case 0:
                if (item != null) {
                    state.selectAccount(item);
                } break;

            case 1:
                startActivityForResult(new Intent(this, IFrameActivity.class)
                        .putExtra("customer_id", state.paymentService.getCustomerId())
                        .putExtra("save_to_wallet", true)
                        .putExtra("empty_wallet", state.accounts.size() == 0)
                        .putExtra("isStormMode", false)
                        .putExtra("payment_type", PaymentType.TYPE_BANK.getValue()),
                        394);
                break;
        }
    }

    @Override
    public final void onSheetDismissed() {
    }

    /**
     * Every cast of this.viewModel to AutoPayState in this class relies on this return type.
     */
    @Override
    public final ListenableViewModel createViewModel() {
        return new PaymentSetupViewModel();
    }
}
