/*
 * Shows the registration confirmation screen with a formatted message and lets the user resend the
 * username e-mail. onCreate binds the layout and text, sends image clicks to a
 * NavigationClickListener of kind 10, and sends action button clicks to resendEmail.
 * createViewModel puts the "username" intent extra into TokenViewModel.token next to the account
 * repository. resendEmail passes that token to requestUsernameRecovery and shows either a
 * confirmation message or an error dialog.
 */
package com.draratix.mobile.ui.unauthenticated.registration;

import app.ui2.ListenableViewModel;
import app.ui.handlers.NavigationClickListener;

import app.installation.LoadingDialog;

import app.registration.TokenViewModel;

import app.ui.binding.CardBinding;

import app.dashboard.ui.AlertDialogFragment;
import app.feature.AppUtils;
import app.feature.ServiceErrorMessages;

import app.ui2.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.draratix.mobile.DraratixMobileApplication;
import com.draratix.mobile.R;

import java.util.Locale;

import resources.AccountRepository;

public class RegistrationConfirmationActivity extends BaseActivity {
    public static final int DEFAULT_STATE;
    public LoadingDialog progressDialog;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CardBinding bind = DataBindingUtil.setContentView(this, R.layout.activity_registration_confirmation);

        String confirmation = getString(R.string.registration_confirmation_message);

        String filename = getString(R.string.zipped_document_name);

        // Formatting with Locale.US keeps the substitution of the document name into the
        // confirmation text the same on every device locale.
        String message = String.format(Locale.US, confirmation, filename);

        bind.titleView.setText(message);


        NavigationClickListener mClickListener = new NavigationClickListener(10, this);
        bind.imageView.setOnClickListener(mClickListener);

        // Stop-gap for the merged ActionClickListener3 (kind 5) until it builds.
        View.OnClickListener mActionListener = v -> resendEmail();
        bind.actionButton.setOnClickListener(mActionListener);

        // Binding the view model lets the layout read its fields, such as the token.
        bind.setCard((TokenViewModel) viewModel);


        // The dialog is created at the end of onCreate; resendEmail can only run after a button
        // click, by which point it exists.
        progressDialog = new LoadingDialog(this);
    }

    /** Sends the e-mail again for the username; the reply shows a notice, or the service's error (as ActivityCallback kind 5). */
    private void resendEmail() {
        AppUtils.sendScreenView("RegisterResendEmail");
        progressDialog.show();
        TokenViewModel model = (TokenViewModel) viewModel;
        // The token is the username from the launching intent; the reply comes back through the
        // lambda below.
        model.session.requestUsernameRecovery(model.token, result -> {
            // The dialog closes first, so it never stays up whatever the outcome.
            progressDialog.dismiss();
            if (result.isSuccess()) {
                showMessage(getString(R.string.registration_email_resent));
            } else if (result.error != null) {
                // A failed result with a null error shows nothing once the dialog has closed.
                AlertDialogFragment.newTitledInstance(getString(R.string.wallet_error_title), ServiceErrorMessages.getErrorMessage(this, result.error))
                        .show(getSupportFragmentManager(), "error_dialog");
            }
        });
    }

    @Override
    public final ListenableViewModel createViewModel() {
        Intent email = getIntent();
        // The value is null when the extra is missing; it is stored and later sent as it is.
        String      mEmailAddress = email.getStringExtra("username");
        AccountRepository session = DraratixMobileApplication.ApplicationAccessors.getServiceFactory().accountRepository.getValue();

        TokenViewModel model = new TokenViewModel();
        model.token = mEmailAddress;
        model.session = session;
        return model;
    }
}
