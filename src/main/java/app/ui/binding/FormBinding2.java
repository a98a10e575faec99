/*
 * Abstract data-binding holder for a payment setup form. The constructor stores one public final
 * reference per view, in the same order as the fields, for twenty-six views: text views, buttons,
 * text inputs, a checkbox, icons, layouts and two input wrappers. The viewModel field is public,
 * mutable and not set by the constructor, so it stays null until a subclass or caller assigns it.
 * Concrete subclasses supply bind, which receives a PaymentSetupViewModel.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.billing.autopay.PaymentSetupViewModel;
import com.draratix.mobile.ui.common.container.DraratixButtonInputWrapper;
import com.google.android.material.textfield.TextInputEditText;

public abstract class FormBinding2 extends ViewDataBinding {

    /**
     * Fixed at 0 by the static block and never changed afterwards; nothing in this class reads it.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public final TextView termsLink;
    public final TextView title;
    public final TextView message;
    public final TextView message1;
    public final Button submitButton;
    public final LinearLayout bottomBarLayout;
    public final TextInputEditText addressInput;
    public final TextInputEditText button2;
    public final TextInputEditText button3;
    public final TextInputEditText buttonPrimary;
    public final CheckBox checkbox;
    public final ImageView endIcon;
    public final ImageView startIcon;
    public final Button cancelButton;
    public final LinearLayout labelContainer;
    public final DraratixButtonInputWrapper inputWrapper;
    public final TextView label1;
    public final ImageView labelicon;
    public final TextView message3;
    public final TextView message4;
    public final LinearLayout messageCheckbox;
    public final DraratixButtonInputWrapper text;
    public final TextView text1;
    public final TextView textView;
    public final Button helpButton;
    public final LinearLayout topContainer;
    /**
     * Not a constructor argument, so code that reads it before a subclass assigns it gets null.
     */
    public PaymentSetupViewModel viewModel;

    /**
     * Arguments map one-to-one onto the fields in declaration order, so a layout change that adds
     * or moves a view must update the parameter list, the field list and every caller together.
     */
    public FormBinding2(DataBindingComponent bindingComponent, View root, TextView termsLink, TextView title, TextView message, TextView message1, Button submitButton, LinearLayout bottomBarLayout, TextInputEditText addressInput, TextInputEditText button2, TextInputEditText button3, TextInputEditText buttonPrimary, CheckBox checkbox, ImageView endIcon, ImageView startIcon, Button cancelButton, LinearLayout labelContainer, DraratixButtonInputWrapper inputWrapper, TextView label1, ImageView labelicon, TextView message3, TextView message4, LinearLayout messageCheckbox, DraratixButtonInputWrapper text, TextView text1, TextView textView, Button helpButton, LinearLayout topContainer) {
        // Reserves one observable local-field slot in ViewDataBinding for change tracking.
        super(bindingComponent, root, 1);
        this.termsLink = termsLink;
        this.title = title;
        this.message = message;
        this.message1 = message1;
        this.submitButton = submitButton;
        this.bottomBarLayout = bottomBarLayout;
        this.addressInput = addressInput;
        this.button2 = button2;
        this.button3 = button3;
        this.buttonPrimary = buttonPrimary;
        this.checkbox = checkbox;
        this.endIcon = endIcon;
        this.startIcon = startIcon;
        this.cancelButton = cancelButton;
        this.labelContainer = labelContainer;
        this.inputWrapper = inputWrapper;
        this.label1 = label1;
        this.labelicon = labelicon;
        this.message3 = message3;
        this.message4 = message4;
        this.messageCheckbox = messageCheckbox;
        this.text = text;
        this.text1 = text1;
        this.textView = textView;
        this.helpButton = helpButton;
        this.topContainer = topContainer;
    }

    /**
     * Implemented by the concrete binding, which decides how the view model's values reach the
     * views held above.
     */
    public abstract void bind(PaymentSetupViewModel viewModel);

}
