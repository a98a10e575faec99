package forgotusername;

import android.view.View;

import app.registration.ContactInfoViewModel;

import com.draratix.mobile.ui.unauthenticated.registration.ValidateAccountFragment;

/**
 * Focus check of the registration validate form's tax id field (the one given with an account number): on leaving
 * it, anything but four digits gets the tax id error; entering it clears it.
 */
public final class FieldFocusListener3 implements View.OnFocusChangeListener {
    public final ValidateAccountFragment owner;
    public final int kind;

    public FieldFocusListener3(ValidateAccountFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        ContactInfoViewModel model = (ContactInfoViewModel) owner.viewModel;
        if (hasFocus) {
            model.setFirstError(null);
        } else if (model.code != null && !model.code.isEmpty() && model.code.length() != 4) {
            model.setFirstError(model.resourceProvider.getString(2132018219));
        }
    }
}
