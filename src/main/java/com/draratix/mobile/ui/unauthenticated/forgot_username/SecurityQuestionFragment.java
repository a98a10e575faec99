/*
 * Binds a ContactViewModel that holds the ValidationData and the chosen MaskedUsername from the
 * arguments, and gates the host's Continue on the model's query text. onCreate fills the model and
 * registers a property callback, onResume sets the title and turns Continue off, the callback
 * turns Continue back on when property 145 reports a non-empty query, and onDestroy removes the
 * callback.
 */
package com.draratix.mobile.ui.unauthenticated.forgot_username;

import app.ui2.ListenableViewModel;

import app.feature.ScreenType;

import app.installation.LoadingDialog;

import app.model.MaskedUsername;
import app.model.ValidationData;

import app.navigation.Navigator;

import app.ui.binding.FragmentSecurityQuestionBinding;

import app.ui2.BaseFragment;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import forgotusername.ContactViewModel;


import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SecurityQuestionFragment extends BaseFragment<ListenableViewModel> {

    public SecurityQuestionListener listener;
    public LoadingDialog loadingDialog;
    public Observable.OnPropertyChangedCallback pendingCallback;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The listener comes from the context or else from the parent fragment. If neither implements it, attaching
        // fails at once with a RuntimeException.
        if (context instanceof SecurityQuestionListener) {
            listener = (SecurityQuestionListener) context;
        } else if (getParentFragment() instanceof SecurityQuestionListener) {
            listener = (SecurityQuestionListener) getParentFragment();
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
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Add known properties
        ((ContactViewModel) viewModel)
                .request = (ValidationData) requireArguments().getSerializable("argValidationData");
        ((ContactViewModel) viewModel)
                .selected = (MaskedUsername) requireArguments().getSerializable("argMaskedUsername");
        ((ContactViewModel) viewModel).notifyPropertyChanged(726);

        // Continue follows the query each time 145 fires: null or "" disables it, and "a" enables
        // it.
        pendingCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public final void onPropertyChanged(Observable sender, int propertyId) {
                // Notifications that arrive while the fragment is not added are dropped, so the
                // listener is not called from a detached fragment.
                if (!SecurityQuestionFragment.this.isAdded()) {
                    return;
                }
                if (propertyId == 145) {
                    listener.setContinueEnabled(
                            ((ContactViewModel) viewModel)
                                    .query != null && ((ContactViewModel) viewModel)
                                    .query.length()
                                    > 0);
                }
            }
        };
        ((ContactViewModel) viewModel).addOnPropertyChangedCallback(pendingCallback);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(2131558548, container, false);
        // The view is inflated first and then bound, so the binding wraps the view this method
        // returns.
        FragmentSecurityQuestionBinding b = DataBindingUtil.bind(v);
        b.setViewModel(((ContactViewModel) viewModel));

        loadingDialog = new LoadingDialog(requireActivity());

        return v;
    }

    @Override
    public final void onDestroy() {
        ((ContactViewModel) viewModel).removeOnPropertyChangedCallback(pendingCallback);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        Navigator.logFragmentScreen(this, ScreenType.ForgotUsernameSecurityQuestionFragment);

        if (listener != null) {
            listener.setTitle2(getString(2132018272));
            // Continue is turned off on every resume whatever the query holds. Only the next 145
            // notification turns it back on.
            listener.setContinueEnabled(false);
        }
    }

    /**
     * Host contract. onAttach fails at once unless the context or the parent fragment implements
     * it.
     */
    public interface SecurityQuestionListener {

        void setTitle2(String title);

        void onRetry();

        void showMessage(String message);

        void setContinueEnabled(boolean enabled);
    }
}
