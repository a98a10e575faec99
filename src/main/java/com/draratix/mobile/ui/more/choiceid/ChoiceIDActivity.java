/*
 * Shows the delete-choice-id screen by placing a ChoiceIdFragment in main_content on first
 * creation. The toolbar has no action button, and the screen uses a plain ListenableViewModel with
 * no services.
 */
package com.draratix.mobile.ui.more.choiceid;

import app.ui2.ListenableViewModel;

import app.ui2.BaseActivity;

import android.os.Bundle;

import choiceid.ChoiceIdFragment;

import com.draratix.mobile.R;

public class ChoiceIDActivity extends BaseActivity{

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        if(getIntent().getBooleanExtra("isStormMode",false)){
            setTheme(R.style.StormModeTheme_1);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_frame);
        setupToolbar();
        configureToolbar(ButtonStyle.NONE, null, null);

        // The fragment is only added when there is no saved state, so after recreation the
        // restored fragment is kept rather than replaced by a fresh one.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.main_content, new ChoiceIdFragment())
                    .commit();
        }

        setTitle(getString(R.string.delete_choice_id));
    }

    @Override
    public final ListenableViewModel createViewModel() {
        return new ListenableViewModel();
    }
}
