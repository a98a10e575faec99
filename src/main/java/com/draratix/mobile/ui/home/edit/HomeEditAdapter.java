/*
 * Lays out the home card editor as active items, then one header row, then inactive items, drawn
 * from two linked lists the activity takes from the view model. Tapping a row's toggle moves its
 * item between the lists and animates the row to the end of its new block. Touching a row's drag
 * handle starts a drag through the activity's ItemTouchHelper.
 */
package com.draratix.mobile.ui.home.edit;

import homeedit.HomeEditItem;

import app.ui.binding.LayoutHomeEditListHeaderBinding;
import app.ui.binding.LayoutHomeEditListItemBinding;

import androidx.databinding.DataBindingUtil;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.draratix.mobile.R;

import java.util.LinkedList;

public final class HomeEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public HomeEditViewModel viewModel;
    public LinkedList<HomeEditItem> activeItems;
    public LinkedList<HomeEditItem> inactiveItems;
    public HomeEditActivity activity;

    @Override
    public final int getItemCount() {
        // The extra 1 is the header row; with 3 active and 2 inactive items the count is 6.
        return activeItems.size() + 1 + inactiveItems.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The header sits right after the active block, so with 3 active items position 3 is type
        // 1 and every other position is type 0.
        return position == activeItems.size() ? 1 : 0;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {
            final ItemHolder itemHolder = (ItemHolder) holder;
            if (position < activeItems.size()) {
                itemHolder.binding.setItem(activeItems.get(position));
            } else {
                // Inactive positions skip the active block and the header: with 3 active items,
                // position 4 maps to inactive index 0.
                itemHolder.binding.setItem(inactiveItems.get(position - activeItems.size() - 1));
            }
            if (activity != null) {
                itemHolder.binding.dragHandle.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public final boolean onTouch(View view, MotionEvent motionEvent) {
                        if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                            // Start dragging the item when its handle is touched.
                            HomeEditAdapter.this.activity.itemTouchHelper.startDrag(holder);
                        }
                        // Returning false leaves the touch unconsumed, so other touch handling
                        // still runs after the drag starts.
                        return false;
                    }
                });
            }
            itemHolder.binding.toggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    HomeEditItem item = itemHolder.binding.item;
                    if (item.checked) {
                        // Unchecking moves the item to the end of the inactive list and its row to
                        // the last position. With active A,B,C and inactive D, toggling B at
                        // position 1 gives active A,C and inactive D,B. The row moves from 1 to 4,
                        // and the header slides from 3 to 2.
                        HomeEditAdapter.this.activeItems.remove(item);
                        HomeEditAdapter.this.inactiveItems.add(item);
                        item.checked = false;
                        item.notifyPropertyChanged(33);
                        notifyItemMoved(itemHolder.getAdapterPosition(), HomeEditAdapter.this.getItemCount() - 1);
                    } else {
                        // Checking appends the item to the active list, so its row lands just
                        // above the header. With active A,C and inactive D,B, toggling D at
                        // position 3 gives active A,C,D and moves D to position 2.
                        HomeEditAdapter.this.inactiveItems.remove(item);
                        HomeEditAdapter.this.activeItems.add(item);
                        item.checked = true;
                        item.notifyPropertyChanged(33);
                        notifyItemMoved(itemHolder.getAdapterPosition(), HomeEditAdapter.this.activeItems.size() - 1);

                    }
                    ((HomeEditViewModel) HomeEditAdapter.this.activity.viewModel).notifyPropertyChanged(42);

                }
            });
        } else if (holder instanceof SectionHolder) {
            ((SectionHolder) holder).binding.setViewModel(viewModel);
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates an item row; any other type inflates the header.
        if (viewType == 0) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_home_edit_list_item, parent, false);
            ItemHolder itemHolder = new ItemHolder(itemView);
            itemHolder.binding = (LayoutHomeEditListItemBinding) DataBindingUtil.bind(itemView);
            return itemHolder;
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_home_edit_list_header, parent, false);
            SectionHolder itemHolder = new SectionHolder(itemView);
            itemHolder.binding = (LayoutHomeEditListHeaderBinding) DataBindingUtil.bind(itemView);
            return itemHolder;
        }
    }

    public final class ItemHolder extends RecyclerView.ViewHolder {
        public LayoutHomeEditListItemBinding binding;

        public ItemHolder(View itemView) {
            super(itemView);
        }
    }

    public final class SectionHolder extends RecyclerView.ViewHolder {
        public LayoutHomeEditListHeaderBinding binding;

        public SectionHolder(View itemView) {
            super(itemView);
        }
    }
}
