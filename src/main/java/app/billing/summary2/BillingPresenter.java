package app.billing.summary2;

import Z1.g_2;

import app.home.CardAdapter;
import app.home.HomeCard;
import app.ui2.BaseScreenViewModel;
import app.util.combine.DateFormats;

import cards.BillCard;
import cards.BillSummaryCard;

import common.Result;

import model.AccountDetails;
import model.PaymentItem;

import resources.AccountService;
import resources.BudgetService;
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
  public final BudgetService budgetManager;
  public final ResourceProvider walletManager;
  public final CardAdapter adapter = new CardAdapter();

  public final NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(Locale.US);
  public BillingSummaryFragment view;
  public boolean loading;

  public BillingPresenter(AccountService accountManager,
                          PaymentService paymentManager,
                          BudgetService budgetManager,
                          ResourceProvider walletManager) {
    this.accountManager = accountManager;
    this.paymentManager = paymentManager;
    this.budgetManager = budgetManager;
    this.walletManager = walletManager;
    refresh();

    addCallback(new g_2.a_2() {
      @Override
      public final void c(int i, g_2 observable) {
        // 210 triggers a full refresh. 212 reloads bills only when isSameAccount accepts the
        // current id, which is stored in accountId first.
        switch (i) {
          case 210:
            refresh();
            break;

          case 212:
            if (isSameAccount(accountService.getCurrentAccount().id)) {
              accountId = accountService.getCurrentAccount().id;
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
            accountManager.getCurrentAccount().accountDetails.billingInfo.payments = (List) result.data;
            AccountDetails accountDetails = accountManager.getCurrentAccount().accountDetails;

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
}
