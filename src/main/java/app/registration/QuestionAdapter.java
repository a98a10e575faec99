/*
 * RecyclerView adapter that shows the QuestionItem entries in items, inflating a layout resource
 * and binding each row through LayoutSecurityQuestionListItemBinding. Each bound row gets a
 * QuestionClickListener that reports the chosen question back to activity.
 */
package app.registration;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.LayoutSecurityQuestionListItemBinding;

import com.draratix.mobile.ui.unauthenticated.registration.SelectQuestionActivity;

import java.util.ArrayList;

public final class QuestionAdapter extends RecyclerView.Adapter {
    public SelectQuestionActivity activity;
    public ArrayList items;

    @Override
    public final int getItemCount() {
        // items must be assigned before the adapter is attached, or this throws.
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        QuestionViewHolder questionViewHolder = (QuestionViewHolder) viewHolder;
        // Every entry in items must be a QuestionItem. A new listener is set on each bind, and it
        // reads the holder's position only when clicked.
        questionViewHolder.binding.setItem((QuestionItem) this.items.get(position));
        questionViewHolder.itemView.setOnClickListener(new QuestionClickListener(this, questionViewHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(2131558594, viewGroup, false);
        QuestionViewHolder questionViewHolder = new QuestionViewHolder(itemView);
        // The binding is kept on the holder so each bind can set the item without binding the view
        // again.
        questionViewHolder.binding = (LayoutSecurityQuestionListItemBinding) androidx.databinding.DataBindingUtil.bind(itemView);
        return questionViewHolder;
    }

    public final class QuestionViewHolder extends RecyclerView.ViewHolder {
        public LayoutSecurityQuestionListItemBinding binding;

        public QuestionViewHolder(View view) {
            super(view);
        }
    }
}
