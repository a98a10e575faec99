package app.billing.summary2;

import androidx.databinding.Observable;

import app.home.CardAdapter;
import app.home.HomeCard;
import app.ui2.BaseScreenViewModel;
import app.util.combine.DateFormats;

import cards.BillCard;
import cards.BillSummaryCard;

import common.Result;

import model.AccountDetails;
import app.model.PaymentItem;

import resources.AccountService;
import resources.OfferService;
import resources.Callback;
import resources.PaymentService;
import resources.ResourceProvider;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public final class BillingPresenter extends BaseScreenViewModel {
  /**
   * A single instance is shared by all presenters and the fragment. SimpleDateFormat is not
   * thread-safe, so use it from one thread only.
   */
  public static final SimpleDateFormat DATE_FORMAT = DateFormats.create("MM/dd/yyyy");
  public final AccountService accountManager;
  public final PaymentService paymentManager;
  public final OfferService budgetManager;
  public final ResourceProvider walletManager;
  public final CardAdapter adapter = new CardAdapter();

  public final NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(Locale.US);
  public BillingSummaryFragment view;
  public boolean loading;

  public BillingPresenter(AccountService accountManager,
                          PaymentService paymentManager,
                          OfferService budgetManager,
                          ResourceProvider walletManager) {
    this.accountManager = accountManager;
    this.paymentManager = paymentManager;
    this.budgetManager = budgetManager;
    this.walletManager = walletManager;
    refresh();

    addCallback(new Observable.OnPropertyChangedCallback() {
      @Override
      public final void onPropertyChanged(Observable observable, int propertyId) {
        // 210 triggers a full refresh. 212 reloads bills only when isSameAccount accepts the
        // current id, which is stored in accountId first.
        switch (propertyId) {
          case 210:
            refresh();
            break;

          case 212:
            if (isSameAccount(accountService.getCurrentAccount().accountNumber)) {
              accountId = accountService.getCurrentAccount().accountNumber;
              loadBills();
            }
            break;
        }
      }
    });
  }

  public final void loadBills() {
    // With no current account nothing is posted and loading stays false.
    if (accountManager.getCurrentAccount() == null) return;
    loading = true;
    // 480 is posted both before and after loading, so listeners tell start from end by reading the
    // loading flag.
    postEvent(480);

    accountManager.loadPayments(
        accountManager.getCurrentAccount(),
        new Callback<List<PaymentItem>>() {
          @Override
          public final void onResult(Result result) {
            // This assumes the account still has accountDetails and billingInfo when the result
            // arrives. The result value is stored unchecked as the payment list.
            accountManager.getCurrentAccount().details.billingInfo.payments = (List) result.data;
            AccountDetails accountDetails = accountManager.getCurrentAccount().details;

            // The card list is rebuilt as exactly one BillCard. Its listener is the view, which is
            // null until the fragment has created its view.
            adapter.cards.clear();
            adapter.notifyCardsChanged();
            HomeCard<BillSummaryCard> card = new BillCard(true);
            card.setListener(view);
            adapter.addCard(card);
            adapter.setRefreshing(false);
            loading = false;
            postEvent(480);
            // The fragment stops its refresh spinner on 212.
            postEvent(212);
          }
        }
    );
  }
  /** The account whose bills the card shows; null before the first load. */
  public String accountId;
  /** True while the current account's details are loaded (483 tells each change). */
  public boolean busy;

  /**
   * Whether the bills shown are not [id]'s yet (the current account changed since they were
   * loaded), so that 212 loads that account's bills.
   */
  public final boolean isSameAccount(String id) {
    return id != null && !id.equals(accountId);
  }

  public final void postEvent(int event) {
    notifyPropertyChanged(event);
  }

  public final void addCallback(Observable.OnPropertyChangedCallback callback) {
    addOnPropertyChangedCallback(callback);
  }

  public final void removeCallback(Observable.OnPropertyChangedCallback callback) {
    removeOnPropertyChangedCallback(callback);
  }

  /** A full refresh: the account list (cached once loaded), then the current account's details and bills. */
  public final void refresh() {
    accountManager.loadAccountList(result -> requestBills(true, false));
  }

  /**
   * Loads the current account's details (again, when [force]), then its bills; [quiet] leaves the
   * busy state (483) alone.
   */
  public final void requestBills(boolean force, boolean quiet) {
    final model.Account account = accountManager.getCurrentAccount();
    if (account == null) return;
    setBusy(!quiet);
    Callback<AccountDetails> done = result -> {
      setBusy(false);
      if (result.data == null || result.data.billingInfo == null) {
        postEvent(212);
        return;
      }
      accountId = account.accountNumber;
      loadBills();
    };
    if (force) accountManager.refreshAccountDetails(account, done);
    else accountManager.fetchAccountSummary(account, 0, done);
  }

  private void setBusy(boolean busy) {
    if (this.busy == busy) return;
    this.busy = busy;
    postEvent(483);
  }

  public final boolean isBusy() {
    return busy;
  }

  /** Whether the bill card has the current account's billing to show (and pay from the wallet). */
  public final boolean hasWallet() {
    AccountDetails details = getAccountDetails();
    return details != null && details.billingInfo != null && details.billingInfo.payments != null;
  }

  /** The current account's details; null until they are loaded. */
  public final AccountDetails getAccountDetails() {
    model.Account account = accountManager.getCurrentAccount();
    return account == null ? null : account.details;
  }
}
