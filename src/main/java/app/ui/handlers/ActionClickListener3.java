package app.ui.handlers;

import app.feature.AppUtils;
import app.billing.BillViewFragment;
import app.billing.autopay.NotBuilt;
/* Stop-gap (see NotBuilt): imports of the branches that wait for classes not in the build yet
import app.billing.autopay.ResponseHandler2;
*/
import app.dashboard.ui.InfoDialogFragment;
import app.feature.AnalyticsLogger;
/*
import app.feature.BillEvents;
import app.feature.OutageEvents;
*/
import app.more.ServiceFragment;
/*
import app.payment.WalletState;
*/
import app.pdf.ui.StormPayBillFragment;
import app.pdf.ui.StormPayBillViewModel;
import app.registration.TokenViewModel;
/*
import app.ui.callbacks2.ActivityCallback;
*/
import app.ui2.BaseFragment;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.draratix.mobile.R;
import com.draratix.mobile.ui.billing.breakdown.BillBreakdownActivity;
/*
import com.draratix.mobile.ui.billing.payment.PaymentActivity;
*/
import com.draratix.mobile.ui.common.MainActivity;
import com.draratix.mobile.ui.more.alerts.AlertPreferencesActivity;
import com.draratix.mobile.ui.more.updates.UpdateActivity;
import com.draratix.mobile.ui.more.updates.UpdatesListActivity;
import com.draratix.mobile.ui.unauthenticated.registration.RegistrationConfirmationActivity;
import com.draratix.mobile.ui.unauthenticated.registration.ValidateAccountFragment;
import com.draratix.mobile.ui.usage.peakrewards.PeakRewardsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Routes one click to one of several screens. The action code picks the branch, and target must be
 * the type that branch casts it to, or onClick throws ClassCastException.
 */
public final class ActionClickListener3 implements View.OnClickListener {
    public final int action;
    public final Object target;

    /**
     * Codes 0 to 9 have their own branch. Any other value reaches the default branch, which
     * expects a ServiceFragment.
     */
    public ActionClickListener3(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.action) {
            case 0: {
                Fragment outageStatusFragment = (OutageStatusFragment) obj;
                // Only a MainActivity host can switch to the outages tab. In any other host the
                // click does nothing.
                if (outageStatusFragment.getActivity() instanceof MainActivity) {
                    ((MainActivity) outageStatusFragment.getActivity()).showFragment(R.id.navigation_outages, true);
                }
                return;
            }
            case 1: {
                NotBuilt.call(obj, "AutoPayLoadTask"); // no file holds it
                return;
                /*
                BaseFragment autoPayLoadTask = (AutoPayLoadTask) obj;
                AutoPayCallback callback = (AutoPayCallback) autoPayLoadTask.presenter;
                if (callback != null && !callback.isShowing()) {
                    AutoPayCallback current = (AutoPayCallback) autoPayLoadTask.presenter;
                    if (current != null) {
                        current.setShowing(false);
                    }
                }
                return;
                */
            }
            case 2: {
                NotBuilt.call(obj, "opcoUpdate"); // the built StormPayBillViewModel keeps no opco update; OutageEvents: no file holds it
                return;
                /*
                StormPayBillFragment stormPayBillFragment = (StormPayBillFragment) obj;
                // With no update loaded, the click is ignored and no event is logged.
                if (((StormPayBillViewModel) stormPayBillFragment.presenter).opcoUpdate != null) {
                    AnalyticsLogger.logEvent(OutageEvents.category, OutageEvents.Category.view_details);
                    Intent intent = new Intent(stormPayBillFragment.getActivity(), UpdateActivity.class);
                    intent.putExtra("opco_update", ((StormPayBillViewModel) stormPayBillFragment.presenter).opcoUpdate);
                    intent.putExtra("isStormMode", true);
                    stormPayBillFragment.startActivity(intent);
                }
                return;
                */
            }
            case 3:
                NotBuilt.call(obj, "setStep"); // the built WalletState holds no such member
                return;
                /*
                ((WalletState) ((PaymentActivity) obj).presenter).setStep(2);
                return;
                */
            case 4: {
                Fragment billViewFragment = (BillViewFragment) obj;
                // The dimension event is sent before navigating, with AppUtils.lastScreen as the
                // screen it came from.
                AppUtils.sendDimensionEvent("BillNeedHelp", 8, AppUtils.lastScreen);
                billViewFragment.startActivity(new Intent(billViewFragment.getActivity(), BillBreakdownActivity.class));
                return;
            }
            case 5: {
                NotBuilt.call(obj, "ResponseHandler2"); // its reply class ResponseHandler2 (dispatch) is not in the build yet; BillEvents: no file holds it
                return;
                /*
                RegistrationConfirmationActivity registrationConfirmationActivity = (RegistrationConfirmationActivity) obj;
                AppUtils.sendScreenView("RegisterResendEmail");
                AnalyticsLogger.logEvent(BillEvents.category, BillEvents.Category.resend_email);
                // The dialog goes up before the request is sent, so it is showing while the resend
                // is pending. The reply reaches this activity through the ActivityCallback wrapped
                // in ResponseHandler2.
                registrationConfirmationActivity.progressDialog.show();
                TokenViewModel tokenViewModel = (TokenViewModel) registrationConfirmationActivity.presenter;
                ActivityCallback activityCallback = new ActivityCallback(5, registrationConfirmationActivity);
                ResponseHandler2 responseHandler = new ResponseHandler2(7, activityCallback);
                tokenViewModel.session.resendEmail(tokenViewModel.token, responseHandler);
                return;
                */
            }
            case 6:
                ((ValidateAccountFragment) obj).showInfoModal();
                return;
            case 7: {
                InfoDialogFragment infoDialogFragment = (InfoDialogFragment) obj;
                // The confirm action is optional. The dialog is dismissed whether or not one was
                // set, and only after the action has returned.
                Function0<Unit> action = infoDialogFragment.getConfirmAction();
                if (action != null) {
                    action.invoke();
                }
                infoDialogFragment.dismiss();
                return;
            }
            case 8:
                ((PeakRewardsActivity) obj).openEditSchedule(1);
                return;
            case 9:
                ((AlertPreferencesActivity) obj).onNewsHeaderClicked(view);
                return;
            default: {
                // The host activity's isStormMode flag is carried into the updates list and is
                // false when absent. getActivity() must be non-null here, so the fragment has to
                // be attached.
                Fragment serviceFragment = (ServiceFragment) obj;
                serviceFragment.startActivity(new Intent(serviceFragment.getContext(), UpdatesListActivity.class)
                        .putExtra("isStormMode", serviceFragment.getActivity().getIntent().getBooleanExtra("isStormMode", false)));
                return;
            }
        }
    }
}
