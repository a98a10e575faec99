package app.ui.handlers;

import app.feature.AppUtils;
import app.billing.BillViewFragment;
import app.billing.autopay.NotBuilt;
/* Stop-gap (see NotBuilt): imports of the branches that wait for classes not in the build yet
import app.callback.ReviewDateCallback;
*/
import app.dashboard.ui.InfoDialogFragment;
/*
import app.datepicker.DatePickerDialog;
*/
import app.feature.AnalyticsLogger;
import app.feature.AuthUrlKtKt;
/*
import app.feature.HomeEvents;
import app.feature.OutageEvents;
import app.feature.WebConstants;
*/
import app.home.HomeFragment;
import app.more.ServiceFragment;
/*
import app.payment.WalletState;
*/
import app.pdf.ui.StormPayBillFragment;
import app.pdf.ui.StormPayBillViewModel;
/*
import app.pdf.ui.StormUpdatesFragment;
import app.pdf.ui.StormUpdatesViewModel;
import app.service.ResourceProvider;
import app.stopservice.StopServiceViewModel;
*/
import app.ui2.BaseFragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.draratix.mobile.R;
/*
import com.draratix.mobile.ui.billing.payment.PaymentActivity;
*/
import com.draratix.mobile.ui.common.ModalActivity;
import com.draratix.mobile.ui.home.edit.HomeEditActivity;
import com.draratix.mobile.ui.more.alerts.AlertPreferencesActivity;
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceCompleteFragment;
import com.draratix.mobile.ui.more.moving.stop_service.ReviewFragment;
import com.draratix.mobile.ui.more.updates.UpdateActivity;
import com.draratix.mobile.ui.outage.report.ReportOutageActivity;
import com.draratix.mobile.ui.unauthenticated.forgot_username.ConfirmAccountFragment;
import com.draratix.mobile.ui.unauthenticated.root.AuthManagerActivity;
/*
import com.draratix.mobile.ui.usage.energy_wise_rewards.EnergyWiseRewardsActivity;
*/
import com.draratix.mobile.ui.usage.peakrewards.PeakRewardsActivity;
/*
import com.draratix.mobile.ui.usage.thermostat.ThermostatActivity;
*/

import java.time.LocalDate;

/**
 * Second click router with the same contract. The action code picks the branch and target must
 * match its cast. Codes outside 0 to 11 reach the default ServiceFragment branch.
 */
public final class SecondaryClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public SecondaryClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                BaseFragment outageStatusFragment = (OutageStatusFragment) this.target;
                // Loading is cleared only while data is not yet loaded. Once data is loaded, the
                // click changes nothing.
                if (!((RefreshViewModel) outageStatusFragment.viewModel).isDataLoaded()) {
                    ((RefreshViewModel) outageStatusFragment.viewModel).setLoading(false);
                }
                return;
            }
            case 1: {
                NotBuilt.call(this.target, "AutoPayLoadTask"); // no file holds it
                return;
                /*
                Fragment autoPayLoadTask = (AutoPayLoadTask) this.target;
                FragmentActivity activity = autoPayLoadTask.getActivity();
                Intent intent2 = new Intent(activity, AlertPreferencesActivity.class);
                intent2.putExtra("enrollOutageNotifications", true);
                autoPayLoadTask.startActivity(intent2);
                return;
                */
            }
            case 2: {
                NotBuilt.call(this.target, "StormUpdatesFragment"); // no file holds it
                return;
                /*
                StormUpdatesFragment stormUpdatesFragment = (StormUpdatesFragment) this.target;
                // Same flow as case 2 in ActionClickListener3 but without the analytics event.
                // Nothing happens when no update is loaded.
                if (((StormUpdatesViewModel) stormUpdatesFragment.presenter).opcoUpdate != null) {
                    FragmentActivity activity = stormUpdatesFragment.getActivity();
                    Intent intent3 = new Intent(activity, UpdateActivity.class);
                    intent3.putExtra("opco_update", ((StormUpdatesViewModel) stormUpdatesFragment.presenter).opcoUpdate);
                    intent3.putExtra("isStormMode", true);
                    stormUpdatesFragment.startActivity(intent3);
                }
                return;
                */
            }
            case 3: {
                NotBuilt.call(this.target, "outageStatus"); // the built StormPayBillViewModel keeps no outage status; OutageEvents: no file holds it
                return;
                /*
                StormPayBillFragment stormPayBillFragment2 = (StormPayBillFragment) this.target;
                AnalyticsLogger.logEvent(OutageEvents.category, OutageEvents.Category.report_outage);
                FragmentActivity activity = stormPayBillFragment2.getActivity();
                Intent intent4 = new Intent(activity, ReportOutageActivity.class);
                intent4.putExtra("com.draratix.mobile.outagestatus", ((StormPayBillViewModel) stormPayBillFragment2.presenter).outageStatus);
                intent4.putExtra("isStormMode", true);
                // The result returns to StormPayBillFragment under request code 6, the same code
                // OutageStatusFragment checks for a finished report.
                stormPayBillFragment2.startActivityForResult(intent4, 6, null);
                return;
                */
            }
            case 4: {
                Fragment confirmAccountFragment = (ConfirmAccountFragment) this.target;
                FragmentActivity activity = confirmAccountFragment.getActivity();
                Intent intent = new Intent(activity, ModalActivity.class);
                intent.putExtra("modalTitle", confirmAccountFragment.getString(R.string.NeedHelp));
                intent.putExtra("modalBody", confirmAccountFragment.getString(R.string.CannotLoginBody));
                // The image travels as a resource id, not as a drawable.
                intent.putExtra("modalImage", R.drawable.forgot_username);
                confirmAccountFragment.startActivity(intent);
                return;
            }
            case 5:
                NotBuilt.call(this.target, "setStep"); // the built WalletState holds no such member
                return;
                /*
                ((WalletState) ((PaymentActivity) this.target).presenter).setStep(3);
                return;
                */
            case 6:
                NotBuilt.call(this.target, "openAutoPayInfo"); // the built BillViewFragment holds no such member
                return;
                /*
                ((BillViewFragment) this.target).openAutoPayInfo();
                return;
                */
            case 7: {
                NotBuilt.call(this.target, "EnergyWiseRewardsActivity"); // outage
                return;
                /*
                Context energyWiseRewardsActivity = (EnergyWiseRewardsActivity) this.target;
                energyWiseRewardsActivity.startActivity(new Intent(energyWiseRewardsActivity, ThermostatActivity.class));
                return;
                */
            }
            case 8:
                ((PeakRewardsActivity) this.target).openEditSchedule(2);
                return;
            case 9: {
                NotBuilt.call(this.target, "HomeEvents"); // no file holds it
                return;
                /*
                Fragment homeFragment = (HomeFragment) this.target;
                FragmentActivity activity = homeFragment.getActivity();
                // The result returns to HomeFragment under request code 99. The event is logged
                // after the launch call.
                homeFragment.startActivityForResult(new Intent(activity, HomeEditActivity.class), 99, null);
                AnalyticsLogger.logEvent(HomeEvents.category, HomeEvents.Category.personalize_button);
                return;
                */
            }
            case 10: {
                NotBuilt.call(this.target, "moveService"); // the built MoveServiceCompleteFragment keeps its ResourceProvider private; the tip's strings are not in the resources
                return;
                /*
                MoveServiceCompleteFragment moveServiceCompleteFragment = (MoveServiceCompleteFragment) this.target;
                Object[] formatArgs = new Object[0];
                ResourceProvider resourceProvider = moveServiceCompleteFragment.moveService;
                String c = resourceProvider.getString(R.string.MoveToolTipTitle, formatArgs);
                String c5 = resourceProvider.getString(R.string.MoveToolTipBody);
                new InfoDialogFragment(c, 0, c5).show(moveServiceCompleteFragment.getParentFragmentManager(), "moveChargeInfo");
                return;
                */
            }
            case 11: {
                NotBuilt.call(this.target, "DatePickerDialog"); // no file holds it, nor StopServiceViewModel or ReviewDateCallback
                return;
                /*
                ReviewFragment reviewFragment = (ReviewFragment) this.target;
                // An IllegalStateException anywhere in this block ends the click without showing
                // the picker.
                try {
                    StopServiceViewModel viewModel = (StopServiceViewModel) reviewFragment.presenter;
                    LocalDate currentDate;
                    // falls back to today when there is no selected stop date yet
                    if (viewModel == null || (currentDate = viewModel.getSelectedStopDate()) == null) {
                        currentDate = LocalDate.now();
                    }
                    // Months are passed as 0 to 11. For example, March (getMonthValue 3) goes in
                    // as 2, while year and day pass unchanged.
                    DatePickerDialog newInstance = DatePickerDialog.newInstance(new ReviewDateCallback(17, reviewFragment),
                            currentDate.getYear(), currentDate.getMonthValue() - 1, currentDate.getDayOfMonth());
                    // The earliest pickable date comes from the shared view model. The initial
                    // selection comes from this fragment's own presenter, so the two can differ.
                    newInstance.setMinDate(reviewFragment.getSharedViewModel().selectedStopDate);
                    newInstance.show(reviewFragment.getParentFragmentManager(), "date_dialog");
                } catch (IllegalStateException unused) {
                }
                return;
                */
            }
            default: {
                ServiceFragment serviceFragment = (ServiceFragment) this.target;
                // The screen view is logged before launch, and the authorize URL is built fresh on
                // each click.
                AppUtils.sendScreenView("ChangePWDOffer");
                Context context = serviceFragment.getContext();
                Intent intent = new Intent(context, AuthManagerActivity.class);
                intent.putExtra("com.draratix.mobile.activity.auth_url", AuthUrlKtKt.buildAuthorizeUrl());
                serviceFragment.authActivityLauncher.launch(intent);
                return;
            }
        }
    }
}
