package com.draratix.mobile.ui.unauthenticated.registration;

import app.ui2.ListenableViewModel;
import app.billing.autopay.ActionClickListener;

import app.dashboard.ui.AlertDialogFragment;
import app.feature.ServiceErrorMessages;

import app.installation.LoadingDialog;

import app.registration.AddressViewModel;
import app.registration.RegistrationCallback;
import app.registration.RegistrationResponseHandler;

import app.navigation.Navigator;

import app.ui.binding.FragmentRegistrationSecurityQuestionsBinding;

import app.ui2.BaseFragment;

import app.feature.KeyboardUtils;
import app.feature.ScreenType;


import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;

import com.draratix.mobile.DraratixMobileApplication;
import com.draratix.mobile.R;
import com.draratix.mobile.ui.common.container.DraratixButtonInputWrapper;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

import app.model.RegistrationData;

import resources.AccountRepository;
import resources.ApiService;
import resources.Callback;
import resources.ResourceProvider;

/**
 * Collects two security questions and their answers, then registers with the RegistrationData
 * passed in the arguments.
 */
public class SecurityQuestionFragment extends BaseFragment implements RegistrationCallback {


    public SecurityQuestionListener    listener;
    public LoadingDialog               progressDialog;

    public DraratixButtonInputWrapper    questionOneButton;
    public DraratixButtonInputWrapper    questionTwoButton;
    public TextInputEditText           questionOneInput;
    public TextInputEditText           questionTwoInput;

    public Observable.OnPropertyChangedCallback validationCallback;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);

        // Only a 901 result with a non-negative selectedIndex is applied. Such a result must carry
        // an intent.
        if (resultCode == 901) {
            int selectedIndex = resultIntent.getIntExtra("selectedIndex", -1);

            if (selectedIndex >= 0) {

                switch (requestCode) {
                    // Request 921 sets the second question and 867 sets the first. When a question
                    // changes, its answer is cleared so an old answer never stays paired with a
                    // new question.
                    case 921: {
                        ((AddressViewModel) this.viewModel).secondIndex = selectedIndex;
                        ((AddressViewModel) this.viewModel).notifyPropertyChanged(676);

                        this.questionOneInput.clearFocus();

                        // The answer is reset only when it is non-empty, so an empty answer is not
                        // set again.
                        if (!TextUtils.isEmpty(((AddressViewModel) this.viewModel).secondAnswer))
                            ((AddressViewModel) this.viewModel).setSecondAnswer("");
                    } break;

                    case 867: {
                        ((AddressViewModel) this.viewModel).firstIndex = selectedIndex;
                        ((AddressViewModel) this.viewModel).notifyPropertyChanged(675);

                        this.questionTwoInput.clearFocus();

                        if (!TextUtils.isEmpty(((AddressViewModel) this.viewModel).firstAnswer))
                            ((AddressViewModel) this.viewModel).setFirstAnswer("");
                    } break;
                }
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof SecurityQuestionListener) {
            listener = (SecurityQuestionListener) context;
        } else {
            Fragment fragment = getParentFragment();

            if (fragment instanceof SecurityQuestionListener) {
                listener = (SecurityQuestionListener) fragment;
            } else {
                throw new RuntimeException(context.toString() + " must implement InteractionListener");
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // argRegistrationData must be present, because onComplete writes the questions and answers
        // into it.
        RegistrationData registrationData = (RegistrationData) args.getSerializable("argRegistrationData");
        ((AddressViewModel) this.viewModel).registrationData =  registrationData;

        args.getBoolean("isCommercial");

        setHasOptionsMenu(true);

        validationCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public final void onPropertyChanged(Observable sender, int propertyId) {
                // Changes are ignored unless the fragment is added.
                if (!SecurityQuestionFragment.this.isAdded()) {
                    return;
                }

                switch (propertyId) {
                    case 145:
                        if (listener != null)
                            listener.onValidityChanged(((AddressViewModel) viewModel).isValid());
                        break;

                    // 311 and 675 both mark the first question button as touched. 675 is the id
                    // onActivityResult passes after the first question is picked.
                    case 311:
                    case 675:
                        questionOneButton.setErrorEnabled(true);
                        questionOneButton.invalidate();
                        break;

                    case 676:
                        questionTwoButton.setErrorEnabled(true);
                        questionTwoButton.invalidate();
                        break;
                }
            }
        };
        ((AddressViewModel) viewModel).addOnPropertyChangedCallback(validationCallback);

        AddressViewModel   model = (AddressViewModel) this.viewModel;
        // Stop-gap for the merged ResultCallback (kind 1) until it builds: the questions go to the model.
        Callback callback  = result -> { model.questions = (List<String>) result.data; model.notifyPropertyChanged(489); };

        // The question list is requested as soon as the fragment is created, through a
        // ResultCallback bound to the model.
        model.session.loadSecurityQuestions(callback);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentRegistrationSecurityQuestionsBinding binding = FragmentRegistrationSecurityQuestionsBinding.inflate(inflater, container, false);

        binding.setViewModel((AddressViewModel) this.viewModel);

        this.questionOneButton = binding.questionOneButton;
        this.questionTwoButton = binding.questionTwoButton;
        this.questionOneInput = binding.questionOneInput;
        this.questionTwoInput = binding.questionTwoInput;

        questionOneButton.setOnClickListener(new ActionClickListener(6, this));
        // Stop-gap for the merged SelectionClickListener (kind 10) until it builds.
        questionTwoButton.setOnClickListener(v -> pickQuestion(false));

        progressDialog = new LoadingDialog(requireActivity());

        // Reports the current validity at once, so the host does not wait for the first change.
        if (listener != null)
            listener.onValidityChanged(((AddressViewModel) viewModel).isValid());

        return binding.getRoot();
    }

    /** Opens the question picker for one slot, the other slot's question left out (request 867 first, 921 second). */
    private void pickQuestion(boolean first) {
        AddressViewModel model = (AddressViewModel) viewModel;
        if (model.questions == null) return;
        ArrayList<Integer> omitted = new ArrayList<>();
        Integer other = first ? model.secondIndex : model.firstIndex;
        if (other != null) omitted.add(other);
        Intent intent = new Intent(getActivity(), SelectQuestionActivity.class).putStringArrayListExtra("questions", new ArrayList<>(model.questions))
                .putExtra("selectedIndex", first ? model.firstIndex : model.secondIndex).putIntegerArrayListExtra("omittedIndices", omitted);
        startActivityForResult(intent, first ? 867 : 921);
    }

    @Override
    public final void onDestroy() {
        ((AddressViewModel) viewModel).removeOnPropertyChangedCallback(validationCallback);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        Navigator.trackScreen(this, ScreenType.RegistrationSecurityQuestionFragment);
    }

    @Override
    public final void onComplete() {
        AddressViewModel model = (AddressViewModel) this.viewModel;
        boolean isValid = model.isValid();

        // A valid form is submitted. An invalid one shows an error on each empty answer instead.
        if (isValid) {
            KeyboardUtils.hideKeyboard(requireActivity());

            progressDialog.show();

            AddressViewModel   model1  = (AddressViewModel) SecurityQuestionFragment.this.viewModel;
            // Stop-gap for the merged ResponseHandler (kind 5) until it builds: on success the host goes on, else the service's error shows.
            Callback callback = result -> {
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    listener.onSecurityQuestionsRequested();
                } else if (result.error != null) {
                    AlertDialogFragment.newTitledInstance(getString(R.string.registration_error_title), ServiceErrorMessages.getErrorMessage(requireActivity(), result.error))
                            .show(getChildFragmentManager(), "error_dialog");
                }
            };

            if (model1.isValid()) {
                model1.notifyPropertyChanged(480);

                // The chosen question texts and both answers are copied into the argument's
                // RegistrationData before register sends it.
                model1.registrationData.question1 = model1.getFirstQuestion();
                model1.registrationData.question2 = model1.getSecondQuestion();

                RegistrationData data = model1.registrationData;

                data.answer1 = model1.firstAnswer;
                data.answer2 =  model1.secondAnswer;

                RegistrationResponseHandler callback1 = new RegistrationResponseHandler(model1, callback);

                model1.session.registerAccount(data, callback1);
            }
        } else
            onConfirmAction();
    }

    /**
     * Both errors are cleared first, so an answer that is now filled loses its old message. Then
     * each empty answer gets an error.
     */
    private void onConfirmAction() {
        AddressViewModel   model = (AddressViewModel) this.viewModel;

        model.firstAnswerError = null;
        model.notifyPropertyChanged(73);
        model.secondAnswerError = null;
        model.notifyPropertyChanged(76);
        model.errors.clear();

        if (TextUtils.isEmpty(model.firstAnswer)) {
            // Both answers use the 2132019337 pattern. The first fills in 2132019357 and the
            // second fills in 2132019358, whatever the local names say.
            String secondError = model.resources.getString(2132019337);
            String questionTwo = model.resources.getString(2132019357);
            model.firstAnswerError = String.format(secondError, questionTwo);
            model.notifyPropertyChanged(73);
        }

        if (TextUtils.isEmpty(model.secondAnswer)) {
            String error = model.resources.getString(2132019337);
            String questionTwo = model.resources.getString(2132019358);
            model.secondAnswerError = String.format(error, questionTwo);
            model.notifyPropertyChanged(76);
        }

        // This reports whatever the errors list holds after the clear above.
        Navigator.showErrors(requireContext(), getClass(), ((AddressViewModel) SecurityQuestionFragment.this.viewModel).errors);
    }

    @Override
    public final ListenableViewModel createViewModel() {
        AccountRepository session = DraratixMobileApplication.ApplicationAccessors.getServiceFactory().accountRepository.getValue();
        ApiService service = DraratixMobileApplication.ApplicationAccessors.getServiceFactory().getApiService();
        ResourceProvider resources = DraratixMobileApplication.ApplicationAccessors.getServiceFactory().getResourceProvider();

        AddressViewModel model = new AddressViewModel();
        model.session = session;
        model.resources = resources;
        model.apiService = service;
        // Starting with an empty list lets onConfirmAction call clear() on it before anything is
        // added.
        model.errors = new ArrayList<>();

        return model;
    }

    public interface SecurityQuestionListener {
        void onSecurityQuestionsRequested();

        void onValidityChanged(boolean valid);
    }
}
