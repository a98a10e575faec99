package com.draratix.mobile.ui.unauthenticated.forgot_username;

import app.ui2.ListenableViewModel;

import app.feature.ScreenType;

import app.installation.LoadingDialog;

import app.model.MaskedUsername;
import app.model.ValidationData;

import app.navigation.Navigator;

import app.ui.binding.ConfirmAccountBinding;

import app.ui.handlers.SecondaryClickListener;

import app.ui2.BaseViewModelFragment;

import forgotusername.ValidatingLookupViewModel;

import java.util.List;

import Z1.g_2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ConfirmAccountFragment extends BaseViewModelFragment {

    public ConfirmAccountListener listener;
    public LoadingDialog loadingDialog;
    public g_2.a_2 pendingCallback;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The listener comes from the context or else from y. If neither implements it, attaching
        // throws a RuntimeException.
        if (context instanceof ConfirmAccountListener) {
            listener = (ConfirmAccountListener) context;
        } else if (y instanceof ConfirmAccountListener) {
            listener = (ConfirmAccountListener) y;
        } else {
            throw new RuntimeException(
                    context.toString() + " must implement InteractionListener");
        }
    }

    @Override
    public final ListenableViewModel createViewModel() {
        return new ValidatingLookupViewModel();
    }

    @Override
    public final void F(Bundle savedInstanceState) {
        super.F(savedInstanceState);

        pendingCallback = new g_2.a_2() {
            @Override
            public final void c(int i, g_2 sender) {
                if (!ConfirmAccountFragment.this.w()) {
                    return;
                }
                // Continue follows isValid() each time 145 is raised.
                if (i == 145) {
                    listener.setContinueEnabled(
                            ((ValidatingLookupViewModel) fragmentViewModel)
                                    .isValid());
                }
            }
        };
        ((ValidatingLookupViewModel) fragmentViewModel).addOnPropertyChangedCallback(pendingCallback);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ConfirmAccountBinding binding = (ConfirmAccountBinding) Z1.e_2.c(inflater, 2131558554, container, false, null);
        binding.setViewModel((ValidatingLookupViewModel) fragmentViewModel);

        binding.secondaryButton.setOnClickListener(new SecondaryClickListener(4,
                this));

        loadingDialog = new LoadingDialog(k());

        // Add known properties
        ValidationData request = (ValidationData) g.getSerializable("argValidationData");
        ((ValidatingLookupViewModel) fragmentViewModel).phoneNumber = request.phoneNumber;
        ((ValidatingLookupViewModel) fragmentViewModel).notifyPropertyChanged(668);
        ((ValidatingLookupViewModel) fragmentViewModel).notifyPropertyChanged(145);

        ((ValidatingLookupViewModel) fragmentViewModel).lastFour = request.lastFour;
        ((ValidatingLookupViewModel) fragmentViewModel).notifyPropertyChanged(720);
        ((ValidatingLookupViewModel) fragmentViewModel).notifyPropertyChanged(145);

        ((ValidatingLookupViewModel) fragmentViewModel).submitted = true;

        return binding.e;
    }

    @Override
    public final void H() {
        ((ValidatingLookupViewModel) fragmentViewModel).removeOnPropertyChangedCallback(pendingCallback);
        super.H();
    }

    @Override
    public void onResume() {
        super.onResume();
        Navigator.logFragmentScreen(this, ScreenType.ForgotUsernameConfirmAccountFragment);
        if (listener != null) {
            listener.setTitle2(getString(2132018258));
            // Recomputed from isValid() rather than forced off, because the fields were prefilled
            // from the arguments.
            listener.setContinueEnabled(((ValidatingLookupViewModel) fragmentViewModel).isValid());
        }
    }

    public interface ConfirmAccountListener {
        void setTitle2(String title);

        void proceedWithAccounts(
                ValidationData request, List<MaskedUsername> maskedUsernames);

        void setContinueEnabled(boolean enabled);
    }
}
