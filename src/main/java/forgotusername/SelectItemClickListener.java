/*
 * Handles a tap on one row of a SelectableAdapter by making that row the only selected item and
 * enabling the continue action on the owning fragment.
 */
package forgotusername;

import android.view.View;

import com.draratix.mobile.ui.unauthenticated.forgot_username.MaskedResultFragment;

import java.util.ArrayList;

public final class SelectItemClickListener implements View.OnClickListener {
    public final SelectableAdapter adapter;
    /**
     * Fixed when the row is bound; each later bind replaces this listener with one holding the
     * current index.
     */
    public final int position;

    public SelectItemClickListener(SelectableAdapter items, int index) {
        adapter = items;
        position = index;
    }

    @Override
    public final void onClick(View view) {
        SelectableAdapter adapter = this.adapter;
        MaskedResultFragment viewModel = adapter.viewModel;
        ArrayList items = adapter.items;
        int position = this.position;
        SelectableItem selectableItem = (SelectableItem) items.get(position);
        ArrayList allItems = adapter.items;

        // The fragment's resultCount receives the tapped index, e.g. 2 for the third row.
        viewModel.resultCount = position;
        selectableItem.selected = true;
        selectableItem.notifyPropertyChanged(729);

        int size = allItems.size();
        int i = 0;
        // Every other item is deselected and notified, leaving exactly one selected. The tapped
        // item is skipped by identity, so it stays selected.
        while (i < size) {
            Object item = allItems.get(i);
            i++;
            SelectableItem other = (SelectableItem) item;
            if (other != selectableItem) {
                other.selected = false;
                other.notifyPropertyChanged(729);
            }
        }

        viewModel.listener.setContinueEnabled(true);

    }
}
