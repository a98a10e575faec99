/*
 * Base binding for one text input inside a frame with a helper text, backed by an InputViewModel.
 * It stores the three views and leaves setViewModel to a subclass.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.input.viewmodel.InputViewModel;
import com.google.android.material.textfield.TextInputEditText;

public abstract class InputBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public InputViewModel viewModel;

    public final TextInputEditText inputField;
    public final FrameLayout inputContainer;
    public final TextView helperText;

    public InputBinding(DataBindingComponent bindingComponent, View root, TextInputEditText inputField, FrameLayout inputContainer, TextView helperText) {
        // Reserves one observable registration slot, for the view model.
        super(bindingComponent, root, 1);
        this.inputField = inputField;
        this.inputContainer = inputContainer;
        this.helperText = helperText;
    }

    public abstract void setViewModel(InputViewModel viewModel);

}
