/*
 * Holds a phone entry whose required length is 10 or 11 depending on the flavor, and uses code as
 * the error text shown for it.
 */
package app.registration;

import app.feature.AppUtils;
import app.ui2.BaseListItem;

import resources.AccountRepository;
import resources.ResourceProvider;

import app.model.AccountLookup;

public final class PhoneInputViewModel extends BaseListItem {
    public static final int phoneLength = AppUtils.isAceDplPepco() ? 11 : 10;
    public String code;
    public AccountLookup repository;
    public AccountRepository session;
    public String phone;
    public ResourceProvider user;

    public final boolean isValid() {
        return this.phone != null && this.phone.length() == phoneLength;
    }

    public final void validate() {
        // code is cleared and observers notified first, so a null or correctly sized phone ends
        // with no error. Only a non-null phone of the wrong length sets the message and notifies
        // again.
        this.code = null;
        notifyPropertyChanged(18);
        if (this.phone == null || this.phone.length() == phoneLength) {
            return;
        }
        this.code = this.user.getString(2132018211);
        notifyPropertyChanged(18);
    }
}
