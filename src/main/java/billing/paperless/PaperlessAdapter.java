/*
 * Shows the presenter's paperless rows in a RecyclerView, binding each PaperlessItem to an
 * inflated row layout through data binding. Rows whose item reports isLocked get an
 * EnrollClickListener that toggles them. Other rows have their listener cleared. items must be
 * assigned before the list is laid out, because getItemCount dereferences it.
 */
package billing.paperless;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.InfoRowBinding;

import com.draratix.mobile.R;
import com.draratix.mobile.ui.billing.paperless.PaperlessBillingActivity;

import java.util.ArrayList;

public final class PaperlessAdapter extends RecyclerView.Adapter<PaperlessAdapter.PaperlessItemHolder> {

	/**
	 * Read by position in both onBindViewHolder and EnrollClickListener, so the list must still
	 * match the positions that were bound.
	 */
	public ArrayList<PaperlessItem> items;
	public PaperlessBillingActivity activity;

	/*
	 * RecyclerView.Adapter methods
	 */
    @Override
    public PaperlessItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.paperless_item, parent, false);
        PaperlessItemHolder holder = new PaperlessItemHolder(view);
        // The cast only holds if the paperless_item layout generates InfoRowBinding. The holder
        // keeps the binding so that onBindViewHolder can just swap the item.
        holder.binding = (InfoRowBinding) DataBindingUtil.bind(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(PaperlessItemHolder holder, int position) {
        // Bind the item to the holder.
        holder.binding.setItem(items.get(position));
        // Holders are recycled, so the else branch must clear the listener. Without that, a row
        // that can't be toggled could keep the listener from an earlier binding.
        if (items.get(position).isLocked()) {
        	// The listener captures the position at bind time. After refresh() every row is
        	// rebound and gets a listener with its current position.
        	holder.itemView.setOnClickListener(new EnrollClickListener(this, position));
        } else {
        	holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Redraws the rows after the presenter rebuilt them. */
    public void refresh() {
        notifyDataSetChanged();
    }

    /*
     * ViewHolder
     */
    public final class PaperlessItemHolder extends RecyclerView.ViewHolder {

        public InfoRowBinding binding;

        public PaperlessItemHolder(View view) {
            super(view);
        }

    }

}
