/*
 * Base data-binding holder that keeps a final reference to a single RecyclerView and reserves one
 * observable slot. SCROLL_MODE is a class constant fixed at 0.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding extends ViewDataBinding {
    public static final int SCROLL_MODE;
    public final RecyclerView recyclerView;

    static {
        SCROLL_MODE = 0;
    }

    public ListBinding(DataBindingComponent bindingComponent, View root, RecyclerView recyclerView) {
        super(bindingComponent, root, 1);
        this.recyclerView = recyclerView;
    }
}
