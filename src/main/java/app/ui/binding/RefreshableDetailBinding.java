/*
 * Abstract data-binding holder for a detail screen wrapped in a SwipeRefreshLayout, holding nested
 * header and toolbar bindings, two buttons, many text views, a Space, an animated icon and two
 * ConstraintLayouts. The constructor only stores references; the concrete binding supplies bind to
 * push a RefreshViewModel into them. The viewModel field starts as null because no constructor
 * argument sets it.
 */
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

public abstract class RefreshableDetailBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Nested bindings: their views are reached through their own fields, not directly through this
     * class.
     */
    public final HeaderBinding headerLayout;
    public final ToolbarBinding toolbar;
    public final Button primaryButton;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView messageView;
    public final TextView noteView;
    public final TextView detailView;
    public final TextView amountView;
    public final TextView headline5;
    public final Button secondaryButton;
    public final ConstraintLayout footerLayout;
    public final Space message1;
    public final TextView message2;
    public final TextView message3;
    public final TextView message4;
    public final AnimatedImageView righticon;
    public final TextView subtitle;
    public final TextView subtitle2;
    public final SwipeRefreshLayout refreshLayout;
    public final ConstraintLayout wrapper;
    /**
     * Public and mutable, unlike the view fields, so callers may replace it at any time.
     */
    public RefreshViewModel viewModel;

    /**
     * wrapper is the first view argument even though its field is declared last; the remaining
     * arguments follow field order, so a caller must pass them in exactly this order.
     */
    public RefreshableDetailBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout wrapper, HeaderBinding headerLayout, ToolbarBinding toolbar, Button primaryButton, TextView titleView, TextView subtitleView, TextView messageView, TextView noteView, TextView detailView, TextView amountView, TextView headline5, Button secondaryButton, ConstraintLayout footerLayout, Space message1, TextView message2, TextView message3, TextView message4, AnimatedImageView righticon, TextView subtitle, TextView subtitle2, SwipeRefreshLayout refreshLayout) {
        // The 3 reserves three observable local-field slots in ViewDataBinding.
        super(bindingComponent, root, 3);
        this.wrapper = wrapper;
        this.headerLayout = headerLayout;
        this.toolbar = toolbar;
        this.primaryButton = primaryButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.messageView = messageView;
        this.noteView = noteView;
        this.detailView = detailView;
        this.amountView = amountView;
        this.headline5 = headline5;
        this.secondaryButton = secondaryButton;
        this.footerLayout = footerLayout;
        this.message1 = message1;
        this.message2 = message2;
        this.message3 = message3;
        this.message4 = message4;
        this.righticon = righticon;
        this.subtitle = subtitle;
        this.subtitle2 = subtitle2;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Concrete subclasses implement this to apply a RefreshViewModel to the views held above.
     */
    public abstract void bind(RefreshViewModel viewModel);

}
