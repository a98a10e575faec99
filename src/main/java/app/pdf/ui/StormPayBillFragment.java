/*
 * Storm-mode bill screen. While resumed, it asks its view model for maintenance status every 5
 * seconds and watches view model property changes to update the refresh spinner and the processing
 * flag. When a maintenance response says storm mode is off, polling is switched off and an alert
 * is shown; its positive button returns to the main dashboard and finishes this activity. Buttons
 * open storm-mode bill payment, outage reporting and the streetlight outage map, and a finished
 * outage report comes back through onActivityResult. The view model callback is added in onCreate
 * and removed in onDestroy.
 */
package app.pdf.ui;

import common.Result;
import app.billing.autopay.ClickActionListener2;
import app.dashboard.ui.AlertDialogFragment;
import app.model.MaintenanceResponse;
import app.feature.AnalyticsLogger;
import app.feature.OutageStatusEvents;
import app.ui.binding.FragmentStormPayBillBinding;
import app.ui2.BaseScreenFragment;
import app.ui2.BaseScreenViewModel;

import androidx.databinding.Observable;
import resources.Callback;

import com.draratix.mobile.DraratixMobileApplication;
import com.draratix.mobile.R;
import com.draratix.mobile.ui.common.MainActivity;
import com.draratix.mobile.ui.more.root.MoreActivity;
import com.draratix.mobile.ui.outage.map.OutageMapActivity;
import com.draratix.mobile.ui.outage.report.ReportOutageActivity;
import com.draratix.mobile.ui.storm.billing.StormPayBillActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


public class StormPayBillFragment extends BaseScreenFragment implements AlertDialogFragment.AlertDialogListener {
    /**
     * Created in onCreate, so it exists before onResume first runs the poll.
     */
    public Handler handler;
    public Observable.OnPropertyChangedCallback listener;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Cleared once storm mode is reported off; after that, onResume no longer restarts polling.
     */
    public boolean shouldPoll = true;
    /**
     * Each run starts one maintenance check. The finally block queues the next run 5000 ms later
     * even if checkMaintenance throws. onPause and the storm-off branch cancel queued runs with
     * removeCallbacks.
     */
    public final Runnable pollRunnable = new Runnable() {

        @Override
        public final void run() {
            try {
                ((StormPayBillViewModel) StormPayBillFragment.this.viewModel).checkMaintenance(new Callback<MaintenanceResponse>() {

                    @Override
                    public final void onResult(Result result) {
                        // A missing response, or one with storm mode still active, changes
                        // nothing, so the next check follows 5 s later.
                        if (result.data != null && !((MaintenanceResponse) result.data).stormModeActive) {
                            StormPayBillFragment.this.handler.removeCallbacks(StormPayBillFragment.this.pollRunnable);
                            StormPayBillFragment.this.shouldPoll = false;
                            StormPayBillViewModel po = (StormPayBillViewModel) StormPayBillFragment.this.viewModel;
                            // Notifying after clearing checking lets observers of the view model
                            // see the new value.
                            po.checking = false;
                            po.notifyPropertyChanged(916);
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", 294);
                            bundle.putString("title", StormPayBillFragment.this.getString(R.string.alert_maintenance_title_unable));
                            bundle.putString("message", StormPayBillFragment.this.getString(R.string.alert_maintenance_payment_not_available));
                            bundle.putString("okButton", StormPayBillFragment.this.getString(R.string.alert_ok));
                            bundle.putString("cancelButton", StormPayBillFragment.this.getString(R.string.cancel));
                            // The dialog can be dismissed; either way, polling has already stopped
                            // by this point.
                            bundle.putBoolean("isCancelable", true);
                            // This fragment hears the buttons (onPositiveClick) as the dialog's target.
                            AlertDialogFragment dialog = AlertDialogFragment.newInstance(bundle);
                            dialog.setTargetFragment(StormPayBillFragment.this, 0);
                            dialog.show(StormPayBillFragment.this.getParentFragmentManager(), "no_pdf_viewer_dialog");
                        }
                    }
                });
            } finally {
                StormPayBillFragment.this.handler.postDelayed(StormPayBillFragment.this.pollRunnable, 5000);
            }
        }
    };

    /**
     * Negative clicks do nothing, so the user stays on this screen.
     */
    @Override
    public final void onNegativeClick(int id) {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 6 with RESULT_OK counts as a finished payment; any other result
        // is ignored.
        if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
            showMessage(getString(R.string.successfulPayment));
            ((StormPayBillViewModel) this.viewModel).refresh(false);
            StormPayBillViewModel po = (StormPayBillViewModel) this.viewModel;
            // Processing stays true until a 212 change matches the current account number or
            // onPause clears it.
            po.processing = true;
            po.notifyPropertyChanged(465);
            ((StormPayBillViewModel) this.viewModel).setMode(StormPayBillViewModel.Mode.OFF);
            AnalyticsLogger.logEvent(OutageStatusEvents.category, OutageStatusEvents.Category.report_complete);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.handler = new Handler();
        // The listener is registered with the view model right after this block and before init,
        // so changes raised during init reach it.
        this.listener = new Observable.OnPropertyChangedCallback() {

            @Override
            public final void onPropertyChanged(Observable sender, int propertyId) {
                // Events arriving while the fragment is not added are dropped.
                if (StormPayBillFragment.this.isAdded()) {
                    switch (propertyId) {
                        // Resets, queues task 1 on the payment service, then reselects the
                        // account's stored payment if there are items, otherwise refreshes; with
                        // no items nothing more happens.
                        // Once the account list is loaded, the current account's bill is loaded.
                        case 210:
                            StormPayBillViewModel model = (StormPayBillViewModel) StormPayBillFragment.this.viewModel;
                            if (model.canLoadAlerts()) {
                                model.refresh(false);
                            }
                            return;
                        // Processing is cleared only when matchesAccount accepts the current
                        // account's number; otherwise it stays as it was.
                        case 212:
                            StormPayBillViewModel base = (StormPayBillViewModel) StormPayBillFragment.this.viewModel;
                            if (base.matchesAccount(base.accountService.getCurrentAccount().accountNumber)) {
                                StormPayBillViewModel po = (StormPayBillViewModel) StormPayBillFragment.this.viewModel;
                                po.processing = false;
                                po.notifyPropertyChanged(465);
                                return;
                            }
                            return;
                        case 588:
                            // Ends the swipe-refresh spinner; refreshLayout is set in
                            // onCreateView.
                            StormPayBillFragment.this.refreshLayout.setRefreshing(false);
                            return;
                        default:
                            return;
                    }
                }
            }
        };
        ((StormPayBillViewModel) this.viewModel).addCallback(this.listener);
        ((StormPayBillViewModel) this.viewModel).init();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setBackground(BaseScreenViewModel.BackgroundStyle.ON_BLACK);
        FragmentStormPayBillBinding view = FragmentStormPayBillBinding.inflate(inflater, container, false);
        view.setViewModel((StormPayBillViewModel) this.viewModel);
        this.refreshLayout = view.swipeRefresh;
        // Stop-gaps until the merged click classes build (their branches for this fragment):
        // pay the bill, report an outage, the streetlight map, and pull to refresh.
        view.payButton.setOnClickListener(v -> startActivity(new Intent(getActivity(), StormPayBillActivity.class).putExtra("isStormMode", true)));
        view.billButton.setOnClickListener(v -> openReportOutage());
        view.detailsButton.setOnClickListener(v -> startActivity(new Intent(getActivity(), OutageMapActivity.class).putExtra("isStormMode", true).putExtra("OUTAGE_MAP_STREETLIGHT", true)));
        view.contactButton.setOnClickListener(new ClickActionListener2(4, this));
        // Pull-to-refresh passes true to refresh, and the spinner stops when property 588 changes.
        this.refreshLayout.setOnRefreshListener(() -> ((StormPayBillViewModel) this.viewModel).refresh(true));
        return view.getRoot();
    }

    /**
     * Removing the callback matches addCallback in onCreate, so the view model stops calling into
     * this fragment once it is destroyed.
     */
    @Override
    public final void onDestroy() {
        ((StormPayBillViewModel) this.viewModel).removeCallback(this.listener);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Stops queued maintenance checks while paused and clears processing.
        this.handler.removeCallbacks(this.pollRunnable);
        StormPayBillViewModel po = (StormPayBillViewModel) this.viewModel;
        po.processing = false;
        po.notifyPropertyChanged(465);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.shouldPoll) {
            // Runs the first check at once rather than after a 5 s delay; later checks are queued
            // by the runnable itself.
            this.pollRunnable.run();
        }
    }

    public final void navigateToMain() {
        // SINGLE_TOP with REORDER_TO_FRONT brings an existing MainActivity forward instead of
        // stacking a new one. The extra selects the dashboard tab before the hosting activity
        // finishes.
        startActivity(new Intent(requireActivity(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).putExtra("com.draratix.mobile.activity.navigation_selection", R.id.navigation_dashboard));
        requireActivity().finish();
    }

    /** Reports an outage in storm mode; a finished report comes back under request code 6. */
    public final void openReportOutage() {
        AnalyticsLogger.logEvent(OutageStatusEvents.category, OutageStatusEvents.Category.report_outage);
        Intent intent = new Intent(getActivity(), ReportOutageActivity.class);
        intent.putExtra("isStormMode", true);
        startActivityForResult(intent, 6, null);
    }

    @Override
    public final void onPositiveClick(int id) {
        // Any dialog id leads to the dashboard, since id is ignored.
        navigateToMain();
    }

    @Override
    public final StormPayBillViewModel createViewModel() {
        StormPayBillViewModel model = new StormPayBillViewModel();
        // Starts in the checking state, which the poll clears once storm mode is reported off.
        model.checking = true;
        model.processing = false;
        return model;
    }
}
