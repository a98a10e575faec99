/*
 * The cards are held in a list, and each card's layout id is used as the view type.
 * onCreateViewHolder inflates that layout through data binding, and onBindViewHolder lets the card
 * fill the binding. Only addCard reports a precise change; any other edit to cards must be
 * followed by notifyCardsChanged.
 */
package app.home;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** The cards of the home dashboard or the billing summary, each drawn in its type's layout. */
public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardHolder> {

    public final ArrayList<HomeCard> cards = new ArrayList<>();

    /** While refreshing, every card loads its data again, ignoring what is cached. */
    public boolean refreshing;

    public static final class CardHolder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;

        CardHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void addCard(HomeCard card) {
        cards.add(card);
        // The new card is last, at index size minus one.
        notifyItemInserted(cards.size() - 1);
    }

    public void notifyCardsChanged() {
        notifyDataSetChanged();
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        // Turning refreshing on makes each card reload before the full redraw; turning it off only
        // redraws.
        if (refreshing) {
            for (HomeCard card : cards) {
                card.refresh(true);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the layout id, so onCreateViewHolder receives it directly as the layout
        // to inflate.
        return cards.get(position).cardType.layoutId;
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int layoutId) {
        return new CardHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        cards.get(position).bind(holder.binding);
        // This applies the new values now rather than on the next frame, so a reused holder does
        // not briefly show the previous card's data.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }
}
