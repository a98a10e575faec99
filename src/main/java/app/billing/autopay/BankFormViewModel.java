/*
 * Holds the bank account form state for an autopay bank change: the four entered values, per-field
 * error strings, and a map of current errors. validate() resets every error, checks the routing,
 * account and confirmation values, puts each failure in the map, and then notifies bindings.
 * isComplete() and isReadyToSubmit() read that map together with the raw values, so validate()
 * must run after edits for the readiness checks to reflect them.
 */
package app.billing.autopay;

import android.text.TextUtils;

import app.billing.model.AccountDetails;
import com.draratix.mobile.DraratixMobileApplication;
import app.di.AppConfig;
import resources.PaymentService;
import resources.PreferencesService;
import resources.ResourceProvider;
import app.settings.Opco;
import app.ui2.BaseListItem;

import java.util.LinkedHashMap;

public final class BankFormViewModel extends BaseListItem {
    public final ResourceProvider resources = DraratixMobileApplication.getServiceFactory().getResourceProvider();
    public final PreferencesService dataRepository = DraratixMobileApplication.getServiceFactory().getPreferencesService();
    public final PaymentService autoPayService = DraratixMobileApplication.getServiceFactory().getPaymentService();
    public final AccountDetails dataSource;
    public int step = 0;
    public String holderName;
    public String routingNumber;
    public String accountNumber;
    public String confirmAccountNumber;
    /**
     * Keyed by field label strings from resources, in the order the setters ran. Any entry, even
     * one with a null message, makes isComplete() return false.
     */
    public final LinkedHashMap<String, String> errors = new LinkedHashMap<>();
    public String nameError;
    public String routingError;
    public String accountError;
    public String confirmError;
    public String statusMessage;
    /** The bank look-up of the routing number (FetchTask). */
    public final resources.PreferencesService routingService = com.draratix.mobile.DraratixMobileApplication.getServiceFactory().getPreferencesService();
    public boolean isComedCustomer = false;

    public final boolean isReadyToSubmit() {
        // For the COMED flavor the form is ready only when the account is also flagged as a ComEd
        // customer.
        if (AppConfig.flavor == Opco.COMED) {
            return isComplete() && isComedCustomer;
        }
        return isComplete();
    }

    public BankFormViewModel(AccountDetails accountDetails) {
        this.dataSource = accountDetails;
    }

    /**
     * The routing number must be exactly 9 characters. "123456789" passes, while "12345678" or a
     * 10-character value fails here, even though validate() reports only values shorter than 9.
     */
    public final boolean isComplete() {
        return errors.isEmpty() && holderName != null && !TextUtils.isEmpty(holderName) &&
                routingNumber != null && routingNumber.length() == 9 &&
                accountNumber != null && !TextUtils.isEmpty(accountNumber) &&
                accountNumber.equals(confirmAccountNumber);
    }

    public final void setNameError(String error) {
        nameError = error;
        errors.put(resources.getString(2132017592, new Object[0]), error);
        notifyPropertyChanged(541);
    }

    public final void setRoutingError(String error) {
        routingError = error;
        errors.put(resources.getString(2132018560, new Object[0]), error);
        notifyPropertyChanged(701);
    }

    public final void setAccountError(String error) {
        accountError = error;
        errors.put(resources.getString(2132018557, new Object[0]), error);
        notifyPropertyChanged(100);
    }

    public final void setConfirmError(String error) {
        confirmError = error;
        errors.put(resources.getString(2132017595, new Object[0]), error);
        notifyPropertyChanged(174);
    }

    public final void showRoutingRequired() {
        notifyPropertyChanged(463);
    }

    public final void validate() {
        setNameError(null);
        setRoutingError(null);
        setAccountError(null);
        setConfirmError(null);
        // Needed because the four setter calls above each put a key with a null message. Without
        // clearing, the map would never be empty and isComplete() would always fail.
        errors.clear();

        // An empty routing number only signals the required hint; it adds no error entry.
        if (TextUtils.isEmpty(routingNumber)) {
            showRoutingRequired();
        }

        // Routing
        if (!TextUtils.isEmpty(routingNumber) && routingNumber.length() < 9) {
            setRoutingError(resources.getString(2132018218));
            showRoutingRequired();
        }

        // Account
        if (accountNumber != null && !TextUtils.isEmpty(accountNumber) && accountNumber.length() < 4) {
            setAccountError(resources.getString(2132018213));
        }

        // Confirm
        if (confirmAccountNumber != null && !TextUtils.isEmpty(confirmAccountNumber)) {
            if (accountNumber == null || !accountNumber.equals(confirmAccountNumber)) {
                setConfirmError(resources.getString(2132018212));
            }
        }

        notifyPropertyChanged(922);

    }
}
