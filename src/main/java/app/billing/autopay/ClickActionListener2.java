/*
 * Acts as one click listener for many screens. Kind picks the case, and target is cast to the
 * screen or view model that case expects, so a mismatched pair throws ClassCastException on click.
 * Most cases start an activity with extras, show a dialog, or push a flag into a view model, and
 * several also log analytics after acting. Case 1 builds the frequency dialog whose picks
 * AutoPayFrequencyListener writes into the AutoPay settings view model.
 */
package app.billing.autopay;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.draratix.mobile.ui.billing.autopay.AutoPayActivity;
import com.draratix.mobile.ui.billing.autopay.AutoPaySettingsActivity;
import com.draratix.mobile.ui.billing.budget.BudgetBillingActivity;
import com.draratix.mobile.ui.billing.payment.NewPaymentActivity;
import com.draratix.mobile.ui.billing.payment.PaymentActivity;
import com.draratix.mobile.ui.common.container.WebviewActivity;
import com.draratix.mobile.ui.common.maintenance.MaintenanceActivity;
import com.draratix.mobile.ui.more.alerts.AlertPreferencesActivity;
import com.draratix.mobile.ui.more.moving.move_service.MoveReviewSubmitFragment;
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceFragment;
import com.draratix.mobile.ui.more.moving.move_service.NewAddressFragment;
import com.draratix.mobile.ui.more.release_of_info.ReleaseOfInformationActivity;
import com.draratix.mobile.ui.more.root.MoreActivity;

/*
import app.ui.base.AppCompatBaseActivity;
import app.ui.handlers.OutageStatusFragment;
import app.ui.handlers.RefreshViewModel;
import app.dashboard.ui.DetailsDialogFragment;
import app.dashboard.ui.InfoDialogFragment;
*/
import app.billing.summary2.BillingSummaryFragment;
import app.billing.summary2.BillingPresenter;
import app.pdf.ui.StormPayBillFragment;
import app.payment.PaymentFragment;
import app.payment.AmountViewModel;
import kotlin.reflect.KProperty;
import app.billing.BillViewFragment;
import app.billing.PresenterModel;
/*
import app.ui.contact.MaintenanceViewModel;
import app.ui.callbacks.StateHolder;
import app.more.alerts.AlertsFragment;
import app.more.release_of_info.ReleaseOfInformationViewModel;
import app.reflect.DelegatedProperty;
*/
import androidx.navigation.fragment.NavHostFragment;
import app.alerts.AlertPreferencesFragment;
import app.more.ServiceFragment;
import app.feature.FeatureFlags;
import app.feature.AnalyticsLogger;
/*
import app.feature.AnalyticsScreenName;
*/
import app.feature.AnalyticsAction;
import app.feature.AnalyticsCategory;
/*
import app.util.StringUtils;
import app.billing.duedate.DueDateViewModel;
*/
import app.feature.AppUtils;

// Dispatches a click to the target chosen by kind.
public final class ClickActionListener2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * Kind 0 to 15 selects a named case; any other value, negative included, reaches the
     * video-link default.
     */
    public ClickActionListener2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Only case 13 reads i, as the MoveServiceFragment argument; its 0 holds unless the
        // ownership test sets 1.
        int i = 0;
        switch (this.kind) {
            case 0:
                int i2 = AutoPayActivity.NO_ACTION;
                ((AutoPayActivity) this.target).openTerms();
                return;
            case 1:
                // The settings activity is both the dialog's context and the frequency listener's
                // target.
                int i3 = AutoPaySettingsActivity.STATE_DEFAULT;
                AutoPaySettingsActivity autoPaySettingsActivity = (AutoPaySettingsActivity) this.target;
                AutoPayFrequencyListener autoPayFrequencyListener = new AutoPayFrequencyListener(autoPaySettingsActivity);
                // The items come from an array resource. A pick calls
                // AutoPayFrequencyListener.onClick with the item's 0-based index, and show builds
                // and displays the dialog in one call.
                new AlertDialog.Builder(autoPaySettingsActivity).setTitle(2132017526).setItems(2130903040, autoPayFrequencyListener).show();
                return;
            case 2:
                // For this kind only NotBuilt.call runs, with the target and a type name, and then
                // the click returns.
                NotBuilt.call(this.target, "DetailsDialogFragment"); // no file holds it
                /*
                OutageStatusFragment outageStatusFragment = (OutageStatusFragment) this.target;
                // When there are no details, the click shows nothing and sends no analytics.
                if (((RefreshViewModel) outageStatusFragment.viewModel).hasDetails()) {
                    String str = ((RefreshViewModel) outageStatusFragment.viewModel).details.title;
                    new DetailsDialogFragment(str, "Outage Status Details").n0(outageStatusFragment.v, "outage_status");
                    AppUtils.sendScreenView("OutageStatusDetails");
                    AnalyticsLogger.logEvent(AnalyticsScreenName.OUTAGE, AnalyticsScreenName.Event.view_details);
                    return;
                }
                */
                return;
            case 3:
                BillingSummaryFragment billingSummaryFragment = (BillingSummaryFragment) this.target;
                ((BillingPresenter) billingSummaryFragment.viewModel).loadBills();
                BillingPresenter billingPresenter = (BillingPresenter) billingSummaryFragment.viewModel;
                /* the built presenter keeps no transient state, and its adapter shows the load as refreshing:
                billingPresenter.resetTransient();
                billingPresenter.adapter.setLoading(true);
                */
                billingPresenter.adapter.setRefreshing(true);
                return;
            case 4:
                StormPayBillFragment stormPayBillFragment = (StormPayBillFragment) this.target;
                // requireActivity throws IllegalStateException when the fragment has no activity,
                // unlike the null check in case 13.
                FragmentActivity k = stormPayBillFragment.requireActivity();
                Intent intent = new Intent(k, MoreActivity.class);
                // The More screen always opens with the storm-mode extra set to true, whatever
                // mode the current screen is in.
                intent.putExtra("isStormMode", true);
                stormPayBillFragment.startActivity(intent);
                return;
            case 5:
                i = NewPaymentActivity.defaultState;
                NewPaymentActivity newPaymentActivity = (NewPaymentActivity) this.target;
                Intent intent2 = new Intent(newPaymentActivity, WebviewActivity.class);
                intent2.putExtra("activity_title", newPaymentActivity.getString(2132019186));
                intent2.putExtra("webview_url", newPaymentActivity.getString(2132019187));
                // The webview inherits this activity's own storm-mode extra, or false when none
                // was supplied; its title and URL both come from string resources.
                intent2.putExtra("isStormMode", newPaymentActivity.getIntent().getBooleanExtra("isStormMode", false));
                newPaymentActivity.startActivity(intent2);
                // The terms-view event is logged only after the webview has been started.
                AnalyticsLogger.logEvent(AnalyticsAction.TERMS, AnalyticsAction.Event.view_terms);
                return;
            case 6:
                i = PaymentActivity.DEFAULT_FLAG;
                ((PaymentActivity) this.target).showSaveWalletSheet(true);
                return;
            case 7:
                AmountViewModel amountViewModel = ((PaymentFragment) this.target).getAmountViewModel();
                // processing is a delegated property, so its setter takes the property metadata
                // from AmountViewModel.properties, here index 3, along with the new value false.
                KProperty<?> property = AmountViewModel.properties[3];
                amountViewModel.processing.setValue(property, Boolean.FALSE);
                return;
            case 8:
                BillViewFragment billViewFragment = (BillViewFragment) this.target;
                FragmentActivity k2 = billViewFragment.requireActivity();
                Intent intent3 = new Intent(k2, BudgetBillingActivity.class);
                // Both extras come from the presenter model the fragment holds, read at click
                // time.
                intent3.putExtra("ACCOUNT_DETAILS", ((PresenterModel) billViewFragment.viewModel).getAccount());
                intent3.putExtra("BUDGET_INFO", ((PresenterModel) billViewFragment.viewModel).budgetInfo);
                billViewFragment.startActivity(intent3);
                return;
            case 9:
                // As in case 2, only NotBuilt.call runs for this kind.
                NotBuilt.call(this.target, "StateHolder"); // the merged StateHolder (dispatch)
                /*
                int i4 = MaintenanceActivity.DEFAULT_STATE;
                MaintenanceActivity maintenanceActivity = (MaintenanceActivity) this.target;
                MaintenanceViewModel maintenanceViewModel = (MaintenanceViewModel) maintenanceActivity.viewModel;
                // Marks the notice dismissed and notifies bindings before posting the follow-up
                // state to the executor.
                maintenanceViewModel.dismissed = true;
                maintenanceViewModel.notifyPropertyChanged(480);
                maintenanceViewModel.executor.post(new StateHolder(2, maintenanceViewModel));
                */
                return;
            case 10:
                // As in case 2, only NotBuilt.call runs for this kind.
                NotBuilt.call(this.target, "DueDateViewModel"); // no file holds it
                /*
                Object[] objArr = new Object[0];
                DueDateViewModel dueDateViewModel = (DueDateViewModel) this.target;
                // The clicked view's context must be an AppCompatBaseActivity, because its
                // fragment manager hosts the dialog.
                InfoDialogFragment.newTitledInstance(dueDateViewModel.resources.getString(2132017825, objArr), dueDateViewModel.resources.getString(2132017824)).n0(((AppCompatBaseActivity) v.getContext()).getSupportFragmentManager(), "due_date_dialog");
                */
                return;
            case 11:
                ((AlertPreferencesActivity) this.target).onUsageHeaderClicked(v);
                return;
            case 12:
                AlertPreferencesFragment alertsFragment = (AlertPreferencesFragment) this.target;
                // The screen view is recorded before the preferences screen starts.
                AppUtils.sendScreenView("AlertsMainScreen");
                FragmentActivity k3 = alertsFragment.requireActivity();
                // Request code 999 tags the result, which returns to this fragment's
                // onActivityResult; no options bundle is passed.
                alertsFragment.startActivityForResult(new Intent(k3, AlertPreferencesActivity.class), 999, null);
                return;
            case 13:
                MoveReviewSubmitFragment moveReviewSubmitFragment = (MoveReviewSubmitFragment) this.target;
                String ownership = moveReviewSubmitFragment.getMoveModel().getOwnership();
                // The test ignores case: ownership "Owns home" keeps 0, while "Rents" or null
                // gives 1.
                if (ownership == null || !kotlin.text.StringsKt.contains(ownership, "owns", true)) {
                    i = 1;
                }
                DialogFragment addressDialog = new MoveServiceFragment(i);
                FragmentActivity k4 = moveReviewSubmitFragment.getActivity();
                // The address dialog is shown only while the fragment has an activity with a
                // fragment manager; otherwise the click does nothing.
                if (k4 != null) {
                    FragmentManager supportFragmentManager = k4.getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        addressDialog.show(supportFragmentManager, "Address");
                    }
                }
                return;
            case 14:
                NewAddressFragment newAddressFragment = (NewAddressFragment) this.target;
                // Navigates through this fragment's NavController to a fixed destination or action
                // id, with no arguments.
                NavHostFragment.findNavController(newAddressFragment).navigate(2131361920, null);
                return;
            case 15:
                i = ReleaseOfInformationActivity.defaultValue;
                // As in case 2, only NotBuilt.call runs for this kind.
                NotBuilt.call(this.target, "ReleaseOfInformationViewModel"); // no file holds it (ReleaseOfInfoViewModel keeps no status)
                /*
                ReleaseOfInformationActivity releaseOfInformationActivity = (ReleaseOfInformationActivity) this.target;
                // The status is written only when it is not already NOINFO, so repeated clicks
                // trigger no further update.
                if (!"NOINFO".equals(((ReleaseOfInformationViewModel) releaseOfInformationActivity.viewModel).status)) {
                    ((ReleaseOfInformationViewModel) releaseOfInformationActivity.viewModel).setStatus("NOINFO");
                    return;
                }
                */
                return;
            // Any kind above 15 or below 0 opens the billing video address from FeatureFlags in
            // whatever app handles a VIEW intent, then logs the billing-videos event.
            default:
                ServiceFragment serviceFragment = (ServiceFragment) this.target;
                serviceFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(FeatureFlags.INSTANCE.getBillingVideoURL())));
                AnalyticsLogger.logEvent(AnalyticsCategory.VIDEOS, AnalyticsCategory.Event.billing_videos);
                return;
        }
    }
}
