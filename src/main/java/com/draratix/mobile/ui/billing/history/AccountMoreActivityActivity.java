/*
 * Shows the current account's billing history and its bill PDFs, built on BillPdfActivity.
 * createViewModel assembles a BillingHistoryStateViewModel from the offer and account services and
 * two launch extras, and onCreate binds it into the shared toolbar layout. reloadBill clears the
 * error, marks loading and requests history for a window around today, while canDownloadPdf and
 * fetchPdf gate and fetch single PDFs for the same account. onActivityResult handles payment
 * screen results, either opening autopay or passing the result back and closing.
 */
package com.draratix.mobile.ui.billing.history;

import app.ui2.ListenableViewModel;

/* The merged response classes not in the build yet (dispatch); a stop-gap stands in their place below.
import app.moving.unauth.ResponseHandler;
*/

import kotlin.reflect.KProperty;

import app.ui.binding.FragmentAccountMoreActivityBinding;

/*
import app.billing.autopay.ResponseHandler2;
*/

import billing.history.BillPdfActivity;
import billing.history.BillingHistoryStateViewModel;

import androidx.databinding.DataBindingUtil;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.draratix.mobile.DraratixMobileApplication;
import com.draratix.mobile.R;
import com.draratix.mobile.ui.billing.BillingActivity;
import com.draratix.mobile.ui.billing.autopay.AutoPayActivity;

import app.feature.FeatureFlags;

import app.di.AppConfig;
import app.settings.Opco;

import java.time.LocalDate;

import model.BillHistory;
import model.Account;
import model.AccountDetails;

import app.billing.navigation.Screen2;

import resources.AccountService;
import resources.OfferService;

public class AccountMoreActivityActivity extends BillPdfActivity<ListenableViewModel> {

    @Override
    public final void reloadBill() {
        BillingHistoryStateViewModel billingHistoryStateViewModel = (BillingHistoryStateViewModel)AccountMoreActivityActivity.this.viewModel;
        KProperty<?>[] properties = BillingHistoryStateViewModel.delegatedProperties;
        // Each delegated state is set with its own KProperty from delegatedProperties, index 1 for
        // the error and index 0 for loading. The error is cleared before the request so an earlier
        // failure is not shown while the new one runs.
        billingHistoryStateViewModel.errorState.setValue(properties[1], null);
        BillingHistoryStateViewModel historyViewModel = (BillingHistoryStateViewModel)AccountMoreActivityActivity.this.viewModel;
        /*
        ResponseHandler2 responseHandler2 = new ResponseHandler2(5, historyViewModel);
        */
        // The requested window runs from two years before today to two years after, four years in
        // all.
        LocalDate minus = LocalDate.now().minusYears(2L);
        LocalDate plus = LocalDate.now().plusYears(2L);
        historyViewModel.loadingState.setValue(properties[0], Boolean.TRUE);
        Account account = historyViewModel.accountService.getCurrentAccount();
        String accountNumber = (account != null ? account.accountNumber : null);
        // With no current account, or one without a number, the request is still made, for account
        // 0.
        if (accountNumber == null) {
            accountNumber = "0";
        }
        /*
        ResponseHandler responseHandler = new ResponseHandler(historyViewModel, 1, responseHandler2);
        historyViewModel.offerService.getBillingHistory(accountNumber, minus, plus, responseHandler);
        */
        // Stop-gap until the merged ResponseHandler and ResponseHandler2 build (their branches for
        // this screen): loading ends, and a loaded history replaces the shown one.
        historyViewModel.offerService.getBillingHistory(accountNumber, minus, plus, result -> {
            // Loading ends on every response; only a success replaces the history, so a failure
            // keeps the previous list and leaves the error state cleared.
            historyViewModel.setLoading(false);
            if (result.isSuccess()) {
                historyViewModel.setBillingHistory(result.data);
            }
        });
    }

    @Override
    public final boolean canDownloadPdf() {
        BillingHistoryStateViewModel billingHistoryStateViewModel = (BillingHistoryStateViewModel)AccountMoreActivityActivity.this.viewModel;
        // ComEd accounts with both flags set cannot download the bill PDF
        if (AppConfig.flavor == Opco.COMED) {
            // A missing account or missing details counts as false for each flag, which keeps
            // downloads allowed; the account is looked up again for the second flag. For example,
            // restricted true and unavailable false still returns true.
            AccountService accountService = billingHistoryStateViewModel.accountService;
            Account account = accountService.getCurrentAccount();
            AccountDetails details;
            boolean pdfRestricted;
            if (account != null && (details = account.details) != null) {
                pdfRestricted = details.pdfRestricted;
            } else {
                pdfRestricted = false;
            }
            if (pdfRestricted) {
                Account currentAccount = accountService.getCurrentAccount();
                AccountDetails currentDetails;
                boolean pdfUnavailable;
                if (currentAccount != null && (currentDetails = currentAccount.details) != null) {
                    pdfUnavailable = currentDetails.pdfUnavailable;
                } else {
                    pdfUnavailable = false;
                }
                if (pdfUnavailable) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public final void fetchPdf(String pdfRawString, BillPdfActivity.FetchCallback fetchCallback) {
        BillingHistoryStateViewModel billingHistoryStateViewModel = (BillingHistoryStateViewModel)AccountMoreActivityActivity.this.viewModel;
        Account account = billingHistoryStateViewModel.accountService.getCurrentAccount();
        String accountNumber = (account != null ? account.accountNumber : null);
        // Same fallback as reloadBill, account 0 when there is no number; the raw string and the
        // callback pass through unchanged to fetchBillPdf.
        if (accountNumber == null) {
            accountNumber = "0";
        }
        billingHistoryStateViewModel.offerService.fetchBillPdf(accountNumber, pdfRawString, fetchCallback);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only RESULT_OK (-1) returns from request 193 are handled, and the paymentResult extra
        // must then be present, since switching on a null string throws.
        if (requestCode == 193 && resultCode == -1) {
            String tokens = intent.getStringExtra("paymentResult");

            switch (tokens) {
                case "resultEnrollAutoPay":
                    // With the autopay experiment flag on, the autopay screen is reached through a
                    // URI made of the deep link base URL, a slash and the simple name of
                    // Screen2.AutoPay, opened in BillingActivity; otherwise AutoPayActivity starts
                    // directly. Both use request 755.
                    if (FeatureFlags.instance.isAutoPayExpEnabled()) {
                        DraratixMobileApplication application = DraratixMobileApplication.getInstance();
                        Uri dynamicLinkResponse = Uri.parse(DraratixMobileApplication.deepLinkBaseUrl + "/" + Screen2.AutoPay.class.getSimpleName());
                        startActivityForResult(new Intent("android.intent.action.VIEW", dynamicLinkResponse, this, BillingActivity.class), 755);
                        return;
                    } else {
                        startActivityForResult(new Intent(this, AutoPayActivity.class), 755);
                    }
                    return;
                case "resultPaymentCanceled":
                case "resultPaymentMade":
                case "resultPaymentModified":
                    // The three payment outcomes hand the payment screen's intent back as
                    // RESULT_OK and close this screen; any other value does nothing.
                    setResult(-1, intent);
                    finish();
                    return;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usage_toolbar);
        LayoutInflater inflater = getLayoutInflater();
        ViewGroup container = findViewById(R.id.view_container);
        FragmentAccountMoreActivityBinding accountMoreBinding = DataBindingUtil.inflate(inflater, 2131558504, container, true, null);
        accountMoreBinding.setViewModel((BillingHistoryStateViewModel) AccountMoreActivityActivity.this.viewModel);
        setupToolbar();
        configureToolbar(ButtonStyle.NONE, null, null);
        setTitle(getString(R.string.title_account_more));
    }

    @Override
    public final ListenableViewModel createViewModel() {
        getApplication();
        // The offer service is read through getValue() on the service factory's offerService and
        // cast to OfferService.
        OfferService offerService = (OfferService) DraratixMobileApplication.getServiceFactory().offerService.getValue();
        getApplication();
        AccountService accountService = DraratixMobileApplication.getServiceFactory().getAccountService();
        // futures defaults to false when the extra is absent, and history is null if no parcel was
        // passed.
        boolean futures = getIntent().getBooleanExtra("com.draratix.mobile.activity.IS_FUTURES", false);
        BillHistory history = (BillHistory) getIntent().getParcelableExtra("com.draratix.mobile.activity.BILLING_HISTORY");
        return new BillingHistoryStateViewModel(this, offerService, accountService, futures, history);
    }
}
