/*
 * Outage status screen built around one RefreshViewModel. createViewModel wires the model to the
 * session, fetcher and an AccountChangeCallback, then loads it. onCreate registers
 * refreshListener, and onCreateView registers it again after binding the views. onDestroyView
 * removes it. The listener and onResume drive loading and the swipe spinner. The report flow
 * returns under request code 6, and a RESULT_OK there marks the model as needing refresh. The
 * swipeRefresh field used by the listener is only assigned in onCreateView.
 */
package app.ui.handlers;

import app.feature.AppUtils;
import app.feature.AnalyticsLogger;
import app.feature.OutageStatusEvents;
import app.feature.ScreenType;
import app.navigation.Navigator;
import app.ui.binding.HeaderBinding;
import app.ui.binding.RefreshableDetailBinding;
import app.ui2.BaseScreenFragment;
import app.ui2.BaseScreenViewModel;
import app.dashboard.ui.InfoDialogFragment;
import app.util.combine.DateFormats;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draratix.mobile.DraratixMobileApplication;
import com.draratix.mobile.R;
import com.draratix.mobile.ui.common.maintenance.MaintenanceActivity;
import com.draratix.mobile.ui.more.alerts.AlertPreferencesActivity;
import com.draratix.mobile.ui.outage.map.OutageMapActivity;
import com.draratix.mobile.ui.outage.report.ReportOutageActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.util.Objects;


import app.model.AccountState;

public class OutageStatusFragment extends BaseScreenFragment {
    public SwipeRefreshLayout swipeRefresh;
    public Observable.OnPropertyChangedCallback refreshListener;

    /**
     * Nothing happens unless canReport() allows it. The current accountState travels with the
     * intent, and the result comes back to onActivityResult under request code 6.
     */
    public final void openReportOutage() {
        if (((RefreshViewModel) this.viewModel).canReport()) {
            AnalyticsLogger.logEvent(OutageStatusEvents.category, OutageStatusEvents.Category.report_outage);
            Intent intent = new Intent(getActivity(), ReportOutageActivity.class);
            intent.putExtra("com.draratix.mobile.outagestatus", ((RefreshViewModel) this.viewModel).accountState);
            startActivityForResult(intent, 6, null);
        }
    }

    /**
     * Loads only while no data is loaded yet, so the repeated calls from onResume and from the
     * accounts property change do not refetch. The screen view is sent only together with such a
     * load.
     */
    public final void refreshOutageStatus() {
        if (!((RefreshViewModel) this.viewModel).isDataLoaded()) {
            ((RefreshViewModel) this.viewModel).loadData();
            AppUtils.sendScreenView("OutageStatusOfferComplete");
        }
    }

    @Override
    public final BaseScreenViewModel createViewModel() {
        // The title string is resolved from resources first, then passed through
        // DateFormats.create into the model's label.
        String title = getString(R.string.AccountInformationTitle);
        RefreshViewModel refresh = new RefreshViewModel();
        refresh.status = RefreshViewModel.Status.LOADING;
        refresh.needsRefresh = false;
        // A single new AccountState serves as both fallbackState and accountState, so the two
        // start as the same object.
        AccountState accountState = new AccountState();
        refresh.fallbackState = accountState;
        refresh.accountState = accountState;
        // AccountChangeCallback reloads the model and switches to the session's account whenever
        // the accounts property or 212 changes.
        refresh.addOnPropertyChangedCallback(new AccountChangeCallback(refresh));
        refresh.fetcher = DraratixMobileApplication.getServiceFactory().getFetcher();
        refresh.label = DateFormats.create(title);
        refresh.session = DraratixMobileApplication.getInstance().userManager;
        // load() runs last, after fetcher, label and session are all set on the model.
        refresh.load();
        return refresh;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK counts. A cancelled or failed report leaves the message, needsRefresh
        // and analytics untouched.
        if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
            showMessage(getString(R.string.EmergencyAlertsConfirmationBody));
            ((RefreshViewModel) this.viewModel).setLoading(false);
            RefreshViewModel presenter = (RefreshViewModel) this.viewModel;
            // needsRefresh is set before 465 is notified, so observers reading it see true.
            presenter.needsRefresh = true;
            presenter.notifyPropertyChanged(465);
            AnalyticsLogger.logEvent(OutageStatusEvents.category, OutageStatusEvents.Category.report_complete);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The listener is kept in a field so onCreateView and onDestroyView can remove this exact
        // instance. The accounts property triggers refreshOutageStatus. Property 216 stops the
        // spinner and may consume a shortcut. Property 907 opens the maintenance screen on
        // FULL_MAINTENANCE, otherwise it stops the spinner unless the model is still LOADING. All
        // other ids are ignored.
        Observable.OnPropertyChangedCallback callback = this.refreshListener = new Observable.OnPropertyChangedCallback() {
            @Override
            public final void onPropertyChanged(Observable sender, int propertyId) {
                OutageStatusFragment fragment = OutageStatusFragment.this;
                // Changes that arrive while the fragment is detached are dropped, since the
                // branches need a host activity.
                if (fragment.isAdded()) {
                    if (propertyId != BaseScreenViewModel.ACCOUNTS) {
                        if (propertyId != 216) {
                            if (propertyId == 907) {
                                RefreshViewModel.Status status = ((RefreshViewModel) fragment.viewModel).status;
                                if (status == RefreshViewModel.Status.FULL_MAINTENANCE) {
                                    fragment.startActivity(new Intent(fragment.getActivity(), MaintenanceActivity.class));
                                    return;
                                }
                                // While the status is still LOADING, the spinner is left running.
                                if (status != RefreshViewModel.Status.LOADING) {
                                    fragment.swipeRefresh.setRefreshing(false);
                                    return;
                                }
                            }
                        } else {
                            fragment.swipeRefresh.setRefreshing(false);
                            // a launch with shortcut action 2 opens the report flow once, then clears the action
                            if (fragment.getActivity().getIntent().getIntExtra("shortcutAction", 0) == 2) {
                                fragment.getActivity().getIntent().putExtra("shortcutAction", 0);
                                fragment.openReportOutage();
                                return;
                            }
                        }
                    } else {
                        fragment.refreshOutageStatus();
                    }
                }
            }
        };
        ((RefreshViewModel) this.viewModel).addOnPropertyChangedCallback(callback);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle inState) {
        setBackground(BaseScreenViewModel.BackgroundStyle.ON_WHITE);
        // A one-element array collects the headings, and the loop further down marks each as an
        // accessibility heading.
        TextView[] headings = new TextView[1];
        RefreshableDetailBinding binding = (RefreshableDetailBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_outage, container, false);
        binding.bind((RefreshViewModel) this.viewModel);
        // swipeRefresh must be set before the listener is re-added, because the 216 and 907
        // branches call it. Removing the listener before adding it leaves one registration, even
        // though onCreate or an earlier view already added it.
        this.swipeRefresh = binding.refreshLayout;
        ((RefreshViewModel) this.viewModel).removeOnPropertyChangedCallback(this.refreshListener);
        ((RefreshViewModel) this.viewModel).addOnPropertyChangedCallback(this.refreshListener);
        HeaderBinding header = binding.headerLayout;
        TextView tvTitle = header.headerTitle;
        binding.footerLayout.setOnClickListener(v -> {
            // Without a reported outage there are no details, and the click shows nothing.
            AccountState shown = ((RefreshViewModel) this.viewModel).accountState;
            if (shown != null && shown.outageReported != null) {
                new InfoDialogFragment(getString(R.string.outage_report_row_title), shown.outageReported).show(getParentFragmentManager(), "outage_status");
                AppUtils.sendScreenView("OutageStatusDetails");
                AnalyticsLogger.logEvent(OutageStatusEvents.category, OutageStatusEvents.Category.view_details);
            }
        });
        binding.noteView.setOnClickListener(v -> startActivity(new Intent(requireActivity(), AlertPreferencesActivity.class)
                .putExtra("enrollOutageNotifications", true)));
        binding.amountView.setOnClickListener(v -> startActivity(new Intent(getActivity(), OutageMapActivity.class).putExtra("OUTAGE_MAP_STREETLIGHT", true)));
        binding.primaryButton.setOnClickListener(v -> openReportOutage());
        binding.secondaryButton.setOnClickListener(new NavigationClickListener(0, this));
        binding.detailView.setOnClickListener(v -> {
            // Only the signed-in shell's bottom bar can switch to the outages tab; in any other host the click does nothing.
            BottomNavigationView tabs = requireActivity().findViewById(R.id.bottom_navigation);
            if (tabs != null) tabs.setSelectedItemId(R.id.navigation_outages);
        });
        // Per SecondaryClickListener case 0, the back button clears loading only when no data is
        // loaded yet.
        header.backButton.setOnClickListener(new SecondaryClickListener(0, this));
        // Retrying refreshes the model and hides the error state.
        binding.toolbar.navButton.setOnClickListener(v -> {
            ((RefreshViewModel) this.viewModel).refresh();
            ((RefreshViewModel) this.viewModel).setErrorShown(false);
        });
        // Pull-to-refresh only calls refresh(). The spinner is stopped later by the listener, on
        // 216 or on a non-LOADING 907.
        this.swipeRefresh.setOnRefreshListener(() -> ((RefreshViewModel) this.viewModel).refresh());
        TextView titleView = headings[0] = binding.titleView;
        for (TextView heading : headings) ViewCompat.setAccessibilityHeading(heading, true);
        // Each check throws NullPointerException if that view's text is null, and the returned
        // values are discarded.
        Objects.requireNonNull(titleView.getText());
        Objects.requireNonNull(binding.subtitleView.getText());
        Objects.requireNonNull(binding.messageView.getText());
        Objects.requireNonNull(tvTitle.getText());
        return binding.getRoot();
    }

    /**
     * The listener is removed first, so later property changes no longer reach the destroyed
     * view's swipeRefresh or start activities.
     */
    @Override
    public final void onDestroyView() {
        ((RefreshViewModel) this.viewModel).removeOnPropertyChangedCallback(this.refreshListener);
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The screen is tracked on every resume, but data loads only when nothing is loaded.
        Navigator.trackScreen(this, ScreenType.OutageView);
        refreshOutageStatus();
    }
}
