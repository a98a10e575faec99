package com.draratix.mobile.ui.unauthenticated.registration;

import app.ui2.ListenableViewModel;

import app.installation.LoadingDialog;

import app.registration.TokenViewModel;

import app.ui.binding.CardBinding;

import app.ui.handlers.ActionClickListener3;
import app.ui.handlers.NavigationClickListener;

import app.ui2.BaseActivity;

import android.content.Intent;
import android.os.Bundle;

import com.draratix.mobile.DraratixMobileApplication;
import com.draratix.mobile.R;

import java.util.Locale;

import resources.Session;

/**
 * Shows the registration confirmation message and builds a TokenViewModel from the "username"
 * extra and the current session.
 */
public class RegistrationConfirmationActivity extends BaseActivity {
    public static final int DEFAULT_STATE;
    public LoadingDialog progressDialog;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CardBinding bind = (CardBinding) Z1.e_2.d(this, R.layout.activity_confirmation);

        String confirmation = getString(R.string.registration_confirmation_message);

        String filename = getString(R.string.zipped_document_name);

        // The confirmation string is a format pattern that takes the document name. The locale is
        // fixed so the result does not depend on the device locale.
        String message = String.format(Locale.US, confirmation, filename);

        bind.titleView.setText(message);


        NavigationClickListener mClickListener = new NavigationClickListener(10, this);
        bind.imageView.setOnClickListener(mClickListener);

        ActionClickListener3 mActionListener = new ActionClickListener3(5, this);
        bind.actionButton.setOnClickListener(mActionListener);

        // This cast relies on createViewModel below returning a TokenViewModel.
        bind.setCard((TokenViewModel) viewModel);


        progressDialog = new LoadingDialog(this);
    }

    @Override
    public final ListenableViewModel createViewModel() {
        Intent email = getIntent();
        // If the "username" extra is absent, getStringExtra returns null and the model's username
        // stays null.
        String      mEmailAddress = email.getStringExtra("username");
        Session session = (Session) DraratixMobileApplication.ApplicationAccessors.getServiceFactory().session.getValue();

        TokenViewModel model = new TokenViewModel();
        model.username = mEmailAddress;
        model.session = session;
        return model;
    }
}
