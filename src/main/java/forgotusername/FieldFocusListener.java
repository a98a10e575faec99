/*
 * Checks a phone field when it loses focus and clears its error when it gains focus, using the
 * view model of the fragment passed in as owner. kind picks which fragment and view model type the
 * owner is cast to, and the two branches use different digit rules.
 */
package forgotusername;

import android.telephony.PhoneNumberUtils;
import android.view.View;

import app.registration.ContactInfoViewModel;
import app.ui2.BaseFragment;

import com.draratix.mobile.ui.unauthenticated.registration.ValidateAccountFragment;

/**
 * kind 0 expects owner to be the forgot-username ValidateAccountFragment, and any other value the
 * registration's ValidateAccountFragment (on ContactInfoViewModel). A mismatch throws ClassCastException.
 */
public final class FieldFocusListener implements View.OnFocusChangeListener {
    public final BaseFragment owner;
    /**
     * Zero selects the forgot-username branch; every other value selects the registration branch.
     */
    public final int kind;

    public FieldFocusListener(BaseFragment owner, int index) {
        this.owner = owner;
		kind = index;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
		switch (kind) {
			case 0: {
				// This branch does nothing while the fragment has no view model; the other branch
				// has no such check.
				ValidatingLookupViewModel lookupViewModel = (ValidatingLookupViewModel) ((com.draratix.mobile.ui.unauthenticated.forgot_username.ValidateAccountFragment) owner).viewModel;
				if (lookupViewModel != null) {
					if (!hasFocus) {
						String phoneNumber = lookupViewModel.phoneNumber;
						// Separators are stripped first, so "(123) 456-7890" counts as 10 digits.
						// Here any count other than 10 is an error, and a null number sets
						// nothing.
						if (phoneNumber != null && PhoneNumberUtils.stripSeparators(phoneNumber).length() != 10) {
							String message = lookupViewModel.resources.getString(2132018217, new Object[0]);
							lookupViewModel.setPhoneError(message);
						}
					} else {
						lookupViewModel.setPhoneError(null);
					}
				}
				return;
			}
			default: {
				ContactInfoViewModel res = (ContactInfoViewModel) ((ValidateAccountFragment) owner).viewModel;
				if (!hasFocus) {
					String phoneNumber = res.phone;
					// This branch flags only fewer than 10 digits, so an 11-digit entry passes
					// here but fails in the kind 0 branch.
					if (phoneNumber != null && PhoneNumberUtils.stripSeparators(phoneNumber).length() < 10) {
						String message = res.resourceProvider.getString(2132018217, new Object[0]);
						res.setPhoneError(message);
					}
				} else {
					res.setPhoneError(null);
				}
				return;
			}
		}
    }
}
