/*
 * Drives drag reordering for the home card editor. Only rows in the active block can be dragged;
 * the dragged row is clamped to that block and lifted above its siblings. A drop moves the row's
 * item inside the view model's active list. onChildDraw saves the row's old elevation in a view
 * tag, and clearView restores it and resets translation, scale and alpha when the drag ends.
 */
package com.draratix.mobile.ui.home.edit;

import androidx.core.view.ViewCompat;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.draratix.mobile.R;

public final class ItemTouchCallback extends ItemTouchHelper.Callback {
    public final HomeEditActivity activity;

    public ItemTouchCallback(HomeEditActivity homeEditActivity) {
        this.activity = homeEditActivity;
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        View view = viewHolder.itemView;
        // The tag holds the elevation that onChildDraw saved at the start of the drag. It is
        // cleared below so the next drag saves a fresh value.
        Object tag = view.getTag(R.id.item_elevation);
        if (tag instanceof Float) {
            ViewCompat.setElevation(view, ((Float) tag).floatValue());
        }
        view.setTag(R.id.item_elevation, null);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
        if (viewHolder instanceof HomeEditAdapter.ItemHolder) {
            View itemView = ((HomeEditAdapter.ItemHolder) viewHolder).itemView;
            itemView.setScaleX(1.0f);
            itemView.setScaleY(1.0f);
            itemView.setAlpha(1.0f);
        }

    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 3 is ItemTouchHelper.UP | DOWN. Shifting it by 16 puts it in the drag-state byte of the
        // flags, and the unshifted copy covers the idle state, with no swipe bits. Active rows get
        // 0x30003, while the header and inactive rows get 0 and cannot be dragged.
        int dragFlags = viewHolder.getAdapterPosition() < ((HomeEditViewModel) activity.viewModel).activeItems.size() ? 3 : 0;
        return dragFlags | (dragFlags << 16);
    }

    @Override
    public final void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        float childTop = viewHolder.itemView.getTop() + dY;
        float childBottom = viewHolder.itemView.getHeight() + childTop;
        int rowHeight = viewHolder.itemView.getHeight();
        // The bound is the active count times this row's height, measured from the list's top;
        // with 100 px rows and 3 active items it is 300.
        float childBound = ((HomeEditViewModel) activity.viewModel).activeItems.size() * rowHeight;
        // Keep the dragged item inside the block of active items.
        if (childTop < 0) {
            dY = -viewHolder.itemView.getTop();
        } else if (childBottom > childBound) {
            // Example: a row at top 200 dragged by 50 would reach 350, past 300, so dY becomes 300
            // - 100 - 200 = 0.
            dY = childBound - viewHolder.itemView.getHeight() - viewHolder.itemView.getTop();
        }

        if (isCurrentlyActive) {
            final View view = viewHolder.itemView;
            // A set tag means elevation was already raised for this drag. The tag holds the
            // original value, which clearView restores.
            if (view.getTag(R.id.item_elevation) == null) {

                float elevation = ViewCompat.getElevation(view);
                float maxElevation = 0.0f;

                for (int i = 0, n = recyclerView.getChildCount(); i < n; i++) {
                    final View child = recyclerView.getChildAt(i);
                    if (child == view) {
                        continue;
                    }

                    final float childElevation = ViewCompat.getElevation(child);

                    if (childElevation > maxElevation) {
                        maxElevation = childElevation;
                    }
                }
                // One above the highest other child draws the dragged row on top of its neighbors.
                ViewCompat.setElevation(view, maxElevation + 1);
                view.setTag(R.id.item_elevation, elevation);
            }
        }

        viewHolder.itemView.setTranslationX(dX);
        viewHolder.itemView.setTranslationY(dY);
    }

    /** A dragged card takes the place of the one it is dropped on, among the cards shown. */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        java.util.List<homeedit.HomeEditItem> items = ((HomeEditViewModel) activity.viewModel).activeItems;
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // A target at or past the active count is the header or an inactive row, so the move is
        // refused.
        if (to >= items.size()) {
            return false;
        }
        // Remove-then-insert shifts the rows in between: for A,B,C, a move from 0 to 2 gives
        // B,C,A, matching what notifyItemMoved animates.
        items.add(to, items.remove(from));
        recyclerView.getAdapter().notifyItemMoved(from, to);
        return true;
    }

    /** Cards are not swiped away (their movement flags have no swipe direction). */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
