/*
 * Hosts a billing summary screen: onCreate applies a theme, sets the layout and a toolbar with no
 * button, and places a BillingSummaryFragment in the container on first creation only, with a
 * plain ListenableViewModel as the view model.
 */
package com.draratix.mobile.ui.storm.billing;

import app.ui2.ListenableViewModel;

import app.billing.summary2.BillingSummaryFragment;


import app.ui2.BaseActivity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.draratix.mobile.R;

public class StormPayBillActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // must be set before super.onCreate
        setTheme(2132082715);
        super.onCreate(savedInstanceState);
        setContentView(2131558444);

        configureToolbar(ButtonStyle.NONE, null, null);

        setupViews();

        // On recreation the fragment manager restores the fragment it already holds, so replacing
        // it again would throw away that restored instance.
        if (savedInstanceState == null) {
            FragmentManager m = getSupportFragmentManager();
            FragmentTransaction ft = m.beginTransaction();
            ft.replace(R.id.container, new BillingSummaryFragment(), null);
            ft.commit();
        }

        setTitle(getString(2132018474));
    }

    @Override
    public final ListenableViewModel createViewModel() {
        return new ListenableViewModel();
    }
}
