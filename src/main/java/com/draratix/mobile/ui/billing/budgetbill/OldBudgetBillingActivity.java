/*
 * Runs the budget billing screen for the account details passed in the launching intent. onCreate
 * binds a BudgetBillViewModel, registers statusListener so the loading dialog and toolbar button
 * follow model property changes, then requests the budget bill. The toolbar button leads either to
 * enrollment through OfferService or to unenrollment, which may pass through a reason screen
 * (request 394) and then an alert dialog with id 563 before the service call. The listener added
 * in onCreate is removed in onDestroy, and finishWithResult returns the enrollment status and
 * monthly cost to the caller.
 */
package com.draratix.mobile.ui.billing.budgetbill;

import app.feature.AppUtils;
import app.ui2.ListenableViewModel;

import app.billing.autopay.ResponseDispatcher2;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import app.ui.binding.BudgetBillBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import app.ui.budgetbill.BudgetBillViewModel;
import app.ui.budgetbill.EnrollCallback;
import app.ui.budgetbill.UnenrollCallback;

import com.draratix.mobile.R;
import com.draratix.mobile.ui.common.ModalActivity;

import app.dashboard.ui.AlertDialogFragment;

import app.installation.LoadingDialog;

import app.ui2.BaseActivity;

import app.feature.AnalyticsLogger;
import app.feature.AnalyticsEvent;
import app.feature.EventCategory;

import app.di.AppConfig;
import app.settings.Opco;

import java.util.Locale;

import model.AccountDetails;

import resources.ResourceProvider;
import resources.Callback;
import resources.OfferService;

public class OldBudgetBillingActivity extends BaseActivity implements AlertDialogFragment.AlertDialogListener {
    public static final int defaultValue;
    /**
     * Created in onCreate and shown or hidden by the listener and the click handlers, so none of
     * those may run before onCreate.
     */
    public LoadingDialog loadingDialog;
    /**
     * Kept in a field so onDestroy can remove the same callback instance that onCreate registered.
     */
    public Observable.OnPropertyChangedCallback statusListener;

    static {
        defaultValue = 0;
    }

    @Override
    public final ListenableViewModel createViewModel() {
        return new BudgetBillViewModel();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usage_toolbar);
        final LayoutInflater inflater = this.getLayoutInflater();
        final ViewGroup container = this.findViewById(R.id.view_container);
        final BudgetBillBinding budgetBillBinding = (BudgetBillBinding) DataBindingUtil.inflate(inflater, 2131558443, container, true, null);
        budgetBillBinding.setViewModel((BudgetBillViewModel)this.viewModel);
        setupToolbar();
        this.loadingDialog = new LoadingDialog(this);
        // The account details must arrive as the serializable extra argAccountDetails; the account
        // number read later in this method comes from them.
        final AccountDetails accountDetails = (AccountDetails)this.getIntent().getSerializableExtra("argAccountDetails");
        final BudgetBillViewModel budgetBillViewModel = (BudgetBillViewModel)this.viewModel;
        budgetBillViewModel.accountDetails = accountDetails;
        // Both notifications go out after accountDetails is assigned, so bindings on those ids
        // read the new details.
        budgetBillViewModel.notifyPropertyChanged(225);
        budgetBillViewModel.notifyPropertyChanged(2);
        this.statusListener = new Observable.OnPropertyChangedCallback() {
            @Override
            public final void onPropertyChanged(final Observable observable, final int n) {
                // Property 462 mirrors the model's loading flag onto the dialog, property 138
                // rebuilds the toolbar button, and other ids are ignored.
                switch (n) {
                    case 462: {
                        if (((BudgetBillViewModel)OldBudgetBillingActivity.this.viewModel).loading) {
                            OldBudgetBillingActivity.this.loadingDialog.show();
                            break;
                        }
                        OldBudgetBillingActivity.this.loadingDialog.hide();
                        break;
                    }
                    case 138: {
                        // Order matters: a hidden call to action in the flavor checked here wins
                        // over enrollment, then an enrolled account gets the tertiary button with
                        // two labels, and any other account gets the primary button with one
                        // label.
                        if (AppConfig.flavor == Opco.COMED && ((BudgetBillViewModel)OldBudgetBillingActivity.this.viewModel).getAccountState().ctaHidden) {
                            OldBudgetBillingActivity.this.configureToolbar(ButtonStyle.NONE, null, null);
                            break;
                        }
                        if (((BudgetBillViewModel)OldBudgetBillingActivity.this.viewModel).budgetBillInfo.enrolled) {
                            OldBudgetBillingActivity.this.configureToolbar(ButtonStyle.TERTIARY, OldBudgetBillingActivity.this.getString(2132017634), OldBudgetBillingActivity.this.getString(2132017639));
                            break;
                        }
                        OldBudgetBillingActivity.this.configureToolbar(ButtonStyle.PRIMARY, OldBudgetBillingActivity.this.getString(2132017619), null);
                        break;
                    }
                }
            }
        };
        ((BudgetBillViewModel)OldBudgetBillingActivity.this.viewModel).addOnPropertyChangedCallback(statusListener);
        // The toolbar starts with no button; the listener replaces it once property 138 fires.
        this.setTitle(this.getString(2132017922));
        this.configureToolbar(ButtonStyle.NONE, null, null);
        // The fetching flag is raised and announced before the request, and the response goes to a
        // BudgetBillLoadedCallback built around the model.
        budgetBillViewModel.fetching = true;
        budgetBillViewModel.notifyPropertyChanged(484);
        final String accountNumber = budgetBillViewModel.accountDetails.accountNumber;
        budgetBillViewModel.offerService.getBudgetBill(accountNumber, new BudgetBillLoadedCallback(budgetBillViewModel));
        AnalyticsLogger.logSimpleEvent(AnalyticsEvent.budgetBillingStart);
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(R.menu.help, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            default: {
                return super.onOptionsItemSelected(menuItem);
            }
            // The help item opens ModalActivity with a title and a layout id as extras and logs a
            // learn-more event.
            case 2131362420: {
                final Intent intent = new Intent(this, ModalActivity.class);
                intent.putExtra("modalTitle", OldBudgetBillingActivity.this.getString(2132019640));
                intent.putExtra("layoutId", 2131558641);
                this.startActivity(intent);
                AnalyticsLogger.logEvent(EventCategory.INSTANCE, EventCategory.EventAction.learn_more);
                return true;
            }
            // This id closes the screen without setting a result.
            case 16908332: {
                this.finish();
                return true;
            }
        }
    }

    @Override
    public final void onDestroy() {
        ((BudgetBillViewModel)OldBudgetBillingActivity.this.viewModel).removeOnPropertyChangedCallback(statusListener);
        super.onDestroy();
    }

    @Override
    public void onStickyCTAClick(final View view) {
        // Enrolled accounts go to unenrollment: the two flavors tested here first open
        // UnenrollBudgetBillActivity under request 394 to collect a reason, while other flavors
        // show the confirmation dialog at once.
        if (((BudgetBillViewModel)OldBudgetBillingActivity.this.viewModel).accountDetails.isBudgetBillingEnrolled) {
            BudgetBillViewModel budgetBillViewModel = (BudgetBillViewModel) OldBudgetBillingActivity.this.viewModel;
            final Opco flavor = AppConfig.flavor;
            if (flavor != Opco.PECO && flavor != Opco.COMED || !budgetBillViewModel.accountDetails.isBudgetBillingEnrolled) {
                this.showUnenrollDialog();
                return;
            } else {
                this.startActivityForResult(new Intent(this, UnenrollBudgetBillActivity.class), 394);
                return;
            }
        }
        // For an account not enrolled, the dialog is shown and the model's loading flag set before
        // enrollBudgetBill; the response goes to an EnrollCallback built from the model, an
        // UnenrollCallback on this activity and the value 0.
        this.loadingDialog.show();
        AnalyticsLogger.logEvent(EventCategory.INSTANCE, EventCategory.EventAction.enroll_start);
        final BudgetBillViewModel enrollViewModel = (BudgetBillViewModel)OldBudgetBillingActivity.this.viewModel;
        final Callback<Object> callbackAdapter = new UnenrollCallback(OldBudgetBillingActivity.this); // for the merged CallbackAdapter (kind 4): ends the screen as leaving does
        enrollViewModel.setLoading(true);
        final String accountNumber = enrollViewModel.accountDetails.accountNumber;
        enrollViewModel.offerService.enrollBudgetBill(accountNumber, new EnrollCallback(enrollViewModel, callbackAdapter, 0));
        AppUtils.sendScreenView("BudgetBillEnrollOffer");
    }

    @Override
    public final void onPositiveClick(final int n) {
        switch (n) {
            // 563 is the dialog id that showUnenrollDialog puts in its bundle; any other id is
            // ignored here.
            case 563: {
                this.loadingDialog.show();
                final String unenrollReason = ((BudgetBillViewModel)OldBudgetBillingActivity.this.viewModel).unenrollReason;
                AnalyticsLogger.logEvent(EventCategory.INSTANCE, EventCategory.EventAction.unenroll_start);
                final BudgetBillViewModel budgetBillViewModel = (BudgetBillViewModel)OldBudgetBillingActivity.this.viewModel;
                final UnenrollCallback unenrollCallback = new UnenrollCallback(OldBudgetBillingActivity.this);
                budgetBillViewModel.setLoading(true);
                final Opco flavor = AppConfig.flavor;
                final OfferService offerService = budgetBillViewModel.offerService;
                // Only PECO and ComEd send the unenroll reason along
                if (flavor != Opco.PECO && flavor != Opco.COMED || unenrollReason.length() <= 0) {
                    offerService.unenrollBudgetBill(budgetBillViewModel.accountDetails.accountNumber, null, null, new ResponseDispatcher2(budgetBillViewModel, unenrollCallback, 1));
                } else {
                    // With a reason, the lambda clears the loading flag before forwarding the
                    // result to the UnenrollCallback.
                    offerService.unenrollBudgetBill(budgetBillViewModel.accountDetails.accountNumber, unenrollReason, "", result -> { budgetBillViewModel.setLoading(false); unenrollCallback.onResult(result); }); // merged ResponseCallbackWrapper (kind 1)
                }
                AppUtils.sendScreenView("BudgetBillUnenrollOK");
                break;
            }
        }
    }

    @Override
    public final void onNegativeClick(final int n) {
        switch (n) {
            case 563: {
                // Cancelling dialog 563 only records a screen view and changes no state.
                AppUtils.sendScreenView("BudgetBillUnenrollCancel");
                break;
            }
        }
    }

    @Override
    public final void onActivityResult(final int n, final int n2, final Intent intent) {
        super.onActivityResult(n, n2, intent);
        // Only a RESULT_OK (-1) return from the reason screen continues; the returned intent must
        // then be non-null, and its UNENROLL_REASON extra is stored and announced before the
        // confirmation dialog opens.
        if (n == 394 && n2 == -1) {
            final BudgetBillViewModel budgetBillViewModel = (BudgetBillViewModel)OldBudgetBillingActivity.this.viewModel;
            budgetBillViewModel.unenrollReason = intent.getStringExtra("UNENROLL_REASON");
            budgetBillViewModel.notifyPropertyChanged(971);
            budgetBillViewModel.notifyPropertyChanged(922);
            this.showUnenrollDialog();
        }
    }

    public final void showUnenrollDialog() {
        AppUtils.sendScreenView("BudgetBillUnEnrollOffer");
        final Bundle bundle = new Bundle();
        // onPositiveClick and onNegativeClick act only on id 563, the id set here.
        bundle.putInt("id", 563);
        bundle.putString("title", this.getString(2132017638));
        final BudgetBillViewModel budgetBillViewModel = (BudgetBillViewModel)OldBudgetBillingActivity.this.viewModel;
        final ResourceProvider resourceProvider = budgetBillViewModel.resourceProvider;
        // In one flavor the message depends on the sign of amountDifference: above zero it fills
        // the first template, below zero the second, and exactly zero uses the generic unenroll
        // text; for example 12.5 is formatted into the first template under Locale.US. Other
        // flavors get the generic text.
        bundle.putString("message", AppConfig.flavor == Opco.BGE
                ? (budgetBillViewModel.budgetBillInfo.amountDifference.doubleValue() > 0.0
                        ? String.format(Locale.US, resourceProvider.getString(2132017637), budgetBillViewModel.budgetBillInfo.amountDifference)
                        : budgetBillViewModel.budgetBillInfo.amountDifference.doubleValue() < 0.0
                                ? String.format(Locale.US, resourceProvider.getString(2132017636), budgetBillViewModel.budgetBillInfo.amountDifference)
                                : resourceProvider.getString(R.string.manage_budget_bill_unenroll_content_text))
                : resourceProvider.getString(R.string.manage_budget_bill_unenroll_content_text));
        bundle.putString("okButton", this.getString(2132017634));
        bundle.putBoolean("isCancelable", true);
        AlertDialogFragment.newInstance(bundle).show(this.getSupportFragmentManager(), "unenroll_dialog");
    }

    public final void finishWithResult() {
        final Intent intent = new Intent();
        // enrollmentStatus is the opposite of the isBudgetBillingEnrolled flag currently held in
        // accountDetails, so an account recorded as enrolled reports false.
        intent.putExtra("enrollmentStatus", !((BudgetBillViewModel)OldBudgetBillingActivity.this.viewModel).accountDetails.isBudgetBillingEnrolled);
        final BudgetBillViewModel budgetBillViewModel = (BudgetBillViewModel)OldBudgetBillingActivity.this.viewModel;
        // The cost stays $0.00 unless both budgetBillInfo and its monthlyAmount are set, in which
        // case the amount is formatted with the global_dollar_figure string.
        String budgetBillCost = "$0.00";
        if (budgetBillViewModel.budgetBillInfo != null && budgetBillViewModel.budgetBillInfo.monthlyAmount != null) {
            final Double monthlyAmount = budgetBillViewModel.budgetBillInfo.monthlyAmount;
            budgetBillCost = budgetBillViewModel.resourceProvider.getString(R.string.global_dollar_figure, new Object[] { monthlyAmount });
        }
        intent.putExtra("budgetBillCost", budgetBillCost);
        // -1 is RESULT_OK; the result is set before finish so the caller receives it.
        this.setResult(-1, intent);
        this.finish();
    }
}
