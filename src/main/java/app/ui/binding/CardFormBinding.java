/*
 * Abstract data-binding holder for a card form layout: it keeps final references to the form's
 * views, passed in once by a generated subclass, and leaves binding an AptNoViewModel to that
 * subclass's setModel.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.draratix.mobile.ui.common.container.DraratixButtonInputWrapper;
import com.draratix.mobile.ui.common.container.DraratixTextInputWrapper;
import com.google.android.material.textfield.TextInputEditText;

import app.move.dialogs.AptNoViewModel;

public abstract class CardFormBinding extends ViewDataBinding {
    public final TextInputEditText searchInput;
    public final FrameLayout container;
    public final DraratixButtonInputWrapper leftButton;
    public final DraratixButtonInputWrapper rightButton;
    public final DraratixTextInputWrapper inputWrapper;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView footerView;
    /**
     * Not assigned by this class, so it stays null until something sets it.
     */
    public AptNoViewModel model;
    public static final int DEFAULT_STATE = 0;

    public CardFormBinding(DataBindingComponent component, View root, TextInputEditText searchInput, FrameLayout container, DraratixButtonInputWrapper leftButton, DraratixButtonInputWrapper rightButton, DraratixTextInputWrapper inputWrapper, TextView titleView, TextView subtitleView, TextView footerView) {
        // The 1 reserves one local observable slot in ViewDataBinding for registrations the
        // subclass makes.
        super(component, root, 1);
        this.searchInput = searchInput;
        this.container = container;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.inputWrapper = inputWrapper;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }

    /**
     * The subclass decides how a new model is stored and which views it marks for rebinding.
     */
    public abstract void setModel(AptNoViewModel model);
}
