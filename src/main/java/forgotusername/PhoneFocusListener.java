/*
 * Checks the phone field of the activity's LookupViewModel when it loses focus and clears its
 * error when it gains focus. On blur, separators are stripped and any length other than 10 sets
 * the error from a string resource, e.g. "456-7890" leaves 7. A null number sets nothing.
 */
package forgotusername;

import android.telephony.PhoneNumberUtils;
import android.view.View;

import com.draratix.mobile.ui.unauthenticated.forgot_username.AccountLookupActivity;

public final class PhoneFocusListener implements View.OnFocusChangeListener {
    public final AccountLookupActivity activity;

    public PhoneFocusListener(AccountLookupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        LookupViewModel lookupViewModel = (LookupViewModel) activity.viewModel;
        if (!hasFocus) {
            String phoneNumber = lookupViewModel.phoneNumber;
            if (phoneNumber != null && PhoneNumberUtils.stripSeparators(phoneNumber).length() != 10) {
            	String message = lookupViewModel.resources.getString(2132018217, new Object[0]);
                lookupViewModel.setPhoneError(message);
                return;
            }
            return;
        }
        lookupViewModel.setPhoneError(null);
    }
}
