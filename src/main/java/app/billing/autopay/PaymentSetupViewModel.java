/*
 * Holds the form for setting up AutoPay from a bank account. The account is either chosen from
 * saved wallet items through selectAccount or typed in as user id, routing, account and
 * confirmation numbers. Each error setter stores its message in the errors map under the field's
 * label, and validate rebuilds those errors. isFormComplete needs the map empty and the fields
 * filled, and canContinue combines that with the account's active flag and the terms agreement
 * according to the utility flavor. Changes reach bindings through notifyPropertyChanged.
 */
package app.billing.autopay;

import android.text.TextUtils;

import com.draratix.mobile.DraratixMobileApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.ui2.BaseListItem;
import app.model.AutoPayInfo;
import app.billing.model.AccountDetails;
import model.WalletItem;
import app.di.AppConfig;
import app.settings.Opco;
import app.feature.AppUtils;
import resources.ResourceProvider;
import resources.PaperlessService;
import resources.ApiService;
import resources.PreferencesService;
import resources.AppServices;
import resources.PaymentService;

public final class PaymentSetupViewModel extends BaseListItem {
    public String accountMask = "";
    public String accountNumber;
    public String accountNumberError;
    public List<WalletItem> accounts = new ArrayList();
    public boolean agreed = false;
    public final ApiService paymentService = DraratixMobileApplication.getServiceFactory().getApiService();
    /**
     * Keyed by field label. A setter called with null still adds an entry, and isFormComplete
     * treats any entry as blocking, so validate clears the map after resetting the four fields.
     */
    public final LinkedHashMap<String, String> errors = new LinkedHashMap();
    public AutoPayInfo paymentDetails;
    /** The AutoPay calls: start, change, read and end. */
    public final PaymentService autoPayService = DraratixMobileApplication.getServiceFactory().getPaymentService();
    /** Whether the saved AutoPay details were read; which bank account type the form chose (0 checking, else savings). */
    public boolean detailsLoaded;
    public int selectedAccountType;
    public final PreferencesService preferences = DraratixMobileApplication.getServiceFactory().getPreferencesService();
    public final ResourceProvider resources = DraratixMobileApplication.getServiceFactory().getResourceProvider();
    public final PaperlessService settings = ((PaperlessService) DraratixMobileApplication.getServiceFactory().paperlessServiceLazy.getValue());
    public final AppServices session = DraratixMobileApplication.getServiceFactory().getSettingsService();
    /**
     * Built once, when the view model is constructed, from the account current at that moment;
     * canContinue reads its active flag.
     */
    public final AccountDetails config = new AccountDetails(DraratixMobileApplication.getServiceFactory().getAccountService().getCurrentAccount());
    public String confirmAccountNumber;
    public String confirmAccountError;
    public boolean autoPayEnabled;
    public boolean hasSelectedAccount = false;
    public boolean manualEntry = false;
    public String amountError;
    public String userId;
    public boolean termsAccepted = false;
    public boolean submitted = false;
    public int step = 0;
    public String userIdError;
    public String routingNumber;
    public String routingError;

    public PaymentSetupViewModel() {
        notifyPropertyChanged(225);
        notifyPropertyChanged(440);
        notifyPropertyChanged(783);
        notifyPropertyChanged(880);
        notifyPropertyChanged(820);
        // paymentDetails starts as a new AutoPayInfo that selectAccount fills and
        // maskedAccountNumber reads.
        this.paymentDetails = new AutoPayInfo();
    }

    public static boolean isBge() {
        // True for the BGE flavor or when AppUtils.INSTANCE.isAceDplPepco() holds; canContinue
        // uses this to choose the wallet-based rules.
        if (AppConfig.flavor != Opco.BGE) {
            if (!AppUtils.INSTANCE.isAceDplPepco()) {
                return false;
            }
        }
        return true;
    }

    public final String maskedAccountNumber() {
        String number = this.paymentDetails.maskedAccountNumber;
        if (number == null) {
            return "";
        }
        // Keeps only the last four characters: "123456789" gives "**** 6789", "12" gives "****
        // 12", and a null number gives an empty string.
        if (number.length() <= 4) {
            return String.format("**** %s", new Object[]{number});
        }
        return String.format("**** %s", new Object[]{number.substring(number.length() - 4, number.length())});
    }

    public final boolean isFormComplete() {
        // Every field must be filled, the routing number must be exactly 9 characters, the account
        // number must equal its confirmation, and errors must be empty; e.g. routing "12345678"
        // alone makes this false.
        if (this.userId == null || TextUtils.isEmpty(this.userId) || !this.errors.isEmpty() || this.routingNumber == null || TextUtils.isEmpty(this.routingNumber) || this.routingNumber.length() != 9 || this.accountNumber == null || TextUtils.isEmpty(this.accountNumber) || this.accountNumber == null || !this.accountNumber.equals(this.confirmAccountNumber)) {
            return false;
        }
        return true;
    }

    public final boolean hasSelection() {
        if (!this.hasSelectedAccount) {
            if (!this.manualEntry) {
                return false;
            }
        }
        return true;
    }

    public final boolean canContinue() {
        boolean canContinue;
        // For flavors outside the BGE group, an active account passes at once. Otherwise COMED
        // needs a complete form plus agreement, this branch being reached only with an inactive
        // account, and any other flavor needs only a complete form.
        if (!isBge()) {
            if (this.config.active) {
                canContinue = true;
            } else if (AppConfig.flavor != Opco.COMED) {
                canContinue = isFormComplete();
            } else {
                canContinue = (isFormComplete() && this.agreed) ? !this.config.active : false;
            }
        } else {
            // For the BGE group, a chosen or manually entered account needs only agreement. With
            // neither, an active account passes, or else a wallet item id plus agreement; e.g. an
            // inactive account with no id and agreement gives false.
            if (this.hasSelectedAccount || this.manualEntry) {
                return this.agreed;
            }
            canContinue = this.config.active || (this.paymentDetails.walletItemId != null && this.agreed);
        }
        return canContinue;
    }

    public final void setAccountNumberError(String accountNumberError) {
        Object[] objArr = new Object[0];
        this.accountNumberError = accountNumberError;
        this.errors.put(this.resources.getString(2132018557, objArr), accountNumberError);
        notifyPropertyChanged(100);
    }

    public final void setConfirmAccountError(String confirmAccountError) {
        Object[] objArr = new Object[0];
        this.confirmAccountError = confirmAccountError;
        this.errors.put(this.resources.getString(2132017595, objArr), confirmAccountError);
        notifyPropertyChanged(174);
    }

    public final void onRoutingChanged() {
        notifyPropertyChanged(463);
    }

    public final void setTermsAccepted(boolean termsAccepted) {
        this.termsAccepted = termsAccepted;
        notifyPropertyChanged(232);
        notifyPropertyChanged(319);
        notifyPropertyChanged(480);
    }

    public final void setUserIdError(String userIdError) {
        Object[] objArr = new Object[0];
        this.userIdError = userIdError;
        this.errors.put(this.resources.getString(2132017592, objArr), userIdError);
        notifyPropertyChanged(541);
    }

    public final void setRoutingError(String routingError) {
        Object[] objArr = new Object[0];
        this.routingError = routingError;
        this.errors.put(this.resources.getString(2132018560, objArr), routingError);
        notifyPropertyChanged(701);
    }

    public final void selectAccount(WalletItem selectedAccount) {
        this.hasSelectedAccount = true;
        AutoPayInfo paymentDetails = this.paymentDetails;
        paymentDetails.walletItemId = selectedAccount.token;
        paymentDetails.maskedAccountNumber = selectedAccount.getAccountNumber();
        // A wallet item carries no routing number: the provider keeps it.
        this.paymentDetails.bankDetails.routingNumber = null;
        int accountType = selectedAccount.accountType;
        // Account type 3 maps to checking, 4 to saving, and any other value to card.
        if (accountType != 3) {
            if (accountType != 4) {
                this.paymentDetails.bankDetails.bankAccountType = "card";
            } else {
                this.paymentDetails.bankDetails.bankAccountType = "saving";
            }
        } else {
            this.paymentDetails.bankDetails.bankAccountType = "checking";
        }
        notifyPropertyChanged(379);
        notifyPropertyChanged(511);
        notifyPropertyChanged(1003);
        notifyPropertyChanged(922);
    }

    public final void validate() {
        // Resetting each message to null notifies its binding; the entries this adds are then
        // removed by clear.
        setUserIdError(null);
        setRoutingError(null);
        setAccountNumberError(null);
        setConfirmAccountError(null);
        this.errors.clear();
        if (TextUtils.isEmpty(this.routingNumber)) {
            onRoutingChanged();
        }
        // A routing number of 1 to 8 characters gets an error, e.g. "12345". An empty one only
        // notifies, and a longer one passes here, while isFormComplete still requires exactly 9.
        if (!TextUtils.isEmpty(this.routingNumber) && this.routingNumber.length() < 9) {
            setRoutingError(this.resources.getString(2132018218));
            onRoutingChanged();
        }
        // Account numbers of 1 to 3 characters get an error; empty or null ones get none here.
        if (this.accountNumber != null && !TextUtils.isEmpty(this.accountNumber) && this.accountNumber.length() < 4) {
            setAccountNumberError(this.resources.getString(2132018213));
        }
        // The confirmation is compared only when it is non-empty; a mismatch, including a null
        // account number, sets the error.
        if (!(this.confirmAccountNumber == null || TextUtils.isEmpty(this.confirmAccountNumber))) {
            if (this.accountNumber == null || !this.accountNumber.equals(this.confirmAccountNumber)) {
                setConfirmAccountError(this.resources.getString(2132018212));
            }
        }
        notifyPropertyChanged(922);
    }
}
