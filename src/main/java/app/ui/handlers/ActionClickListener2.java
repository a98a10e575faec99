package app.ui.handlers;

import app.feature.AppUtils;
import app.billing.autopay.NotBuilt;
/* Stop-gap (see NotBuilt): imports of the branches that wait for classes not in the build yet
import app.IndexedCallback;
*/
import accountsheet.AccountSheetFragment;
import app.billing.navigation.Screen2;
import app.dashboard.ui.AlertDialogFragment;
import app.dashboard.ui.OptionsSheetDialogFragment;
import app.di.AppConfig;
import app.feature.AnalyticsLogger;
import app.feature.AnalyticsScreenName;
import app.feature.ErrorKeys;
import app.feature.FeatureFlags;
/*
import app.moving.unauth.DialogRetryListener;
*/
/*
import app.payment.WalletState;
*/
import app.settings.Opco;
import app.thermostat.ui.ScheduleListState;

import com.draratix.mobile.DraratixMobileApplication;
import com.draratix.mobile.ui.billing.BillingActivity;
import com.draratix.mobile.ui.billing.autopay.AutoPayActivity;
/*
import com.draratix.mobile.ui.billing.payment.PaymentActivity;
*/
import com.draratix.mobile.ui.billing.payment.PaymentConfirmationActivity;
import com.draratix.mobile.ui.more.alerts.AlertPreferencesActivity;
import com.draratix.mobile.ui.more.moving.move_service.MoveMailAddressFragment;
/*
import com.draratix.mobile.ui.more.moving.move_service.StopDateSelectionFragment;
*/
import com.draratix.mobile.ui.more.moving.stop_service.AddressFragment;
import com.draratix.mobile.ui.more.moving.stop_service.StopServiceActivity;
import com.draratix.mobile.ui.outage.map.OutageMapActivity;
import com.draratix.mobile.ui.unauthenticated.forgot_username.AccountLookupActivity;
import com.draratix.mobile.ui.unauthenticated.forgot_username.ValidateAccountFragment;
import com.draratix.mobile.ui.usage.peakrewards.AdjustThermostatActivity;
import com.draratix.mobile.ui.usage.peakrewards.PeakRewardsActivity;

import billing.history.BillingEntryViewItem;
import billing.history.BillPdfActivity;
import billing.history.HistoryEntryListener;

import forgotusername.ValidatingLookupViewModel;

import model.AddressInfo;
import model.BillHistoryItem;
import model.BillingEntry;

/*
import service.ServiceFragment;
*/

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.telephony.PhoneNumberUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the same kind-plus-target dispatch. Kinds above 11 fall to the lookup-failure dialog, which
 * expects a ServiceFragment target.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        AnalyticsScreenName outageMap = AnalyticsScreenName.INSTANCE;

        switch (kind) {
            case 0:
                OutageStatusFragment outageStatusFragment = (OutageStatusFragment) this.target;
                Context context = outageStatusFragment.getActivity();
                Intent mapIntent = new Intent(context, OutageMapActivity.class);
                mapIntent.putExtra("OUTAGE_MAP_STREETLIGHT", true);
                outageStatusFragment.startActivity(mapIntent);
                AnalyticsLogger.logEvent(outageMap, AnalyticsScreenName.Event.streetlight_map);
                break;
            case 1:
                NotBuilt.call(this.target, "AutoPayLoadTask"); // no file holds it
                break;
                /*
                AutoPayLoadTask this$01 = (AutoPayLoadTask) this.target;
                // The map opens and the event is logged only when the model reports the map as
                // available.
                if (((AutoPayCallback) this$01.model).isMapAvailable()) {
                    this$01.f0(new Intent(this$01.k(), OutageMapActivity.class));
                    AnalyticsLogger.logEvent(outageMap, AnalyticsScreenName.Event.map);
                }
                break;
                */
            case 2:
                ValidateAccountFragment validateAccountFragment = (ValidateAccountFragment) this.target;
                Intent lookupActivityIntent;
                lookupActivityIntent = new Intent(validateAccountFragment.getContext(), AccountLookupActivity.class);
                ValidatingLookupViewModel model = (ValidatingLookupViewModel) validateAccountFragment.viewModel;
                // The phone number is passed with separators removed, e.g. "555-123 4567" becomes
                // "5551234567". It is skipped when the model or the number is null.
                if (model != null && model.phoneNumber != null) {
                    lookupActivityIntent.putExtra("argPhoneNumber", PhoneNumberUtils.stripSeparators(model.phoneNumber));
                }

                // Request code 821 tags the lookup result.
                validateAccountFragment.startActivityForResult(lookupActivityIntent, 821, null);
                break;
            case 3:
                BillingEntry billingEntryListItem = ((BillingEntryViewItem) this.target).billingEntryListItem;

                HistoryEntryListener pdfObserver = billingEntryListItem.listener;
                // With no listener attached, the click does nothing.
                if (pdfObserver != null) {
                    BillHistoryItem item = billingEntryListItem.item;

                    boolean isScheduled = item.statusType() == 1;
                    boolean isCancelled = item.statusType() == 2;

                    BillPdfActivity pdfActivity = pdfObserver.activity;

                    // Scheduled (status 1) and cancelled (status 2) items always open payment
                    // details, before the type is checked.
                    if (isScheduled || isCancelled) {
                        pdfActivity.openPaymentDetails(item);
                    } else if (item.statusType() == 1) {
                        NotBuilt.call(pdfActivity, "showBillDetails", item); // not reached: the built item has one statusType, whose 1 (scheduled) is taken above; BillPdfActivity holds no showBillDetails, BillHistoryItem no details
                        /*
                        Opco opco = AppConfig.flavor;
                        if (opco == Opco.BGE || opco == Opco.ACE || opco == Opco.DPL || opco == Opco.PEPCO) {
                            if (item.status == 1) {
                                if (FeatureFlags.instance.isNewBillingEnabled()) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(DraratixMobileApplication.deepLinkBaseUrl + "/" + Screen2.AutoPay.class.getSimpleName()), pdfActivity, BillingActivity.class);
                                    pdfActivity.startActivityForResult(intent, 755);
                                } else {
                                    Intent autoPayIntent = new Intent(pdfActivity, AutoPayActivity.class);
                                    pdfActivity.startActivityForResult(autoPayIntent, 755);
                                }
                            } else {
                                pdfActivity.showBillDetails(item);
                            }
                        } else if (item.details != null) {
                            pdfActivity.showBillDetails(item);
                        } else {
                            pdfActivity.openPaymentDetails(item);
                        }
                        */
                    } else if (item.statusType() == 5) {
                        // The item is stored on the activity before any download or permission
                        // prompt, so it is set when either runs.
                        pdfActivity.setHistoryItem(item);
                        AppUtils.sendScreenView("BillViewPastOfferComplete");
                        AnalyticsLogger.logEvent(ErrorKeys.INSTANCE, ErrorKeys.AnalyticsEvent.history_view_pdf);

                        if (pdfActivity.canDownloadPdf()) {
                            PackageManager packageManager = pdfActivity.getPackageManager();
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setType("application/pdf");
                            // MATCH_DEFAULT_ONLY finds apps that can handle a PDF view intent. If
                            // none is found, a dialog is shown instead of downloading.
                            List<ResolveInfo> appInfo = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

                            if (appInfo.size() == 0) {
                                Bundle argsMissingPdfViewerDialog = new Bundle();
                                argsMissingPdfViewerDialog.putInt("id", 836);
                                argsMissingPdfViewerDialog.putString("title", pdfActivity.getString(2132018844));
                                argsMissingPdfViewerDialog.putString("message", pdfActivity.getString(2132018843));
                                argsMissingPdfViewerDialog.putString("okButton", pdfActivity.getString(2132018842));
                                argsMissingPdfViewerDialog.putBoolean("isCancelable", true);

                                AlertDialogFragment pdfDialog = AlertDialogFragment.newInstance(argsMissingPdfViewerDialog);
                                pdfDialog.show(pdfActivity.getSupportFragmentManager(), "no_pdf_viewer_dialog");
                            } else {
                                // Without storage write permission, it asks first with request
                                // code 1. The download starts here only when permission is already
                                // granted.
                                if (ContextCompat.checkSelfPermission(pdfActivity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                                    pdfActivity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                                } else {
                                    pdfActivity.downloadPdf();
                                }
                            }
                        } else {
                            // Items the activity cannot download get a message-only dialog.
                            AlertDialogFragment.newTitledInstance("", pdfActivity.getString(2132019582)).show(pdfActivity.getSupportFragmentManager(), "cant_view_pdf");
                        }
                    } else {
                        // Any other type opens payment details.
                        pdfActivity.openPaymentDetails(item);
                    }
                }

                break;
            case 4:
                NotBuilt.call(this.target, "selectOption"); // the built WalletState holds no such member
                break;
                /*
                ((WalletState) ((PaymentActivity) this.target).model).selectOption(0);
                break;
                */
            case 5:
                PaymentConfirmationActivity paymentConfirm = (PaymentConfirmationActivity) this.target;
                paymentConfirm.finishWithAutopay(false);
                break;
            case 6:
                PeakRewardsActivity peakRewards = (PeakRewardsActivity) this.target;
                Intent adjustThermostat = new Intent(peakRewards, AdjustThermostatActivity.class);
                adjustThermostat.putExtra("DEVICEID", ((ScheduleListState) peakRewards.viewModel).getSelectedSchedule().id);

                // The thermostat result comes back with request code 778.
                peakRewards.startActivityForResult(adjustThermostat, 778);
                break;
            case 7:
                AlertPreferencesActivity alertPreferences = (AlertPreferencesActivity) this.target;
                alertPreferences.onPaymentHeaderClicked(v);
                break;
            case 8:
                NotBuilt.call(this.target, "OptionsSheetDialogFragment"); // the built sheet takes OptionSheetItems and a callback, not Options and a listener
                break;
                /*
                MoveMailAddressFragment this$05 = (MoveMailAddressFragment) this.target;

                // Builds one option per state in enum order, each with its label, -1 and its code.
                // The title also serves as the fragment tag.
                AddressInfo.State[] array = AddressInfo.State.values();
                ArrayList list = new ArrayList<>(array.length);

                for (AddressInfo.State state : array)
                    list.add(new OptionsSheetDialogFragment.Option(state.label, -1, state.code));

                ArrayList<Parcelable> resultList = new ArrayList<>(list);


                Bundle arguments = new Bundle();

                arguments.putString("KEY_TITLE", "Select State");
                arguments.putParcelableArrayList("KEY_LIST", resultList);

                OptionsSheetDialogFragment optionsSheetDialog = new OptionsSheetDialogFragment();
                optionsSheetDialog.a0(arguments);
                // The fragment itself is assigned as the listener, so it must have the sheet's
                // listener type.
                optionsSheetDialog.listener = this$05;

                optionsSheetDialog.n0(this$05.p(), "Select State");
                break;
                */

            case 9:
                NotBuilt.call(this.target, "IndexedCallback"); // no file holds it
                break;
                /*
                StopDateSelectionFragment fragment = (StopDateSelectionFragment) this.target;

                // An IllegalStateException while showing the account sheet is swallowed, and the
                // click has no effect.
                try {
                    AccountSheetFragment accountSheet = new AccountSheetFragment();
                    accountSheet.dismissListener = new IndexedCallback(9, fragment);
                    accountSheet.disableInactiveSelected = true;
                    accountSheet.n0(fragment.p(), "account_picker");
                } catch (IllegalStateException e) {

                }
                break;
                */

            case 10:
                NotBuilt.call(this.target, "OptionsSheetDialogFragment"); // the built sheet takes OptionSheetItems and a callback, not Options and a listener
                break;
                /*
                AddressFragment this$06 = (AddressFragment) this.target;

                // Builds the same state picker as case 8, with this fragment as the listener.
                AddressInfo.State[] array1 = AddressInfo.State.values();
                ArrayList list1 = new ArrayList<>(array1.length);

                for (AddressInfo.State state : array1)
                    list1.add(new OptionsSheetDialogFragment.Option(state.label, -1, state.code));

                ArrayList<Parcelable> resultList1 = new ArrayList<>(list1);


                Bundle arguments1 = new Bundle();

                arguments1.putString("KEY_TITLE", "Select State");
                arguments1.putParcelableArrayList("KEY_LIST", resultList1);

                OptionsSheetDialogFragment optionsSheetDialog1 = new OptionsSheetDialogFragment();
                optionsSheetDialog1.a0(arguments1);
                optionsSheetDialog1.listener = this$06;


                optionsSheetDialog1.n0(this$06.p(), "Select State");
                break;
                */
            case 11:
                StopServiceActivity stopService = (StopServiceActivity) this.target;
                stopService.handleBack();
                break;
            default:
                NotBuilt.call(this.target, "DialogRetryListener"); // no file holds it
                return;
                /*
                ServiceFragment this$08 = (ServiceFragment) this.target;
                // The dialog is not cancelable, so the user must retry or close it with the
                // negative button, which has no listener.
                AlertDialog.Builder topLevelExauthLookupFailureDialog = new AlertDialog.Builder(this$08.k());
                topLevelExauthLookupFailureDialog.setTitle(this$08.r(2132019395));
                topLevelExauthLookupFailureDialog.setCancelable(false);
                topLevelExauthLookupFailureDialog.setMessage(this$08.r(2132019394));

                topLevelExauthLookupFailureDialog.setPositiveButton(this$08.r(2132018273), new DialogRetryListener(2, this$08));
                topLevelExauthLookupFailureDialog.setNegativeButton(this$08.r(2132018267), null);

                topLevelExauthLookupFailureDialog.show();
                */
        }
    }
}
