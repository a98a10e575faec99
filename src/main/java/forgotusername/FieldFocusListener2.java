package forgotusername;

import android.view.View;

import app.registration.ContactInfoViewModel;

import com.draratix.mobile.ui.unauthenticated.registration.ValidateAccountFragment;

/**
 * Focus check of the registration validate form's account number field: on leaving it, a number of the wrong
 * length gets the account error (the form reports account-number errors through setEmail); entering it clears it.
 */
public final class FieldFocusListener2 implements View.OnFocusChangeListener {
    public final ValidateAccountFragment owner;
    public final int kind;

    public FieldFocusListener2(ValidateAccountFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        ContactInfoViewModel model = (ContactInfoViewModel) owner.viewModel;
        if (hasFocus) {
            model.setEmail(null);
        } else if (model.mobile != null && model.mobile.length() != ContactInfoViewModel.phoneLength) {
            model.setEmail(model.resourceProvider.getString(2132018211));
        }
    }
}
