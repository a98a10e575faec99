/*
 * Checks the zip in the owning fragment's ContactInfoViewModel when the field loses focus, and
 * clears the address error when it gains focus. The fragment's viewModel must be a
 * ContactInfoViewModel, or the cast throws.
 */
package app.registration;

import android.view.View;

import com.draratix.mobile.ui.unauthenticated.registration.ValidateAccountFragment;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final ValidateAccountFragment owner;

    public FocusChangeListener(ValidateAccountFragment validateAccountFragment) {
        this.owner = validateAccountFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        ContactInfoViewModel contactInfoViewModel = (ContactInfoViewModel) this.owner.viewModel;
        if (!hasFocus) {
            String zip = contactInfoViewModel.zip;
            // A null zip is not flagged here. A non-null zip that is not five characters, such as
            // "1234", gets the message.
            if (zip != null && zip.length() != 5) {
                contactInfoViewModel.setAddressError(contactInfoViewModel.resourceProvider.getString(2132018220));
            }
            return;
        }
        contactInfoViewModel.setAddressError(null);
    }
}
