package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import account.AccountViewModel;

/**
 * Abstract holder for one item layout's views. Every view reference is final and set once in the
 * constructor; viewModel stays null until a subclass or caller assigns it.
 */
public abstract class LottieItemBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public final DownloadTask container;
    public final View divider1;
    public final TextView header1;
    public final TextView header2;
    public final TextView labelView;
    public final TextView subheader;
    public final LottieAnimationView lottieView;
    public AccountViewModel viewModel;

    public LottieItemBinding(DataBindingComponent bindingComponent, View root, DownloadTask container, View divider1, TextView header1, TextView header2, TextView labelView, TextView subheader, LottieAnimationView lottieView) {
        super(bindingComponent, root, 2);
        this.container = container;
        this.divider1 = divider1;
        this.header1 = header1;
        this.header2 = header2;
        this.labelView = labelView;
        this.subheader = subheader;
        this.lottieView = lottieView;
    }

    /**
     * Subclasses decide how the account model is pushed into these views.
     */
    public abstract void bind(AccountViewModel viewModel);

}
