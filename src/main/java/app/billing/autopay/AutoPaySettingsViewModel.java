/*
 * Holds the AutoPay settings form around one AutoPayInfo. It checks an up-to-amount payment
 * against the current account's billing minimum and limit, and keeps the one resulting warning in
 * selectedAccount. AutoPayFrequencyListener and setDueDateOption both write paymentDaysBeforeDue
 * and then call updateWarnings, and canSubmit reads the result. Each change is announced to
 * bindings with notifyPropertyChanged.
 */
package app.billing.autopay;

import com.draratix.mobile.DraratixMobileApplication;

import java.text.NumberFormat;
import java.util.LinkedHashMap;
import java.util.Locale;

import app.ui2.BaseListItem;
import app.model.AutoPayInfo;
import resources.AccountService;
import resources.ResourceProvider;

public final class AutoPaySettingsViewModel extends BaseListItem {
    public final AutoPayInfo autoPay;
    public boolean amountChanged;
    public boolean frequencySelected;
    /**
     * Last day count picked in the frequency dialog. setDueDateOption(1) copies it into
     * paymentDaysBeforeDue, so before any pick it writes 0.
     */
    public int frequency;
    public final ResourceProvider resources = DraratixMobileApplication.getServiceFactory().getResourceProvider();
    public final AccountService account = DraratixMobileApplication.getServiceFactory().getAccountService();
    public String selectedAccount;
    /**
     * Insertion-ordered; updateWarnings empties it on every pass before it may add a warning
     * again.
     */
    public final LinkedHashMap<String, String> summaryItems = new LinkedHashMap<>();

    public AutoPaySettingsViewModel(AutoPayInfo autoPay) {
        this.autoPay = autoPay;
    }

    /**
     * For amount type ordinal 1 (up to an amount), no amount warning (selectedAccount) may stand. For
     * date type ordinal 1, the days before the due date must be above zero. Any other type passes its check.
     */
    public final boolean canSubmit() {
        // E.g. date type ordinal 1 with 3 days and no warning gives true; the same with 0 days
        // gives false.
        return this.autoPay.amountType.ordinal() != 1 || this.selectedAccount == null ? this.autoPay.paymentDateType.ordinal() != 1 || this.autoPay.paymentDaysBeforeDue > 0 : false;
    }

    public final void setSelectedAccount(String selectedAccount) {
        this.selectedAccount = selectedAccount;
        Object[] objArr = new Object[0];
        // The value is stored under one fixed label, so each call, null included, replaces that
        // same entry.
        this.summaryItems.put(this.resources.getString(2132017557, objArr), this.selectedAccount);
        notifyPropertyChanged(67);
    }

    public final void setDueDateOption(int option) {
        if (option != 1) {
            AutoPayInfo paymentDetails = this.autoPay;
            paymentDetails.paymentDateType = AutoPayInfo.PaymentDateType.dueDate;
            paymentDetails.paymentDaysBeforeDue = 0;
        } else {
            AutoPayInfo paymentDetails = this.autoPay;
            paymentDetails.paymentDateType = AutoPayInfo.PaymentDateType.beforeDueDate;
            paymentDetails.paymentDaysBeforeDue = this.frequency;
        }
        updateWarnings();
        notifyPropertyChanged(630);
        notifyPropertyChanged(943);
    }

    public final void updateWarnings() {
        // The null call drops the old warning and notifies bindings; clear then removes the entry
        // that call just wrote, so a pass with no warning leaves summaryItems empty.
        setSelectedAccount(null);
        this.summaryItems.clear();
        if (this.autoPay.amountType.ordinal() == 1) {
            double amount = this.autoPay.amount;
            double min = this.account.getCurrentAccount().details.billingInfo.minimum;
            Double minValue = Double.valueOf(min);
            double max = this.account.getCurrentAccount().details.billingInfo.limit;
            Double valueOf = Double.valueOf(max);
            // The limit is tested before the minimum. With minimum 25 and limit 500, an amount of
            // 600 gets the limit warning, 10 gets the minimum warning and 200 gets none. Amounts
            // are shown in US currency format, e.g. $500.00.
            if (amount > max) {
                setSelectedAccount(this.resources.getString(2132019048, NumberFormat.getCurrencyInstance(Locale.US).format(valueOf)));
            } else if (amount < min) {
                setSelectedAccount(this.resources.getString(2132019051, NumberFormat.getCurrencyInstance(Locale.US).format(minValue)));
            }
        }
        notifyPropertyChanged(922);
    }

    /** The typed amount was taken: its limits are weighed again, and a changed amount counts as a change to hand back. */
    public final void onAmountChanged() {
        // frequencySelected is only ever raised here, never cleared, and only when amountChanged
        // is already true.
        if (this.amountChanged) {
            this.frequencySelected = true;
        }
        updateWarnings();
    }
}
