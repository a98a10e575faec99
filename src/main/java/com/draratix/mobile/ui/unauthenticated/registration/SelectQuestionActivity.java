/*
 * Shows a list of security questions, with some left out and at most one marked as selected, for a
 * caller that sends the list through intent extras. createViewModel reads "questions",
 * "omittedIndices" and "selectedIndex", removes the omitted positions from the list and keeps the
 * rest in SelectedQuestionsViewModel. onCreate inflates a RecyclerView into the page frame and
 * builds one QuestionItem per remaining question. The caller's selected index refers to the full
 * list, so it is shifted down by one for each omitted index at or below it before a row is marked.
 */
package com.draratix.mobile.ui.unauthenticated.registration;

import app.ui2.ListenableViewModel;

import app.registration.QuestionAdapter;
import app.registration.QuestionItem;
import app.registration.SelectedQuestionsViewModel;

import app.ui2.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draratix.mobile.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectQuestionActivity extends BaseActivity {


    /**
     * Built in the constructor so it exists before onCreate; it holds a reference back to this
     * activity and starts with an empty list.
     */
    public final QuestionAdapter questionsAdapter;

    public SelectQuestionActivity() {
        QuestionAdapter adapter = new QuestionAdapter();
        adapter.items = new ArrayList<>();
        adapter.activity = this;
        questionsAdapter = adapter;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_page_content2);

        LayoutInflater layoutInflater = getLayoutInflater();
        ViewGroup contentFrameLayout = findViewById(R.id.activity_page_content);

        View view = layoutInflater.inflate(R.layout.view_question_selection, contentFrameLayout, false);
        contentFrameLayout.addView(view);

        if (view == null) {
            throw new NullPointerException("rootView");
        }

        // The root of view_question_selection must be a RecyclerView, or this cast fails.
        RecyclerView recyclerView = (RecyclerView) view;
        setupViews();
        configureToolbar(ButtonStyle.NONE, null, null);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(questionsAdapter);

        SelectedQuestionsViewModel model = (SelectedQuestionsViewModel) this.viewModel;
        ArrayList<QuestionItem> items = new ArrayList<>();

        // The shifted index is worked out again on every row from the original model.index, so
        // earlier rows do not change it.
        for (int i = 0; i < model.questions.size(); i++) {
            List questions = model.questions;
            Integer selectedIndex = model.index;
            boolean selected;

            if (selectedIndex != null) {
                // Shift the selected index to account for the questions removed before it
                ArrayList omitted = model.selectedIndices;
                // Sorts model.selectedIndices in place; createViewModel already left it in
                // descending order.
                Collections.sort(omitted, Collections.reverseOrder());

                int size = omitted.size();
                for (int j = 0; j < size; j++) {
                    Integer omittedIndex = (Integer) omitted.get(j);
                    // Each omitted index at or below the running value lowers it by one. For
                    // example, with selected 6 and omitted [5, 2]: 5 <= 6 gives 5, then 2 <= 5
                    // gives 4, which is where the same question sits after both removals.
                    selectedIndex = selectedIndex - (omittedIndex <= selectedIndex ? 1 : 0);
                }

                selected = i == selectedIndex;
            } else {
                selected = false;
            }

            QuestionItem item = new QuestionItem();
            item.text = (String) questions.get(i);
            item.selected = selected;
            items.add(item);
        }

        questionsAdapter.items = items;
        questionsAdapter.notifyDataSetChanged();

        setTitle(getString(R.string.security_question_title));
    }



    @Override
    public final ListenableViewModel createViewModel() {
        Intent intent = getIntent();
        ArrayList<String>   questions = intent.getStringArrayListExtra("questions");
        // The caller must always send "omittedIndices", even as an empty list, because the sort
        // below fails on null.
        ArrayList<Integer>  omitted = intent.getIntegerArrayListExtra("omittedIndices");

        int tempIndex = intent.getIntExtra("selectedIndex", -1);

        // Removing in descending order keeps the lower positions still to be removed in place. For
        // example, omitting [1, 3] from [a, b, c, d, e] leaves [a, c, e], while ascending order
        // would remove b and then e.
        Collections.sort(omitted, Collections.reverseOrder());

        // The loop variable is an int, so remove(int) drops by position rather than by matching an
        // equal object.
        for (int index : omitted)
            questions.remove(index);

        // A negative index, including the -1 default, means no question starts selected.
        Integer selectedIndex   = tempIndex >=0 ? tempIndex : null;

        SelectedQuestionsViewModel model = new SelectedQuestionsViewModel(0);
        model.questions = questions;
        model.index = selectedIndex;
        model.selectedIndices = omitted;
        return model;
    }


}
