/*
 * On a row tap, maps the row's position in the shown list to an index in the full question list by
 * skipping indices already selected. It returns that index to SelectQuestionActivity under
 * "selectedIndex" with result code 901, then finishes the activity. Nothing happens when the
 * adapter has no activity.
 */
package app.registration;

import android.content.Intent;
import android.view.View;

import com.draratix.mobile.ui.unauthenticated.registration.SelectQuestionActivity;

import java.util.ArrayList;
import java.util.Collections;

public final class QuestionClickListener implements View.OnClickListener {
    public final QuestionAdapter adapter;
    public final QuestionAdapter.QuestionViewHolder holder;

    public QuestionClickListener(QuestionAdapter questionAdapter, QuestionAdapter.QuestionViewHolder questionViewHolder) {
        this.adapter = questionAdapter;
        this.holder = questionViewHolder;
    }

    @Override
    public final void onClick(View view) {
        QuestionAdapter questionAdapter = this.adapter;
        if (questionAdapter.activity != null) {
            // The position is read when the click happens, so it matches the row the holder shows
            // at that moment.
            int position = this.holder.getBindingAdapterPosition();
            Integer selectedIndex = position;
            SelectQuestionActivity selectQuestionActivity = questionAdapter.activity;
            String str = ((QuestionItem) questionAdapter.items.get(position)).text;
            selectQuestionActivity.getClass();
            Intent intent = new Intent();
            ArrayList selectedIndices = ((SelectedQuestionsViewModel) selectQuestionActivity.viewModel).selectedIndices;
            // The list must be in ascending order, because each taken index at or below the
            // running value raises it by one. For example, taken {1,3} and position 2 give 1≤2→3,
            // then 3≤3→4, returning 4. Sorting reorders the view model's own list in place.
            Collections.sort(selectedIndices);
            int size = selectedIndices.size();
            int i = 0;
            // Map the position in the filtered list back to the full question list.
            while (i < size) {
                Object item = selectedIndices.get(i);
                i++;
                Integer taken = (Integer) item;
                selectedIndex = selectedIndex.intValue() + (taken.intValue() <= selectedIndex.intValue() ? 1 : 0);
            }
            intent.putExtra("selectedIndex", selectedIndex);
            // Callers must match result code 901 to read the index.
            selectQuestionActivity.setResult(901, intent);
            selectQuestionActivity.finish();
        }
    }
}
