package com.draratix.mobile.ui.unauthenticated.registration;

import app.ui2.ListenableViewModel;

import app.dashboard.ui.AlertDialogFragment;

import app.installation.LoadingDialog;

import app.registration.ConfirmEditorActionListener;
import app.registration.PhoneInputViewModel;
import app.registration.RegistrationCallback;

import app.render.Navigator;

import app.ui.binding.InputWrapperBinding;

import app.ui.handlers.IconClickListener;

import app.ui2.BaseFragment;

import app.feature.KeyboardUtils;
import app.feature.ScreenType;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.draratix.mobile.service.ServiceError;
import com.google.android.material.textfield.TextInputEditText;

import forgotusername.FocusListener;

import data.AccountSummary2;
import data.AccountValidation;

import resources.Callback;
import resources.ResourceProvider;
import resources.Session;

import com.draratix.mobile.DraratixMobileApplication;

import common.Result;

/**
 * Takes a phone number to confirm the account described by the VALIDATIONDATA argument. On success
 * it passes that data and the returned summary to the listener.
 */
public class ConfirmAccountFragment extends BaseFragment implements RegistrationCallback {
    private static final String VALIDATIONDATA = "VALIDATIONDATA";

    public ConfirmAccountListener  listener;
    public LoadingDialog           progressDialog;
    public Z1.g_2.a_2              validationCallback;
    public FocusListener           focusListener;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // The host context is checked first, then the fragment in y. If neither implements the
        // listener, attaching throws.
        if (context instanceof ConfirmAccountListener) {
            listener = (ConfirmAccountListener) context;

        } else {
            Fragment fragment = this.y;

            if (fragment instanceof ConfirmAccountListener) {
                listener = (ConfirmAccountListener) fragment;
            } else {
                throw new RuntimeException(context.toString() + " must implement InteractionListener");
            }
        }
    }

    @Override
    public final void F(Bundle savedInstanceState) {
        super.F(savedInstanceState);
        b0();

        validationCallback = new Z1.g_2.a_2() {
            @Override
            public final void c(int property, Z1.g_2 sender) {
                // Only property 145 is relayed, and only while w() is true.
                if (!ConfirmAccountFragment.this.w() || property != 145) {
                    return;
                }

                if (listener!=null) {
                    PhoneInputViewModel model = (PhoneInputViewModel) ConfirmAccountFragment.this.viewModel;

                    listener.onValidityChanged(model.isValid());
                }
            }
        };

        ((PhoneInputViewModel) viewModel).c(validationCallback);

        // onCreateView attaches this instance, so it must exist before then or a null focus
        // listener is set.
        focusListener = new FocusListener(this, 1);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        InputWrapperBinding inputBinding = (InputWrapperBinding) Z1.e_2.c(inflater, 2131558543, container, false, null);

        inputBinding.setViewModel((PhoneInputViewModel) viewModel);

        TextInputEditText textInputEditText = inputBinding.inputField;
        textInputEditText.setOnFocusChangeListener(focusListener);

        // This local variable hides the listener field, which is why the field is referred to
        // through this.listener below.
        ConfirmEditorActionListener listener = new ConfirmEditorActionListener(this);

        textInputEditText.setOnEditorActionListener(listener);

        IconClickListener clickListener = new IconClickListener(6, this);
        inputBinding.iconView.setOnClickListener(clickListener);

        progressDialog = new LoadingDialog(k());

        // Reports the current validity at once, so the host does not wait for the first change.
        if (this.listener != null)
            this.listener.onValidityChanged(((PhoneInputViewModel) this.viewModel).isValid());

        return inputBinding.e;
    }

    @Override
    public final void H() {
        ((PhoneInputViewModel) viewModel).b(validationCallback);
        super.H();
    }

    @Override
    public void onResume() {
        super.onResume();

        Navigator.trackScreen(this, ScreenType.RegistrationConfirmAccountFragment);
    }

    @Override
    public final void onComplete() {
        boolean isValid = ((PhoneInputViewModel) this.viewModel).isValid();

        // An invalid entry returns before the keyboard is hidden or the progress dialog is shown.
        if (!isValid)
            return;

        KeyboardUtils.hideKeyboard(k());

        progressDialog.show();

        Callback<AccountSummary2> callback = new Callback<AccountSummary2>() {
            @Override
            public final void onResponse(Result result) {

                // The dialog is dismissed first, whatever the outcome.
                progressDialog.dismiss();
                ServiceError    error = (ServiceError) result.error;

                // A service error and a response with no data both show the same titled alert
                // under the "error_dialog" tag.
                if (error != null) {
                    String title = ConfirmAccountFragment.this.r(2132019547);
                    String message = ConfirmAccountFragment.this.r(2132019546);

                    AlertDialogFragment dialog = AlertDialogFragment.newTitledInstance(title, message);

                    dialog.n0(m(), "error_dialog");
                } else {
                    AccountSummary2 validatedPhone = (AccountSummary2) result.data;

                    if (validatedPhone == null) {

                        String title    = ConfirmAccountFragment.this.r(2132019547);
                        String message  = ConfirmAccountFragment.this.r(2132019546);

                        AlertDialogFragment dialog = AlertDialogFragment.newTitledInstance(title, message);

                        dialog.n0(m(), "error_dialog");
                    } else {
                        AccountValidation validationData = ((PhoneInputViewModel) ConfirmAccountFragment.this.viewModel).repository;

                        ConfirmAccountFragment.this.listener.onAccountValidated(validationData, validatedPhone);
                    }
                }
            }
        };

        PhoneInputViewModel model = (PhoneInputViewModel) this.viewModel;
        // validate() runs before this second check, so its result can differ from the check at the
        // top of the method.
        model.validate();

        if (model.isValid()) {
            model.H(480);

            AccountValidation validation = model.repository;

            // The account number and identifier come from the VALIDATIONDATA argument, and the
            // phone is the value the user typed.
            String accountNumber = validation.accountNumber;
            String accountIdentifier = validation.identifier;
            String phone = model.phone;

            Result wrapper = new Result(model, callback);

            model.session
                    .confirmAccount(accountNumber, accountIdentifier, phone, wrapper);
        }
    }

    @Override
    public final ListenableViewModel createViewModel() {
        // A missing VALIDATIONDATA argument leaves repository null, and onComplete then fails when
        // it reads accountNumber.
        AccountValidation validationData = (AccountValidation) g.getSerializable(VALIDATIONDATA);

        Session session = (Session) DraratixMobileApplication.ApplicationAccessors.getServiceFactory().session.getValue();
        ResourceProvider resources = DraratixMobileApplication.ApplicationAccessors.getServiceFactory().getResourceProvider();

        PhoneInputViewModel model = new PhoneInputViewModel();
        model.session = session;
        model.resources = resources;
        model.repository = validationData;

        return model;
    }

    public interface ConfirmAccountListener {
        void onAccountValidated(AccountValidation validationData, AccountSummary2 account2);

        void onValidityChanged(boolean valid);
    }
}
