/*
 * Routes clicks from several screens through one listener. kind, fixed at construction, picks a
 * branch, and target is cast to that branch's screen. The branches open the outage map in storm
 * mode (kind 0 also sets the streetlight flag) and show a non-cancelable AlertDialog on the
 * payment screen. They also open the bill PDF after restriction, viewer, document and permission
 * checks, open the peak-rewards schedule editor, refresh the home fragment, show an
 * AccountSheetFragment, or open the nickname editor. Every branch returns right after its work, so
 * no case falls through.
 */
package app.pdf.ui;

import A.H_2;

import app.dispatch.DispatchAction;

import app.payment.DialogClickListener;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.draratix.mobile.ui.billing.payment.PaymentActivity;
import com.draratix.mobile.ui.more.account_nickname.EditAccountNicknameActivity;
import com.draratix.mobile.ui.more.moving.stop_service.DateSelectionFragment;
import com.draratix.mobile.ui.outage.map.OutageMapActivity;
import com.draratix.mobile.ui.usage.peakrewards.PeakRewardsActivity;

import app.feature.AnalyticsLogger;
import app.feature.ErrorKeys;
import app.feature.Path;

import app.settings.Opco;
import app.di.AppConfig;

import app.dashboard.ui.AlertDialogFragment;

import app.billing.BillViewFragment;
import app.billing.PresenterModel;

import app.home.HomeFragment;

import accountsheet.AccountSheetFragment;

import app.ServiceFragment;

import model.Account;

// Click listener shared by several screens; kind selects the action.
public final class ClickHandler
    implements View.OnClickListener {
    public final int kind;
    /**
     * Holds a different screen for each kind. onClick casts it without checking, so a wrong
     * pairing throws ClassCastException on the first click.
     */
    public final Object target;

    public ClickHandler(int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view)
    {
        switch(kind)
        {
        case 0:
            Fragment outageFragment = (OutageHomeFragment)target;
            Intent intent = new Intent(outageFragment.k(), OutageMapActivity.class);
            intent.putExtra("isStormMode", true);
            intent.putExtra("OUTAGE_MAP_STREETLIGHT", true);
            outageFragment.startActivity(intent);
            return;

        case 1:
            StormHomeFragment stormFragment = (StormHomeFragment)target;
            StormHomePresenter stormPresenter = (StormHomePresenter)stormFragment.presenter;
            // Clicks made while the presenter is LOADING, or before an outage status exists, are
            // dropped: no analytics event is logged and the map does not open.
            if(stormPresenter.state == StormHomePresenter.State.LOADING || stormPresenter.outageStatus == null)
                return;
            AnalyticsLogger.logEvent(Path.INSTANCE, Path.Action.map);
            stormFragment.startActivity(new Intent(stormFragment.k(), OutageMapActivity.class).putExtra("isStormMode", true));
            return;

        case 2:
            PaymentActivity activity = (PaymentActivity)target;
            (new AlertDialog.Builder(activity)).setTitle(activity.getString(2132019140)).setMessage(activity.getString(2132019139)).setPositiveButton(activity.getString(2132018273), new DialogClickListener(activity, 0)).setNegativeButton(activity.getString(2132018267), null).setCancelable(false).show();
            return;

        case 3:
            BillViewFragment billFragment = (BillViewFragment)target;
            H_2.v("BillViewCurrentOfferComplete");
            AnalyticsLogger.logEvent(ErrorKeys.INSTANCE, ErrorKeys.Action.view_pdf);
            Account account = ((PresenterModel)billFragment.presenter).accountRepository.getCurrentAccount();
            // The PDF restriction applies only to the COMED flavor with a restricted account. A
            // null account or null details skips it, and the flow goes on to the viewer check.
            if(AppConfig.flavor == Opco.COMED && account != null && account.details != null && account.details.isRestricted)
            {
                if(account.details.isPdfRestricted)
                {
                    // A restricted account that is also PDF-restricted gets an untitled dialog
                    // with the tag cant_view_pdf and stops here.
                    AlertDialogFragment.newTitledInstance("", billFragment.getString(2132019582)).n0(billFragment.m(), "cant_view_pdf");
                    return;
                }
            }
            PackageManager packagemanager = billFragment.k().getPackageManager();
            Intent intent1 = new Intent("android.intent.action.VIEW");
            intent1.setType("application/pdf");
            // When no installed activity answers a VIEW intent typed application/pdf, a cancelable
            // dialog with id 836 is shown and nothing is downloaded.
            if(packagemanager.queryIntentActivities(intent1, 0x10000).size() == 0)
            {
                Bundle bundle = new Bundle();
                bundle.putInt("id", 836);
                bundle.putString("title", billFragment.getString(2132018844));
                bundle.putString("message", billFragment.getString(2132018843));
                bundle.putString("okButton", billFragment.getString(2132018842));
                bundle.putBoolean("isCancelable", true);
                AlertDialogFragment.newInstance(bundle).n0(billFragment.m(), "no_pdf_viewer_dialog");
                return;
            }
            // A bill with a null document gets an error dialog whose tag is its own title string.
            if(((PresenterModel)billFragment.presenter).getBill().document == null)
            {
                AlertDialogFragment.newTitledInstance(billFragment.getString(2132018841), billFragment.getString(2132018840)).n0(billFragment.m(), billFragment.getString(2132018841));
                return;
            }
            // Storage permission is only checked below API 32.
            int permissionState;
            // On API 32 and above permissionState is forced to 0, the value treated as granted
            // below, so downloadBillPdf runs directly.
            if(Build.VERSION.SDK_INT >= 32)
                permissionState = 0;
            else
                permissionState = G1.a_2.a(billFragment.k(), "android.permission.WRITE_EXTERNAL_STORAGE");
            if(permissionState != 0)
            {
                String as[] = (new String[] {
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                });
                // A detached fragment (w is null) throws IllegalStateException here rather than
                // asking for the permission.
                if(billFragment.w == null)
                    throw new IllegalStateException((new StringBuilder()).append("Fragment ").append(billFragment).append(" not attached to Activity").toString());
                FragmentManager fragmentManager = billFragment.p();
                // If E is null no request is made and the click simply returns. Otherwise an entry
                // built from the fragment's f and 1 is appended to F before E.a is called with the
                // permission array.
                if(fragmentManager.E != null)
                {
                    FragmentManager.h_2 launchInfo = new FragmentManager.h_2(billFragment.f, 1);
                    fragmentManager.F.addLast(launchInfo);
                    fragmentManager.E.a(as);
                }
                return;
            } else
            {
                billFragment.downloadBillPdf();
                return;
            }

        case 4:
            ((PeakRewardsActivity)target).openEditSchedule(4);
            return;

        case 5:
            ((HomeFragment)target).refreshData(true);
            return;

        case 6:
            Fragment dateFragment = (DateSelectionFragment)target;
            try
            {
                AccountSheetFragment accountsheetfragment = new AccountSheetFragment();
                // Dismissing the sheet runs DispatchAction kind 13 against the date fragment. The
                // sheet is also told to disable inactive selections.
                accountsheetfragment.dismissListener = new DispatchAction(13, dateFragment);
                accountsheetfragment.disableInactiveSelected = true;
                accountsheetfragment.n0(dateFragment.p(), "account_picker");
                return;
            }
            catch(IllegalStateException illegalstateexception1)
            {
                return;
            }

        default:
            Fragment serviceFragment = (ServiceFragment)target;
            // Any kind above 6 lands here. The storm-mode extra is copied from the host activity's
            // intent and defaults to false when absent.
            serviceFragment.startActivity(new Intent(serviceFragment.k(), EditAccountNicknameActivity.class).putExtra("isStormMode", serviceFragment.k().getIntent().getBooleanExtra("isStormMode", false)));
            return;
        }
    }
}
