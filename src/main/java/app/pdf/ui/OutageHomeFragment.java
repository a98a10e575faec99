/*
 * Hosts the storm-mode outage screen on a presenter that createViewModel builds and that it
 * follows through property-change callbacks. onCreate makes the Handler and registers
 * refreshListener before calling init. onCreateView binds the layout and its click and refresh
 * handlers, onResume starts the polling runnable, onPause stops it, and onDestroy unregisters the
 * listener. Presenter property ids 588, 210 and 212 stop the swipe spinner, reload the premise or
 * the outage, and clear the refreshing flag. A report-outage result with request code 6 reloads
 * the outage, and a positive dialog click goes to MainActivity.
 */
package app.pdf.ui;

import app.billing.autopay.ActionClickListener;
import app.ui.handlers.ViewClickListener;
import app.ui2.BaseScreenFragment;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import app.dashboard.ui.AlertDialogFragment;

import common.Result;

import app.ui.binding.DetailsScreenBinding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draratix.mobile.DraratixMobileApplication;
import com.draratix.mobile.R;
import com.draratix.mobile.ui.more.root.MoreActivity;
import com.draratix.mobile.ui.outage.map.OutageMapActivity;
import com.draratix.mobile.ui.storm.billing.StormPayBillActivity;
import com.draratix.mobile.ui.common.MainActivity;
import com.draratix.mobile.ui.outage.report.ReportOutageActivity;

import java.util.List;

import app.model.MaintenanceResponse;
import app.model.AccountState;
import model.Account;

import resources.Callback;
import resources.EffectProvider;
import resources.ResourceProvider;
import resources.SessionHolder;

import app.util.combine.DateFormats;

import app.ui2.BaseScreenViewModel;

/**
 * Storm-mode outage home. While resumed it polls the maintenance status and leaves storm mode once
 * that status reports disabled.
 */
// Stop-gap: on BaseScreenFragment until DataBoundFragment (its callout wiring, dispatch part) builds.
public class OutageHomeFragment extends BaseScreenFragment<OutageHomePresenter>
    implements AlertDialogFragment.AlertDialogListener {

    public OutageHomeFragment()
    {
        // Auto-refresh is cleared once maintenance reports disabled, so onResume does not restart
        // polling on the next resume.
        autoRefresh = true;
        // Polls the storm status every five seconds.
        refreshRunnable = new Runnable() {

            @Override
            public final void run()
            {
                OutageHomeFragment fragment = OutageHomeFragment.this;
                try
                {
                    // Only a non-null response whose stormModeActive is false acts. Null data, or
                    // storm mode still on, leaves the polling loop running.
                    fragment.viewModel.loadMaintenance(new Callback<MaintenanceResponse>() {

                        @Override
                        public final void onResult(Result result)
                        {
                            Object data = result.data;
                            if(data != null && !((MaintenanceResponse)data).stormModeActive)
                            {
                                OutageHomeFragment outagehomefragment = OutageHomeFragment.this;
                                outagehomefragment.handler.removeCallbacks(outagehomefragment.refreshRunnable);
                                outagehomefragment.autoRefresh = false;
                                OutageHomePresenter outagePresenter = outagehomefragment.viewModel;
                                // stormActive is cleared and property 916 is notified, so
                                // observers of the presenter see that storm mode is off.
                                outagePresenter.stormActive = false;
                                outagePresenter.notifyPropertyChanged(916);
                                Bundle bundle = new Bundle();
                                bundle.putInt("id", 294);
                                bundle.putString("title", outagehomefragment.getString(R.string.alert_maintenance_title_unable));
                                bundle.putString("message", outagehomefragment.getString(R.string.alert_maintenance_payment_not_available));
                                bundle.putString("okButton", outagehomefragment.getString(R.string.alert_ok));
                                bundle.putString("cancelButton", outagehomefragment.getString(R.string.cancel));
                                bundle.putBoolean("isCancelable", true);
                                AlertDialogFragment dialog = AlertDialogFragment.newInstance(bundle);
                                // The dialog's target is this fragment, which implements
                                // AlertDialogListener; its id 294 is not checked by either click
                                // handler here.
                                dialog.setTargetFragment(outagehomefragment, 0);
                                dialog.show(outagehomefragment.getParentFragmentManager(), "no_pdf_viewer_dialog");
                            }
                        }
                    });
                }
                finally
                {
                    // The next run is posted even when loadMaintenance throws, so polling
                    // continues every 5000 ms until onPause removes it.
                    fragment.handler.postDelayed(fragment.refreshRunnable, 5000L);
                }
            }

        };
    }

    public final void navigateToMainActivity()
    {
        // SINGLE_TOP with REORDER_TO_FRONT brings an existing MainActivity forward instead of
        // stacking a new one. The host activity is then finished, so back does not return here.
        startActivity((new Intent(requireActivity(), MainActivity.class)).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).putExtra("com.draratix.mobile.activity.navigation_selection", 2131361900));
        requireActivity().finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 6 matches openReportOutage. After a report
        // goes through, the outage is reloaded and the mode set to OFF.
        if(requestCode == 6 && resultCode == Activity.RESULT_OK)
        {
            showMessage(getString(R.string.successfulPayment));
            viewModel.loadOutage(false);
            OutageHomePresenter outagePresenter = viewModel;
            // refreshing is set and 465 notified after the reload starts; the 212 handler clears
            // it again once the current account is recognised.
            outagePresenter.refreshing = true;
            outagePresenter.notifyPropertyChanged(465);
            viewModel.setMode(OutageHomePresenter.Mode.OFF);
        }
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // handler is created here, and refreshRunnable and onPause both use it, so they rely on this
        // running first.
        handler = new Handler();
        // The listener is kept in a field so that onDestroy can remove the same instance.
        Observable.OnPropertyChangedCallback callback = refreshListener = new Observable.OnPropertyChangedCallback() {

            @Override
            public final void onPropertyChanged(Observable observable, int propertyId)
            {
                OutageHomeFragment fragment = OutageHomeFragment.this;
                // Events are ignored unless the fragment is added.
                if(!fragment.isAdded())
                    return;
                switch(propertyId)
                {
                // Property 588 ends the pull-to-refresh spinner; swipeRefresh is set in
                // onCreateView, so this expects the view to exist.
                case 588:
                    fragment.swipeRefresh.setRefreshing(false);
                    return;

                case 210:
                    fragment.viewModel.resetStatus();
                    // The storm's outage details (effectProvider.fetchOutageDetails into ResultCallback kind 0) wait for
                    // their service and model.OutageDetails, which no file holds.
                    OutageHomePresenter current = fragment.viewModel;
                    Object accounts = current.accounts;
                    // With no accounts, or an empty list, nothing is reloaded.
                    if(accounts != null && ((List)accounts).size() > 0)
                    {
                        Account account = current.accountService.getCurrentAccount();
                        // An account with a premise goes through selectPremise instead; only an
                        // account without a premise reloads through loadOutage(false).
                        if(account.premise != null)
                        {
                            current.selectPremise(account.premise);
                            return;
                        }
                        current.loadOutage(false);
                    }
                    return;

                case 212:
                    OutageHomePresenter screenModel = fragment.viewModel;
                    // refreshing is cleared only when hasAccount accepts the current account's
                    // number; otherwise the flag stays set.
                    if(screenModel.hasAccount(screenModel.accountService.getCurrentAccount().accountNumber))
                    {
                        OutageHomePresenter refreshed = fragment.viewModel;
                        refreshed.refreshing = false;
                        refreshed.notifyPropertyChanged(465);
                    }
                    return;

                default:
                    return;
                }
            }

        };
        // Registering before init means any change notified while init runs also reaches this
        // listener.
        viewModel.addOnPropertyChangedCallback(callback);
        viewModel.init();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        setBackground(BaseScreenViewModel.BackgroundStyle.ON_BLACK);
        DetailsScreenBinding binding = (DetailsScreenBinding)DataBindingUtil.inflate(layoutinflater, 2131558510, viewgroup, false);
        binding.setDetailsModel(viewModel);
        // Kept so the 588 handler can stop the spinner.
        swipeRefresh = binding.swipeRefreshLayout;
        // The window-insets listener on contentView (InsetsListener kind 2, which no file holds) waits for its class.
        // Stop-gaps until the merged click classes' branches build, as they do for this screen: the streetlight
        // map (ClickHandler 0), the More hub in storm mode (ClickDispatcher 2, whose branch waits for
        // DataBoundFragment), pull to refresh (ResponseHandler4's refresh). The primary, secondary,
        // link, more-info and toolbar buttons wait for ButtonClickListener, TapListener, LinkClickListener,
        // InfoClickListener and NavigationClickListener kind 2, whose branches for this screen no file holds.
        binding.separatorView.setOnClickListener(new ViewClickListener(2, this));
        binding.streetlightMapButton.setOnClickListener(v -> startActivity(new Intent(requireActivity(), OutageMapActivity.class).putExtra("isStormMode", true).putExtra("OUTAGE_MAP_STREETLIGHT", true)));
        binding.actionButton.setOnClickListener(new ActionClickListener(2, this));
        binding.detailsButton.setOnClickListener(v -> startActivity(new Intent(requireActivity(), MoreActivity.class).putExtra("isStormMode", true)));
        // Pull to refresh sets refreshing, notifies 465, then reloads with loadOutage(true), where
        // the other reloads in this class pass false.
        swipeRefresh.setOnRefreshListener(() -> {
            OutageHomePresenter refreshing = viewModel;
            refreshing.refreshing = true;
            refreshing.notifyPropertyChanged(465);
            refreshing.loadOutage(true);
        });
        // Each check throws NullPointerException if that text is null; the texts themselves are
        // not kept.
        java.util.Objects.requireNonNull(binding.titleText.getText());
        java.util.Objects.requireNonNull(binding.subtitleText.getText());
        java.util.Objects.requireNonNull(binding.statusText.getText());
        java.util.Objects.requireNonNull(binding.statusDetailText.getText());
        java.util.Objects.requireNonNull(binding.noteText.getText());
        java.util.Objects.requireNonNull(binding.noteDetailText.getText());
        return binding.getRoot();
    }

    @Override
    public final void onDestroy()
    {
        // Removing the listener pairs with its registration in onCreate, so the presenter stops
        // calling into this fragment.
        viewModel.removeOnPropertyChangedCallback(refreshListener);
        super.onDestroy();
    }

    @Override
    public final void onNegativeClick(int id)
    {
    }

    @Override
    public final void onPause()
    {
        // This pairs with onResume: the loop stops here and the refreshing flag is cleared.
        handler.removeCallbacks(refreshRunnable);
        OutageHomePresenter outagePresenter = viewModel;
        outagePresenter.refreshing = false;
        outagePresenter.notifyPropertyChanged(465);
        super.onPause();
    }

    @Override
    public final void onPositiveClick(int id)
    {
        // Every positive click, whatever the dialog id, leaves for MainActivity.
        navigateToMainActivity();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // With autoRefresh still true, run() polls at once and then reposts itself every 5000 ms.
        // After maintenance reports storm mode off, a resume starts nothing.
        if(autoRefresh)
            refreshRunnable.run();
    }

    /**
     * Just forwards to openReportOutage.
     */
    public final void onSetup()
    {
        openReportOutage();
    }

    public final void openReportOutage()
    {
        Intent intent = new Intent(requireActivity(), ReportOutageActivity.class);
        // The current outage status travels with the intent, and request code 6 is the one
        // onActivityResult checks.
        intent.putExtra("com.draratix.mobile.outagestatus", viewModel.outageStatus);
        intent.putExtra("isStormMode", true);
        startActivityForResult(intent, 6, null);
    }

    @Override
    public final OutageHomePresenter createViewModel()
    {
        // The service factory itself serves as the effect provider, while the session holder and
        // resource provider are read from it.
        EffectProvider effectProvider = DraratixMobileApplication.getServiceFactory();
        SessionHolder sessionholder = DraratixMobileApplication.getServiceFactory().sessionHolder();
        ResourceProvider resourceprovider = DraratixMobileApplication.getServiceFactory().resourceProvider();
        ConnectivityManager connectivitymanager = (ConnectivityManager)requireActivity().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The presenter starts with an empty AccountState, stormActive true and refreshing false.
        // Its formatter is built from a resource string.
        OutageHomePresenter outagePresenter = new OutageHomePresenter();
        outagePresenter.outageStatus = new AccountState();
        outagePresenter.stormActive = true;
        outagePresenter.refreshing = false;
        outagePresenter.effectProvider = effectProvider;
        outagePresenter.sessionHolder = sessionholder;
        outagePresenter.formatter = DateFormats.create(resourceprovider.getString(2132018222));
        return outagePresenter;
    }

    /**
     * Stays null until onCreate, so refreshRunnable and onPause must not run before it.
     */
    public Handler handler;
    public Observable.OnPropertyChangedCallback refreshListener;
    public SwipeRefreshLayout swipeRefresh;
    public boolean autoRefresh;
    public final Runnable refreshRunnable;
}
