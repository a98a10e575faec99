/*
 * Validation state for the contact step, with the rule chosen by contactType. Type 0 needs a phone
 * plus a four-character lastFour. Type 1 needs a mobile of phoneLength plus either a
 * four-character code or a five-character zip. Any other type is invalid. Each setter stores one
 * message, appends it to errors and notifies observers, and validateAll resets all of them before
 * recomputing. setEmail writes the email field, which validateAll uses for mobile messages.
 */
package app.registration;

import android.telephony.PhoneNumberUtils;

import app.feature.AppUtils;
import app.di.AppConfig;
import app.settings.Opco;
import app.ui2.BaseListItem;

import java.util.ArrayList;

import resources.AccountRepository;
import resources.ResourceProvider;

public final class ContactInfoViewModel extends BaseListItem {
    /**
     * 11 when the AppUtils flavor check returns true, otherwise 10. mobile must match this length
     * exactly, with no separators stripped.
     */
    public static final int phoneLength = AppUtils.isAceDplPepco() ? 11 : 10;
    public ArrayList errors;
    public String firstError;
    public String lastFour;
    public String lastError;
    public ResourceProvider resourceProvider;
    public AccountRepository session;
    public String addressError;
    public String code;
    public String email;
    public String mobile;
    public String phone;
    public String phoneError;
    public String zip;
    public int contactType;
    public int selectionIndex;

    private boolean validIfType0() {
        // The phone length counts what is left after stripSeparators, so "555-123-4567" counts 10
        // and passes. lastFour must be exactly four characters.
        return this.phone != null && PhoneNumberUtils.stripSeparators(this.phone).length() >= 10 && this.lastFour != null && this.lastFour.length() == 4;
    }

    private boolean validIfType1() {
        // The code path is tried first, then the zip path. For example, a mobile of phoneLength
        // with a null code and a zip of "12345" is valid.
        if (this.mobile != null && this.mobile.length() == phoneLength && this.code != null && this.code.length() == 4) {
            return true;
        }
        return this.mobile != null && this.mobile.length() == phoneLength && this.zip != null && this.zip.length() == 5;
    }

    public final boolean isValid() {
        if (this.contactType == 0) {
            return validIfType0();
        }
        if (this.contactType == 1) {
            return validIfType1();
        }
        return false;
    }

    public final void setAddressError(String addressError) {
        this.addressError = addressError;
        // Every value is appended, null included, so errors must be assigned before any setter
        // runs.
        this.errors.add(addressError);
        notifyPropertyChanged(310);
        notifyPropertyChanged(1022);
    }

    public final void setEmail(String email) {
        this.email = email;
        this.errors.add(email);
        notifyPropertyChanged(310);
        notifyPropertyChanged(18);
    }

    public final void setFirstError(String firstError) {
        this.firstError = firstError;
        this.errors.add(firstError);
        notifyPropertyChanged(310);
        notifyPropertyChanged(703);
    }

    public final void setLastError(String lastError) {
        this.lastError = lastError;
        this.errors.add(lastError);
        notifyPropertyChanged(310);
        notifyPropertyChanged(721);
    }

    public final void setPhoneError(String phoneError) {
        this.phoneError = phoneError;
        this.errors.add(phoneError);
        notifyPropertyChanged(310);
        notifyPropertyChanged(669);
    }

    public final void validateAll() {
        // These resets each append a null to errors, and the clear below removes them so errors
        // holds only this run's messages.
        setPhoneError(null);
        setLastError(null);
        setEmail(null);
        setFirstError(null);
        setAddressError(null);
        this.errors.clear();
        Opco opco = AppConfig.flavor;
        Opco bge = Opco.BGE;
        // For flavors other than the excluded Opco constant, a missing mobile gets a formatted
        // required-field message through setEmail. The length check below needs a non-null mobile,
        // so at most one of the two applies.
        if (opco != bge && this.mobile == null) {
            setEmail(String.format(this.resourceProvider.getString(2132019337), this.resourceProvider.getString(2132017337)));
        }
        if (opco != bge && this.mobile != null && this.mobile.length() != phoneLength) {
            setEmail(this.resourceProvider.getString(2132018211));
        }
        // These checks run whatever contactType is. A non-null phone is checked for stripped
        // length here, and a null phone gets the required-field message below.
        if (this.phone != null && PhoneNumberUtils.stripSeparators(this.phone).length() < 10) {
            setPhoneError(this.resourceProvider.getString(2132018217));
        }
        if (this.phone == null) {
            setPhoneError(String.format(this.resourceProvider.getString(2132019337), this.resourceProvider.getString(2132019257)));
        }
        if (this.lastFour == null) {
            setLastError(String.format(this.resourceProvider.getString(2132019337), this.resourceProvider.getString(2132019356)));
        }
        // A lastFour of any length other than 4, such as "123", gets a length message.
        if (this.lastFour != null && this.lastFour.length() != 4) {
            setLastError(this.resourceProvider.getString(2132018219));
        }
        // A null code and a null zip each get their own required-field message.
        if (this.code == null) {
            setFirstError(String.format(this.resourceProvider.getString(2132019337), this.resourceProvider.getString(2132019257)));
        }
        if (this.zip == null) {
            setAddressError(String.format(this.resourceProvider.getString(2132019337), this.resourceProvider.getString(2132019257)));
        }
    }
}
