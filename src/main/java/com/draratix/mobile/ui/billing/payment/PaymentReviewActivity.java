/*
 * Reviews a bill payment, checks an optional second email address and phone number, and then
 * submits a new payment or updates an existing one. createViewModel builds a PaymentReviewState
 * from the intent extras. onCreate inflates the form, binds that state and registers a property
 * callback. Whenever property 922 is notified, the callback revalidates both contact fields and
 * recomputes whether the submit button is enabled. The sticky button logs analytics and sends the
 * payment to PaymentService, which reports back to a PaymentReviewCallback. onDestroy removes the
 * callback that onCreate registered.
 */
package com.draratix.mobile.ui.billing.payment;

import app.feature.AppUtils;
import app.ui2.ListenableViewModel;

import app.billing.autopay.ClickActionListener;
import app.billing.autopay.ClickHandler;

import app.dashboard.ui.AlertDialogFragment;

import app.feature.AnalyticsAction;
import app.feature.AnalyticsEvent;
import app.feature.AnalyticsLogger;
import app.feature.KeyboardUtils;
import app.feature.LimitedPhoneFormattingWatcher;

import app.installation.LoadingDialog;

import app.payment.PaymentReviewCallback;
import app.payment.PaymentReviewState;

import app.ui.binding.EditFormBinding;

import app.ui2.BaseActivity;

import android.util.Patterns;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draratix.mobile.DraratixMobileApplication;
import com.draratix.mobile.R;

import model.AccountDetails;
import app.model.Bill;
import app.model.ExistingPaymentDetails;

import resources.PaymentService;
import resources.ResourceProvider;

import java.util.ArrayList;

public class PaymentReviewActivity extends BaseActivity implements AlertDialogFragment.AlertDialogListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * True when the payment's wallet item has category code 1; set in createViewModel and sent as
     * the dimension value of the submit event.
     */
    public boolean paymentMode;
    /**
     * Created in onCreate and shown as soon as the submit button is pressed.
     */
    public LoadingDialog progressDialog;
    /**
     * Kept in a field so onDestroy can remove the same callback instance that onCreate added.
     */
    public Observable.OnPropertyChangedCallback listener;
    public static final int NO_ACTION = 0;

    /**
     * Does nothing, whatever dialog id is passed.
     */
    @Override
    public final void onNegativeClick(int id) {
    }

    /**
     * Only dialog id 837 acts; any other id is ignored.
     */
    @Override
    public final void onPositiveClick(int id) {
        if (id == 837) {
            startActivity(new Intent(this, PaymentActivity.class));
            // After opening PaymentActivity, this screen returns RESULT_CANCELED with an
            // "errorCode" extra of 837 and closes, so its caller can tell why it ended.
            Intent intent = new Intent();
            intent.putExtra("errorCode", 837);
            setResult(RESULT_CANCELED, intent);
            finish();
        }
    }

    /**
     * Each click toggles primary, and the notification on property 331 lets bound views pick up
     * the new value.
     */
    public void onAddRecipientHeaderClicked(View view) {
        PaymentReviewState state = (PaymentReviewState) this.viewModel;
        state.primary = !state.primary;
        state.notifyPropertyChanged(331);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The theme is set before super.onCreate and before any view is inflated, so the inflated
        // views use it.
        if (getIntent().getBooleanExtra("isStormMode", false)) {
            setTheme(R.style.Theme_AppCompat_Dark_Storm_NoActionBar);
        }
        super.onCreate(bundle);
        setContentView(R.layout.payment_review_activity);
        LayoutInflater layoutInflater = getLayoutInflater();
        ViewGroup content = (ViewGroup) findViewById(R.id.content);
        // The form layout is inflated into the content container of the outer layout and attached
        // there, as the true argument requests.
        EditFormBinding bind = (EditFormBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_payment_review, content, true, null);
        bind.bindViewModel((PaymentReviewState) this.viewModel);
        bind.subtitleView.setOnClickListener(new ClickHandler(7, this));
        bind.titleView.setOnClickListener(new ClickActionListener(6, this));
        bind.endInput.addTextChangedListener(new LimitedPhoneFormattingWatcher());
        setupViews();
        setPrimaryAction(BaseActivity.ButtonStyle.PRIMARY, getString(R.string.continueCTA), null);
        // The button starts disabled; only the property callback below turns it on.
        setSubmitEnabled(false);
        this.progressDialog = new LoadingDialog(this);
        this.listener = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Notifications for any other property id leave validation and the button
                // untouched.
                if (propertyId == 922) {
                    PaymentReviewState recipientState = (PaymentReviewState) viewModel;
                    ResourceProvider resourceProvider = recipientState.resources;
                    String email = recipientState.secondaryEmail;
                    // An empty email is not an error. An error is set only when the email is
                    // non-empty and fails the pattern.
                    if (!TextUtils.isEmpty(email) && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        recipientState.validationReference = resourceProvider.getString(2132019287);
                    } else {
                        recipientState.validationReference = null;
                    }
                    // The current result is appended even when it is null, so each 922
                    // notification adds two entries to errors.
                    recipientState.errors.add(recipientState.validationReference);
                    recipientState.notifyPropertyChanged(310);
                    recipientState.notifyPropertyChanged(719);
                    String phone = recipientState.secondaryNumber;
                    // Separators are stripped before counting. For example, "555-123-456" becomes
                    // "555123456", nine characters, and gets an error, while "(555) 123-4567"
                    // becomes "5551234567" and passes.
                    if (!TextUtils.isEmpty(phone) && PhoneNumberUtils.stripSeparators(phone).length() < 10) {
                        recipientState.validationPhoneNumber = resourceProvider.getString(2132018217);
                    } else {
                        recipientState.validationPhoneNumber = null;
                    }
                    recipientState.errors.add(recipientState.validationPhoneNumber);
                    recipientState.notifyPropertyChanged(310);
                    recipientState.notifyPropertyChanged(723);
                    boolean enabled;
                    // All five conditions must hold. createViewModel starts loading, saved and
                    // autoPayEnabled as false, so the button stays off while loading is false, and
                    // a valid email and phone number alone cannot enable it.
                    enabled =
                            recipientState.loading &&
                            (!recipientState.exceedsLimit()     || recipientState.saved)          &&
                            (!recipientState.recurringProgram   || recipientState.autoPayEnabled)
                        && recipientState.validationReference == null &&
                        recipientState.validationPhoneNumber == null;
                    setSubmitEnabled(enabled);
                }
            }
        };
        ((PaymentReviewState) viewModel).addOnPropertyChangedCallback(this.listener);
        setTitle(getString(R.string.title_activity_Payment_Review_contact));
    }

    @Override
    public final void onDestroy() {
        ((PaymentReviewState) viewModel).removeOnPropertyChangedCallback(listener);
        super.onDestroy();
    }

    @Override
    public void onStickyCTAClick(View view) {
        progressDialog.show();
        KeyboardUtils.hideKeyboard(this);
        Bill argPayment = (Bill) getIntent().getSerializableExtra("argPayment");
        Bill amountDueRequest = ((PaymentReviewState) this.viewModel).amountDueRequest;
        // A null amountDueRequest counts as an e-check, as does a wallet item with category code
        // 1; anything else counts as a card.
        boolean isEcheck = amountDueRequest == null || amountDueRequest.walletItem.categoryCode == 1;

        // The event name is "EcheckSubmit" or "CardSubmit", with dimension 13 set to "true" or
        // "false" from paymentMode.
        AppUtils.sendDimensionEvent(isEcheck ? "EcheckSubmit" : "CardSubmit", 13, String.valueOf(paymentMode));

        AnalyticsLogger.logSimpleEvent(AnalyticsEvent.reviewPaymentSubmit);
        AnalyticsLogger.logEvent(AnalyticsAction.INSTANCE, AnalyticsAction.Action.submit);

        PaymentReviewState reviewState = (PaymentReviewState) this.viewModel;
        // Contact-method analytics are logged only for new payments; the order of checks puts
        // "both" ahead of the single-method cases.
        if (!reviewState.verified) {
            if (!TextUtils.isEmpty(reviewState.secondaryEmail) && !TextUtils
                .isEmpty(reviewState.secondaryNumber)) {
                AnalyticsLogger.logEvent(AnalyticsAction.INSTANCE, AnalyticsAction.ContactMethod.both);
            } else if (!TextUtils.isEmpty(reviewState.secondaryEmail)) {
                AnalyticsLogger.logEvent(AnalyticsAction.INSTANCE, AnalyticsAction.ContactMethod.email);
            } else if (!TextUtils.isEmpty(reviewState.secondaryNumber)) {
                AnalyticsLogger.logEvent(AnalyticsAction.INSTANCE, AnalyticsAction.ContactMethod.text);
            } else {
                AnalyticsLogger.logEvent(AnalyticsAction.INSTANCE, AnalyticsAction.ContactMethod.none);
            }
        }

        PaymentReviewCallback callback = new PaymentReviewCallback(this, isEcheck, argPayment);
        PaymentService paymentService = reviewState.paymentService;
        // An existing payment is updated for the account, otherwise a new one is submitted
        if (reviewState.verified) {
            // The update path sends the account number and existing details but neither contact
            // field.
            String accountNumber = reviewState.accountDetails.accountNumber;
            paymentService.updatePayment(accountNumber, reviewState.existingPaymentDetails, reviewState.amountDueRequest,
                callback);
            return;
        }
        // The number goes out without separators, so "(555) 123-4567" is sent as "5551234567".
        paymentService.submitPaymentWithEmail(reviewState.amountDueRequest, reviewState.secondaryEmail,
            PhoneNumberUtils.stripSeparators(reviewState.secondaryNumber), callback);
    }

    @Override
    public final ListenableViewModel createViewModel() {
        // argPayment is dereferenced just below, so that extra must be present; activeSeverance
        // becomes recurringProgram.
        AccountDetails accountDetails = (AccountDetails) getIntent().getSerializableExtra("customerDetails");
        Bill payment = (Bill) getIntent().getSerializableExtra("argPayment");
        boolean isRecurringProgram = getIntent().getBooleanExtra("activeSeverance", false);
        ExistingPaymentDetails existingPaymentDetails = (ExistingPaymentDetails) getIntent().getSerializableExtra("argExistingPaymentDetails");

        paymentMode = payment.walletItem.categoryCode == 1;
        PaymentReviewState reviewState = new PaymentReviewState();
        reviewState.loading = false;
        reviewState.saved = false;
        reviewState.autoPayEnabled = false;
        reviewState.accountDetails = accountDetails;
        reviewState.accountInfo = accountDetails.billingInfo;
        reviewState.amountDueRequest = payment;
        reviewState.recurringProgram = isRecurringProgram;
        reviewState.paymentService = DraratixMobileApplication.getServiceFactory().getPaymentService();
        reviewState.resources = DraratixMobileApplication.getServiceFactory().getResourceProvider();
        reviewState.errors = new ArrayList<>();
        reviewState.existingPaymentDetails = existingPaymentDetails;
        // verified is true exactly when existing payment details were passed. It chooses the
        // update path and skips the contact-method analytics at submit.
        reviewState.verified = existingPaymentDetails != null;
        return reviewState;
    }
}
