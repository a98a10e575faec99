package com.draratix.mobile.ui.billing.payment;

import app.feature.AppUtils;
import app.ui2.ListenableViewModel;

import autopay.ActionClickListener;
import app.billing.autopay.ClickActionListener2;
import app.billing.autopay.ResponseHandler3;

import app.callback.CallbackAdapter;
import app.callback.ResponseHandler;
import app.callback.ResultHandler;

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

import config.FlavorConfig;

import app.feature.AnalyticsEvent;
import app.feature.AnalyticsLogger;
import app.feature.CurrencyTextWatcher;
import utils.OpcoUtils;
import app.feature.ScreenType;

import app.ui.binding.PaymentBinding;

import app.ui.handlers.ActionClickListener2;
import app.ui.handlers.ActionClickListener3;
import app.ui.handlers.DispatchClickListener;
import app.ui.handlers.NavigationClickListener;
import handlers.OptionClickListener;
import app.ui.handlers.SecondaryClickListener;
import app.ui.handlers.ViewClickListener;
import handlers.WalletsRequest;

import app.pdf.ui.ClickHandler;

import app.ui2.BaseActivity;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import navigation.Navigator;

import app.util.combine.DateFormats;

import services.AccountService;
import services.ApiService;
import services.PaymentService;
import services.ResourceProvider;
import services.WalletService;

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

/**
 * Payment entry screen: picks an amount and payment method, submits, and passes the outcome
 * through the confirmation screen back to the caller as a result string.
 */
public class PaymentActivity extends BaseActivity implements AccessibilityManager.AccessibilityStateChangeListener, WalletSheetDialogFragment.WalletSheetCallback, OptionsSheetDialogFragment.Callback {
    public TextInputEditText amountInput;
    public Button submitButton;
    public LoadingDialog loadingDialog;
    public AccessibilityManager accessibilityManager;

    public Observable.OnPropertyChangedCallback billingListener;

    public boolean editingPayment;
    public boolean bankSelected = true;

    public final CallbackAdapter walletListener = new CallbackAdapter(5, this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The theme must be set before super.onCreate so it applies to the views inflated
        // afterwards.
        if (intent.getBooleanExtra("isStormMode", false)) {
            this.setTheme(2132082715);
        }

        super.onCreate(savedInstanceState);

        // Uses this.viewModel, so it must follow super.onCreate.
        WalletState presenter = (WalletState) this.viewModel;
        ResponseHandler callback = new ResponseHandler(3, this);
        ResponseHandler3 handler = new ResponseHandler3(4, callback);
        presenter.apiService.execute(handler);

        PaymentBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_payment);
        binding.setPresenter((WalletState) this.viewModel);

        this.amountInput = binding.amountInput;
        this.submitButton = binding.submitButton;

        // Set click handlers
        {
            binding.cancelButton.setOnClickListener(new ActionClickListener(4, this));
            binding.backButton.setOnClickListener(new ClickActionListener2(6, this));
            binding.achButton.setOnClickListener(new OptionClickListener(4, this));
            binding.cardButton.setOnClickListener(new DispatchClickListener(4, this));
            binding.walletButton.setOnClickListener(new ActionClickListener2(4, this));
            binding.paymentSelector.setOnClickListener(new NavigationClickListener(8, this));
            binding.saveWalletButton.setOnClickListener(new ActionClickListener3(3, this));
            binding.secondaryButton.setOnClickListener(new SecondaryClickListener(5, this));
            this.submitButton.setOnClickListener(new ViewClickListener(4, this));
            binding.termsButton.setOnClickListener(new ClickHandler(2, this));
        }

        this.setupToolbar();

        this.loadingDialog = new LoadingDialog(this);

        // Formats the amount as currency while the user types.
        this.amountInput.addTextChangedListener(new CurrencyTextWatcher(this.amountInput));
        this.amountInput.setCustomSelectionActionModeCallback(new SelectionActionCallback());

        this.accessibilityManager = (AccessibilityManager) this.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Submit is enabled when canSubmit() holds or an accessibility service is on; this
        // listener reapplies that rule when accessibility changes.
        this.accessibilityManager.addAccessibilityStateChangeListener(this);

        Observable.OnPropertyChangedCallback billingListener = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                switch (propertyId) {
                    case 922:
                    case 480:
                        PaymentActivity activity = PaymentActivity.this;
                        boolean canSubmit = ((WalletState) activity.presenter).canSubmit() || activity.accessibilityManager.isEnabled();
                        activity.submitButton.setEnabled(canSubmit);
                        break;
                }
            }
        };

        ((WalletState) this.viewModel).addOnPropertyChangedCallback(billingListener);
        // Kept so onDestroy removes this same callback.
        this.billingListener = billingListener;

        // editingPayment is set in createViewModel; this branch relies on that having run already.
        if (this.editingPayment) {
            Intent startingIntent = this.getIntent();
            BillHistoryItem billItem = startingIntent.getParcelableExtra("argBillingHistoryItem");
            ((WalletState) this.viewModel).loadBillHistory(billItem);
        } else {
            AnalyticsLogger.logSimpleEvent(AnalyticsEvent.makePaymentStart);
        }

        WalletState state = (WalletState) this.viewModel;
        // Clears loading and notifies, so the callback's 480 case recomputes the submit button.
        state.loading = false;
        state.notifyPropertyChanged(480);

        ResultHandler walletsHandler = new ResultHandler(2, this);
        List<WalletItem> wallets = state.wallets;
        // Load the wallet only when nothing is loaded yet and no request is running
        if ((wallets == null || wallets.size() == 0) && !state.loading) {
            // Loading is raised before enqueueing, so a later pass sees a request in progress and
            // doesn't send another.
            state.loading = true;
            state.notifyPropertyChanged(480);
            state.paymentService.enqueue(new WalletsRequest(state, walletsHandler, 1));
        }

        if (editingPayment) {
            this.setTitle(getString(R.string.edit_payment));
        } else {
            this.setTitle(getString(R.string.make_a_payment));
        }
    }

    @Override
    public final void onOptionSelected(int optionId) {
        // Opens the entry form for a new payment method. save_to_wallet is true only for option
        // 817 from the save-wallet sheet. Bank uses request 815 and card 816; onActivityResult
        // handles both the same way.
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

    /**
     * Stores bank or card so onOptionSelected later picks the matching payment type and request
     * code.
     */
    public final void showSaveWalletSheet(boolean bank) {
        bankSelected = bank;
        ArrayList<OptionsSheetDialogFragment.Option> options = new ArrayList<>();
        options.add(new OptionsSheetDialogFragment.Option(817, getString(2132017369)));
        options.add(new OptionsSheetDialogFragment.Option(818, getString(2132017368)));
        Bundle arguments = new Bundle();
        arguments.putString("KEY_TITLE", getString(bankSelected ? 2132017370 : 2132017371));
        arguments.putParcelableArrayList("KEY_LIST", options);
        OptionsSheetDialogFragment sheet = new OptionsSheetDialogFragment();
        sheet.setArguments(arguments);
        sheet.show(getSupportFragmentManager(), "save_wallet_sheet");
        AppUtils.sendEvent(bankSelected ? "AddBankNewWallet" : "AddCardNewWallet");
    }

    /**
     * Always returns RESULT_OK; result is one of resultEnrollAutoPay, resultPaymentModified or
     * resultPaymentMade.
     */
    public final void finishWithResult(String result) {
        Intent intent = new Intent();
        intent.putExtra("paymentResult", result);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    @Override
    public final void onWalletAction(int action, WalletItem item) {
        // 0 selects an existing item, and a null item is ignored; 1 adds a bank method; 2 adds a
        // card; any other value does nothing.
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

    @Override
    public final void onLoadingShown() {

    }

    @Override
    public final void onLoadingHidden() {

    }

    @Override
    public final ListenableViewModel createViewModel() {
        // Side effect: sets the editingPayment field that onCreate and onActivityResult read
        // later.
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
        DraratixMobileApplication app = DraratixMobileApplication.getInstance();
        AccountService accountService = DraratixMobileApplication.getServiceFactory().getAccountService();
        getApplication();
        ResourceProvider resourceProvider = DraratixMobileApplication.getServiceFactory().getResourceProvider();

        getApplication();
        PaymentService paymentService = DraratixMobileApplication.getServiceFactory().getPaymentService();
        WalletService walletService = DraratixMobileApplication.getServiceFactory().getWalletService();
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

        // True only when the history extra exists and parses to a non-null item.
        presenter.editing = editingPayment != null;
        presenter.notifyPropertyChanged(438);

        presenter.accountService = accountService;
        presenter.resourceProvider = resourceProvider;
        presenter.paymentService = paymentService;
        presenter.walletService = walletService;
        presenter.apiService = apiService;

        presenter.accountDetails = accountService.getAccountInfo().accountDetails;
        presenter.notifyPropertyChanged(225);

        Bill bill = new Bill();
        presenter.bill = bill;
        // Assumes accountDetails and its profile are present; no null check here.
        bill.accountId = presenter.accountDetails.profile.accountId;
        bill.customerId = apiService.getCustomerId();

        // A new payment starts at zero, shown as "$0.00" by the US currency format. Otherwise the
        // amount due is prefilled and bill.amount is the balance floored at zero, so a balance of
        // -12.50 is stored as 0.0.
        if (presenter.isNew()) {
            long amount = 0;
            presenter.amountText = NumberFormat.getCurrencyInstance(Locale.US).format(amount);
            presenter.setAmount(0);
        } else {
            double balance = presenter.accountDetails.billingInfo.balance;
            presenter.setPayAmount(presenter.getAmountDue());
            presenter.setMaxAmount(presenter.getAmountDue());
            bill.amount = Math.max(balance, 0.0);
        }

        // Calculate Scheduled Date
        if (!presenter.editing) {
            Calendar date = DateFormats.getCalendar();

            if (presenter.editing) {
                date.add(Calendar.DATE, 1);
            }

            scheduledDate = date.getTime();

            // For the flavor checked here or an alternate opco, today is used. Elsewhere, without
            // autopay, a later earliest payment date wins: if it is three days ahead, the payment
            // is scheduled then.
            if (FlavorConfig.flavor == Opco.BGE || OpcoUtils.isAlternateOpco()) {
                scheduledDate = date.getTime();
            } else {
                AccountDetails accountDetails = presenter.accountDetails;
                BillingInfo billingInfo = accountDetails.billingInfo;
                // Autopay counts only when a flag is set and its matching amount is above zero.
                boolean autopayEnrolled = (accountDetails.profile.hasAutopay && billingInfo.autopayAmount > 0) ||
                        (accountDetails.hasBankAutopay && billingInfo.bankAmount > 0) ||
                        (accountDetails.hasCardAutopay && billingInfo.cardAmount > 0);
                // A null earliest date falls back to today, so the before check fails and today is
                // kept.
                Date earliestDate = billingInfo.earliestPaymentDate != null ? billingInfo.earliestPaymentDate : date.getTime();

                if (autopayEnrolled) {
                    scheduledDate = date.getTime();
                } else if (date.getTime().before(earliestDate)) {
                    scheduledDate = earliestDate;
                } else {
                    scheduledDate = date.getTime();
                }
            }

            presenter.scheduledDate = scheduledDate;
            bill.date = scheduledDate;
        }

        return presenter;
    }

    @Override
    public final void onAccessibilityStateChanged(boolean enabled) {
        // Same enable rule as the billing callback.
        this.submitButton.setEnabled(((WalletState) this.viewModel).canSubmit() || this.accessibilityManager.isEnabled());
    }

    @Override
    public final void onResume() {
        super.onResume();

        Navigator.trackScreen(this, ScreenType.PaymentView);
    }

    @Override
    public final void onDestroy() {
        ((WalletState) this.viewModel).removeOnPropertyChangedCallback(this.billingListener);

        super.onDestroy();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Wallet picker returned: select the chosen item if one came back.
        if (requestCode == 812 && resultCode == RESULT_OK) {
            WalletItem resultItem = data.getParcelableExtra("RESULT_WALLET_ITEM");

            if (resultItem != null) {
                PaymentActivity activity = this;
                ((WalletState) activity.presenter).selectWallet(resultItem);
            }
        }

        // Payment submitted: a null confirmation number becomes an empty string before the bill
        // goes to the confirmation screen. A cancel with errorCode 837 closes this screen; other
        // cancels stay here.
        if (requestCode == 813) {
            if (resultCode == RESULT_OK) {
                String confirmNumber = data.getStringExtra("confirmationNumber");
                if (confirmNumber == null) {
                    confirmNumber = "";
                }

                ((WalletState) this.viewModel).bill.confirmationNumber = confirmNumber;

                Intent confirmIntent = new Intent(this, PaymentConfirmationActivity.class);
                confirmIntent.putExtra("isStormMode", this.getIntent().getBooleanExtra("isStormMode", false));
                // Both storm-mode keys are passed: the confirmation screen reads isStormMode for
                // its theme and is_storm_mode for its presenter.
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

        // The autopay flag takes priority over the editing flag when choosing the result.
        if (requestCode == 814 && resultCode == RESULT_OK) {
            if (data.getBooleanExtra("autopay_enrolled", false)) {
                this.finishWithResult("resultEnrollAutoPay");
            } else if (this.editingPayment) {
                this.finishWithResult("resultPaymentModified");
            } else {
                this.finishWithResult("resultPaymentMade");
            }
        }

        if ((requestCode == 815 || requestCode == 816) && resultCode == RESULT_OK && data.hasExtra("new_wallet_item")) {
            WalletItem item = data.getParcelableExtra("new_wallet_item");

            if (item != null) {
                // A new method not yet saved is added to the local wallet list with a message for
                // its type (type code 1 gets the eCheck one). Saved or not, it is then selected.
                if (!item.saved) {
                    if (item.typeCode == 1) {
                        AppUtils.sendDimensionEvent("EcheckAddNewWallet", 6, item.enabled ? "enabled" : "disabled");
                        this.showMessage(getString(R.string.echeck_add_wallet_success));
                    } else {
                        AppUtils.sendDimensionEvent("CardAddNewWallet", 6, item.enabled ? "enabled" : "disabled");
                        this.showMessage(getString(R.string.card_add_wallet_success));
                    }

                    ((WalletState) this.viewModel).wallets.add(item);
                }

                ((WalletState) PaymentActivity.this.viewModel).selectWallet(item);
            }
        }

    }
}
