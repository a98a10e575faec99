package app.registration;

import android.text.TextUtils;

import app.ui2.BaseListItem;

import java.util.ArrayList;
import java.util.List;

import models.AccountProfile;

import resources.AccountRepository;
import resources.ApiService;
import resources.ResourceProvider;

public final class AddressViewModel extends BaseListItem {
    public ApiService apiService;
    public String firstError;
    public Integer firstIndex;
    public ArrayList items;
    public String lastError;
    public List<String> options;
    public ResourceProvider resourceProvider;
    public AccountRepository session;
    public Integer secondIndex;
    public AccountProfile profile;
    public String firstName;
    public String lastName;

    /**
     * Valid only when both names are non-empty; null counts as empty.
     */
    public final boolean isValid() {
        return (TextUtils.isEmpty(this.firstName) || TextUtils.isEmpty(this.lastName)) ? false : true;
    }

    public final String getFirstError() {
        // With no selection it falls back to a resource string; otherwise firstIndex must be a
        // valid index into options.
        return this.firstIndex == null ? this.resourceProvider.getString(2132019299) : this.options.get(this.firstIndex.intValue());
    }

    public final String getSecondError() {
        return this.secondIndex == null ? this.resourceProvider.getString(2132019299) : this.options.get(this.secondIndex.intValue());
    }

    /**
     * An empty or null name sets the error and any other value clears it. Properties 74 and 145
     * are notified either way.
     */
    public final void setFirstName(String str) {
        this.firstName = str;
        if (!TextUtils.isEmpty(str)) {
            this.firstError = null;
            notifyPropertyChanged(73);
        } else {
            this.firstError = this.resourceProvider.getString(2132019364);
            notifyPropertyChanged(73);
        }
        notifyPropertyChanged(74);
        notifyPropertyChanged(145);
    }

    /**
     * Mirrors setFirstName for the last name and its own properties.
     */
    public final void setLastName(String str) {
        this.lastName = str;
        if (!TextUtils.isEmpty(str)) {
            this.lastError = null;
            notifyPropertyChanged(76);
        } else {
            this.lastError = this.resourceProvider.getString(2132019364);
            notifyPropertyChanged(76);
        }
        notifyPropertyChanged(77);
        notifyPropertyChanged(145);
    }
}
