/*
 * Collects a phone number for an account lookup passed in through the arguments, tells the host
 * whether the input is valid, and on completion asks the account repository to look the account
 * up. onAttach binds the host listener. onCreate subscribes to the view model so that changes to
 * property 145 reach the host as validity reports. onCreateView wires the input field's focus and
 * editor-action listeners. onComplete validates the input, shows a loading dialog and calls
 * session.lookupAccount. Its callback closes the dialog, then either shows an error dialog or
 * hands the lookup data and the mapped AccountSummary2 to onAccountValidated.
 */
package com.draratix.mobile.ui.unauthenticated.registration;

import app.ui2.ListenableViewModel;

import app.dashboard.ui.AlertDialogFragment;

import app.installation.LoadingDialog;

import app.registration.ConfirmEditorActionListener;
import app.registration.PhoneInputViewModel;
import app.registration.RegistrationCallback;

import app.navigation.Navigator;

import app.ui.binding.FragmentRegistrationAccountNumberBinding;
import app.ui.binding.InputWrapperBinding;

import app.ui2.BaseFragment;

import app.feature.KeyboardUtils;
import app.feature.ScreenType;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;

import com.draratix.mobile.service.ServiceError;
import com.draratix.mobile.service.entity.ValidatedAccountEntity;
import com.google.android.material.textfield.TextInputEditText;

import forgotusername.FocusListener;

import app.model.AccountLookup;
import app.model.AccountSummary2;

import mapping.ValidatedAccountMapper;

import resources.Callback;
import resources.ResourceProvider;
import resources.AccountRepository;

import com.draratix.mobile.DraratixMobileApplication;

import common.Result;

public class ConfirmAccountFragment extends BaseFragment implements RegistrationCallback {
    /**
     * Argument key under which createViewModel expects the serialized AccountLookup.
     */
    private static final String VALIDATIONDATA = "VALIDATIONDATA";

    /**
     * Host callback set in onAttach; it gets every validity change and the validated account.
     */
    public ConfirmAccountListener  listener;
    public LoadingDialog           progressDialog;
    /**
     * Kept in a field so onDestroy can remove the same instance that onCreate added.
     */
    public Observable.OnPropertyChangedCallback validationCallback;
    public FocusListener           focusListener;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // The activity is checked before the parent fragment, so an activity that implements the
        // interface wins. If neither implements it, attaching fails with a RuntimeException.
        if (context instanceof ConfirmAccountListener) {
            listener = (ConfirmAccountListener) context;

        } else {
            Fragment fragment = getParentFragment();

            if (fragment instanceof ConfirmAccountListener) {
                listener = (ConfirmAccountListener) fragment;
            } else {
                throw new RuntimeException(context.toString() + " must implement InteractionListener");
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        validationCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public final void onPropertyChanged(Observable sender, int property) {
                // Only property 145 reaches the host, and only while the fragment is added; every
                // other property change is dropped here.
                if (!ConfirmAccountFragment.this.isAdded() || property != 145) {
                    return;
                }

                if (listener!=null) {
                    PhoneInputViewModel model = (PhoneInputViewModel) ConfirmAccountFragment.this.viewModel;

                    listener.onValidityChanged(model.isValid());
                }
            }
        };

        ((PhoneInputViewModel) viewModel).addOnPropertyChangedCallback(validationCallback);

        focusListener = new FocusListener(this, 1);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        InputWrapperBinding inputBinding = FragmentRegistrationAccountNumberBinding.inflate(inflater, container, false);

        inputBinding.setViewModel((PhoneInputViewModel) viewModel);

        TextInputEditText textInputEditText = inputBinding.inputField;
        textInputEditText.setOnFocusChangeListener(focusListener);

        // This local shadows the listener field, which is why the validity report below goes
        // through this.listener.
        ConfirmEditorActionListener listener = new ConfirmEditorActionListener(this);

        textInputEditText.setOnEditorActionListener(listener);

        // The icon's IconClickListener (kind 6) is in no file and no caller tells what it does: the icon has no action until it is found.

        progressDialog = new LoadingDialog(requireActivity());

        // Sends the starting validity once, because the property callback fires only on later
        // changes. Without it the host would not know the state until the first edit.
        if (this.listener != null)
            this.listener.onValidityChanged(((PhoneInputViewModel) this.viewModel).isValid());

        return inputBinding.getRoot();
    }

    /**
     * Unregisters the callback added in onCreate so the view model stops calling into a destroyed
     * fragment.
     */
    @Override
    public final void onDestroy() {
        ((PhoneInputViewModel) viewModel).removeOnPropertyChangedCallback(validationCallback);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        Navigator.trackScreen(this, ScreenType.RegistrationConfirmAccountFragment);
    }

    @Override
    public final void onComplete() {
        boolean isValid = ((PhoneInputViewModel) this.viewModel).isValid();

        // Invalid input returns before the keyboard is hidden or the dialog is shown, so nothing
        // visible happens.
        if (!isValid)
            return;

        KeyboardUtils.hideKeyboard(requireActivity());

        progressDialog.show();

        Callback<ValidatedAccountEntity> callback = new Callback<ValidatedAccountEntity>() {
            @Override
            public final void onResult(Result<ValidatedAccountEntity> result) {

                // The dialog is dismissed before the isAdded check, so it closes even when the
                // result arrives after the fragment has left.
                progressDialog.dismiss();

                if (!ConfirmAccountFragment.this.isAdded()) {
                    return;
                }
                // A non-null error takes the error branch whatever data the result holds.
                ServiceError    error = (ServiceError) result.error;

                if (error != null) {
                    String title = ConfirmAccountFragment.this.getString(2132019547);
                    String message = ConfirmAccountFragment.this.getString(2132019546);

                    AlertDialogFragment dialog = AlertDialogFragment.newTitledInstance(title, message);

                    dialog.show(getChildFragmentManager(), "error_dialog");
                } else {
                    // When the mapper returns null, the user sees the same title and message as
                    // for a service error.
                    AccountSummary2 validatedPhone = ValidatedAccountMapper.mapValidatedAccount(result.data);

                    if (validatedPhone == null) {

                        String title    = ConfirmAccountFragment.this.getString(2132019547);
                        String message  = ConfirmAccountFragment.this.getString(2132019546);

                        AlertDialogFragment dialog = AlertDialogFragment.newTitledInstance(title, message);

                        dialog.show(getChildFragmentManager(), "error_dialog");
                    } else {
                        // The host gets back the original lookup data from the arguments together
                        // with the mapped summary.
                        AccountLookup validationData = ((PhoneInputViewModel) ConfirmAccountFragment.this.viewModel).repository;

                        ConfirmAccountFragment.this.listener.onAccountValidated(validationData, validatedPhone);
                    }
                }
            }
        };

        PhoneInputViewModel model = (PhoneInputViewModel) this.viewModel;
        // validate() runs before the second isValid check, so the lookup is sent only for a model
        // that passes it.
        model.validate();

        if (model.isValid()) {
            // Property 480 is notified once before the request and again inside the wrapper before
            // the real callback runs, so observers see it on both sides of the call.
            model.notifyPropertyChanged(480);

            AccountLookup validation = model.repository;

            // The lookup's phone field goes out as the account number and its lastFour as the
            // identifier; only the third argument comes from the number typed on this screen.
            String accountNumber = validation.phone;
            String accountIdentifier = validation.lastFour;
            String phone = model.phone;

            // Stop-gap for the merged wrapper (named Result here) until it builds: property 480, then the callback.
            Callback<ValidatedAccountEntity> wrapper = result -> { model.notifyPropertyChanged(480); callback.onResult(result); };

            // The result reaches the callback above only through the wrapper.
            model.session
                    .lookupAccount(accountNumber, accountIdentifier, phone, wrapper);
        }
    }

    @Override
    public final ListenableViewModel createViewModel() {
        // The arguments must hold an AccountLookup under VALIDATIONDATA. onComplete reads its
        // phone and lastFour fields, so a missing entry fails there.
        AccountLookup validationData = (AccountLookup) getArguments().getSerializable(VALIDATIONDATA);

        AccountRepository session = DraratixMobileApplication.ApplicationAccessors.getServiceFactory().accountRepository.getValue();
        ResourceProvider resources = DraratixMobileApplication.ApplicationAccessors.getServiceFactory().getResourceProvider();

        PhoneInputViewModel model = new PhoneInputViewModel();
        // session serves the lookup call; the resource provider is stored in the field named user.
        model.session = session;
        model.user = resources;
        model.repository = validationData;

        return model;
    }

    /**
     * Contract for the host: onValidityChanged follows the input, and onAccountValidated runs once
     * per successful lookup.
     */
    public interface ConfirmAccountListener {
        void onAccountValidated(AccountLookup validationData, AccountSummary2 account2);

        void onValidityChanged(boolean valid);
    }
}
