/*
 * Abstract data-binding holder for the home profile form. A generated subclass supplies four
 * button input wrappers, an edit text and its text input wrapper, and binds a FilterState through
 * setModel. inflate goes through DataBindingUtil, which returns the binding generated for
 * activity_home_profile. The four getters alias the button fields under the profile's names.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import com.draratix.mobile.R;

import com.draratix.mobile.ui.common.container.DraratixButtonInputWrapper;
import com.draratix.mobile.ui.common.container.DraratixTextInputWrapper;
import com.google.android.material.textfield.TextInputEditText;

import homeprofile.FilterState;

public abstract class InputFormBinding extends ViewDataBinding {
    public final DraratixButtonInputWrapper firstButton;
    public final DraratixButtonInputWrapper secondButton;
    public final DraratixButtonInputWrapper thirdButton;
    public final DraratixButtonInputWrapper fourthButton;
    public final TextInputEditText inputField;
    public final DraratixTextInputWrapper textInput;
    /**
     * Not assigned by this class, so it stays null until something sets it.
     */
    public FilterState model;
    public static final int DEFAULT_STATE = 0;

    public InputFormBinding(DataBindingComponent component, View root, DraratixButtonInputWrapper firstButton, DraratixButtonInputWrapper secondButton, DraratixButtonInputWrapper thirdButton, DraratixButtonInputWrapper fourthButton, TextInputEditText inputField, DraratixTextInputWrapper textInput) {
        // Reserves one local observable slot for registrations the subclass makes.
        super(component, root, 1);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.inputField = inputField;
        this.textInput = textInput;
    }

    /** The home profile form (layout activity_home_profile), inflated into [parent]. */
    public static InputFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The generic return type casts the result to InputFormBinding, so the layout's generated
        // binding must extend this class or the cast fails at the call site.
        return DataBindingUtil.inflate(inflater, R.layout.activity_home_profile, parent, attachToParent);
    }

    /** The form's four choices as the home profile names them: home type, heat type, adults, children. */
    public DraratixButtonInputWrapper getHomeTypeLayout() {
        // Each getter returns its field directly, in order first to fourth, with no lookup or
        // copy.
        return firstButton;
    }

    public DraratixButtonInputWrapper getHeatTypeLayout() {
        return secondButton;
    }

    public DraratixButtonInputWrapper getNumAdultsLayout() {
        return thirdButton;
    }

    public DraratixButtonInputWrapper getNumChildrenLayout() {
        return fourthButton;
    }

    /**
     * The subclass decides how the state is stored and which views it marks for rebinding.
     */
    public abstract void setModel(FilterState state);
}
