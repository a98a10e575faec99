package app.pdf.ui;

import app.billing.autopay.ActionClickListener;
import app.billing.autopay.ClickActionListener2;
import app.billing.autopay.ClickDispatcher2;
import app.billing.autopay.UiCallbackDispatcher;
import app.binding.BindingInflater;
import app.binding.ObservableModel;
import common.Result;
import app.dashboard.ui.AlertDialogFragment;
import app.data.Account;
import app.data.AccountState;
import app.data.MaintenanceResponse;
import app.feature.AnalyticsLogger;
import app.feature.Path;
import app.insets.WindowInsetsHandler;
import app.lifecycle.LifecycleModel;
import app.tasks.ViewModelTask;
import app.text.TextFormatter;
import app.ui.binding.StormPayBillBinding;
import app.ui.handlers.ActionClickListener3;
import app.ui.handlers.DispatchClickListener;
import app.ui.handlers.NavigationClickListener;
import app.ui.handlers.SecondaryClickListener;
import app.ui.handlers.ToolbarClickListener;
import app.ui.handlers.ViewClickListener;
import app.ui2.BaseScreenFragment;
import app.ui2.BaseScreenViewModel;
import app.util.TextChecks;
import app.view.ViewAnimator;
import app.view.ViewSupport;

import resources.Callback;
import resources.PaymentService;
import resources.ResourceProvider;
import resources.ServiceLocator;
import resources.SessionHolder;

import com.draratix.mobile.DraratixMobileApplication;
import com.draratix.mobile.R;
import com.draratix.mobile.ui.common.MainActivity;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;
import java.util.WeakHashMap;

/**
 * Screen fragment that polls a maintenance check every 5 seconds while resumed, reacts to
 * view-model property events, and handles the alert dialog's buttons.
 */
public class StormPayBillFragment extends BaseScreenFragment implements AlertDialogFragment.AlertDialogListener {
    public Handler handler;
    public ObservableModel.Callback listener;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Cleared once a check reports the service unavailable, so a later resume does not restart
     * polling.
     */
    public boolean shouldPoll = true;
    /**
     * Each run asks the view model for maintenance status and always reschedules itself
     * afterwards.
     */
    public final Runnable pollRunnable = new Runnable() {

        @Override
        public final void run() {
            try {
                ((StormPayBillViewModel) StormPayBillFragment.this.viewModel).checkMaintenance(new Callback<MaintenanceResponse>() {

                    @Override
                    public final void onResult(Result result) {
                        // A null value counts as available, so polling simply continues.
                        if (result.data != null && !((MaintenanceResponse) result.data).available) {
                            // Stops queued polls and stops future resumes from polling again, then
                            // shows the unavailable alert.
                            StormPayBillFragment.this.handler.removeCallbacks(StormPayBillFragment.this.pollRunnable);
                            StormPayBillFragment.this.shouldPoll = false;
                            StormPayBillViewModel po = (StormPayBillViewModel) StormPayBillFragment.this.viewModel;
                            po.checking = false;
                            po.notifyPropertyChanged(916);
                            Bundle bundle = new Bundle();
                            // The positive button leads to navigateToMain through onPositiveClick,
                            // which ignores this id; cancel does nothing.
                            bundle.putInt("id", 294);
                            bundle.putString("title", StormPayBillFragment.this.getString(R.string.alert_maintenance_title_unable));
                            bundle.putString("message", StormPayBillFragment.this.getString(R.string.alert_maintenance_payment_not_available));
                            bundle.putString("okButton", StormPayBillFragment.this.getString(R.string.alert_ok));
                            bundle.putString("cancelButton", StormPayBillFragment.this.getString(R.string.cancel));
                            bundle.putBoolean("isCancelable", true);
                            AlertDialogFragment.newInstance(bundle).show(StormPayBillFragment.this.m(), "no_pdf_viewer_dialog");
                        }
                    }
                });
            } finally {
                // In finally, so the next poll is still scheduled when checkMaintenance throws;
                // 5000 ms gives one check every 5 seconds.
                StormPayBillFragment.this.handler.postDelayed(StormPayBillFragment.this.pollRunnable, 5000);
            }
        }
    };

    @Override
    public final void onNegativeClick(int i) {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 6 with RESULT_OK (-1) counts as a finished payment; any other result
        // is ignored.
        if (requestCode == 6 && resultCode == -1) {
            showMessage(getString(R.string.successfulPayment));
            ((StormPayBillViewModel) this.viewModel).refresh(false);
            StormPayBillViewModel po = (StormPayBillViewModel) this.viewModel;
            po.processing = true;
            po.notifyPropertyChanged(465);
            ((StormPayBillViewModel) this.viewModel).setMode(StormPayBillViewModel.Mode.OFF);
            AnalyticsLogger.logEvent(Path.instance, Path.Event.report_complete);
        }
    }

    /**
     * Creates the handler and registers the property listener; H removes that listener, so the two
     * must stay paired.
     */
    @Override
    public final void F(Bundle savedInstanceState) {
        super.F(savedInstanceState);
        this.handler = new Handler();
        this.listener = new ObservableModel.Callback() {

            @Override
            public final void onPropertyChanged(int propertyId, ObservableModel sender) {
                // Events arriving while w() is false are dropped.
                if (StormPayBillFragment.this.w()) {
                    switch (propertyId) {
                        // Resets, queues task 1 on the payment service, then reselects the
                        // account's stored payment if there are items, otherwise refreshes; with
                        // no items nothing more happens.
                        case 210:
                            ((StormPayBillViewModel) StormPayBillFragment.this.viewModel).reset();
                            StormPayBillViewModel taskOwner = (StormPayBillViewModel) StormPayBillFragment.this.viewModel;
                            taskOwner.paymentService.execute(new ViewModelTask(1, taskOwner));
                            StormPayBillViewModel model = (StormPayBillViewModel) StormPayBillFragment.this.viewModel;
                            if (model.items != null && ((List) model.items).size() > 0) {
                                Account account = model.accountStore.getAccount();
                                if (account.getPayment() != null) {
                                    model.selectPayment(account.getPayment());
                                    return;
                                } else {
                                    model.refresh(false);
                                    return;
                                }
                            } else {
                                return;
                            }
                        case 212:
                            StormPayBillViewModel base = (StormPayBillViewModel) StormPayBillFragment.this.viewModel;
                            // Processing is cleared only when the event concerns the current
                            // account number.
                            if (base.matchesAccount(base.accountStore.getAccount().accountNumber)) {
                                StormPayBillViewModel po = (StormPayBillViewModel) StormPayBillFragment.this.viewModel;
                                po.processing = false;
                                po.notifyPropertyChanged(465);
                                return;
                            }
                            return;
                        case 588:
                            // Stops the pull-to-refresh spinner started from refreshLayout.
                            StormPayBillFragment.this.refreshLayout.setRefreshing(false);
                            return;
                        default:
                            return;
                    }
                }
            }
        };
        ((StormPayBillViewModel) this.viewModel).addCallback(this.listener);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setBackground(BaseScreenViewModel.BackgroundStyle.ON_BLACK);
        int version = StormPayBillBinding.VERSION;
        StormPayBillBinding view = (StormPayBillBinding) BindingInflater.inflate(inflater, R.layout.fragment_storm_pay_bill, container, false, null);
        view.setViewModel((StormPayBillViewModel) this.viewModel);
        // Kept so event 588 can stop the spinner later.
        this.refreshLayout = view.swipeRefresh;
        WindowInsetsHandler insetsHandler = new WindowInsetsHandler(1, view);
        WeakHashMap<View, ViewAnimator> animators = ViewSupport.animators;
        ViewSupport.Insets.setListener(view.content, insetsHandler);
        view.payButton.setOnClickListener(new NavigationClickListener(3, this));
        view.scheduleButton.setOnClickListener(new DispatchClickListener(2, this));
        view.billButton.setOnClickListener(new SecondaryClickListener(3, this));
        view.detailsButton.setOnClickListener(new ViewClickListener(3, this));
        view.helpButton.setOnClickListener(new PayBillClickListener(1, this));
        view.contactButton.setOnClickListener(new ClickActionListener2(2, this));
        view.closeButton.setOnClickListener(new ClickDispatcher2(3, this));
        view.retryButton.setOnClickListener(new ActionClickListener(4, this));
        view.accountButton.setOnClickListener(new ActionClickListener3(2, this));
        view.toolbar.backButton.setOnClickListener(new ToolbarClickListener(2, this));
        this.refreshLayout.setOnRefreshListener(new UiCallbackDispatcher(3, this));
        TextChecks.verify(view.amountLabel.getText());
        TextChecks.verify(view.amountValue.getText());
        TextChecks.verify(view.dueDateLabel.getText());
        TextChecks.verify(view.dueDateValue.getText());
        TextChecks.verify(view.accountLabel.getText());
        TextChecks.verify(view.accountValue.getText());
        return view.root;
    }

    /**
     * Unregisters the listener added in F before the superclass teardown.
     */
    @Override
    public final void H() {
        ((StormPayBillViewModel) this.viewModel).removeCallback(this.listener);
        super.H();
    }

    @Override
    public final void M() {
        // Cancels any queued poll and clears processing before the superclass runs.
        this.handler.removeCallbacks(this.pollRunnable);
        StormPayBillViewModel po = (StormPayBillViewModel) this.viewModel;
        po.processing = false;
        po.notifyPropertyChanged(465);
        super.M();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first check runs synchronously in this call; later ones come from the handler.
        if (this.shouldPoll) {
            this.pollRunnable.run();
        }
    }

    public final void navigateToMain() {
        // Opens MainActivity on the dashboard tab, then finishes the host activity.
        startActivity(new Intent(k(), MainActivity.class).addFlags(537001984).putExtra("com.draratix.mobile.activity.navigation_selection", R.id.navigation_dashboard));
        k().finish();
    }

    @Override
    public final void onPositiveClick(int id) {
        navigateToMain();
    }

    @Override
    public final LifecycleModel createViewModel() {
        DraratixMobileApplication application = DraratixMobileApplication.getInstance();
        DraratixMobileApplication.getServiceFactory().userService();
        PaymentService paymentService = ServiceLocator.paymentService();
        DraratixMobileApplication.getServiceFactory().billingService();
        SessionHolder sessionHolder = DraratixMobileApplication.getServiceFactory().sessionHolder();
        ResourceProvider resourceProvider = DraratixMobileApplication.getServiceFactory().resourceProvider();
        ConnectivityManager connectivityManager = (ConnectivityManager) k().getApplicationContext().getSystemService("connectivity");
        StormPayBillViewModel model = new StormPayBillViewModel();
        model.accountState = new AccountState();
        // Starts with checking true and processing false; the unavailable branch of the poll sets
        // checking false.
        model.checking = true;
        model.processing = false;
        model.paymentService = paymentService;
        model.sessionHolder = sessionHolder;
        model.resourceProvider = resourceProvider;
        model.formattedText = TextFormatter.format(resourceProvider.getString(2132018222));
        return model;
    }
}
