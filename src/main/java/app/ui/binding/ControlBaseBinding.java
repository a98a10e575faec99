/*
 * Abstract data-binding base for a layout with a container and three panels (all LinearLayouts), a
 * TextInputEditText and a Button, driven by an AutoPaySettingsViewModel that concrete subclasses
 * receive through setViewModel.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.billing.autopay.AutoPaySettingsViewModel;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;


public abstract class ControlBaseBinding extends ViewDataBinding {
    public static final int CLASS_INIT;
    public AutoPaySettingsViewModel viewModel;
    public final LinearLayout containerLayout;
    public final TextInputEditText inputField;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final Button actionButton;
    public final LinearLayout bottomPanel;

    static {
        CLASS_INIT = 0;
    }

    public ControlBaseBinding(DataBindingComponent bindingComponent, View root, LinearLayout containerLayout, TextInputEditText inputField, LinearLayout leftPanel, LinearLayout rightPanel, Button actionButton, LinearLayout bottomPanel) {
        // The 1 passed up reserves one observable slot in ViewDataBinding, for the view model a
        // subclass registers.
        super(bindingComponent, root, 1);
        // The views arrive already looked up and are kept final, so they cannot be swapped after
        // construction.
        this.containerLayout = containerLayout;
        this.inputField = inputField;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.actionButton = actionButton;
        this.bottomPanel = bottomPanel;
    }

    public abstract void setViewModel(AutoPaySettingsViewModel viewModel);
}
