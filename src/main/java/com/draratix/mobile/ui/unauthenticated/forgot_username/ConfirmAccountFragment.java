/*
 * Shows the phone and last four from the caller's ValidationData for confirmation and keeps the
 * host's Continue button in step with the form. onAttach finds the host, onCreate registers a
 * property callback on the ValidatingLookupViewModel, onCreateView copies the arguments into that
 * model and raises its properties, and onDestroy removes the callback.
 */
package com.draratix.mobile.ui.unauthenticated.forgot_username;

import app.ui2.ListenableViewModel;

import app.feature.ScreenType;

import app.installation.LoadingDialog;

import app.model.MaskedUsername;
import app.model.ValidationData;

import app.navigation.Navigator;

import app.ui.binding.FragmentValidateMultiAccountBinding;

import app.ui.handlers.SecondaryClickListener;

import app.ui2.BaseFragment;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import forgotusername.ValidatingLookupViewModel;

import java.util.List;


import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ConfirmAccountFragment extends BaseFragment<ListenableViewModel> {

    /**
     * Set in onAttach and null before then, which is why onResume checks it.
     */
    public ConfirmAccountListener listener;
    public LoadingDialog loadingDialog;
    /**
     * Kept in a field so onDestroy can remove this exact callback from the model.
     */
    public Observable.OnPropertyChangedCallback pendingCallback;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The listener comes from the context or else from the parent fragment. If neither implements it, attaching
        // throws a RuntimeException.
        if (context instanceof ConfirmAccountListener) {
            listener = (ConfirmAccountListener) context;
        } else if (getParentFragment() instanceof ConfirmAccountListener) {
            listener = (ConfirmAccountListener) getParentFragment();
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
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pendingCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public final void onPropertyChanged(Observable sender, int propertyId) {
                // Notifications that arrive while the fragment is not added are ignored, so the
                // listener is not driven from a detached fragment.
                if (!ConfirmAccountFragment.this.isAdded()) {
                    return;
                }
                // Continue follows isFormValid() each time 145 is raised.
                if (propertyId == 145) {
                    listener.setContinueEnabled(
                            ((ValidatingLookupViewModel) viewModel)
                                    .isFormValid());
                }
            }
        };
        ((ValidatingLookupViewModel) viewModel).addOnPropertyChangedCallback(pendingCallback);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        FragmentValidateMultiAccountBinding binding = DataBindingUtil.inflate(inflater, 2131558554, container, false, null);
        binding.setViewModel((ValidatingLookupViewModel) viewModel);

        binding.secondaryButton.setOnClickListener(new SecondaryClickListener(4, this));

        loadingDialog = new LoadingDialog(requireActivity());

        // Add known properties
        ValidationData request = (ValidationData) requireArguments().getSerializable("argValidationData");
        ((ValidatingLookupViewModel) viewModel).phoneNumber = request.phoneNumber;
        ((ValidatingLookupViewModel) viewModel).notifyPropertyChanged(668);
        ((ValidatingLookupViewModel) viewModel).notifyPropertyChanged(145);

        ((ValidatingLookupViewModel) viewModel).lastFour = request.lastFour;
        ((ValidatingLookupViewModel) viewModel).notifyPropertyChanged(720);
        ((ValidatingLookupViewModel) viewModel).notifyPropertyChanged(145);

        ((ValidatingLookupViewModel) viewModel).submitted = true;

        return binding.getRoot();
    }

    /**
     * Pairs with the registration in onCreate, so the model holds no reference to this fragment
     * once it is destroyed.
     */
    @Override
    public final void onDestroy() {
        ((ValidatingLookupViewModel) viewModel).removeOnPropertyChangedCallback(pendingCallback);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        Navigator.logFragmentScreen(this, ScreenType.ForgotUsernameConfirmAccountFragment);
        if (listener != null) {
            listener.setTitle2(getString(2132018258));
            // Recomputed from isFormValid() rather than forced off, because the fields were prefilled
            // from the arguments.
            listener.setContinueEnabled(((ValidatingLookupViewModel) viewModel).isFormValid());
        }
    }

    /**
     * Host contract. onAttach throws unless the context or the parent fragment implements it.
     */
    public interface ConfirmAccountListener {
        void setTitle2(String title);

        void proceedWithAccounts(
                ValidationData request, List<MaskedUsername> maskedUsernames);

        void setContinueEnabled(boolean enabled);
    }
}
