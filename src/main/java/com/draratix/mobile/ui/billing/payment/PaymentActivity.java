/*
 * Runs the screen for making or editing a payment. createViewModel chooses edit mode from the
 * argBillingHistoryItem extra, wires the services into a fresh WalletState, and sets the amount
 * and the scheduled date. onCreate then starts a status check, binds the layout, keeps the submit
 * button in step with properties 922 and 480 and with accessibility, and loads the wallet.
 * Submitting opens PaymentReviewActivity (request 813). A successful review opens
 * PaymentConfirmationActivity (request 814), whose result ends this screen with a result string.
 * Adding a bank account or card goes through an options sheet to IFrameActivity (request 815 or
 * 816).
 */
package com.draratix.mobile.ui.billing.payment;

import app.feature.AppUtils;
import app.ui2.ListenableViewModel;

import app.billing.autopay.ClickActionListener2;
import app.billing.autopay.ResponseHandler3;


import app.dashboard.ui.OptionsSheetDialogFragment;

import app.billing.wallet.WalletSheetDialogFragment;

import app.installation.LoadingDialog;

import model.AccountDetails;
import model.Bill;
import model.BillHistoryItem;
import model.BillingInfo;
import model.PaymentType;
import model.WalletItem;

import app.payment.WalletState;

import app.settings.Opco;

import app.di.AppConfig;

import app.feature.AnalyticsEvent;
import app.feature.AnalyticsLogger;
import app.feature.CurrencyTextWatcher;
import app.feature.ScreenType;

import app.ui.binding.ActivityPaymentBinding;


import app.ui2.BaseActivity;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import app.navigation.Navigator;

import app.util.combine.DateFormats;

import resources.AccountService;
import resources.ApiService;
import resources.PaymentService;
import resources.ResourceProvider;
import resources.WalletRepository;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;

import com.draratix.mobile.DraratixMobileApplication;
import com.draratix.mobile.R;
import com.draratix.mobile.ui.billing.wallet.IFrameActivity;
import com.google.android.material.textfield.TextInputEditText;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PaymentActivity extends BaseActivity implements AccessibilityManager.AccessibilityStateChangeListener, WalletSheetDialogFragment.WalletSheetCallback, OptionsSheetDialogFragment.Callback {
    /**
     * Bound in onCreate and given a currency text watcher and a custom selection-action callback.
     */
    public TextInputEditText amountInput;
    /**
     * Enabled when the state can submit or when accessibility is on. This is recomputed on
     * property 922 or 480 and on every accessibility change.
     */
    public Button submitButton;
    public LoadingDialog loadingDialog;
    /**
     * Held so that onDestroy can remove this activity as an accessibility state listener.
     */
    public AccessibilityManager accessibilityManager;

    public Observable.OnPropertyChangedCallback billingListener;

    /**
     * Set by createViewModel from whether the starting intent carries argBillingHistoryItem. It is
     * read for the title, the history load, the review extras, the confirmation extras and the
     * final result string.
     */
    public boolean editingPayment;
    /**
     * Set by showSaveWalletSheet and read by onOptionSelected to choose the payment type and
     * request code. It starts as true, meaning bank.
     */
    public boolean bankSelected = true;

    // The merged app.callback.CallbackAdapter(5) (dispatch) is not built; nothing reads this listener.
    // public final CallbackAdapter walletListener = new CallbackAdapter(5, this);
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The storm-mode theme is applied before super.onCreate and before any layout is set, so
        // every view of this screen is built with it.
        Intent intent = getIntent();
        if (intent.getBooleanExtra("isStormMode", false)) {
            this.setTheme(2132082715);
        }

        super.onCreate(savedInstanceState);

        // Uses this.viewModel, so it must follow super.onCreate.
        WalletState presenter = (WalletState) this.viewModel;
        // Stop-gap for the merged app.callback.ResponseHandler(3) (dispatch): the status check's reply.
        resources.Callback<Object> callback = response -> showMaintenance(response);
        ResponseHandler3 handler = new ResponseHandler3(4, callback);
        presenter.apiService.checkStatus((resources.Callback) handler);

        // DataBindingUtil.setContentView sets the layout and returns its binding. Binding the
        // presenter lets layout expressions read this WalletState.
        ActivityPaymentBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_payment);
        binding.setPresenter((WalletState) this.viewModel);

        this.amountInput = binding.amountInput;
        this.submitButton = binding.submitButton;

        // Set click handlers
        {
            // Stop-gaps until the merged click classes build (dispatch): the wallet sheet stands for
            // autopay.ActionClickListener(4), the review for ViewClickListener(4). The others wait for the
            // members their kinds call, which no file holds: OptionClickListener(4), DispatchClickListener(4)
            // (WalletState.nextDayOnly, getMaxDate, the date dialog j9.b_2), ActionClickListener2(4)
            // (selectOption), NavigationClickListener(8) (selectWallet(int)), ActionClickListener3(3) and
            // SecondaryClickListener(5) (setStep), ClickHandler(2) (the arrangement's submitter).
            binding.cancelButton.setOnClickListener(v -> showWalletSheet());
            binding.backButton.setOnClickListener(new ClickActionListener2(6, this));
            this.submitButton.setOnClickListener(v -> openReview());
        }

        this.setupToolbar();

        this.loadingDialog = new LoadingDialog(this);

        this.amountInput.addTextChangedListener(new CurrencyTextWatcher(this.amountInput));
        this.amountInput.setCustomSelectionActionModeCallback(new SelectionActionCallback());

        this.accessibilityManager = (AccessibilityManager) this.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Registered so that onAccessibilityStateChanged can recompute the submit button; it is
        // removed again in onDestroy.
        this.accessibilityManager.addAccessibilityStateChangeListener(this);

        Observable.OnPropertyChangedCallback billingListener = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Properties 922 and 480 both recompute the submit button with the same rule as
                // onAccessibilityStateChanged. While accessibility is on, the button stays enabled
                // whatever canSubmit returns.
                switch (propertyId) {
                    case 922:
                    case 480:
                        PaymentActivity activity = PaymentActivity.this;
                        boolean canSubmit = ((WalletState) activity.viewModel).canSubmit() || activity.accessibilityManager.isEnabled();
                        activity.submitButton.setEnabled(canSubmit);
                        break;
                }
            }
        };

        ((WalletState) this.viewModel).addOnPropertyChangedCallback(billingListener);
        this.billingListener = billingListener;

        // editingPayment is set in createViewModel; this branch relies on that having run already.
        if (this.editingPayment) {
            // The same history item that createViewModel detected is loaded into the state. Only a
            // new payment logs the start event.
            Intent startingIntent = this.getIntent();
            BillHistoryItem billItem = startingIntent.getParcelableExtra("argBillingHistoryItem");
            ((WalletState) this.viewModel).loadBillHistory(billItem);
        } else {
            AnalyticsLogger.logSimpleEvent(AnalyticsEvent.makePaymentStart);
        }

        // loading is cleared and announced just before the wallet check. The check therefore sees
        // false and starts a refresh whenever the wallet list is null or empty.
        WalletState state = (WalletState) this.viewModel;
        state.loading = false;
        state.notifyPropertyChanged(480);

        List<WalletItem> wallets = state.wallets;
        // Load the wallet only when nothing is loaded yet and no request is running
        if ((wallets == null || wallets.size() == 0) && !state.loading) {
            // Raising loading and announcing property 480 before the request recomputes the submit
            // button. onWalletLoaded clears the flag again once the list is filled.
            state.loading = true;
            state.notifyPropertyChanged(480);
            state.walletService.refresh(result -> onWalletLoaded(state, result));
        }

        // The title follows the mode chosen in createViewModel.
        if (editingPayment) {
            this.setTitle(getString(R.string.edit_payment));
        } else {
            this.setTitle(getString(R.string.make_a_payment));
        }
    }

    /** The save-wallet sheet reports its row; its rows are the options 817 and 818, in that order. */
    @Override
    public final void onItemSelected(int position) {
        // Row 0 maps to 817 and any other position to 818. Only the first row therefore sends
        // save_to_wallet as true.
        onOptionSelected(position == 0 ? 817 : 818);
    }

    public final void onOptionSelected(int optionId) {
        // IFrameActivity gets the customer id, the save flag (true only for 817), whether the
        // wallet is empty, and the storm flag. bankSelected picks the bank type with request 815
        // or the card type with request 816. onActivityResult treats both codes the same way.
        Intent intent = new Intent(this, IFrameActivity.class);
        intent.putExtra("customer_id", ((WalletState) this.viewModel).apiService.getCustomerId());
        intent.putExtra("save_to_wallet", optionId == 817);
        intent.putExtra("empty_wallet", ((WalletState) this.viewModel).wallets.size() == 0);
        intent.putExtra("isStormMode", getIntent().getBooleanExtra("isStormMode", false));
        int requestCode;
        if (bankSelected) {
            intent.putExtra("payment_type", PaymentType.TYPE_BANK.getValue());
            requestCode = 815;
        } else {
            intent.putExtra("payment_type", PaymentType.TYPE_CARD.getValue());
            requestCode = 816;
        }
        this.startActivityForResult(intent, requestCode);
    }

    public final void showSaveWalletSheet(boolean bank) {
        // bankSelected is stored before the sheet is built, so the title, the screen-view name and
        // the later onOptionSelected all follow the same bank-or-card choice.
        bankSelected = bank;
        ArrayList<OptionsSheetDialogFragment.OptionSheetItem> options = new ArrayList<>();
        options.add(new OptionsSheetDialogFragment.OptionSheetItem(817, getString(2132017369), -1));
        // The two options are added in this order, and onItemSelected(int) relies on that when it
        // maps row 0 to 817.
        options.add(new OptionsSheetDialogFragment.OptionSheetItem(818, getString(2132017368), -1));
        Bundle arguments = new Bundle();
        arguments.putString("KEY_TITLE", getString(bankSelected ? 2132017370 : 2132017371));
        arguments.putParcelableArrayList("KEY_LIST", options);
        OptionsSheetDialogFragment sheet = new OptionsSheetDialogFragment();
        sheet.setArguments(arguments);
        sheet.show(getSupportFragmentManager(), "save_wallet_sheet");
        AppUtils.sendScreenView(bankSelected ? "AddBankNewWallet" : "AddCardNewWallet");
    }

    /**
     * Closes the screen with RESULT_OK, passing the given string under paymentResult.
     */
    public final void finishWithResult(String result) {
        Intent intent = new Intent();
        intent.putExtra("paymentResult", result);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    @Override
    public final void onItemSelected(int action, WalletItem item) {
        // Action 0 selects the given wallet item when one is present. Action 1 starts adding a
        // bank account and action 2 a card, both through the save-wallet sheet. Any other action
        // is ignored.
        if (action == 0) {
            if (item != null) {
                ((WalletState) this.viewModel).selectWallet(item);
            }
        } else if (action == 1) {
            showSaveWalletSheet(true);
        } else if (action == 2) {
            showSaveWalletSheet(false);
        }
    }

    /**
     * Cancelling or dismissing the wallet sheet needs no handling here.
     */
    @Override
    public final void onSheetCancelled() {

    }

    @Override
    public final void onSheetDismissed() {

    }

    @Override
    public final ListenableViewModel createViewModel() {
        // A starting intent with argBillingHistoryItem puts the screen into edit mode. Without
        // that extra, the screen makes a new payment.
        BillHistoryItem editingPayment = null;

        if (this.getIntent().hasExtra("argBillingHistoryItem")) {
            editingPayment = this.getIntent().getParcelableExtra("argBillingHistoryItem");
            this.editingPayment = true;
        } else {
            this.editingPayment = false;
        }

        Date scheduledDate;

        // Initialize services
        getApplication();
        // Every service the state uses comes from the application's shared service factory.
        DraratixMobileApplication app = DraratixMobileApplication.getInstance();
        AccountService accountService = DraratixMobileApplication.getServiceFactory().getAccountService();
        getApplication();
        ResourceProvider resourceProvider = DraratixMobileApplication.getServiceFactory().getResourceProvider();

        getApplication();
        PaymentService paymentService = DraratixMobileApplication.getServiceFactory().getPaymentService();
        WalletRepository walletService = DraratixMobileApplication.getServiceFactory().getWalletRepository();
        ApiService apiService = DraratixMobileApplication.getServiceFactory().getApiService();
        // Create presenter
        WalletState presenter = new WalletState();
        presenter.wallets = new ArrayList<>();
        presenter.pending = false;
        presenter.editing = false;
        presenter.pendingItems = new ArrayList<>();
        presenter.retryCount = 0;
        presenter.loading = false;
        presenter.submitState = WalletState.PaymentSubmitState.NONE;

        // editing is true only when a history item was passed, and property 438 is announced right
        // after it is set.
        presenter.editing = editingPayment != null;
        presenter.notifyPropertyChanged(438);

        presenter.accountService = accountService;
        presenter.resourceProvider = resourceProvider;
        presenter.paymentService = paymentService;
        presenter.walletService = walletService;
        presenter.apiService = apiService;

        // The current account's details supply the balance, the billing info and the autopay data
        // used below, and property 225 is announced.
        presenter.accountDetails = accountService.currentAccount().details;
        presenter.notifyPropertyChanged(225);

        Bill bill = new Bill();
        presenter.bill = bill;

        // When isNew is true, the amount starts at zero formatted as US currency, e.g. "$0.00".
        // Otherwise the pay amount and the maximum amount both take the amount due. The bill's
        // detail amount is the balance floored at zero, so a balance of -12.50 gives 0.0.
        if (presenter.isNew()) {
            long amount = 0;
            presenter.amountText = NumberFormat.getCurrencyInstance(Locale.US).format(amount);
            presenter.setAmount(0);
        } else {
            double balance = presenter.accountDetails.billingInfo.balance;
            presenter.setPayAmount(presenter.getAmountDue());
            presenter.setMaxAmount(presenter.getAmountDue());
            bill.detail.amount = Math.max(balance, 0.0);
        }

        // Calculate Scheduled Date
        if (!presenter.editing) {
            // Only a new payment gets a scheduled date here, starting from the calendar that
            // DateFormats.newCalendar returns.
            Calendar date = DateFormats.newCalendar();

            if (presenter.editing) {
                date.add(Calendar.DATE, 1);
            }

            scheduledDate = date.getTime();

            // For the flavors matched here, the date stays at the calendar's date. Otherwise, an
            // autopay-enrolled account with a positive autopay, bank or card amount also keeps it.
            // Any other account moves to earliestPaymentDate when that date is later. Example: a
            // calendar date of the 3rd with an earliest date of the 5th gives the 5th. An earliest
            // date of the 1st, or null, keeps the 3rd.
            if (AppConfig.flavor == Opco.BGE || AppUtils.isAceDplPepco()) {
                scheduledDate = date.getTime();
            } else {
                AccountDetails accountDetails = presenter.accountDetails;
                BillingInfo billingInfo = accountDetails.billingInfo;
                boolean autopayEnrolled = (accountDetails.isAutoPayEnrolled && billingInfo.autopayAmount > 0) ||
                        (accountDetails.isAutoPayEnrolled && billingInfo.bankAmount > 0) ||
                        (accountDetails.isAutoPayEnrolled && billingInfo.cardAmount > 0);
                Date earliestDate = billingInfo.earliestPaymentDate != null ? billingInfo.earliestPaymentDate : date.getTime();

                if (autopayEnrolled) {
                    scheduledDate = date.getTime();
                } else if (date.getTime().before(earliestDate)) {
                    scheduledDate = earliestDate;
                } else {
                    scheduledDate = date.getTime();
                }
            }

            // The state and the bill carry the same scheduled date. When editing, neither one is
            // set in this method.
            presenter.scheduledDate = scheduledDate;
            bill.paymentDate = scheduledDate;
        }

        return presenter;
    }

    @Override
    public final void onAccessibilityStateChanged(boolean enabled) {
        // Uses the same rule as the property callback, so an accessibility change alone can enable
        // or disable the submit button.
        this.submitButton.setEnabled(((WalletState) this.viewModel).canSubmit() || this.accessibilityManager.isEnabled());
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Tracks the payment screen on every resume, not only on first creation.
        Navigator.trackScreen(this, ScreenType.PaymentView);
    }

    @Override
    public final void onDestroy() {
        ((WalletState) this.viewModel).removeOnPropertyChangedCallback(this.billingListener);
        // Both listeners added in onCreate are removed before the base class tears down.
        this.accessibilityManager.removeAccessibilityStateChangeListener(this);

        super.onDestroy();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 812 returns a wallet item, which becomes the selected wallet when one is
        // present.
        if (requestCode == 812 && resultCode == RESULT_OK) {
            WalletItem resultItem = data.getParcelableExtra("RESULT_WALLET_ITEM");

            if (resultItem != null) {
                PaymentActivity activity = this;
                ((WalletState) activity.viewModel).selectWallet(resultItem);
            }
        }

        // Request 813 is the review. On success, the confirmation number is stored, with an empty
        // string when none came back. The bill, account details, edit flag, both storm extras and
        // the secondary contact extras then go to PaymentConfirmationActivity under request 814. A
        // cancel with error code 837 closes this screen; any other cancel leaves it open.
        if (requestCode == 813) {
            if (resultCode == RESULT_OK) {
                String confirmNumber = data.getStringExtra("confirmationNumber");
                if (confirmNumber == null) {
                    confirmNumber = "";
                }

                ((WalletState) this.viewModel).bill.confirmationNumber = confirmNumber;

                Intent confirmIntent = new Intent(this, PaymentConfirmationActivity.class);
                confirmIntent.putExtra("isStormMode", this.getIntent().getBooleanExtra("isStormMode", false));
                confirmIntent.putExtra("is_storm_mode", this.getIntent().getBooleanExtra("is_storm_mode", false));
                confirmIntent.putExtra("editing_payment", this.editingPayment);
                confirmIntent.putExtra("payment_details", ((WalletState) this.viewModel).bill);
                confirmIntent.putExtra("customer_details", ((WalletState) this.viewModel).accountDetails);
                confirmIntent.putExtra("secondaryEmail", data.getStringExtra("secondaryEmail"));
                confirmIntent.putExtra("secondaryNumber", data.getStringExtra("secondaryNumber"));

                this.startActivityForResult(confirmIntent, 814);
            } else if (resultCode == RESULT_CANCELED) {
                if (data != null) {
                    int errorCode = data.getIntExtra("errorCode", 0);
                    if (errorCode == 837) {
                        this.finish();
                    }
                }
            }
        }

        // Request 814 ends the screen. Autopay enrollment takes precedence over the edit result,
        // so an edited payment that also enrolled reports resultEnrollAutoPay.
        if (requestCode == 814 && resultCode == RESULT_OK) {
            if (data.getBooleanExtra("autopay_enrolled", false)) {
                this.finishWithResult("resultEnrollAutoPay");
            } else if (this.editingPayment) {
                this.finishWithResult("resultPaymentModified");
            } else {
                this.finishWithResult("resultPaymentMade");
            }
        }

        // A new item from IFrameActivity is always selected. Only a non-temporary item is added to
        // the wallet list and announced to the user. Payment category 1 gets the e-check message
        // and event, and any other category gets the card ones, with the default flag reported as
        // enabled or disabled.
        if ((requestCode == 815 || requestCode == 816) && resultCode == RESULT_OK && data.hasExtra("new_wallet_item")) {
            WalletItem item = data.getParcelableExtra("new_wallet_item");

            if (item != null) {
                if (!item.isTemporary) {
                    if (item.paymentCategory == 1) {
                        AppUtils.sendDimensionEvent("EcheckAddNewWallet", 6, item.isDefault ? "enabled" : "disabled");
                        this.showMessage(getString(R.string.echeck_add_wallet_success));
                    } else {
                        AppUtils.sendDimensionEvent("CardAddNewWallet", 6, item.isDefault ? "enabled" : "disabled");
                        this.showMessage(getString(R.string.card_add_wallet_success));
                    }

                    ((WalletState) this.viewModel).wallets.add(item);
                }

                ((WalletState) PaymentActivity.this.viewModel).selectWallet(item);
            }
        }

    }

    /** Stop-gap for the merged app.callback.ResponseHandler(3) (dispatch): a maintenance reply opens the maintenance screen. */
    private void showMaintenance(common.Result<Object> response) {
        // Only a successful reply whose data is an active MaintenanceResponse opens
        // MaintenanceActivity, with the response passed as a serializable extra. Every other reply
        // is ignored.
        if (response.isSuccess() && response.data instanceof app.model.MaintenanceResponse && ((app.model.MaintenanceResponse) response.data).active) {
            Intent intent = new Intent(this, com.draratix.mobile.ui.common.maintenance.MaintenanceActivity.class);
            intent.putExtra("com.draratix.mobile.ui.common.maintenance.MaintenanceActivity.MaintenanceResponse", (java.io.Serializable) response.data);
            startActivity(intent);
        }
    }

    /** Stop-gap for handlers.WalletsRequest with the merged app.callback.ResultHandler(2) (dispatch): the wallet loaded, or a failure told. */
    private void onWalletLoaded(WalletState state, common.Result<List<model.PaymentMethod>> result) {
        // Each payment method is copied field by field into a WalletItem. Null data gives an empty
        // list, which still replaces the state's wallet items.
        List<WalletItem> items = new ArrayList<>();
        if (result.data != null) {
            for (model.PaymentMethod m : result.data) {
                WalletItem item = new WalletItem();
                item.token = m.walletItemId; item.maskedNumber = m.number; item.paymentCategory = m.methodType; item.issuerCode = m.brand;
                item.isDefault = m.isDefault; item.isExpired = m.isExpired; item.profileDescription = m.getDescription();
                items.add(item);
            }
        }
        state.setWalletItems(items);
        // A failure shows an error dialog after the list is set, with an empty message when no
        // error object came back. In every case, loading is then cleared and property 480
        // announced so that the submit button is recomputed.
        if (!result.isSuccess()) {
            app.dashboard.ui.AlertDialogFragment.newTitledInstance(getString(2132018209), result.error == null ? "" : result.error.getMessage()).show(getSupportFragmentManager(), "error_dialog");
        }
        state.loading = false;
        state.notifyPropertyChanged(480);
    }

    /** Stop-gap for the merged autopay.ActionClickListener(4) (dispatch): the wallet sheet, on a copy of the wallet. */
    private void showWalletSheet() {
        WalletState state = (WalletState) this.viewModel;
        // The sheet gets a new list copied from state.wallets, so its list is separate from the
        // state's list, together with the current selection.
        WalletSheetDialogFragment sheet = new WalletSheetDialogFragment(new ArrayList<>(state.wallets), state.selectedWallet, (byte) 0);
        sheet.setCallback(this);
        sheet.show(getSupportFragmentManager(), "wallet_sheet");
        AnalyticsLogger.logEvent(app.feature.AnalyticsAction.INSTANCE, app.feature.AnalyticsAction.AnalyticsEvent.switch_payment_method);
    }

    /**
     * Stop-gap for the merged ViewClickListener(4) (dispatch): the review of the payment, whose result
     * comes back under request 813. Its accessibility branch waits for WalletState.isValid, prepareEdit
     * and editArgs, which no file holds. AccountDetails keeps no severance flag ("activeSeverance").
     */
    private void openReview() {
        // The existing payment details are passed only when editing. The customer details and the
        // payment are always passed.
        WalletState state = (WalletState) this.viewModel;
        Intent intent = new Intent(this, PaymentReviewActivity.class);
        intent.putExtra("isStormMode", getIntent().getBooleanExtra("isStormMode", false));
        if (this.editingPayment) {
            intent.putExtra("argExistingPaymentDetails", state.existingPaymentDetails);
        }
        intent.putExtra("customerDetails", state.getCustomerDetails());
        intent.putExtra("argPayment", state.getPayment());
        startActivityForResult(intent, 813);
        // Analytics for the next step run only for a new payment. Category code 1 is reported as
        // the e-check offer, and anything else as the card offer.
        if (!this.editingPayment) {
            AnalyticsLogger.logSimpleEvent(AnalyticsEvent.makePaymentNext);
            AppUtils.sendScreenView(state.getPayment().walletItem.categoryCode == 1 ? "EcheckOffer" : "CardOffer");
        }
    }
}
