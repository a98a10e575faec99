/*
 * Base data-binding holder for an item layout built around one RecyclerView and bound to an
 * AccountSheetViewModel. Subclasses implement setItem to store and apply the model, and one
 * observable slot is reserved for it.
 */
package app.ui.binding;

import android.view.View;

import accountsheet.AccountSheetViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerItemBinding extends ViewDataBinding {
    public AccountSheetViewModel item;
    public final RecyclerView recyclerView;

    public RecyclerItemBinding(DataBindingComponent bindingComponent, View root, RecyclerView recyclerView) {
        super(bindingComponent, root, 1);
        this.recyclerView = recyclerView;
    }

    public abstract void setItem(AccountSheetViewModel item);
}
