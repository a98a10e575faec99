/*
 * Holds bound state for the account-lookup flow: phone, one-time code and last-four input, their
 * error messages, and a list of accounts with row view models. The validators report whether
 * inputs are complete, and the setters store a value and notify bound views by property id. No
 * field is given a value here, so errors must be assigned before either error setter runs, since
 * both append to it.
 */
package forgotusername;

import android.telephony.PhoneNumberUtils;

import app.ui.buildinfo.SummaryViewModel;
import app.ui2.BaseListItem;

import java.util.ArrayList;
import java.util.List;

import app.model.AccountEntry;

import resources.ApiService;
import resources.ResourceProvider;

public final class LookupViewModel extends BaseListItem {
    public ApiService repository;
    public ResourceProvider resources;
    public String phoneNumber;
    public String otpCode;
    public String lastFour;
    public String phoneError;
    public String lastFourError;
    public List<AccountEntry> accounts;
    public ArrayList accountItems;
    public String message;
    public ArrayList errors;
    public int attempts;
    public boolean resendEnabled;
    public boolean timedOut;

    public final boolean isPhoneAndLastFourValid() {
        // Separators are stripped before counting, so a formatted number with 10 digits passes.
        boolean isTenDigit = phoneNumber != null && PhoneNumberUtils.stripSeparators(phoneNumber).length() == 10;
        boolean isFourDigit = lastFour != null && lastFour.length() == 4;
        return isTenDigit && isFourDigit;
    }

    public final boolean isOtpValid() {
        // Only the length is checked, so any six characters pass.
        return otpCode != null && otpCode.length() == 6;
    }

    public final void setAccounts(List<AccountEntry> accounts) {
        this.accounts = accounts;
        // A fresh list replaces the previous rows, with one SummaryViewModel per account in the
        // same order. A null accounts list throws at size().
        accountItems = new ArrayList();
        for (int i = 0; i < this.accounts.size(); i++) {
            SummaryViewModel item = new SummaryViewModel(this.accounts.get(i));
            accountItems.add(item);
        }
        notifyPropertyChanged(503);
        notifyPropertyChanged(385);
    }

    public final void setPhoneError(String msg) {
        phoneError = msg;
        errors.add(msg);
        notifyPropertyChanged(669);
    }

    public final void setLastFourError(String msg) {
        lastFourError = msg;
        errors.add(msg);
        notifyPropertyChanged(721);
    }
}
