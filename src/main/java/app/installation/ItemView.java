/*
 * Frame view that inflates an item layout through data binding, attaches it as its only child and
 * keeps the binding, whose item model getData returns and setData replaces.
 */
package app.installation;

import app.ui.binding.ItemBinding;

import databinding.DataBindingUtil;
import databinding.DataBindingUtil2;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBinderMapperImpl;

public final class ItemView extends FrameLayout {

    public final ItemBinding binding;

    public ItemView(final Context context) {
        super(context, null, 0);
        final LayoutInflater inflater = LayoutInflater.from(context);
        final int item_FLAGS = ItemBinding.ITEM_FLAGS;
        final DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
        this.binding = (ItemBinding)DataBindingUtil2.inflate(inflater, 2131558482, this, true, null);
    }

    public ItemModel getData() {
        return this.binding.item;
    }

    public void setData(final ItemModel data) {
        this.binding.setItem(data);
    }

    @Override
    public void setSelected(final boolean selected) {
        super.setSelected(selected);
        // A model must already be set through setData, since item is used without a null check;
        // the flag is written into it and property 729 is then notified on it.
        final ItemModel item = this.binding.item;
        item.selected = selected;
        item.notifyPropertyChanged(729);
    }
}
