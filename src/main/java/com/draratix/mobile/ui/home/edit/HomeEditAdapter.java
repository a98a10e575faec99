package com.draratix.mobile.ui.home.edit;

import homeedit.HomeEditItem;
import homeedit.HomeEditViewModel;

import app.ui.binding.ItemEditBinding;
import app.ui.binding.ItemHeaderBinding;

import databinding.DataBindingUtil;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.draratix.mobile.R;

import java.util.LinkedList;

/**
 * Rows are the active items, one header at position activeItems.size(), then the inactive items.
 * With 3 active and 2 inactive: 0–2 active, 3 header, 4–5 inactive, 6 rows in all.
 */
public final class HomeEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public HomeEditViewModel viewModel;
    public LinkedList<HomeEditItem> activeItems;
    public LinkedList<HomeEditItem> inactiveItems;
    public HomeEditActivity activity;

    @Override
    public final int getItemCount() {
        return activeItems.size() + 1 + inactiveItems.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // 1 marks the header row and 0 an item row. onCreateViewHolder relies on the same values.
        return position == activeItems.size() ? 1 : 0;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder && activeItems.size()>0) {
            final ItemHolder itemHolder = (ItemHolder) holder;
            if (position < activeItems.size()) {
                itemHolder.binding.setItem(activeItems.get(position));
            } else {
                // Skips the header: with 3 active items, position 4 maps to inactive index 0.
                itemHolder.binding.setItem(inactiveItems.get(position - activeItems.size() - 1));
            }
            if (activity != null) {
                // A drag starts on touch-down on the handle, not on a long press.
                itemHolder.binding.dragHandle.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public final boolean onTouch(View view, MotionEvent motionEvent) {
                        if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                            // Start dragging the item when its handle is touched.
                            ItemTouchHelper itemTouchHelper = HomeEditAdapter.this.activity.itemTouchHelper;
                            ItemTouchCallback itemTouchCallback = itemTouchHelper.m;
                            RecyclerView recyclerView = itemTouchHelper.r;
                            RecyclerView.ViewHolder viewHolder = holder;
                            int flags = itemTouchCallback.e(viewHolder);
                            // A drag starts only if the callback's flags have a bit in 0xff0000
                            // after direction conversion. Inactive and header rows get 0 there, so
                            // they log instead.
                            if ((ItemTouchHelper.d_2.a(flags, recyclerView.getLayoutDirection()) & 0xff0000) == 0) {
                                Log.e("ItemTouchHelper", "Start drag has been called but dragging is not enabled");
                            } else if (viewHolder.itemView.getParent() != itemTouchHelper.r) {
                                Log.e("ItemTouchHelper", "Start drag has been called with a view holder which is not a child of the RecyclerView which is controlled by this ItemTouchHelper.");
                            } else {
                                VelocityTracker velocityTracker = itemTouchHelper.t;
                                if (velocityTracker != null) {
                                    velocityTracker.recycle();
                                }
                                // Each drag gets a new velocity tracker and zeroed offsets.
                                itemTouchHelper.t = VelocityTracker.obtain();
                                itemTouchHelper.i = 0.0f;
                                itemTouchHelper.h = 0.0f;
                                itemTouchHelper.q(viewHolder, ItemTouchHelper.ACTION_STATE_DRAG);
                            }
                        }
                        // Returning false leaves the touch for other handlers.
                        return false;
                    }
                });
            }
            itemHolder.binding.toggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    HomeEditItem item = itemHolder.binding.item;
                    // Unchecking moves the item to the end of the inactive list, and the new
                    // position passed is the last row. Checking appends it to the active list, and
                    // the new position passed is the last active row, just above the header.
                    if (item.checked) {
                        HomeEditAdapter.this.activeItems.remove(item);
                        HomeEditAdapter.this.inactiveItems.add(item);
                        item.checked = false;
                        item.notifyFieldChanged(33);
                        HomeEditAdapter.this.a.c(itemHolder.b(),HomeEditAdapter.this.getItemCount() - 1);
                    } else {
                        HomeEditAdapter.this.inactiveItems.remove(item);
                        HomeEditAdapter.this.activeItems.add(item);
                        item.checked = true;
                        item.notifyFieldChanged(33);
                        HomeEditAdapter.this.a.c(itemHolder.b(), HomeEditAdapter.this.activeItems.size() - 1);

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
        // 0 builds an item row. Any other type builds the header.
        if (viewType == 0) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_edit, parent, false);
            ItemHolder itemHolder = new ItemHolder(itemView);
            itemHolder.binding = (ItemEditBinding) DataBindingUtil.bind(itemView);
            return itemHolder;
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_header, parent, false);
            SectionHolder itemHolder = new SectionHolder(itemView);
            itemHolder.binding = (ItemHeaderBinding) DataBindingUtil.bind(itemView);
            return itemHolder;
        }
    }

    public final class ItemHolder extends RecyclerView.ViewHolder {
        public ItemEditBinding binding;

        public ItemHolder(View itemView) {
            super(itemView);
        }
    }

    public final class SectionHolder extends RecyclerView.ViewHolder {
        public ItemHeaderBinding binding;

        public SectionHolder(View itemView) {
            super(itemView);
        }
    }
}
