/*
 * Abstract data-binding holder for an account row that pairs a nested AccountPickerBinding with a
 * divider, four text views and a Lottie animation view. The AccountViewModel is supplied later
 * through the abstract setViewModel, which subclasses implement.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import app.account.viewmodel.AccountViewModel;

public abstract class LottieItemBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * A binding of its own rather than a view, so its views are reached through its fields.
     */
    public final AccountPickerBinding container;
    public final View divider;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView valueView;
    public final TextView badgeView;
    public final LottieAnimationView animationView;
    public AccountViewModel viewModel;

    public LottieItemBinding(DataBindingComponent bindingComponent, View root, AccountPickerBinding container, View divider, TextView titleView, TextView subtitleView, TextView valueView, TextView badgeView, LottieAnimationView animationView) {
        // The 2 reserves two observable local-field slots in ViewDataBinding for subclasses to
        // register.
        super(bindingComponent, root, 2);
        this.container = container;
        this.divider = divider;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.badgeView = badgeView;
        this.animationView = animationView;
    }

    public abstract void setViewModel(AccountViewModel viewModel);

}
