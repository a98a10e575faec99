/*
 * Binds each AlertListItem to an inflated notification row through data binding.
 * onCreateViewHolder inflates the row layout and attaches its binding to the holder.
 * onBindViewHolder hands the item at that position to the binding.
 */
package app.alerts;

import app.ui.binding.LayoutNotificationMessageListItemBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;

public final class AlertsAdapter extends RecyclerView.Adapter {

    public ArrayList<AlertListItem> items;

    public final class AlertViewHolder extends RecyclerView.ViewHolder {
        public LayoutNotificationMessageListItemBinding binding;

        public AlertViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public final int getItemCount() {
        // items must be assigned before the RecyclerView asks for a count; a null list throws
        // here.
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        // The cast holds because onCreateViewHolder creates only AlertViewHolder instances.
        AlertViewHolder alertHolder = (AlertViewHolder)holder;

        AlertListItem item = items.get(position);
        alertHolder.binding.setItem(item);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View convertView = layoutInflater.inflate(2131558586, parent, false);
        AlertViewHolder viewHolder = new AlertViewHolder(convertView);
        viewHolder.binding = DataBindingUtil.bind(convertView);
        return viewHolder;
    }
}
