/*
 * Shows the billing summary as a swipe-to-refresh card list backed by a BillingPresenter, and
 * turns bill-card actions into wallet or payment screens. onCreate subscribes a property listener
 * to the presenter. onCreateView binds the layout, points the presenter and its existing cards
 * back at this fragment, and wires the refresh gesture; onDestroyView removes the listener.
 * Presenter events drive the spinner: 212, posted after bills load or when billing info is
 * missing, stops it, and 210 forces a reload when nothing is loading and no billing is shown. The
 * wallet is started for result 98; when it returns, the view scrolls back to the top and the bills
 * reload.
 */
package app.billing.summary2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.billing.autopay.ClickActionListener;
import app.billing.autopay.ClickActionListener2;
import app.billing.autopay.ClickHandler2;

import app.billing.navigation.Screen2;
import app.di.AppConfig;
import app.feature.FeatureFlags;
import app.feature.AppUtils;
import app.ui2.ListenableViewModel;
import app.home.HomeCard;
import app.settings.Opco;
import app.ui.binding.RefreshListBinding;
import app.ui2.BaseScreenFragment;
import app.ui2.BaseScreenViewModel;

import com.draratix.mobile.DraratixMobileApplication;
import com.draratix.mobile.ui.billing.BillingActivity;
import com.draratix.mobile.ui.billing.payment.NewPaymentActivity;
import com.draratix.mobile.ui.billing.wallet.WalletActivity;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import model.Account;
import model.AccountDetails;
import model.BillingInfo;

import resources.AccountService;
import resources.OfferService;
import resources.PaymentService;
import resources.ResourceProvider;

import util.ConfigStore;

import java.util.ArrayList;
import java.util.Locale;

public class BillingSummaryFragment extends BaseScreenFragment implements HomeCard.CardActionListener {
  /**
   * Kept in a field so that onDestroyView removes the same callback instance that onCreate added.
   */
  public Observable.OnPropertyChangedCallback resultListener;
  public SwipeRefreshLayout swipeRefresh;
  public NestedScrollView scrollView;

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      // 98 is the request code openWallet uses, and it is the only one handled here.
      case 98:
        // Posted to the view's queue so the scroll runs after the current work rather than during
        // it.
        scrollView.post(new Runnable() {
          @Override
          public final void run() {
            scrollView.scrollTo(0, scrollView.getTop());
          }
        });
        ((BillingPresenter) viewModel).loadBills();
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    resultListener = new Observable.OnPropertyChangedCallback() {
      @Override
      public final void onPropertyChanged(Observable observable, int propertyId) {
        switch (propertyId) {
          case 210:
            // Reloads only when no bill load or details load is running and no billing data is
            // present, so a 210 during a refresh does not start a second one.
            if (!((BillingPresenter) viewModel).loading && !((BillingPresenter) viewModel).isBusy() &&
                !((BillingPresenter) viewModel).hasWallet()) {
              ((BillingPresenter) viewModel).requestBills(true, false);
            }
            break;

          case 212:
            // Both the loadBills success path and the requestBills no-billing path post 212, so
            // the spinner stops either way.
            swipeRefresh.setRefreshing(false);
            break;

          case 483:
            // Stops the spinner only when the presenter has turned busy while no billing payments
            // are loaded.
            if (((BillingPresenter) viewModel).isBusy() && !((BillingPresenter) viewModel).hasWallet()) {
              swipeRefresh.setRefreshing(false);
            }
            break;
        }
      }
    };
    ((BillingPresenter) viewModel).addCallback(resultListener);
  }

  @Override
  public final View onCreateView(final LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
    setBackground(BaseScreenViewModel.BackgroundStyle.ON_BLACK);

    int ignored = RefreshListBinding.DEFAULT_STATE;
    RefreshListBinding binding = DataBindingUtil.inflate(inflater, 2131558550, viewGroup, false);
    binding.setModel((BillingPresenter) viewModel);

    swipeRefresh = binding.refreshLayout;
    scrollView = binding.scrollView;

    // Stop-gap until the merged click class builds (ClickHandler's kind 2 is another screen's, so
    // the empty view loads again).
    binding.emptyView.setOnClickListener(v -> ((BillingPresenter) viewModel).refresh());
    binding.countView.setOnClickListener(new ClickActionListener(2, BillingSummaryFragment.this));
    binding.titleView.setOnClickListener(new ClickHandler2(3, BillingSummaryFragment.this));
    binding.toolbar.actionButton.setOnClickListener(new ClickActionListener2(3, BillingSummaryFragment.this));

    ((BillingPresenter) viewModel).view = this;
    // Cards created before this view existed would still report to an older listener, so each one
    // is re-pointed at this fragment; loadBills sets the listener on new cards through
    // presenter.view.
    ArrayList<HomeCard> cards = ((BillingPresenter) viewModel).adapter.cards;
    // The size is read once, since the loop does not change the list.
    int size = cards.size();
    int i = 0;
    while (i < size) {
      Object card = cards.get(i);
      i++;
      ((HomeCard) card).setListener(this);
    }
    binding.recyclerView.setAdapter(
        ((BillingPresenter) viewModel).adapter);
    // Nested scrolling is turned off so the list moves with the outer NestedScrollView instead of
    // scrolling on its own.
    binding.recyclerView.setNestedScrollingEnabled(false);
    swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public final void onRefresh() {
        ((BillingPresenter) viewModel).refresh();

        ((BillingPresenter) viewModel).adapter.setRefreshing(true);

        // The layout's own spinner is stopped at once; progress shows through the adapter's
        // refreshing state instead, which loadBills resets to false.
        swipeRefresh.setRefreshing(false);
      }
    });

    return binding.getRoot();
  }

  @Override
  public final void onDestroyView() {
    ((BillingPresenter) viewModel).removeCallback(resultListener);
    super.onDestroyView();
  }

  @Override
  public final void onCardAction(HomeCard.CardType cardType, Object actionExtra) {
    // Only bill-card actions are handled, and other card types are ignored.
    if (cardType == HomeCard.CardType.Bill) {
      if (actionExtra != null) {
        // The Integer extra chooses the action: 2 opens the wallet with showPop true, 4 goes
        // through the payment checks, and any other value opens the wallet in one-touch-pay mode.
        switch ((Integer) actionExtra) {
          case 2:
            openWallet(true);
            break;
          case 4:
            showPaymentDialog();
            break;
          default:
            openWallet(false);
            break;
        }
      } else {
        openWallet((Boolean) actionExtra);
      }
    }
  }

  /**
   * Starts the wallet for result 98. When showPop is false, it also adds the one-touch-pay flag
   * and logs that screen view.
   */
  public final void openWallet(boolean showPop) {
    Intent intent = new Intent(requireContext(), WalletActivity.class);
    intent.putExtra("isStormMode", true);
    intent.putExtra("customer_number", DraratixMobileApplication.getServices().getCustomerId());
    // The cash-only flag is sent only once details are loaded; otherwise the extra is left out.
    if (((BillingPresenter) viewModel).getAccountDetails() != null) {
      intent.putExtra("is_cash_only", ((BillingPresenter) viewModel).getAccountDetails().isCashOnly);
    }
    if (!showPop) {
      intent.putExtra("com.draratix.mobile.activity.OTP_MODE", true);
      AppUtils.sendScreenView("OneTouchPayEnableBillCard");
    }
    startActivityForResult(intent, 98);
  }

  public final void openPayment() {
    // The feature flag picks the route. One route is a deep link whose path ends in the payment
    // screen's simple class name, for example base URL plus "/Payment", handled by
    // BillingActivity; the other is the older payment activity. Both set the storm-mode extra
    // under two key spellings.
    if (FeatureFlags.INSTANCE.getDeclarativePayments()) {
      Intent intent = new Intent(
          Intent.ACTION_VIEW,
          Uri.parse(DraratixMobileApplication.deepLinkBaseUrl + "/" + Screen2.Payment.class.getSimpleName()),
          requireContext(),
          BillingActivity.class);
      intent.putExtra("isStormMode", true);
      intent.putExtra("is_storm_mode", true);
      startActivity(intent);
    } else {
      Intent intent = new Intent(requireContext(), NewPaymentActivity.class);
      intent.putExtra("isStormMode", true);
      intent.putExtra("is_storm_mode", true);
      startActivity(intent);
    }
  }

  /**
   * Shows at most one warning, with the cases checked in order: pay-off-and-go under the checked
   * Opco flavor, then a short account, then past due with no pending payment. If none applies, it
   * opens the payment screen directly, and it does nothing while details are not loaded.
   */
  public final void showPaymentDialog() {
    boolean showPop = false;
    String title = "";
    String message = "";
    if (((BillingPresenter) viewModel).getAccountDetails() != null) {
      if (((BillingPresenter) viewModel).getAccountDetails() != null && AppConfig.flavor == Opco.BGE
          && ((BillingPresenter) viewModel).getAccountDetails().isPayOffAndGo) {
        title = getString(2132019078);
        message = getString(2132019077);
        showPop = true;
      } else if (((BillingPresenter) viewModel).getAccountDetails() != null
          && ((BillingPresenter) viewModel).getAccountDetails().isShort) {
        title = getString(2132019147);
        message = getString(2132019146);
        showPop = true;
      } else {
        AccountService accountService = ((BillingPresenter) viewModel).accountService;
        Account account = accountService.getCurrentAccount();
        AccountDetails accountDetails;
        BillingInfo billingInfo;
        boolean pendingPayment;
        // Account, details and billing info are each checked, so a missing link counts as no
        // pending payment.
        if (account != null && (accountDetails = account.details) != null
            && (billingInfo = accountDetails.billingInfo) != null) {
          pendingPayment = ConfigStore.hasPendingPayment(billingInfo);
        } else {
          pendingPayment = false;
        }
        // Being past due is not enough on its own: a pending payment suppresses this warning.
        if (!pendingPayment && ConfigStore.isPastDue(accountService.getCurrentAccount())) {
          title = getString(2132019149);
          String format = getString(2132019148);
          BillingPresenter billingPresenter = (BillingPresenter) viewModel;
          Double amount = ConfigStore.getPastDueAmount(billingPresenter.accountService.getCurrentAccount());
          String formattedAmount = billingPresenter.currencyFormat.format(amount);
          AccountService accounts = ((BillingPresenter) viewModel).accountService;
          // The format receives the currency-formatted amount and the due date as MM/dd/yyyy, or
          // "--" when there is none; for example, 42.5 becomes $42.50 in the US locale.
          message = String.format(Locale.US, format, formattedAmount,
              ConfigStore.getDueDate(accounts.getCurrentAccount()) != null
                  ? BillingPresenter.DATE_FORMAT.format(ConfigStore.getDueDate(accounts.getCurrentAccount()))
                  : "--");
          showPop = true;
        }
      }

      if (showPop) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(title);
        builder.setMessage(message);
        // The positive button goes on to the payment screen through PaymentDialogClickListener.
        builder.setPositiveButton(getString(2132018258), new PaymentDialogClickListener(this));
        builder.setNegativeButton(getString(2132018255), null);
        // Not cancelable, so the dialog closes only through a button; the negative button has no
        // listener and just dismisses it.
        builder.setCancelable(false);
        builder.show();
      } else {
        openPayment();
      }
    }
  }

  @Override
  public final BillingPresenter createViewModel() {
    Object dateFormat = BillingPresenter.DATE_FORMAT;
    DraratixMobileApplication application = DraratixMobileApplication.getInstance();
    AccountService accountService = DraratixMobileApplication.ApplicationAccessors.getServiceFactory().getAccountService();
    PaymentService paymentService = DraratixMobileApplication.ApplicationAccessors.getServiceFactory().getPaymentService();
    OfferService budgetService = DraratixMobileApplication.ApplicationAccessors.getServiceFactory().getDocumentService();
    ResourceProvider resourceProvider = DraratixMobileApplication.ApplicationAccessors.getServiceFactory().getResourceProvider();
    ConnectivityManager connectivityManager = (ConnectivityManager) requireContext().getApplicationContext()
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    AccessibilityManager accessibilityManager = (AccessibilityManager) requireContext().getApplicationContext()
        .getSystemService(Context.ACCESSIBILITY_SERVICE);
    // The presenter is built from the application's service factory, with the document service
    // filling the OfferService role.
    return new BillingPresenter(accountService, paymentService, budgetService, resourceProvider);
  }
  private AccountDetails getPresenterDetails() {
    return ((BillingPresenter) viewModel).getAccountDetails();
  }
}
