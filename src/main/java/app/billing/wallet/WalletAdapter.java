/*
 * Shows the wallet's items as a RecyclerView list followed by one footer row. Item rows use data
 * binding and wire their two action views to listeners that call back into the activity. The
 * footer is inflated from a second layout and is never bound.
 */
package app.billing.wallet;

import app.ui.binding.WalletItemBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.draratix.mobile.ui.billing.wallet.WalletActivity;

import java.util.ArrayList;

public final class WalletAdapter extends RecyclerView.Adapter {

    public WalletActivity activity;
    public ArrayList items;
    /**
     * The footer row's view type. It must not be 0, because type 0 rows get a binding and read
     * items at their own position.
     */
    public int footerViewType;

    /** Rows of [items], then the footer row (view type 1) that adds a payment method. */
    public WalletAdapter(ArrayList items, WalletActivity activity) {
        this.items = items;
        this.activity = activity;
        this.footerViewType = 1;
    }

    public final void setItems(ArrayList items) {
        this.items = items;
        // Replaces the list and redraws every row, the footer included, without per-item change
        // animations.
        notifyDataSetChanged();
    }
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(viewType == 0 ? 2131558599 : 2131558598, parent, false);
        final WalletViewHolder viewHolder = new WalletViewHolder(view);
        if(viewType == 0) viewHolder.binding = (WalletItemBinding) DataBindingUtil.bind(view);
        return viewHolder;
    }

    @Override
    public final int getItemViewType(int position) {
        // The footer sits at index items.size(). With 3 items, positions 0 to 2 are type 0 and
        // position 3 is the footer; an empty list shows only the footer.
        if(position==this.items.size()){
            return this.footerViewType;
        }
        return 0;
    }

    public final class WalletViewHolder extends RecyclerView.ViewHolder {
        public WalletItemBinding binding;
        public WalletViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WalletViewHolder walletHolder = (WalletViewHolder) holder;
        if(walletHolder.getItemViewType() != 0)
            return;
        WalletItem cardItem = (WalletItem) items.get(position);
        walletHolder.binding.setItem(cardItem);
        // The main-action listener is not attached to deletable items whose card has profile type
        // 1.
        if(!cardItem.canDelete || cardItem.card.profileType != 1)
            walletHolder.binding.actionView.setOnClickListener(new ActionClickListener(WalletAdapter.this,cardItem));
        walletHolder.binding.secondaryActionView.setOnClickListener(new SecondaryActionClickListener(WalletAdapter.this,cardItem));
    }

    @Override
    public final int getItemCount() {
        // One extra slot for the footer.
        return this.items.size() + 1;
    }
}
