/*
 * Hosts an external provider's web form for adding or editing a card or bank account in the
 * wallet. onCreate copies intent extras into a WalletState, sets the title, configures the WebView
 * and calls loadPaymentFrame. That method fetches an encryption key through the wallet repository
 * and then loads a brand-specific form whose query carries the key as authToken. IFrameWebClient
 * watches page loads: the form page restarts the inactivity clock, and save or update pages have
 * their pmDetails script value read and turned into a WalletItem that is returned as the activity
 * result. A Handler-driven checker polls every 100 ms and shows a timeout dialog 30 minutes after
 * the form page last finished loading; the dialog's positive button reloads the form.
 */
package com.draratix.mobile.ui.billing.wallet;

import app.ui2.ListenableViewModel;

import app.callback.StringBuilderFinisher;

import app.feature.AnalyticsLogger;
import app.feature.WalletEvents;

import app.billing.wallet.WalletState;

import app.ui.binding.ActivityIframeBinding;

import app.ui2.BaseActivity;

import androidx.databinding.DataBindingUtil;

import app.dashboard.ui.AlertDialogFragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.MenuItem;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.draratix.mobile.DraratixMobileApplication;
import com.draratix.mobile.R;
import com.draratix.mobile.ui.common.container.WebviewActivity;

import app.settings.EnvironmentConfig;
import app.settings.ServiceEnvironment;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONException;
import org.json.JSONObject;

import model.PaymentType;
import model.WalletItem;

import resources.Callback;
import resources.WalletRepository;

import common.Result;

public class IFrameActivity extends BaseActivity implements AlertDialogFragment.AlertDialogListener {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Does nothing, whatever dialog id is passed.
     */
    @Override
    public final void onNegativeClick(int id) {
    }

    /**
     * Any dialog id reloads the form, the timeout dialog being the only one shown here. Once the
     * new form page finishes, onPageFinished clears timedOut and restarts polling.
     */
    @Override
    public final void onPositiveClick(int id) {
        loadPaymentFrame();
    }

    /** Receives the key that opens the provider's form. */
    public interface PaymentCallback extends Callback<String> {
    }

    /**
     * Used both to build the form's query string and, in onPageFinished, to recognize that the
     * loaded page is the form itself.
     */
    public final String authTokenParam = "?authToken=";

    /**
     * Set when the timeout dialog appears. While it is set, the checker stops rescheduling itself
     * and onResume does not restart it; only a finished form-page load clears it.
     */
    public boolean timedOut = false;

    public WebView webView;

    /**
     * Wall-clock milliseconds of the last form-page load. Zero means not started yet, and onResume
     * then seeds it with the current time.
     */
    public long lastActivityTime;

    /**
     * Installed by loadPaymentFrame only after the key arrives, just before the form URL is
     * loaded.
     */
    public final class IFrameWebClient extends WebViewClient {

        /**
         * Lets the anonymous ValueCallback reach the enclosing activity's
         * onReceivedPaymentDetails.
         */
        final IFrameActivity outerActivity() {
            return IFrameActivity.this;
        }

        @Override
        public final void onPageFinished(WebView webView, final String url) {
            super.onPageFinished(webView, url);
            // Clearing history when the form loads means canGoBack in onBackPressed cannot step
            // back past the form into earlier pages. The inactivity clock restarts from this load.
            if (url.contains(authTokenParam)) {
                IFrameActivity.this.webView.clearHistory();
                timedOut = false;
                lastActivityTime = System.currentTimeMillis();
                handler.postDelayed(timeoutChecker,
                                    100);
            } else if (url.contains("pm-save.do") || url.contains("pm-update.do")) {
                // The page's global pmDetails is read through script. WebView hands back the value
                // as JSON text; an undefined value arrives as the text null, which JSONObject
                // rejects, so it ends in the catch there.
                IFrameActivity.this.webView.evaluateJavascript("(function() { return pmDetails; })();", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String jsonResult) {
                        // A null or empty reply leaves the activity on the current page with
                        // nothing parsed.
                        if (jsonResult == null || jsonResult.isEmpty()) {
                            return;
                        }
                        outerActivity().onReceivedPaymentDetails(jsonResult);
                    }
                });
            }
            // Every finished page, including the form and unrelated pages, clears the loading flag
            // notified as property 480.
            WalletState walletState = (WalletState) IFrameActivity.this.viewModel;
            walletState.isLoading = false;
            walletState.notifyPropertyChanged(480);
        }

        @Override
        public final void onPageStarted(WebView webView, String url,
                                  Bitmap bitmap) {

            // Only save and update pages raise the loading flag when they start, covering the time
            // until they finish.
            if (url.contains("pm-save.do") || url.contains("pm-update.do")) {
                final WalletState walletState = (WalletState) IFrameActivity.this.viewModel;
                walletState.isLoading = true;
                walletState.notifyPropertyChanged(480);
            }
            super.onPageStarted(webView, url, bitmap);
        }
    }

    /**
     * Shows loading, logs the start of the key request and asks the repository for a key. It uses
     * customerId, walletItemId, paymentType, saveToWallet and emptyWallet from the state, so
     * onCreate must fill those before calling it.
     */
    public final void loadPaymentFrame() {
        WalletState walletState = (WalletState) this.viewModel;
        walletState.isLoading = true;
        walletState.notifyPropertyChanged(480);
        AnalyticsLogger.logParameter(WalletEvents.Type.fetch_encryption_key_network_start);
        WalletState walletState1 = (WalletState) this.viewModel;
        PaymentCallback keyCallback = new PaymentCallback() {
            @Override
            public void onResult(Result result) {
                // On success the error flag, notified as property 306, is cleared before the form
                // URL is built.
                if (result.isSuccess()) {
                    AnalyticsLogger.logParameter(WalletEvents.Type.fetch_encryption_key_network_complete);
                    WalletState walletState = (WalletState) IFrameActivity.this.viewModel;
                    walletState.hasError = false;
                    walletState.notifyPropertyChanged(306);
                    String encryptionKey = (String) result.data;
                    // For example, a key "abc" gives the query "?authToken=abc".
                    String queryParamter = authTokenParam + encryptionKey;
                    StringBuilder sb = new StringBuilder();
                    String brand;
                    WalletState walletState1 = (WalletState) IFrameActivity.this.viewModel;
                    walletState1.getClass();
                    List<ServiceEnvironment> environments = EnvironmentConfig.environments;
                    ServiceEnvironment devType = ServiceEnvironment.DEV;
                    // The current brand's ordinal picks the base path; ordinals 3 to 5 share one
                    // path, and any other ordinal throws NoWhenBranchMatchedException.
                    switch (EnvironmentConfig.getCurrentBrand().ordinal()) {
                        case 0:
                            brand = "https://ipn2.paymentus.com/xotp/pm/bge";
                            break;
                        case 1:
                            brand = "https://ipn2.paymentus.com/xotp/pm/comd";
                            break;
                        case 2:
                            brand = "https://ipn2.paymentus.com/xotp/pm/peco";
                            break;
                        case 3:
                        case 4:
                        case 5:
                            brand = "https://ipn2.paymentus.com/xotp/pm/phi";
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    final String formUrl = StringBuilderFinisher.buildUrl(sb,brand,queryParamter);
                    // The client is set before loadUrl so the first page's start and finish events
                    // reach it.
                    webView.setWebViewClient(new IFrameWebClient());
                    // The provider's page as the app's server setting serves it.
                    webView.loadUrl(WebviewActivity.pageUrl(formUrl));
                } else {
                    // On failure the spinner is cleared and hasError is set, leaving no page
                    // loaded until the form is loaded again.
                    AnalyticsLogger.logParameter(WalletEvents.Type.fetch_encryption_key_network_error);
                    WalletState walletState = (WalletState) IFrameActivity.this.viewModel;
                    walletState.isLoading = false;
                    walletState.notifyPropertyChanged(480);
                    WalletState walletState1 = (WalletState) IFrameActivity.this.viewModel;
                    walletState1.hasError = true;
                    walletState1.notifyPropertyChanged(306);
                }
            }
        };
        walletState1.repository.fetchEncryptionKey(walletState1.customerId,
                                                   walletState1.walletItemId,
                                                   walletState1.paymentType,
                                                   walletState1.saveToWallet,
                                                   walletState1.emptyWallet,
                                                   keyCallback);
    }

    @Override
    public final void onBackPressed() {
        // Back first steps through the web view's own history. Only when that is exhausted does
        // the activity close with result code 0, the value of RESULT_CANCELED.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
            setResult(0);
            finish();
        }
    }

    @Override
    public final ListenableViewModel createViewModel() {
        getApplication();
        DraratixMobileApplication application = DraratixMobileApplication.getInstance();
        WalletRepository repository = DraratixMobileApplication.ApplicationAccessors.getServiceFactory().getWalletRepository();
        // These defaults are provisional; onCreate overwrites saveToWallet from the intent, with
        // true when the extra is absent, and sets emptyWallet and isEditing only when their extras
        // exist.
        WalletState walletState = new WalletState();
        walletState.isEditing = false;
        walletState.saveToWallet = false;
        walletState.emptyWallet = false;
        walletState.repository = repository;
        return walletState;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Intent intent = getIntent();
        // The storm theme has to be set before super.onCreate creates the views.
        if (intent.getBooleanExtra("isStormMode", false)) {
            setTheme(R.style.Theme_AppCompat_Dark_Storm_NoActionBar);
        }
        super.onCreate(bundle);

        ActivityIframeBinding bind = (ActivityIframeBinding) DataBindingUtil.setContentView(this, R.layout.activity_iframe);
        bind.bindViewModel((WalletState) this.viewModel);
        this.webView = bind.webView;
        setupViews();
        // Zero tells onResume to seed the inactivity clock with the current time.
        lastActivityTime = 0;
        if (getIntent().hasExtra("customer_id")) {
            ((WalletState) this.viewModel).customerId = getIntent().getStringExtra("customer_id");
        }
        if (getIntent().hasExtra("empty_wallet")) {
            ((WalletState) this.viewModel).emptyWallet = getIntent().getBooleanExtra("empty_wallet", false);
        }
        // Editing mode is on only when a non-null wallet_item_id extra is supplied.
        if (getIntent().hasExtra("wallet_item_id")) {

            WalletState walletState2 = (WalletState) this.viewModel;
            walletState2.walletItemId = (getIntent().getStringExtra("wallet_item_id"));
            ((WalletState) this.viewModel).isEditing = ((WalletState) this.viewModel).walletItemId != null;
        }
        // Without a payment_type extra the form defaults to the card value.
        if (getIntent().hasExtra("payment_type")) {
            ((WalletState) this.viewModel).paymentType = getIntent().getStringExtra("payment_type");
        } else {
            ((WalletState) this.viewModel).paymentType = PaymentType.TYPE_CARD.getValue();
        }
        ((WalletState) this.viewModel).saveToWallet = getIntent().getBooleanExtra("save_to_wallet", true);
        // The title picks among six strings. For example, editing with a type equal to the card
        // value (ignoring case) gives edit_card, while a new unsaved checking account gives
        // add_temp_checking_savings.
        WalletState walletState4 = (WalletState) this.viewModel;
        if (walletState4.isEditing) {
            setTitle(walletState4.paymentType.equalsIgnoreCase(PaymentType.TYPE_CARD.getValue()) ? getString(R.string.edit_card) : getString(R.string.edit_checking_savings));
        } else {
            if (walletState4.saveToWallet) {
                setTitle(walletState4.paymentType.equalsIgnoreCase(PaymentType.TYPE_CARD.getValue()) ? getString(R.string.add_card) : getString(R.string.add_checking_savings));
            } else {
                setTitle(walletState4.paymentType.equalsIgnoreCase(PaymentType.TYPE_CARD.getValue()) ? getString(R.string.add_temp_card) : getString(R.string.add_temp_checking_savings));
            }
        }
        // Script must be enabled for the provider's form and for reading pmDetails after a save.
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Mode 2 is WebSettings.LOAD_NO_CACHE, so the form is fetched from the network instead of
        // the cache.
        this.webView.getSettings().setCacheMode(2);
        // Called last, after every field the key request reads has been set.
        loadPaymentFrame();
    }

    /**
     * The toolbar home button goes through onBackPressed, so it also walks the web history first.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pending checks are dropped while paused; onResume reschedules them unless the session
        // already timed out.
        handler.removeCallbacks(timeoutChecker);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!timedOut) {
            // On the first resume, before any form page has loaded, the clock starts from now.
            if (lastActivityTime == 0) {
                lastActivityTime = System.currentTimeMillis();
            }
            handler.postDelayed(timeoutChecker, 100);
        }
    }

    /**
     * Token and MaskedAccountNumber are required: getString throws JSONException when either is
     * missing, and the catch below then leaves the activity open.
     */
    void onReceivedPaymentDetails(String paymentData) {
        try {
            JSONObject json = new JSONObject(paymentData);
            WalletItem paymentItem = new WalletItem();
            paymentItem.token = json.getString("Token");
            paymentItem.maskedNumber = json.getString("MaskedAccountNumber");
            // Defaults that the Type switch can override are category 2 and product code 13.
            paymentItem.paymentCategory = 2;
            paymentItem.productCode = 13;
            // A missing Type becomes "" and the value is uppercased before matching. For example,
            // "visa_debit" matches VISA_DEBIT and gives category 2, issuer 6, account type 12 and
            // product code 13.
            switch (json.optString("Type", "").toUpperCase()) {
                case "CHQ":
                    paymentItem.paymentCategory = 1;
                    paymentItem.issuerCode = 10;
                    paymentItem.accountType = 3;
                    break;
                case "SAV":
                    paymentItem.paymentCategory = 1;
                    paymentItem.issuerCode = 10;
                    paymentItem.accountType = 4;
                    break;
                case "AMEX":
                    paymentItem.paymentCategory = 2;
                    paymentItem.issuerCode = 5;
                    paymentItem.accountType = 11;
                    break;
                case "VISA":
                    paymentItem.paymentCategory = 2;
                    paymentItem.issuerCode = 6;
                    paymentItem.accountType = 11;
                    break;
                case "VISA_COMMERCIAL":
                    paymentItem.paymentCategory = 2;
                    paymentItem.issuerCode = 6;
                    paymentItem.accountType = 11;
                    paymentItem.productCode = 14;
                    break;
                case "VISA_DEBIT":
                    paymentItem.paymentCategory = 2;
                    paymentItem.issuerCode = 6;
                    paymentItem.accountType = 12;
                    break;
                case "VISA_COMMERCIAL_DEBIT":
                    paymentItem.paymentCategory = 2;
                    paymentItem.issuerCode = 6;
                    paymentItem.accountType = 12;
                    paymentItem.productCode = 14;
                    break;
                case "DISCOVER":
                case "DISC":
                    paymentItem.paymentCategory = 2;
                    paymentItem.issuerCode = 7;
                    paymentItem.accountType = 11;
                    break;
                case "MASTERCARD":
                case "MC":
                    paymentItem.paymentCategory = 2;
                    paymentItem.issuerCode = 8;
                    paymentItem.accountType = 11;
                    break;
                case "MC_DEBIT":
                    paymentItem.paymentCategory = 2;
                    paymentItem.issuerCode = 8;
                    paymentItem.accountType = 12;
                    break;
                case "MC_COMMERCIAL":
                    paymentItem.paymentCategory = 2;
                    paymentItem.issuerCode = 8;
                    paymentItem.accountType = 11;
                    paymentItem.productCode = 14;
                    break;
                case "MC_COMMERCIAL_DEBIT":
                    paymentItem.paymentCategory = 2;
                    paymentItem.issuerCode = 8;
                    paymentItem.accountType = 12;
                    paymentItem.productCode = 14;
                    break;
                default:
                    // An unrecognized type keeps category 2 and product code 13, gets issuer 9,
                    // and leaves accountType unset.
                    paymentItem.issuerCode = 9;
                    break;
            }
            if (((WalletState) this.viewModel).saveToWallet) {
                paymentItem.isTemporary = false;
                paymentItem.profileDescription = json.optString("ProfileDescription", "");
                // The "Default" key is required here, and it counts as true only when it equals
                // "true" ignoring case.
                paymentItem.isDefault = json.getString("Default").equalsIgnoreCase("true");
                final WalletState walletState2 = (WalletState) IFrameActivity.this.viewModel;
                // The account number must have at least four characters; a shorter one makes
                // substring throw StringIndexOutOfBoundsException, which the JSONException catch
                // does not handle.
                String last4Digits = paymentItem.getAccountNumber().substring(paymentItem.getAccountNumber().length() - 4);
                // Category 1, set only for CHQ and SAV, is recorded as "check"; every other
                // category is recorded as "credit".
                final String value = paymentItem.paymentCategory == 1 ? "check" : "credit";
                walletState2.repository.saveWalletItem(last4Digits, value, walletState2.isEditing);
            } else {
                // A one-off item is marked temporary, given a fixed description and not recorded
                // through the repository.
                paymentItem.isTemporary = true;
                paymentItem.profileDescription = getString(R.string.temp_payment_type);
            }
            AnalyticsLogger.logParameter(WalletEvents.Type.add_payment_method_success);
            Intent resultIntent = new Intent();
            // The caller reads the new item from the "new_wallet_item" extra of a RESULT_OK
            // result.
            resultIntent.putExtra("new_wallet_item", (Parcelable) paymentItem);
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        } catch (JSONException e) {
            // On a parse failure the spinner is cleared and the activity stays on the form, so the
            // user can try again.
            e.printStackTrace();
            WalletState walletState = (WalletState) IFrameActivity.this.viewModel;
            walletState.isLoading = false;
            walletState.notifyPropertyChanged(480);
        }
    }

    /**
     * Created with the activity, so the checker runs on the thread that built it.
     */
    public final Handler handler = new Handler();

    public final Runnable timeoutChecker = new Runnable() {
        @Override
        public void run() {
            long currentTime = System.currentTimeMillis();
            // The limit is 30 × 60 × 1000 = 1,800,000 ms. With the form loaded at time T, the
            // check at T + 1,800,001 ms shows the dialog, and the !timedOut test keeps it from
            // appearing twice.
            if (currentTime - lastActivityTime > 30 * 60 * 1000 && !timedOut) {
                timedOut = true;
                AlertDialogFragment.newTitledInstance(
                    getString(R.string.timeout),
                    getString(((WalletState) viewModel).isEditing ? R.string.edit_timeout_message : R.string.add_payment_timeout_message))
                    .show(getSupportFragmentManager(), "timeout_dialog");

                // Polling stops here; it resumes only after onPositiveClick reloads the form and
                // onPageFinished sees the form page.
                handler.removeCallbacks(this);
            } else {
                // Until the limit is reached, the check reschedules itself every 100 ms.
                handler.postDelayed(this, 100);
            }
        }
    };

}
