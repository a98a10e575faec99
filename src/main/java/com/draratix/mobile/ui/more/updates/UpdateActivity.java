/*
 * Shows one important-update item. The OpcoUpdate passed in the intent is wrapped in an
 * UpdateItemInfo view model and bound to the activity_update layout inside the shared
 * content_frame. The toolbar has no action button.
 */
package com.draratix.mobile.ui.more.updates;

import app.ui2.ListenableViewModel;

import app.ui.binding.ActivityUpdateBinding;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.draratix.mobile.R;

import model.OpcoUpdate;

import app.news.UpdateItemInfo;

import app.ui2.BaseActivity;

public class UpdateActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        if(getIntent().getBooleanExtra("isStormMode",false)){
            setTheme(R.style.StormModeTheme_2);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_frame);
        // Binds the update passed in the intent to the activity_update layout inside main_content.
        ActivityUpdateBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_update, findViewById(R.id.main_content), true, null);
        // This cast relies on createViewModel below, which always returns an UpdateItemInfo.
        binding.setViewModel((UpdateItemInfo) viewModel);

        setupToolbar();
        configureToolbar(ButtonStyle.NONE, null, null);

        setTitle(getString(R.string.important_updates));
    }

    @NonNull
    @Override
    public final ListenableViewModel createViewModel() {
        // The update is read from the opco_update extra. If the extra is absent, null is passed on
        // to UpdateItemInfo unchanged.
        OpcoUpdate o = (OpcoUpdate) getIntent().getSerializableExtra("opco_update");
        return new UpdateItemInfo(o);
    }
}
