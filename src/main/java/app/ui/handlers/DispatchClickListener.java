package app.ui.handlers;

import app.feature.AppUtils;
import app.billing.BillViewFragment;
import app.billing.PresenterModel;
import app.dashboard.ui.InfoDialogFragment;
import app.feature.AnalyticsAction;
import app.feature.AnalyticsCategory2;
import app.feature.AnalyticsLogger;
import app.feature.AnalyticsScreen;
import app.feature.AnalyticsScreenName;
import app.billing.autopay.NotBuilt;
/* Stop-gap (see NotBuilt): imports of the branches that wait for classes not in the build yet
import app.payment.PayClickListener;
*/
/*
import app.payment.WalletState;
*/
/*
import app.pdf.ui.StormPayBillFragment;
*/
/*
import app.pdf.ui.StormPayBillPresenter;
*/
import app.thermostat.ui.ScheduleListState;
import app.util.combine.DateFormats;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.draratix.mobile.R;
import com.draratix.mobile.ui.billing.payment.NewPaymentActivity;
/*
import com.draratix.mobile.ui.billing.payment.PaymentActivity;
*/
import com.draratix.mobile.ui.billing.payment.PaymentConfirmationActivity;
import com.draratix.mobile.ui.more.alerts.AlertPreferencesActivity;
import com.draratix.mobile.ui.more.moving.move_service.AddressAutoPopulateFragment;
import com.draratix.mobile.ui.more.moving.move_service.MoveReviewSubmitFragment;
/*
import com.draratix.mobile.ui.more.moving.move_service.StopDateSelectionFragment;
*/
import com.draratix.mobile.ui.more.release_of_info.ReleaseOfInformationActivity;
import com.draratix.mobile.ui.more.terms.TermsActivity;
import com.draratix.mobile.ui.outage.map.OutageMapActivity;
import com.draratix.mobile.ui.usage.peakrewards.PeakRewardsActivity;
import com.draratix.mobile.ui.usage.peakrewards.SelectDeviceActivity;

/*
import model.DeviceList;
*/

/*
import picker.DateSetListener;
*/

/*
import release.ReleaseOfInformationViewModel;
*/

/*
import service.ServiceFragment;
*/
import app.more.ServiceFragment;

/*
import app.move.dialogs.StopDateViewModel;
*/

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * The kind picks both the action and the expected type of target. A target of another type throws
 * ClassCastException, and any kind above 12 is handled as the terms screen for a ServiceFragment.
 */
public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DispatchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ((OutageStatusFragment) this.target).openReportOutage();
                break;
            case 1:
                NotBuilt.call(this.target, "AutoPayLoadTask"); // no file holds it
                break;
                /*
                AutoPayLoadTask this$0 = (AutoPayLoadTask) this.target;
                Context context = this$0.k();
                Intent mapIntent = new Intent(context, OutageMapActivity.class);
                mapIntent.putExtra("OUTAGE_MAP_STREETLIGHT", true);
                this$0.f0(mapIntent);
                AnalyticsLogger.logEvent(AnalyticsScreenName.INSTANCE, AnalyticsScreenName.Event.streetlight_map);
                break;
                */
            case 2:
                NotBuilt.call(this.target, "StormPayBillPresenter"); // no file holds it
                break;
                /*
                StormPayBillFragment this$01 = (StormPayBillFragment) this.target;
                StormPayBillPresenter ui;

                ui = ((StormPayBillPresenter) this$01.model);

                ui.setExpanded(false);
                break;
                */

            case 3:

                NotBuilt.call(this.target, "PayClickListener"); // NewPaymentActivity's e-mail question: PayClickListener (payments) is not in the build yet
                break;
                /*
                NewPaymentActivity newPayment = (NewPaymentActivity) this.target;
                AlertDialog.Builder emailDialog = new AlertDialog.Builder(newPayment);
                emailDialog.setTitle(newPayment.getString(2132019140));
                emailDialog.setMessage(newPayment.getString(2132019139));

                // Cancel is disabled, so the dialog closes only through a button. The negative
                // button has no listener and just dismisses.
                emailDialog.setPositiveButton(newPayment.getString(2132018273), new PayClickListener(newPayment));
                emailDialog.setNegativeButton(newPayment.getString(2132018267), null);

                emailDialog.setCancelable(false);

                emailDialog.show();
                break;
                */

            case 4:
                NotBuilt.call(this.target, "paymentDate"); // the built WalletState holds no paymentDate, nextDayOnly or getMaxDate; the picker j9.b_2 is a library copy
                break;
                /*
                PaymentActivity activity = (PaymentActivity) this.target;

                Calendar selectedDate = DateFormats.newCalendar();
                selectedDate.setTime(((WalletState) activity.model).paymentDate);
                // Calendar.MONTH is already zero-based, so the month is passed unchanged.
                j9.b_2 calendar = j9.b_2.q0(activity.dateSetListener,
                        selectedDate.get(Calendar.YEAR),
                        selectedDate.get(Calendar.MONTH),
                        selectedDate.get(Calendar.DAY_OF_MONTH));

                WalletState walletState = (WalletState) activity.model;
                Calendar minDate = DateFormats.newCalendar();
                // With nextDayOnly, the earliest date is one day after newCalendar's date, e.g.
                // the 14th becomes the 15th.
                if (walletState.nextDayOnly) {
                    minDate.add(Calendar.DAY_OF_MONTH, 1);
                }
                // Both limits move to the device zone. A Calendar keeps its instant and recomputes
                // its day fields in that zone.
                minDate.setTimeZone(TimeZone.getDefault());
                Calendar maxDate = ((WalletState) activity.model).getMaxDate();
                maxDate.setTimeZone(TimeZone.getDefault());

                calendar.t0(minDate);
                calendar.s0(maxDate);
                calendar.n0(activity.getSupportFragmentManager(), "date_dialog");

                break;
                */
            case 5:
                PaymentConfirmationActivity paymentConfirm = (PaymentConfirmationActivity) this.target;
                paymentConfirm.finishWithAutopay(true);
                AppUtils.sendScreenView("ConfirmationScreenAutoPayEnroll");
                AnalyticsLogger.logEvent(AnalyticsAction.INSTANCE, AnalyticsAction.AnalyticsEvent.autopay);
                break;
            case 6:
                NotBuilt.call(this.target, "showBillHistory"); // the built BillViewFragment's PresenterModel holds no such member
                break;
                /*
                BillViewFragment this$02 = (BillViewFragment) this.target;
                PresenterModel event = (PresenterModel) this$02.model;
                event.showBillHistory(true);

                break;
                */
            case 7:
                NotBuilt.call(this.target, "DeviceList"); // PeakRewardsActivity's device list: no file holds it
                break;
                /*
                PeakRewardsActivity this$03 = (PeakRewardsActivity) this.target;

                ArrayList devices = ((ScheduleListState) this$03.model).deviceList.devices;
                int selection = ((ScheduleListState) this$03.model).selectedIndex;

                Intent selectDeviceIntent = new Intent(this$03, SelectDeviceActivity.class);
                // labels[i] matches devices.get(i), so selection stays an index into the labels.
                // An empty device list sends an empty array.
                String[] labels = new String[devices.size()];

                for (int i = 0 ; i < devices.size() ; i++) {
                    labels[i] = ((DeviceList.Device) devices.get(i)).label;
                }

                selectDeviceIntent.putExtra("com.draratix.mobile.activity.LABELS", labels);
                selectDeviceIntent.putExtra("com.draratix.mobile.activity.SELECTION", selection);

                // The result comes back tagged with request code 777.
                this$03.startActivityForResult(selectDeviceIntent, 777);

                break;
                */
            case 8:
                AlertPreferencesActivity alertPreferences = (AlertPreferencesActivity) this.target;
                alertPreferences.onBillingHeaderClicked(v);
                break;

            case 9:
                AddressAutoPopulateFragment addressFragment = (AddressAutoPopulateFragment) this.target;
                String dialogTitle = addressFragment.getResources().getString(2132018622);
                String dialogMessage = addressFragment.getResources().getString(2132018623, new Object[0]);

                InfoDialogFragment infoDialogFragment = new InfoDialogFragment(dialogTitle, 0, dialogMessage);

                infoDialogFragment.show(addressFragment.getParentFragmentManager(), "");
                break;

            case 10:
                MoveReviewSubmitFragment fragment = (MoveReviewSubmitFragment) this.target;
                Bundle arguments = new Bundle();
                arguments.putBoolean("ReviewEdit", true);

                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(R.id.action_moveReviewSubmitFragment_to_moveDatePickerFragment, arguments);

                break;
            case 11:
                NotBuilt.call(this.target, "StopDateSelectionFragment"); // the built fragment holds no getViewModel(); DateSetListener: no file holds it; the picker j9.b_2 is a library copy
                break;
                /*
                StopDateSelectionFragment fragment1 = (StopDateSelectionFragment) this.target;
                if (fragment1.getViewModel().isMove) {
                    AnalyticsLogger.logEvent(AnalyticsCategory2.INSTANCE, AnalyticsCategory2.SourceEvent.calendar_stop_date);
                } else {
                    AnalyticsLogger.logEvent(AnalyticsScreen.INSTANCE, AnalyticsScreen.DisplayEvent.calendar_stop_date);
                }

                // An IllegalStateException while building or showing the picker is swallowed, and
                // the click then does nothing. The analytics event above is already logged by that
                // point.
                try {
                    StopDateViewModel stopDateModel = (StopDateViewModel) fragment1.model;
                    LocalDate selectedStopDate;
                    // A missing model or stop date falls back to today.
                    if (stopDateModel == null || (selectedStopDate = stopDateModel.getSelectedStopDate()) == null) {
                        selectedStopDate = LocalDate.now();
                    }

                    // getMonthValue runs from 1 to 12, so one is subtracted to match the
                    // zero-based month used for the payment picker, e.g. March is 3 and is passed
                    // as 2.
                    j9.b_2 datePickerDialog = j9.b_2.q0(new DateSetListener(9, fragment1),
                            selectedStopDate.getYear(),
                            selectedStopDate.getMonthValue() -1,
                            selectedStopDate.getDayOfMonth());

                    datePickerDialog.u0(fragment1.getViewModel().unavailableDays);
                    datePickerDialog.n0(fragment1.p(), "date_dialog");
                } catch (IllegalStateException e) {
                    // Ignore.
                }
                break;
                */
            case 12:

                NotBuilt.call(this.target, "ReleaseOfInformationViewModel"); // no file holds it
                break;
                /*
                ReleaseOfInformationActivity releaseActivity = (ReleaseOfInformationActivity) this.target;

                // The category is selected only on change, so repeated clicks on the current
                // category do nothing.
                if (!"ALLINFOEXUSG".equals(((ReleaseOfInformationViewModel) releaseActivity.model).selectedCategory)) {
                    ((ReleaseOfInformationViewModel) releaseActivity.model).selectCategory("ALLINFOEXUSG");
                }

                break;
                */
            default:
                ServiceFragment serviceFragment = (ServiceFragment) this.target;
                Intent termsIntent = new Intent(serviceFragment.getContext(), TermsActivity.class);
                termsIntent.putExtra("inputNeededFlag", false);
                // Storm mode is copied from the host activity's intent, and is false when the extra is
                // absent.
                termsIntent.putExtra("isStormMode", serviceFragment.getActivity().getIntent().getBooleanExtra("isStormMode", false));

                serviceFragment.startActivity(termsIntent);
        }
    }

}
