/*
 * Base binding for a text input, an icon and the input wrapper around them, backed by a
 * PhoneInputViewModel. It only stores the three views and declares setViewModel for a subclass.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;

import app.registration.PhoneInputViewModel;
import com.draratix.mobile.ui.common.container.DraratixTextInputWrapper;
import com.google.android.material.textfield.TextInputEditText;

public abstract class InputWrapperBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public PhoneInputViewModel viewModel;

    public final TextInputEditText inputField;
    public final ImageView iconView;
    public final DraratixTextInputWrapper inputWrapper;

    public InputWrapperBinding(DataBindingComponent bindingComponent, View root, TextInputEditText inputField, ImageView iconView, DraratixTextInputWrapper inputWrapper) {
        // One local observable slot is reserved, which a subclass's view model setter can register
        // into.
        super(bindingComponent, root, 1);
        this.inputField = inputField;
        this.iconView = iconView;
        this.inputWrapper = inputWrapper;
    }

    public abstract void setViewModel(PhoneInputViewModel viewModel);

}
