package app.pdf.ui;

import A.T0_2;

import W9.D_2;

import app.ui.handlers.ViewClickListener;
import app.ui.handlers.ButtonClickListener;
import app.ui.handlers.DataBoundFragment;
import app.ui.handlers.NavigationClickListener;

import app.billing.autopay.InfoClickListener;
import app.billing.autopay.TapListener;
import app.billing.autopay.ActionClickListener;
import app.billing.autopay.LinkClickListener;
import app.billing.autopay.ClickDispatcher;
import app.billing.autopay.InsetsListener;
import app.billing.autopay.RefreshListener;

import app.dashboard.ui.AlertDialogFragment;

import common.Result;

import app.ui.binding.DetailsScreenBinding;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draratix.mobile.DraratixMobileApplication;
import com.draratix.mobile.ui.common.MainActivity;
import com.draratix.mobile.ui.outage.report.ReportOutageActivity;

import java.util.List;

import model.MaintenanceResponse;
import model.AccountState;
import model.Account;

import resources.Callback;
import resources.EffectProvider;
import resources.ResourceProvider;
import resources.ServiceFactory;
import resources.SessionHolder;

import app.util.combine.DateFormats;

import app.ui2.BaseScreenViewModel;

/**
 * Storm-mode outage home. While resumed it polls the maintenance status and leaves storm mode once
 * that status reports disabled.
 */
public class OutageHomeFragment extends DataBoundFragment
    implements AlertDialogFragment.AlertDialogListener {

    public OutageHomeFragment()
    {
        // Auto-refresh is cleared once maintenance reports disabled, so O() does not restart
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
                    ((OutageHomePresenter)fragment.presenter).loadMaintenance(new Callback<MaintenanceResponse>() {

                        @Override
                        public final void onResult(Result result)
                        {
                            Object data = result.data;
                            // The callback acts only on a non-null response whose enabled flag is
                            // false. A null payload leaves polling running.
                            if(data != null && !((MaintenanceResponse)data).enabled)
                            {
                                OutageHomeFragment outagehomefragment = OutageHomeFragment.this;
                                // Pending runs are removed and autoRefresh is cleared, so a later
                                // resume won't start the loop again.
                                outagehomefragment.handler.removeCallbacks(outagehomefragment.refreshRunnable);
                                outagehomefragment.autoRefresh = false;
                                OutageHomePresenter outagePresenter = (OutageHomePresenter)outagehomefragment.presenter;
                                outagePresenter.stormActive = false;
                                outagePresenter.H(916);
                                Bundle bundle = new Bundle();
                                bundle.putInt("id", 294);
                                bundle.putString("title", outagehomefragment.getString(2132019420));
                                bundle.putString("message", outagehomefragment.getString(2132019418));
                                bundle.putString("okButton", outagehomefragment.getString(2132019421));
                                bundle.putString("cancelButton", outagehomefragment.getString(2132019419));
                                bundle.putBoolean("isCancelable", true);
                                // The tag matches the PDF dialog's, but onPositiveClick navigates
                                // to MainActivity for any dialog id.
                                AlertDialogFragment.newInstance(bundle).n0(outagehomefragment.m(), "no_pdf_viewer_dialog");
                            }
                        }
                    });
                }
                finally
                {
                    // The next run is posted even when loadMaintenance throws, so polling
                    // continues every 5000 ms until M() removes it.
                    fragment.handler.postDelayed(fragment.refreshRunnable, 5000L);
                }
            }

        };
    }

    public final void navigateToMainActivity()
    {
        startActivity((new Intent(k(), MainActivity.class)).addFlags(537001984).putExtra("com.draratix.mobile.activity.navigation_selection", 2131361900));
        // The hosting activity is finished after MainActivity starts, so back does not return to
        // storm mode.
        k().finish();
    }

    @Override
    public final void onActivityResult(int i, int j, Intent intent)
    {
        super.onActivityResult(i, j, intent);
        // Request code 6 matches openReportOutage and -1 is Activity.RESULT_OK. After a report
        // goes through, the outage is reloaded and the mode set to OFF.
        if(i == 6 && j == -1)
        {
            showMessage(getString(2132018942));
            ((OutageHomePresenter)viewModel).loadOutage(false);
            OutageHomePresenter outagePresenter = (OutageHomePresenter)viewModel;
            outagePresenter.refreshing = true;
            outagePresenter.H(465);
            ((OutageHomePresenter)viewModel).setMode(OutageHomePresenter.Mode.OFF);
        }
    }

    @Override
    public final void F(Bundle bundle)
    {
        super.F(bundle);
        // handler is created here, and refreshRunnable and M() both use it, so they rely on this
        // running first.
        handler = new Handler();
        Z1.g_2.a_2 callback = refreshListener = new Z1.g_2.a_2() {

            @Override
            public final void c(int i, Z1.g_2 observable)
            {
                OutageHomeFragment fragment = OutageHomeFragment.this;
                // Events are ignored unless fragment.w() returns true.
                if(!fragment.w())
                    return;
                switch(i)
                {
                case 588:
                    fragment.swipeRefresh.setRefreshing(false);
                    return;

                case 210:
                    ((OutageHomePresenter)fragment.presenter).resetStatus();
                    OutageHomePresenter outagePresenter = (OutageHomePresenter)fragment.presenter;
                    ResultCallback detailsCallback = new ResultCallback(0, outagePresenter);
                    outagePresenter.effectProvider.fetchOutageDetails(detailsCallback);
                    OutageHomePresenter current = (OutageHomePresenter)fragment.presenter;
                    Object accounts = current.accounts;
                    // Nothing reloads when the account list is null or empty. The current account
                    // is assumed non-null here.
                    if(accounts != null && ((List)accounts).size() > 0)
                    {
                        Account account = current.accountRepository.getCurrentAccount();
                        if(account.getPremise() != null)
                        {
                            // A premise on the account takes precedence; loadOutage runs only
                            // without one.
                            current.selectPremise(account.getPremise());
                            return;
                        }
                        current.loadOutage(false);
                    }
                    return;

                case 212:
                    BaseScreenViewModel screenModel = (OutageHomePresenter)fragment.presenter;
                    // This assumes the current account is non-null.
                    if(screenModel.hasAccount(screenModel.accountRepository.getCurrentAccount().accountNumber))
                    {
                        OutageHomePresenter refreshed = (OutageHomePresenter)fragment.presenter;
                        refreshed.refreshing = false;
                        refreshed.H(465);
                    }
                    return;

                default:
                    return;
                }
            }

        };
        ((OutageHomePresenter)viewModel).c(callback);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // The theme is applied before inflating so the layout picks it up.
        applyTheme(BaseScreenViewModel.Theme.ON_BLACK);
        DetailsScreenBinding binding = (DetailsScreenBinding)Z1.e_2.c(layoutinflater, 2131558510, viewgroup, false, null);
        binding.setDetailsModel((OutageHomePresenter)viewModel);
        swipeRefresh = binding.swipeRefreshLayout;
        InsetsListener insetsListener = new InsetsListener(2, binding);
        Q1.V_2.d_2.l(binding.contentView, insetsListener);
        binding.separatorView.setOnClickListener(new ViewClickListener(2, this));
        binding.primaryButton.setOnClickListener(new ButtonClickListener(2, this));
        binding.streetlightMapButton.setOnClickListener(new ClickHandler(0, this));
        binding.secondaryButton.setOnClickListener(new TapListener(1, this));
        binding.actionButton.setOnClickListener(new ActionClickListener(2, this));
        binding.linkButton.setOnClickListener(new LinkClickListener(2, this));
        binding.detailsButton.setOnClickListener(new ClickDispatcher(2, this));
        binding.moreInfoButton.setOnClickListener(new InfoClickListener(3, this));
        binding.toolbar.navigationButton.setOnClickListener(new NavigationClickListener(2, this));
        swipeRefresh.setOnRefreshListener(new RefreshListener(2, this));
        D_2.I(binding.titleText.getText());
        D_2.I(binding.subtitleText.getText());
        D_2.I(binding.statusText.getText());
        D_2.I(binding.statusDetailText.getText());
        D_2.I(binding.noteText.getText());
        D_2.I(binding.noteDetailText.getText());
        return binding.e;
    }

    @Override
    public final void H()
    {
        ((OutageHomePresenter)viewModel).b(refreshListener);
        super.H();
    }

    /**
     * Nothing happens on the negative button beyond the dialog closing.
     */
    @Override
    public final void onNegativeClick(int i)
    {
    }

    @Override
    public final void M()
    {
        // This pairs with O(): the loop stops here and the refreshing flag is cleared.
        handler.removeCallbacks(refreshRunnable);
        OutageHomePresenter outagePresenter = (OutageHomePresenter)viewModel;
        outagePresenter.refreshing = false;
        outagePresenter.H(465);
        super.M();
    }

    @Override
    public final void onPositiveClick(int i)
    {
        navigateToMainActivity();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The first run is immediate, and after that it reschedules itself every five seconds.
        if(autoRefresh)
            refreshRunnable.run();
    }

    @Override
    public final void onSetup()
    {
        openReportOutage();
    }

    public final void openReportOutage()
    {
        Intent intent = new Intent(k(), ReportOutageActivity.class);
        // The current status is passed on, and request code 6 routes the outcome to
        // onActivityResult.
        intent.putExtra("com.draratix.mobile.outagestatus", ((OutageHomePresenter)viewModel).outageStatus);
        intent.putExtra("isStormMode", true);
        startActivityForResult(intent, 6, null);
    }

    @Override
    public final T0_2 createViewModel()
    {
        DraratixMobileApplication.getServiceFactory().effectModule();
        EffectProvider effectProvider = ServiceFactory.create();
        DraratixMobileApplication.getServiceFactory().sessionModule();
        SessionHolder sessionholder = DraratixMobileApplication.getServiceFactory().sessionHolder();
        ResourceProvider resourceprovider = DraratixMobileApplication.getServiceFactory().resourceProvider();
        ConnectivityManager connectivitymanager = (ConnectivityManager)k().getApplicationContext().getSystemService("connectivity");
        OutageHomePresenter outagePresenter = new OutageHomePresenter();
        // The presenter starts in storm mode with an empty AccountState, so outageStatus is never
        // null from the start.
        outagePresenter.outageStatus = new AccountState();
        outagePresenter.stormActive = true;
        outagePresenter.refreshing = false;
        outagePresenter.effectProvider = effectProvider;
        outagePresenter.sessionHolder = sessionholder;
        outagePresenter.resourceProvider = resourceprovider;
        outagePresenter.formatter = DateFormats.create(resourceprovider.getString(2132018222));
        return outagePresenter;
    }

    public Handler handler;
    public Z1.g_2.a_2 refreshListener;
    public SwipeRefreshLayout swipeRefresh;
    public boolean autoRefresh;
    public final Runnable refreshRunnable;
}
