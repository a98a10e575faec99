/*
 * Abstract data-binding holder for a refreshable billing list screen. It keeps a nested toolbar
 * binding, three text views, a RecyclerView, a NestedScrollView and a SwipeRefreshLayout, and a
 * generated subclass binds a BillingPresenter through setModel.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.billing.summary2.BillingPresenter;

public abstract class RefreshListBinding extends ViewDataBinding {
    /**
     * A nested binding object rather than a plain view, so the toolbar's own views are reached
     * through it.
     */
    public final ToolbarBinding toolbar;
    public final TextView emptyView;
    public final TextView titleView;
    public final TextView countView;
    public final RecyclerView recyclerView;
    public final NestedScrollView scrollView;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * Not assigned by this class, so it stays null until something sets it.
     */
    public BillingPresenter model;
    public static final int DEFAULT_STATE = 0;

    public RefreshListBinding(DataBindingComponent component, View root, ToolbarBinding toolbar, TextView emptyView, TextView titleView, TextView countView, RecyclerView recyclerView, NestedScrollView scrollView, SwipeRefreshLayout refreshLayout) {
        // Reserves two local observable slots for registrations the subclass makes.
        super(component, root, 2);
        this.toolbar = toolbar;
        this.emptyView = emptyView;
        this.titleView = titleView;
        this.countView = countView;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setModel(BillingPresenter model);
}
