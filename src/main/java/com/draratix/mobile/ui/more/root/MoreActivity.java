/*
 * Shows the service screen by putting a ServiceFragment into main_content on first creation. The
 * toolbar has no action button, and the screen uses a plain ListenableViewModel.
 */
package com.draratix.mobile.ui.more.root;

import app.ui2.ListenableViewModel;

import app.ui2.BaseActivity;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.draratix.mobile.R;

import app.more.ServiceFragment;

public class MoreActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        if(getIntent().getBooleanExtra("isStormMode",false)){
            setTheme(R.style.StormModeTheme_2);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_frame);
        setupToolbar();
        configureToolbar(ButtonStyle.NONE, null, null);
        // This check skips adding the fragment on recreation, where the fragment manager already
        // restores the existing ServiceFragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.main_content, new ServiceFragment())
                    .commit();
        }

        setTitle(getString(R.string.service));
    }

    @NonNull
    @Override
    public final ListenableViewModel createViewModel() {
        return new ListenableViewModel();
    }
}
