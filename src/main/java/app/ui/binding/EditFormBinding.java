/*
 * Abstract data-binding base for an edit form: it holds a title, subtitle, icon, RelativeLayout
 * container and two TextInputEditText fields, start and end, all fixed at construction. It also
 * has a public, mutable PaymentReviewState field. bindViewModel is left to subclasses, and this
 * class updates no view itself.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import app.payment.PaymentReviewState;

public abstract class EditFormBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX;
    public PaymentReviewState viewModel;
    public final TextView titleView;
    public final ImageView iconView;
    public final TextInputEditText startInput;
    public final TextInputEditText endInput;
    public final RelativeLayout containerLayout;
    public final TextView subtitleView;

    static {
        DEFAULT_INDEX = 0;
    }

    public EditFormBinding(final DataBindingComponent bindingComponent,
                           final View root,
                           final TextView titleView, final ImageView iconView,
                           final TextInputEditText startInput,
                           final TextInputEditText endInput,
                           final RelativeLayout containerLayout,
                           final TextView subtitleView) {
        // Registers one local observable slot with ViewDataBinding, the same count the other
        // binding bases here use.
        super(bindingComponent, root, 1);
        this.titleView = titleView;
        this.iconView = iconView;
        this.startInput = startInput;
        this.endInput = endInput;
        this.containerLayout = containerLayout;
        this.subtitleView = subtitleView;
    }

    public abstract void bindViewModel(final PaymentReviewState viewModel);
}
