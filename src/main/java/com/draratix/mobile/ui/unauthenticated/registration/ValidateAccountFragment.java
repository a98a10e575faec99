/*
 * Drives a registration step in which the user identifies an existing account and the outcome is
 * reported to a host implementing InteractionListener. onAttach finds that host, onCreate
 * registers a property callback on the ContactInfoViewModel (onDestroy removes it), and
 * onCreateView wires the inputs' focus, touch and editor listeners. Validity changes in the view
 * model are pushed to the host. onComplete revalidates, then calls AccountRepository with either
 * lookupAccount or validateAccount depending on contactType. createViewModel seeds the view model
 * with contactType 0, an empty zip and code, and an empty error list.
 */
package com.draratix.mobile.ui.unauthenticated.registration;

import app.ui2.ListenableViewModel;
import app.ui.handlers.ActionClickListener3;

import app.callback.FlowCallbackRouter;

import app.model.AccountLookup;
import app.model.AccountSummary2;

import app.feature.DrawableClickListener;
import app.feature.KeyboardUtils;
import app.feature.LimitedPhoneFormattingWatcher;
import app.feature.ScreenType;

import app.installation.LoadingDialog;

import app.registration.ContactInfoViewModel;
import app.registration.EditorActionListener;
import app.registration.FocusChangeListener;
import app.registration.FocusValidationListener;
import app.registration.RegistrationCallback;
import app.registration.ResultForwarder;
import app.registration.TouchListener;

import app.navigation.Navigator;

import app.ui.binding.FragmentRegistrationValidateAccountBinding;

import app.ui2.BaseFragment;

import forgotusername.FieldFocusListener;
import forgotusername.FieldFocusListener2;
import forgotusername.FieldFocusListener3;

import resources.AccountRepository;
import resources.Callback;
import resources.ResourceProvider;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.draratix.mobile.DraratixMobileApplication;
import com.draratix.mobile.R;
import com.draratix.mobile.ui.common.ModalActivity;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;

public class ValidateAccountFragment extends BaseFragment implements RegistrationCallback {

    /**
     * Host that receives validity changes; set in onAttach and null-checked before each use in
     * this class.
     */
    public InteractionListener listener;
    /**
     * Kept as fields because the property callback clears both of them when it fires; they are
     * assigned in onCreateView.
     */
    public TextInputEditText accountInput;
    public TextInputEditText confirmInput;
    /**
     * The focus listeners are built once in onCreate and attached to the inputs in onCreateView;
     * each listener class interprets the integer passed to its constructor.
     */
    public FieldFocusListener validateFocusListener;
    public FieldFocusListener2 confirmFocusListener;
    public FieldFocusListener3 actionFocusListener;
    public FocusValidationListener accountFocusListener;
    public FocusChangeListener confirmFocusListener2;
    /**
     * Created in onCreateView and shown in onComplete before the repository call.
     */
    public LoadingDialog progressDialog;
    /**
     * Registered on the view model in onCreate and removed in onDestroy, so the same instance must
     * be kept between the two calls.
     */
    public Observable.OnPropertyChangedCallback eventListener;

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        // The host activity takes precedence and a parent fragment is the fallback; if neither
        // implements InteractionListener, attaching fails with a RuntimeException.
        if (context instanceof InteractionListener) {
            listener = (InteractionListener) context;
        } else {
            final Fragment parent = getParentFragment();
            if (parent instanceof InteractionListener) {
                listener = (InteractionListener) parent;
            } else {
                throw new RuntimeException( context.toString() + " must implement InteractionListener");
            }
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        eventListener = new Observable.OnPropertyChangedCallback() {
            @Override public final void onPropertyChanged(final Observable sender, final int propertyId) {
                // Notifications arriving while the fragment is not added are ignored, so they
                // reach neither the host nor the input fields.
                if (isAdded()) {
                    // Property 145 reports the view model's current isValid() to the host;
                    // property 13 empties both text fields and sets both error values to null.
                    if (propertyId == 145) {
                        if (listener != null) {
                            listener.onValidityChanged(((ContactInfoViewModel) viewModel).isValid());
                        }
                    } else if (propertyId == 13) {
                        // clear both inputs and their errors
                        accountInput.setText("");
                        confirmInput.setText("");
                        ((ContactInfoViewModel) viewModel).setFirstError(null);
                        ((ContactInfoViewModel) viewModel).setAddressError(null);
                    }
                }
            }
        };
        ((ContactInfoViewModel) viewModel).addOnPropertyChangedCallback(eventListener);
        validateFocusListener = new FieldFocusListener(this, 1);
        confirmFocusListener = new FieldFocusListener2(this, 2);
        actionFocusListener = new FieldFocusListener3(this, 2);
        confirmFocusListener2 = new FocusChangeListener(this);
        accountFocusListener = new FocusValidationListener(this, 0);
    }

    @Override public final View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework adds the returned root itself.
        final FragmentRegistrationValidateAccountBinding binding = FragmentRegistrationValidateAccountBinding.inflate(inflater, container, false);
        binding.setViewModel((ContactInfoViewModel) viewModel);
        accountInput = binding.accountInput;
        confirmInput = binding.confirmInput;
        binding.actionButton.setOnClickListener(new ActionClickListener3(6, this));
        accountInput.setOnFocusChangeListener(accountFocusListener);
        confirmInput.setOnFocusChangeListener(confirmFocusListener2);
        // Only validateInput gets the formatting watcher; phoneInput instead gets a
        // DrawableClickListener whose edit text is phoneInput and whose clearListener is the
        // TouchListener.
        final LimitedPhoneFormattingWatcher watcher = new LimitedPhoneFormattingWatcher();
        final TextInputEditText validateInput = binding.validateInput;
        validateInput.addTextChangedListener(watcher);
        validateInput.setOnFocusChangeListener(validateFocusListener);
        final TextInputEditText actionInput = binding.actionInput;
        actionInput.setOnFocusChangeListener(confirmFocusListener);
        actionInput.setOnEditorActionListener(new EditorActionListener(this));
        final TextInputEditText phoneInput = binding.phoneInput;
        phoneInput.setOnFocusChangeListener(actionFocusListener);
        final TouchListener touchListener = new TouchListener(this);
        final DrawableClickListener drawableClickListener = new DrawableClickListener();
        drawableClickListener.editText = phoneInput;
        drawableClickListener.clearListener = touchListener;
        phoneInput.setOnTouchListener(drawableClickListener);

        final FragmentActivity activity = requireActivity();
        progressDialog = new LoadingDialog(activity);
        // Reports the initial validity once the view exists, because the property callback only
        // fires on later changes.
        if (listener != null) {
            listener.onValidityChanged(((ContactInfoViewModel) viewModel).isValid());
        }

        return binding.getRoot();
    }

    /**
     * Removes the callback registered in onCreate before teardown, so the view model holds no
     * reference back to this fragment.
     */
    @Override public final void onDestroy() {
        ((ContactInfoViewModel) viewModel).removeOnPropertyChangedCallback(eventListener);
        super.onDestroy();
    }

    /**
     * Opens ModalActivity with a title, a body and the lock image passed as intent extras.
     */
    public final void showInfoModal() {
        final Intent intent = new Intent(requireActivity(), ModalActivity.class);
        intent.putExtra("modalTitle", getString(R.string.alert_dialog_title));
        intent.putExtra("modalBody", getString(R.string.alert_dialog_message));
        intent.putExtra("modalImage", R.drawable.ic_lock);
        startActivity(intent);
    }

    @Override public void onResume() {
        super.onResume();
        Navigator.trackScreen(this, ScreenType.RegistrationValidateAccountFragment);
    }

    @Override
    public final void onComplete() {
        // The first isValid check decides between submitting and showing errors; when it fails,
        // validateAll fills the errors list and Navigator.showErrors displays it.
        if (((ContactInfoViewModel) viewModel).isValid()) {
            KeyboardUtils.hideKeyboard(requireActivity());
            progressDialog.show();
            final ContactInfoViewModel presenter = (ContactInfoViewModel) this.viewModel;
            final FlowCallbackRouter callbackRouter = new FlowCallbackRouter(5, this);
            // validateAll runs again and isValid is rechecked, so nothing is sent unless the full
            // validation still passes.
            presenter.validateAll();
            if (presenter.isValid()) {
                // notify the loading state change
                presenter.notifyPropertyChanged(480);
                // lastFour is sent when present and mobile otherwise.
                String emailAddress = presenter.lastFour;
                if (emailAddress == null) {
                    emailAddress =  presenter.mobile;
                }
                // stripSeparators removes formatting characters, so an input such as (555)
                // 010-2030 is sent as 5550102030.
                final String phoneNumber = PhoneNumberUtils.stripSeparators(
                        presenter.phone);
                final int contactType = presenter.contactType;
                final AccountRepository service = presenter.session;
                // contactType 0 selects the phone path. Any other value registers by account
                // number, zip code and last name. createViewModel starts at 0.
                if (contactType == 0) {
                    // The merged ResponseHandler (kind 3) does what ResultForwarder does: property 480, then the router.
                    service.lookupAccount(phoneNumber, emailAddress, presenter.mobile,
                            new ResultForwarder(presenter, callbackRouter));
                    return;
                }
                // Any nonzero contactType sends mobile, zip and code to validateAccount; both
                // branches wrap the same router in a ResultForwarder.
                service.validateAccount(presenter.mobile, presenter.zip, presenter.code, new ResultForwarder(presenter, callbackRouter));
            }
            return;
        }
        ((ContactInfoViewModel) viewModel).validateAll();
        Navigator.showErrors(requireContext(), getClass(), ((ContactInfoViewModel) viewModel).errors);
    }

    @Override
    public final ListenableViewModel createViewModel() {
        // Takes the repository and resource provider from the application's service factory, so
        // onComplete starts on the contactType 0 branch with a non-null errors list for
        // showErrors.
        final AccountRepository registrationService = DraratixMobileApplication.ApplicationAccessors.getServiceFactory().accountRepository.getValue();
        final ResourceProvider resourceProvider = DraratixMobileApplication.ApplicationAccessors.getServiceFactory().getResourceProvider();
        final ContactInfoViewModel viewModel = new ContactInfoViewModel();
        viewModel.contactType = 0;
        viewModel.selectionIndex = 0;
        viewModel.code = "";
        viewModel.zip = "";
        viewModel.session = registrationService;
        viewModel.resourceProvider = resourceProvider;
        viewModel.errors = new ArrayList<>();
        return viewModel;
    }

    /**
     * The host must implement this contract; onAttach throws if neither the activity nor the
     * parent fragment provides it.
     */
    public interface InteractionListener {
        void onAccountValidated(AccountLookup account, AccountSummary2 summary);
        void onAccountSelected(AccountLookup account);
        void onValidityChanged(boolean valid);
    }
}
