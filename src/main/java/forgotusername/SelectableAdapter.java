/*
 * Shows a list of SelectableItem rows in a RecyclerView, each inflated from one layout and bound
 * through ImageTextItemBinding. Taps go to a SelectItemClickListener, which reaches back into this
 * adapter for its items and fragment. No constructor sets items or viewModel, so the caller must
 * assign them before the adapter is attached, since getItemCount reads items directly.
 */
package forgotusername;

import app.ui.binding.ImageTextItemBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.draratix.mobile.ui.unauthenticated.forgot_username.MaskedResultFragment;

import java.util.ArrayList;

public final class SelectableAdapter extends RecyclerView.Adapter {
    public ArrayList items;
    public MaskedResultFragment viewModel;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int idx) {
        ItemViewHolder holder2 = (ItemViewHolder) holder;
        holder2.binding.setStatus((SelectableItem) items.get(idx));
        // A new listener is set on each bind, so a recycled view holder always reports the
        // position it now shows.
        SelectItemClickListener listener = new SelectItemClickListener(this, idx);
        holder2.itemView.setOnClickListener(listener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; parent is still passed
        // so the layout params come from it.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558597, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        holder.binding = androidx.databinding.DataBindingUtil.bind(view);
        return holder;
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageTextItemBinding binding;

        public ItemViewHolder(View view) {
            super(view);
        }
    }
}
