/*
 * Holds bound form state for looking up an account by phone number plus either the last four
 * digits or an account number held in code. isFormValid gives a quick yes or no, validate writes
 * per-field error messages, and buildRequest turns the inputs into a ValidationData. Each error
 * setter stores its message, appends it to errors and notifies bound views. setCode reruns
 * validate once submitted is true.
 */
package forgotusername;

import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import com.draratix.mobile.DraratixMobileApplication;

import app.di.AppConfig;
import app.feature.AppUtils;
import app.ui2.BaseListItem;

import app.settings.Opco;

import java.util.ArrayList;

import app.model.ValidationData;

import resources.ApiService;
import resources.ResourceProvider;

public final class ValidatingLookupViewModel extends BaseListItem {
    /**
     * Fixed when the class is initialised: 11 when AppUtils.hasLongAccountNumber() is true,
     * otherwise 10.
     */
    public static final int maxCodeLength = AppUtils.hasLongAccountNumber() ? 11 : 10;
    public String code;
    public String codeError;
    public final ArrayList errors = new ArrayList();
    public String lastFour;
    public String lastFourError;
    public String phoneError;
    public String phoneNumber;
    public final ApiService repository = DraratixMobileApplication.getServiceFactory().getApiService();
    public final ResourceProvider resources = DraratixMobileApplication.getServiceFactory().getResourceProvider();
    public boolean submitted = false;

    public final ValidationData buildRequest() {
        ValidationData res = new ValidationData();
        res.phoneNumber = PhoneNumberUtils.stripSeparators(phoneNumber);
        String val = code;
        // A non-null code takes precedence, so when both code and lastFour are set the request
        // carries the code.
        if (val != null) {
            res.code = val;
            return res;
        }
        res.code = lastFour;
        return res;
    }

    public final boolean isFormValid() {
        boolean phoneValid = phoneNumber != null
                && PhoneNumberUtils.stripSeparators(phoneNumber).length() == 10;
        boolean codeValid = lastFour != null && lastFour.length() == 4;
        boolean billingCodeValid = code != null && code.length() == maxCodeLength;

        // Once submitted, only the account number is checked
        if (submitted) {
            return billingCodeValid;
        }
        // Before submission, phone "(123) 456-7890" with lastFour "1234" is valid, and so is the
        // same phone with a code of maxCodeLength and no lastFour.
        return phoneValid && (codeValid || billingCodeValid);
    }

    public final void setCode(String val) {
        code = val;
        if (submitted) {
            // Revalidating here keeps the error messages in step with each edit after the first
            // submit.
            validate();
        }
        notifyPropertyChanged(17);
        notifyPropertyChanged(145);
    }

    public final void setCodeError(String val) {
        codeError = val;
        errors.add(val);
        notifyPropertyChanged(310);
        notifyPropertyChanged(18);
    }

    public final void setPhoneError(String val) {
        phoneError = val;
        errors.add(val);
        notifyPropertyChanged(310);
        notifyPropertyChanged(669);
    }

    public final void setLastFourError(String val) {
        lastFourError = val;
        errors.add(val);
        notifyPropertyChanged(310);
        notifyPropertyChanged(721);
    }

    public final void validate() {
        setPhoneError((String)null);
        setLastFourError((String)null);
        setCodeError((String)null);
        // Each of the three resets above appends null to errors, so clearing afterwards leaves the
        // list holding only the messages set by this run.
        errors.clear();

        boolean isPhoneNumberEmpty = TextUtils.isEmpty(phoneNumber);
        ResourceProvider provider = resources;
        if (isPhoneNumberEmpty) {
            // An empty phone gets a message formatted from two string resources. A non-empty phone
            // whose digit count after stripping is not 10 gets a separate message.
            setPhoneError(String.format(provider.getString(2132019337), provider.getString(2132019257)));
        } else if (PhoneNumberUtils.stripSeparators(phoneNumber).length() != 10) {
            setPhoneError(provider.getString(2132018217));
        }

        // The BGE flavor checks only lastFour and never sets a code error; every other flavor
        // checks only code against maxCodeLength. The phone check above runs for both.
        if (AppConfig.flavor == Opco.BGE) {
            if (TextUtils.isEmpty(lastFour)) {
                setLastFourError(String.format(provider.getString(2132019337), provider.getString(2132019356)));
                return;
            }
            if (lastFour.length() != 4) {
                setLastFourError(provider.getString(2132018219));
                return;
            }
        } else {
            if (TextUtils.isEmpty(code)) {
                setCodeError(String.format(provider.getString(2132019337), provider.getString(2132017337)));
                return;
            }
            if (code.length() != maxCodeLength) {
                setCodeError(provider.getString(2132018211));
            }
        }
    }
}
