/*
 * Root screen of the storm flow. It chooses its first fragment by app flavor, gives a
 * StormPresenter the shared ApiService to serve as the view model, and ignores back presses. On
 * first creation only, the container gets OutageHomeFragment for the one Opco flavor tested here
 * and StormPayBillFragment for every other flavor.
 */
package com.draratix.mobile.ui.storm.root;

import app.ui2.ListenableViewModel;

import app.di.AppConfig;

import app.pdf.ui.OutageHomeFragment;
import app.pdf.ui.StormPayBillFragment;
import app.pdf.ui.StormPresenter;

import app.settings.Opco;

import app.ui2.BaseActivity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.draratix.mobile.DraratixMobileApplication;
import com.draratix.mobile.R;

import resources.ApiService;

public class StormActivity extends BaseActivity {

    /**
     * Super is not called, so the default back handling, which would finish the activity, never
     * runs and the user stays on this root screen.
     */
    @Override
    public final void onBackPressed() {
        // don't finish
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // must be set before super.onCreate
        setTheme(2132082717);
        super.onCreate(savedInstanceState);

        setContentView(2131558441);
        setupViews();

        if (savedInstanceState == null) {
            FragmentManager m = getSupportFragmentManager();
            FragmentTransaction ft = m.beginTransaction();
            if (AppConfig.flavor == Opco.BGE) {
                ft.replace(R.id.container, new OutageHomeFragment(), null);
            } else {
                ft.replace(R.id.container, new StormPayBillFragment(), null);
            }
            ft.commit();
        }
    }

    @Override
    public final ListenableViewModel createViewModel() {
        // The presenter gets its ApiService through a public field right after construction rather
        // than through a constructor argument.
        ApiService ds = DraratixMobileApplication.getServiceFactory().getApiService();
        StormPresenter presenter = new StormPresenter();
        presenter.apiService = ds;
        return presenter;
    }
}
