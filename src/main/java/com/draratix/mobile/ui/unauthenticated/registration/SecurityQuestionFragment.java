package com.draratix.mobile.ui.unauthenticated.registration;

import app.ui2.ListenableViewModel;

import app.billing.autopay.ActionClickListener;
import app.billing.autopay.SelectionClickListener;

import app.callback.ResponseHandler;

import app.installation.LoadingDialog;

import app.pdf.ui.ResultCallback;

import app.registration.AddressViewModel;
import app.registration.RegistrationCallback;
import app.registration.RegistrationResponseHandler;

import app.render.Navigator;

import app.ui.binding.SecurityQuestionBinding;

import app.ui2.BaseFragment;

import app.feature.KeyboardUtils;
import app.feature.ScreenType;

import app.validation.ErrorReporter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.draratix.mobile.DraratixMobileApplication;
import com.draratix.mobile.ui.common.container.DraratixButtonInputWrapper;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;

import data.RegistrationData;

import resources.ApiService;
import resources.ResourceProvider;
import resources.Session;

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

    public Z1.g_2.a_2 validationCallback;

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
                        ((AddressViewModel) this.viewModel).secondQuestionIndex = selectedIndex;
                        ((AddressViewModel) this.viewModel).H(676);

                        this.questionOneInput.clearFocus();

                        // The answer is reset only when it is non-empty, so an empty answer is not
                        // set again.
                        if (!TextUtils.isEmpty(((AddressViewModel) this.viewModel).secondAnswer))
                            ((AddressViewModel) this.viewModel).setSecondAnswer("");
                    } break;

                    case 867: {
                        ((AddressViewModel) this.viewModel).firstQuestionIndex = selectedIndex;
                        ((AddressViewModel) this.viewModel).H(675);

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
            Fragment fragment = this.y;

            if (fragment instanceof SecurityQuestionListener) {
                listener = (SecurityQuestionListener) fragment;
            } else {
                throw new RuntimeException(context.toString() + " must implement InteractionListener");
            }
        }
    }

    @Override
    public final void F(Bundle savedInstanceState) {
        super.F(savedInstanceState);

        Bundle args = g;
        // argRegistrationData must be present, because onComplete writes the questions and answers
        // into it.
        RegistrationData registrationData = (RegistrationData) args.getSerializable("argRegistrationData");
        ((AddressViewModel) this.viewModel).registrationData =  registrationData;

        args.getBoolean("isCommercial");

        b0();

        validationCallback = new Z1.g_2.a_2() {
            @Override
            public final void c(int propertyId, Z1.g_2 sender) {
                // Changes are ignored unless B() is true.
                if (!SecurityQuestionFragment.this.B()) {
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
                        questionOneButton.touched = true;
                        questionOneButton.invalidate();
                        break;

                    case 676:
                        questionTwoButton.touched = true;
                        questionTwoButton.invalidate();
                        break;
                }
            }
        };
        ((AddressViewModel) viewModel).c(validationCallback);

        AddressViewModel   model = (AddressViewModel) this.viewModel;
        ResultCallback callback  = new ResultCallback(1, model);

        // The question list is requested as soon as the fragment is created, through a
        // ResultCallback bound to the model.
        model.session.fetchQuestions(callback);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SecurityQuestionBinding binding = (SecurityQuestionBinding) Z1.e_2.c(inflater, 2131558544, container, false, null);

        binding.setViewModel((AddressViewModel) this.viewModel);

        this.questionOneButton = binding.questionOneButton;
        this.questionTwoButton = binding.questionTwoButton;
        this.questionOneInput = binding.questionOneInput;
        this.questionTwoInput = binding.questionTwoInput;

        questionOneButton.setOnClickListener(new ActionClickListener(6, this));
        questionTwoButton.setOnClickListener(new SelectionClickListener(10, this));

        progressDialog = new LoadingDialog(k());

        // Reports the current validity at once, so the host does not wait for the first change.
        if (listener != null)
            listener.onValidityChanged(((AddressViewModel) viewModel).isValid());

        return binding.e;
    }

    @Override
    public final void H() {
        ((AddressViewModel) viewModel).b(validationCallback);
        super.H();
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
            KeyboardUtils.hideKeyboard(k());

            progressDialog.show();

            AddressViewModel   model1  = (AddressViewModel) SecurityQuestionFragment.this.viewModel;
            ResponseHandler callback = new ResponseHandler(5, this);

            if (model1.isValid()) {
                model1.H(480);

                // The chosen question texts and both answers are copied into the argument's
                // RegistrationData before register sends it.
                model1.registrationData.firstQuestion = model1.getFirstQuestion();
                model1.registrationData.secondQuestion = model1.getSecondQuestion();

                RegistrationData data = model1.registrationData;

                data.firstAnswer = model1.firstAnswer;
                data.secondAnswer =  model1.secondAnswer;

                RegistrationResponseHandler callback1 = new RegistrationResponseHandler(model1, callback);

                model1.session.register(data, callback1);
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
        model.H(73);
        model.secondAnswerError = null;
        model.H(76);
        model.errors.clear();

        if (TextUtils.isEmpty(model.firstAnswer)) {
            // Both answers use the 2132019337 pattern. The first fills in 2132019357 and the
            // second fills in 2132019358, whatever the local names say.
            String secondError = model.resources.getString(2132019337);
            String questionTwo = model.resources.getString(2132019357);
            model.firstAnswerError = String.format(secondError, questionTwo);
            model.H(73);
        }

        if (TextUtils.isEmpty(model.secondAnswer)) {
            String error = model.resources.getString(2132019337);
            String questionTwo = model.resources.getString(2132019358);
            model.secondAnswerError = String.format(error, questionTwo);
            model.H(76);
        }

        // This reports whatever the errors list holds after the clear above.
        ErrorReporter.report(SecurityQuestionFragment.this.n(), getClass(), ((AddressViewModel) SecurityQuestionFragment.this.viewModel).errors);
    }

    @Override
    public final ListenableViewModel createViewModel() {
        Session session = (Session) DraratixMobileApplication.ApplicationAccessors.getServiceFactory().session.getValue();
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
