/*
 * Checks the last-four field of the activity's LookupViewModel when it loses focus and clears its
 * error when it gains focus. Leaving the field with a value that is not exactly four characters,
 * e.g. "123", sets the error from a string resource; a null value sets nothing.
 */
package forgotusername;

import android.view.View;

import com.draratix.mobile.ui.unauthenticated.forgot_username.AccountLookupActivity;

public final class CodeFocusListener implements View.OnFocusChangeListener {
    public final AccountLookupActivity activity;

    public CodeFocusListener(AccountLookupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        LookupViewModel lookupViewModel = (LookupViewModel) activity.viewModel;
        if (!hasFocus) {
            String lastFour = lookupViewModel.lastFour;
            if (lastFour != null && lastFour.length() != 4) {
            	String message = lookupViewModel.resources.getString(2132018219, new Object[0]);
                lookupViewModel.setLastFourError(message);
                return;
            }
            return;
        }
        // Gaining focus clears any earlier error, so a later blur with a valid value leaves the
        // error null.
        lookupViewModel.setLastFourError(null);
    }
}
