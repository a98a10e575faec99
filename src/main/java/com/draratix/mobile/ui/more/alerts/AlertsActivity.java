/*
 * Hosts AlertPreferencesFragment in the shared content layout with a plain ListenableViewModel, a
 * storm-mode theme when the intent asks for it, and a toolbar without an action button.
 */
package com.draratix.mobile.ui.more.alerts;

import app.ui2.ListenableViewModel;
import app.alerts.AlertPreferencesFragment;
import app.ui2.BaseActivity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.draratix.mobile.R;

public class AlertsActivity extends BaseActivity {
    @Override
    public final ListenableViewModel createViewModel() {
        return new ListenableViewModel();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (getIntent().getBooleanExtra("isStormMode", false)) {
            setTheme(2132082714);
        }

        super.onCreate(savedInstanceState);

        setContentView(2131558444);

        setupToolbar();

        configureToolbar(BaseActivity.ButtonStyle.NONE, null, null);

        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the existing one, so replacing it again would rebuild it.
        if (savedInstanceState == null) {
            FragmentTransaction fragment = getSupportFragmentManager().beginTransaction();
            fragment.replace(R.id.preference_container, new AlertPreferencesFragment());
            fragment.commit();
        }

        setTitle(getString(2132018563));
    }
}
