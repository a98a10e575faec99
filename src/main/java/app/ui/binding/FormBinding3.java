/*
 * Base binding for a form with four text inputs, a terms checkbox, two icons and a submit button,
 * backed by a BankFormViewModel. The constructor only stores the views a subclass hands in, and
 * setViewModel is left for that subclass to implement.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import app.billing.autopay.BankFormViewModel;
import com.google.android.material.textfield.TextInputEditText;

public abstract class FormBinding3 extends ViewDataBinding {
    public static final int NO_ID = 0;
    public BankFormViewModel viewModel;

    public final Button submitButton;
    public final CheckBox termsCheckBox;
    public final TextInputEditText emailInput;
    public final ImageView firstIcon;
    public final TextInputEditText nameInput;
    public final TextInputEditText phoneInput;
    public final TextInputEditText addressInput;
    public final ImageView secondIcon;

    public FormBinding3(DataBindingComponent bindingComponent, View root, TextInputEditText nameInput, TextInputEditText emailInput, TextInputEditText phoneInput, TextInputEditText addressInput, CheckBox termsCheckBox, ImageView firstIcon, ImageView secondIcon, Button submitButton) {
        // The 1 is the local observable count given to ViewDataBinding: a single registration
        // slot, which a subclass's setViewModel can use for the view model.
        super(bindingComponent, root, 1);
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.addressInput = addressInput;
        this.termsCheckBox = termsCheckBox;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.submitButton = submitButton;
    }

    public abstract void setViewModel(BankFormViewModel viewModel);

}
