/*
 * Shows a modal screen inside the shared fragment-host layout. It inflates the paperless microsite
 * layout into the content_view container and gives the action button a NavigationClickListener of
 * kind 6 bound to this activity. It then sets up a toolbar with no button and titles the screen
 * with the microsite header. Its view model is a plain ListenableViewModel.
 */
package com.draratix.mobile.ui.billing.paperless;

import app.ui2.ListenableViewModel;
import app.ui.handlers.NavigationClickListener;

import app.ui.binding.ModalPaperlessMicrositeBinding;

import app.feature.FeatureFlags;

import app.ui2.BaseActivity;

import androidx.databinding.DataBindingUtil;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.draratix.mobile.R;

public class MicrositeModalActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_common_fragment);

        LayoutInflater inflater = getLayoutInflater();
        ViewGroup container = (ViewGroup) findViewById(R.id.content_view);
        // With attachToRoot true, the inflated layout is added to the container directly, so no
        // separate addView call is needed.
        ModalPaperlessMicrositeBinding binding = (ModalPaperlessMicrositeBinding) DataBindingUtil.inflate(inflater, R.layout.modal_paperless_microsite, container, true, null);
        binding.actionButton.setOnClickListener(new NavigationClickListener(6, this));

        setupToolbar();
        configureToolbar(BaseActivity.ButtonStyle.NONE, null, null);

        this.setTitle(getString(R.string.microsite_header));
    }

    @Override
    public final ListenableViewModel createViewModel() {
        return new ListenableViewModel();
    }
}
