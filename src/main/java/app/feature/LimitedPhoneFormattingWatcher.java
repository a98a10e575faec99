/*
 * Phone-number formatting watcher that also restricts input characters and caps length before the
 * platform formatting runs.
 */
package app.feature;

import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.InputFilter;

public final class LimitedPhoneFormattingWatcher extends PhoneNumberFormattingTextWatcher {
    @Override
    public final synchronized void afterTextChanged(Editable editable) {
        editable.setFilters(new InputFilter[]{new PhoneCharFilter()});

        // Keeps at most 14 characters: 16 trims to 14, while 14 is left untouched.
        if (editable.length() > 13) {
            editable.delete(14, editable.length());
        }
        super.afterTextChanged(editable);
    }
}
