package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.handlers.RefreshViewModel;
import com.draratix.mobile.ui.common.control.AnimatedImageView;

/**
 * Abstract holder for a swipe-to-refresh detail screen. The view references are final and fixed at
 * construction; viewModel stays null until assigned.
 */
public abstract class RefreshableDetailBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Header and toolbar are nested bindings rather than plain views, so their own views are
     * reached through them.
     */
    public final HeaderBinding header;
    public final ToolbarBinding includedToolbar1;
    public final Button actionButton1;
    public final TextView header1;
    public final TextView header2;
    public final TextView headline;
    public final TextView headline1;
    public final TextView headline2;
    public final TextView headline4;
    public final TextView headline5;
    public final Button leftButton;
    public final ConstraintLayout leftContainer;
    public final Space message1;
    public final TextView message2;
    public final TextView message3;
    public final TextView message4;
    public final AnimatedImageView righticon;
    public final TextView subtitle;
    public final TextView subtitle2;
    public final SwipeRefreshLayout swipeContainer;
    public final ConstraintLayout wrapper;
    public RefreshViewModel viewModel;

    /**
     * Callers must pass views in this parameter order, which differs from the field order above:
     * wrapper comes right after root, and swapping two TextViews still compiles.
     */
    public RefreshableDetailBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout wrapper, HeaderBinding header, ToolbarBinding includedToolbar1, Button actionButton1, TextView header1, TextView header2, TextView headline, TextView headline1, TextView headline2, TextView headline4, TextView headline5, Button leftButton, ConstraintLayout leftContainer, Space message1, TextView message2, TextView message3, TextView message4, AnimatedImageView righticon, TextView subtitle, TextView subtitle2, SwipeRefreshLayout swipeContainer) {
        super(bindingComponent, root, 3);
        this.wrapper = wrapper;
        this.header = header;
        this.includedToolbar1 = includedToolbar1;
        this.actionButton1 = actionButton1;
        this.header1 = header1;
        this.header2 = header2;
        this.headline = headline;
        this.headline1 = headline1;
        this.headline2 = headline2;
        this.headline4 = headline4;
        this.headline5 = headline5;
        this.leftButton = leftButton;
        this.leftContainer = leftContainer;
        this.message1 = message1;
        this.message2 = message2;
        this.message3 = message3;
        this.message4 = message4;
        this.righticon = righticon;
        this.subtitle = subtitle;
        this.subtitle2 = subtitle2;
        this.swipeContainer = swipeContainer;
    }

    /**
     * Subclasses decide how the refresh model is applied to these views.
     */
    public abstract void bind(RefreshViewModel viewModel);

}
