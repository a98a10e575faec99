package com.draratix.mobile.ui.unauthenticated.forgot_username;

import app.ui2.ListenableViewModel;

import app.feature.ScreenType;

import app.installation.LoadingDialog;

import app.model.MaskedUsername;
import app.model.ValidationData;

import app.navigation.Navigator;

import app.ui.binding.SecurityQuestionBinding;

import app.ui2.BaseViewModelFragment;

import forgotusername.ContactViewModel;

import Z1.g_2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SecurityQuestionFragment extends BaseViewModelFragment {

    public SecurityQuestionListener listener;
    public LoadingDialog loadingDialog;
    public g_2.a_2 pendingCallback;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The listener comes from the context or else from y. If neither implements it, attaching
        // fails at once with a RuntimeException.
        if (context instanceof SecurityQuestionListener) {
            listener = (SecurityQuestionListener) context;
        } else if (y instanceof SecurityQuestionListener) {
            listener = (SecurityQuestionListener) y;
        } else {
            throw new RuntimeException(
                    context.toString() + " must implement InteractionListener");
        }
    }

    @Override
    public final ListenableViewModel createViewModel() {
        return new ContactViewModel();
    }

    @Override
    public final void F(Bundle savedInstanceState) {
        super.F(savedInstanceState);

        // Add known properties
        ((ContactViewModel) fragmentViewModel)
                .validationData = (ValidationData) g.getSerializable("argValidationData");
        ((ContactViewModel) fragmentViewModel)
                .maskedUsername = (MaskedUsername) g.getSerializable("argMaskedUsername");
        ((ContactViewModel) fragmentViewModel).notifyPropertyChanged(726);

        pendingCallback = new g_2.a_2() {
            @Override
            public final void c(int i, g_2 sender) {
                if (!SecurityQuestionFragment.this.w()) {
                    return;
                }
                // Continue is enabled only when query is non-null and non-empty.
                if (i == 145) {
                    listener.setContinueEnabled(
                            ((ContactViewModel) fragmentViewModel)
                                    .query != null && ((ContactViewModel) fragmentViewModel)
                                    .query.length()
                                    > 0);
                }
            }
        };
        ((ContactViewModel) fragmentViewModel).addOnPropertyChangedCallback(pendingCallback);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(2131558548, container, false);
        SecurityQuestionBinding b = (SecurityQuestionBinding) Z1.e_2.a(v);
        b.setViewModel(((ContactViewModel) fragmentViewModel));

        loadingDialog = new LoadingDialog(k());

        return v;
    }

    @Override
    public final void H() {
        ((ContactViewModel) fragmentViewModel).removeOnPropertyChangedCallback(pendingCallback);
        super.H();
    }

    @Override
    public void onResume() {
        super.onResume();
        Navigator.logFragmentScreen(this, ScreenType.ForgotUsernameSecurityQuestionFragment);

        if (listener != null) {
            listener.setTitle2(getString(2132018272));
            // Continue is reset to off on every O() until an answer is typed and 145 fires.
            listener.setContinueEnabled(false);
        }
    }

    public interface SecurityQuestionListener {

        void setTitle2(String title);

        void onRetry();

        void showMessage(String message);

        void setContinueEnabled(boolean enabled);
    }
}
