package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import com.draratix.mobile.ui.common.container.DraratixButtonInputWrapper;
import com.draratix.mobile.ui.common.container.DraratixTextInputWrapper;
import com.google.android.material.textfield.TextInputEditText;

import filter.FilterState;

/**
 * Base binding for a filter form: four button inputs, a text input wrapper and its edit field. The
 * form is driven by a FilterState.
 */
public abstract class InputFormBinding extends ViewDataBinding {
    public final DraratixButtonInputWrapper firstButton;
    public final DraratixButtonInputWrapper secondButton;
    public final DraratixButtonInputWrapper thirdButton;
    public final DraratixButtonInputWrapper fourthButton;
    public final TextInputEditText inputField;
    public final DraratixTextInputWrapper textInput;
    /**
     * This holds the state last given to setModel. Subclasses decide how it maps onto the views.
     */
    public FilterState model;
    public static final int DEFAULT_STATE = 0;

    public InputFormBinding(DataBindingComponent component, View root, DraratixButtonInputWrapper firstButton, DraratixButtonInputWrapper secondButton, DraratixButtonInputWrapper thirdButton, DraratixButtonInputWrapper fourthButton, TextInputEditText inputField, DraratixTextInputWrapper textInput) {
        super(component, root, 1);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.inputField = inputField;
        this.textInput = textInput;
    }

    /**
     * Subclasses bind the given state to the form's views.
     */
    public abstract void setModel(FilterState state);
}
