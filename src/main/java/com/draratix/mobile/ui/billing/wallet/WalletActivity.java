/*
 * Shows the user's saved payment methods through a WalletAdapter fed by the WalletPresenter's
 * rows, and starts IFrameActivity to add or edit a card or bank account. Each launch uses its own
 * request code (488 add card, 489 add bank, 490 edit bank, 491 edit card). onActivityResult maps
 * that code back to a success message and analytics event, then reloads the wallet. The presenter
 * reports changes through property ids caught by one callback, which onCreate registers and
 * onDestroy removes. Deletion goes through a confirmation dialog and then the presenter's
 * listener.
 */
package com.draratix.mobile.ui.billing.wallet;

import app.feature.AppUtils;
import app.billing.autopay.ClickActionListener;
import app.billing.autopay.ClickDispatcher;
import app.billing.autopay.ClickHandler;
import app.ui2.ListenableViewModel;

import app.billing.wallet.DeleteCardCallback;
import app.billing.wallet.WalletAdapter;
import app.billing.wallet.WalletItem;
import app.billing.wallet.WalletPresenter;

import app.dashboard.ui.AlertDialogFragment;

import app.feature.AnalyticsLogger;
import app.feature.AnalyticsScreen;

import app.installation.LoadingDialog;

import model.PaymentMethod;
import model.PaymentType;

import app.ui.binding.ActivityMyWalletBinding;

import app.ui2.BaseActivity;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import resources.AccountService;
import resources.ResourceProvider;
import resources.WalletRepository;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.draratix.mobile.DraratixMobileApplication;
import com.draratix.mobile.R;
import com.draratix.mobile.ui.common.MainActivity;

import java.util.List;

/**
 * Activity that displays the list of cards / bank accounts on the user's wallet and allows
 * management. Adding and editing open {@link IFrameActivity}.
 */
public class WalletActivity extends BaseActivity {
    /** The tag the merged click classes read before casting to this screen. */
    public static final int NO_ACTION = 0;

    /**
     * Built in onCreate over the presenter's rows; replacement contents arrive through setItems
     * when property 1004 fires.
     */
    public WalletAdapter adapter;
    /**
     * Created in onCreate and shown once a delete is confirmed, before the delete request goes
     * out.
     */
    public LoadingDialog progressDialog;
    /**
     * Kept in a field so onDestroy can pass the same instance to removeOnPropertyChangedCallback.
     */
    public Observable.OnPropertyChangedCallback listener;
    /**
     * Read from the OTP_MODE extra in onResume and again in onActivityResult; when true, a
     * successful add or edit finishes the screen instead of reloading.
     */
    public boolean otpMode;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView so the inflated layout
        // picks up the storm styles.
        if (getIntent().getBooleanExtra("isStormMode", false)) {
            setTheme(R.style.StormAppTheme);
        }

        super.onCreate(savedInstanceState);
        ActivityMyWalletBinding binding = DataBindingUtil.<ActivityMyWalletBinding>setContentView(this, R.layout.activity_my_wallet);
        // viewModel is the WalletPresenter returned by createViewModel, so the cast holds and the
        // layout binds to it directly.
        binding.setPresenter((WalletPresenter) viewModel);
        // The empty-state card button calls addCard directly, while the other three buttons go
        // through dispatcher objects that carry this activity and an int tag.
        binding.emptyAddCardButton.setOnClickListener(v -> addCard());
        binding.addCardButton.setOnClickListener(new ClickDispatcher(7, this));
        binding.emptyAddBankButton.setOnClickListener(new ClickHandler(9, this));
        binding.addBankButton.setOnClickListener(new ClickActionListener(8, this));

        setupToolbar();
        
        progressDialog = new LoadingDialog(this);

        adapter = new WalletAdapter(((WalletPresenter) viewModel).rows, this);
        binding.walletList.setAdapter(adapter);

        listener  = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                // Each id is tested separately, but a single notification carries one id, so at
                // most one branch runs; id 922 only refreshes the options menu.
                if (propertyId == 922) {
                    invalidateOptionsMenu();
                }

                if (propertyId == 1004) {
                    // Re-reads rows from the presenter rather than reusing the list captured when
                    // the adapter was built, so a replaced list is picked up.
                    adapter.setItems(((WalletPresenter) viewModel).rows);
                }

                if (propertyId == 250) {
                    AlertDialogFragment.newTitledInstance(getString(R.string.issue_adding_card_or_bank_account_title),
                                                          getString(R.string.issue_adding_card_or_bank_account)).show(getSupportFragmentManager(), "error_dialog");
                }

                if (propertyId == 18) {
                    // SINGLE_TOP with REORDER_TO_FRONT brings an existing MainActivity forward;
                    // its onNewIntent stores this intent and its onResume reads
                    // navigation_selection to show the dashboard tab. finish then removes the
                    // wallet from the stack.
                    Intent intent =  new Intent(WalletActivity.this, MainActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                            .putExtra("com.draratix.mobile.activity.navigation_selection", R.id.navigation_dashboard);
                    startActivity(intent);
                    finish();
                }
            }
        };

        ((WalletPresenter ) viewModel).addOnPropertyChangedCallback(listener);

        this.setTitle(getString(R.string.wallet_title));
    }

    @Override
    public final void onResume() {
        super.onResume();
        otpMode = getIntent().getBooleanExtra("com.draratix.mobile.activity.OTP_MODE", false);

        // Load the wallet only if nothing is shown and no load has started yet
        WalletPresenter presenter = (WalletPresenter) viewModel;
        List<PaymentMethod> cards = presenter.cards;
        // A non-empty list means a load already finished, and the loading flag keeps a resume
        // during an in-flight load from starting a second one.
        if ((cards == null || cards.size() == 0) && !presenter.loading) {
            presenter.loadWallet();
        }
    }

    @Override
    public final void onDestroy() {
        ((WalletPresenter) viewModel).removeOnPropertyChangedCallback(listener);
        super.onDestroy();
    }

    public final void addCard() {
        // The customer number extra travels to IFrameActivity as customer_id, and empty_wallet
        // tells it whether the wallet currently holds no cards.
        String id = getIntent().getStringExtra("customer_number");

        Intent iframe = new Intent(this, IFrameActivity.class);
        iframe.putExtra("customer_id", id);
        iframe.putExtra("payment_type", PaymentType.TYPE_CARD.getValue());
        iframe.putExtra("empty_wallet", ((WalletPresenter) viewModel).cards.size() == 0);
        iframe.putExtra("isStormMode", getIntent().getBooleanExtra("isStormMode", false));
        // Request 488 is matched in onActivityResult to show the add-card success message.
        startActivityForResult(iframe, 488);

        // Logged as soon as the iframe is launched, whether or not the add completes; the
        // completion event is logged separately on RESULT_OK.
        AnalyticsLogger.logEvent(AnalyticsScreen.INSTANCE, AnalyticsScreen.Action.add_card_start);
    }

    /** The empty wallet's add-bank button (the merged ClickHandler's name for addBankAccount). */
    public final void handleClick() {
        addBankAccount();
    }

    /**
     * Same flow as addCard, with the bank payment type and request 489.
     */
    public final void addBankAccount() {
        String id = getIntent().getStringExtra("customer_number");

        Intent iframe = new Intent(this, IFrameActivity.class);
        iframe.putExtra("customer_id", id);
        iframe.putExtra("isStormMode", getIntent().getBooleanExtra("isStormMode", false));
        iframe.putExtra("payment_type", PaymentType.TYPE_BANK.getValue());
        iframe.putExtra("empty_wallet", ((WalletPresenter) viewModel).cards.size() == 0);
        startActivityForResult(iframe, 489);

        AnalyticsLogger.logEvent(AnalyticsScreen.INSTANCE, AnalyticsScreen.Action.add_bank_start);
    }

    public final void onWalletAction(int action, WalletItem item) {
        // Action 10 edits the item, and every other action value is treated as a delete request.
        final PaymentMethod card = item.card;

        if (action == 10) {
            // methodType 1 is treated as a bank account and everything else as a card, both here
            // and in the delete dialog below.
            boolean isBank = card.methodType == 1;

            if (isBank) {
                // For edits the customer id comes from the presenter rather than from the intent
                // extra that addCard uses, and wallet_item_id selects the existing entry.
                String id = ((WalletPresenter) viewModel).getCustomerId();

                Intent iframe = new Intent(this, IFrameActivity.class);
                iframe.putExtra("customer_id", id);
                iframe.putExtra("wallet_item_id", card.walletItemId);
                iframe.putExtra("payment_type", PaymentType.TYPE_BANK.getValue());
                iframe.putExtra("isStormMode", getIntent().getBooleanExtra("isStormMode", false));

                // 490 and 491 share one success path in onActivityResult, so the split only
                // changes the payment type sent.
                startActivityForResult(iframe, 490);
            } else {
                String id = ((WalletPresenter) viewModel).getCustomerId();

                Intent iframe = new Intent(this, IFrameActivity.class);
                iframe.putExtra("customer_id", id);
                iframe.putExtra("wallet_item_id", card.walletItemId);
                iframe.putExtra("payment_type", PaymentType.TYPE_CARD.getValue());
                iframe.putExtra("isStormMode", getIntent().getBooleanExtra("isStormMode", false));

                startActivityForResult(iframe, 491);
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            if (item.card.methodType == 1) {
                builder.setTitle(getString(R.string.dialog_delete_bank_account_title));
                builder.setMessage(getString(R.string.dialog_delete_bank_account_message));
            } else {
                builder.setTitle(getString(R.string.dialog_delete_card_title));
                builder.setMessage(getString(R.string.dialog_delete_card_message));
            }

            builder.setPositiveButton(getString(R.string.YES), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // DeleteCardCallback receives this activity and the card being removed.
                    progressDialog.show();

                    ((WalletPresenter) viewModel).listener.deleteWalletItem(card, new DeleteCardCallback(WalletActivity.this, card));
                }
            });
            // A null listener lets NO simply close the dialog, and setCancelable(false) forces a
            // choice between the two buttons.
            builder.setNegativeButton(getString(R.string.NO), null);
            builder.setCancelable(false);

            builder.show();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results do nothing, so the wallet is not reloaded.
        if (resultCode == Activity.RESULT_OK) {
            AnalyticsScreen screen = AnalyticsScreen.INSTANCE;
            switch (requestCode) {
                case 488: {
                    showMessage(getString(R.string.add_card_success));
                    AppUtils.sendScreenView("AddWalletComplete");
                    AnalyticsLogger.logEvent(screen, AnalyticsScreen.Action.add_card_complete);
                    break;
                }

                case 489: {
                    showMessage(getString(R.string.add_bank_success));
                    AppUtils.sendScreenView("AddWalletComplete");
                    AnalyticsLogger.logEvent(screen, AnalyticsScreen.Action.add_bank_complete);
                    break;
                }

                case 490:
                case 491: {
                    showMessage(getString(R.string.update_wallet_success));
                    AnalyticsLogger.logEvent(screen, AnalyticsScreen.Action.edit_payment_method);
                    break;
                }
                // Unknown request codes still reach the OTP check and the reload below.
                default:
                    break;
            }//return if in respond to OTP
            // When OTP mode is set, the screen finishes straight after any successful result and
            // skips the reload.
            otpMode = getIntent().getBooleanExtra("com.draratix.mobile.activity.OTP_MODE", false);
            if(otpMode) {
                finish();
                return;
            }

            ((WalletPresenter)viewModel).loadWallet();
        }
    }

    @Override
    public final ListenableViewModel createViewModel() {
        // customer_number becomes the presenter id, and is_cash_only defaults to false when
        // missing.
        String id = getIntent().getStringExtra("customer_number");
        boolean deletable = getIntent().getBooleanExtra("is_cash_only", false);

        DraratixMobileApplication app = DraratixMobileApplication.getInstance();
        // The presenter gets its resource provider, wallet repository and account service from the
        // application's service factory.
        final ResourceProvider source = DraratixMobileApplication.ApplicationAccessors.getServiceFactory().getResourceProvider();
        final WalletRepository listener = DraratixMobileApplication.ApplicationAccessors.getServiceFactory().getWalletRepository();
        final AccountService actions = DraratixMobileApplication.ApplicationAccessors.getServiceFactory().getAccountService();

        return new WalletPresenter(id, deletable, source, listener, actions);
    }
}
