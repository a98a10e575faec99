package app.billing.autopay;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/* Stop-gap (see NotBuilt): imports of the branches that wait for classes not in the build yet
import account.Account;
*/
import model.Account;
import app.feature.AppUtils;
import app.billing.BillViewFragment;
/*
import callback.CallbackAdapter;
*/
import com.draratix.mobile.ui.billing.autopay.AutoPayActivity;
import com.draratix.mobile.ui.billing.autopay.AutoPayChangeBankActivity;
import com.draratix.mobile.ui.billing.history.AccountActivityActivity;
import com.draratix.mobile.ui.common.ModalActivity;
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceActivity;
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceViewModel;
import com.draratix.mobile.ui.more.moving.move_service.StartServiceFragment;
import com.draratix.mobile.ui.more.moving.stop_service.DateSelectionFragment;
import com.draratix.mobile.ui.more.release_of_info.ReleaseOfInformationActivity;
import com.draratix.mobile.ui.more.terms.TermsActivity;
import com.draratix.mobile.ui.outage.map.OutageMapActivity;
import com.draratix.mobile.ui.storm.billing.StormPayBillActivity;
/*
import datepicker.DatePickerDialog;
*/
import app.dashboard.ui.AlertDialogFragment;
import app.dashboard.ui.InfoDialogFragment;
import app.feature.FeatureFlags;
import billing.history.BillingHistoryViewModel;
/*
import input.InputFieldHolder;
import more.MoreFragment;
import moving.StartDateViewModel;
import releaseinfo.ReleaseInfoFragment;
import app.pdf.ui.OutageHomeFragment;
import storm.OutageViewModel;
*/
import app.more.ServiceFragment;
import app.pdf.ui.StormPayBillFragment;
import app.usage.ListHolder;
import app.usage.UsageFragment;
/*
import usage.UsageViewModel;
*/

import java.io.Serializable;
import java.time.LocalDate;

/**
 * Shared click listener. kind picks the branch, and target is cast to the type that branch
 * expects, so a mismatched pair throws ClassCastException on click.
 */
public final class ClickDispatcher2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher2(int kind, Object target) { this.kind = kind; this.target = target; }

    @Override
    public final void onClick(View v) {
        final Object ref = this.target;
        // Any kind not listed, including negative values, falls to the default branch and must
        // carry a ReleaseInfoFragment.
        switch (this.kind) {
            case 0: {
                final int state = AutoPayChangeBankActivity.STATE_DEFAULT;
                final AutoPayChangeBankActivity activity = (AutoPayChangeBankActivity) ref;
                final Intent intent = new Intent(activity, ModalActivity.class);
                intent.putExtra("modalTitle", activity.getString(2132018560));
                intent.putExtra("modalBody", activity.getString(2132018559));
                intent.putExtra("modalImage", 2131231612);
                activity.startActivity(intent);
                return;
            }
            case 1: {
                NotBuilt.call(ref, "OutageViewModel"); // OutageHomeFragment's storm view model: no file holds it
                return;
                /*
                final OutageHomeFragment fragment = (OutageHomeFragment) ref;
                final OutageViewModel viewModel = (OutageViewModel) fragment.viewModel;
                // The map opens only after loading has finished and a map URL exists. A click
                // while loading or without a URL does nothing.
                if (viewModel.loadState != OutageViewModel.LoadState.LOADING && viewModel.mapUrl != null) {
                    final FragmentActivity activity = fragment.getActivity();
                    final Intent intent = new Intent(activity, OutageMapActivity.class);
                    intent.putExtra("isStormMode", true);
                    fragment.startActivity(intent);
                }
                return;
                */
            }
            case 2: {
                final Fragment fragment = (StormPayBillFragment) ref;
                final FragmentActivity activity = fragment.getActivity();
                final Intent intent = new Intent(activity, StormPayBillActivity.class);
                intent.putExtra("isStormMode", true);
                fragment.startActivity(intent);
                return;
            }
            case 3: {
                NotBuilt.call(ref, "InputFieldHolder"); // no file holds it
                return;
                /*
                final InputFieldHolder holder = (InputFieldHolder) ref;
                final EditText editText = holder.inputField;
                // Nothing happens without an input field. The icon state is refreshed after
                // clearing so it reflects the now empty text.
                if (editText != null) {
                    final Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    holder.updateIconState();
                }
                return;
                */
            }
            case 4: {
                final int state = AccountActivityActivity.DEFAULT_VALUE;
                final AccountActivityActivity activity = (AccountActivityActivity) ref;
                // The flag chooses the new auto pay flow. Otherwise the older AutoPayActivity is
                // started for result with request code 755.
                if (FeatureFlags.INSTANCE.isAutoPayExpEnabled()) {
                    activity.openBillingPage();
                } else {
                    final Intent intent = new Intent(activity, AutoPayActivity.class);
                    final Account account = ((BillingHistoryViewModel) activity.viewModel).selectedAccount.get();
                    // With no selected account the extra is still put, as null.
                    intent.putExtra("argAccountDetails", account != null ? account.details : (Serializable) null);
                    activity.startActivityForResult(intent, 755);
                }
                return;
            }
            case 5: {
                final Fragment fragment = (BillViewFragment) ref;
                AlertDialogFragment.newTitledInstance(fragment.getString(2132017825), fragment.getString(2132017824))
                        .show(fragment.getParentFragmentManager(), "due_date_dialog");
                return;
            }
            case 6:
                ((ListHolder) ((UsageFragment) ref).viewModel).setExpanded(true);
                return;
            case 7: {
                NotBuilt.call(ref, "MoreFragment"); // no file holds it
                return;
                /*
                final Fragment fragment = (MoreFragment) ref;
                final Context context = fragment.n();
                fragment.startActivity(new Intent(context, TermsActivity.class).putExtra("inputNeededFlag", false)
                        .putExtra("isStormMode", false));
                return;
                */
            }
            case 8: {
                ((MoveServiceActivity) ref).handleBackNavigation();
                return;
            }
            case 9: {
                NotBuilt.call(ref, "StartDateViewModel"); // StartServiceFragment's date picker: no file holds its view model or DatePickerDialog
                return;
                /*
                final StartServiceFragment fragment = (StartServiceFragment) ref;
                try {
                    final StartDateViewModel viewModel = (StartDateViewModel) fragment.viewModel;
                    LocalDate date;
                    // Falls back to today when there is no view model or no selected date.
                    if (viewModel == null || (date = viewModel.getSelectedDate()) == null) {
                        date = LocalDate.now();
                    }
                    // The month is passed zero-based, so a LocalDate month of 3 becomes 2.
                    final DatePickerDialog dialog = DatePickerDialog.newInstance(new CallbackAdapter(12, fragment),
                            date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
                    // The earliest pickable date comes from the shared move service view model.
                    dialog.setMinDate(((MoveServiceViewModel) fragment.moveServiceViewModel.getValue()).minDate);
                    dialog.show(fragment.p(), "date_dialog");
                } catch (IllegalStateException e) {}
                return;
                */
            }
            case 10: {
                final Fragment fragment = (DateSelectionFragment) ref;
                try {
                    final Context context = fragment.getActivity();
                    String title = context != null ? context.getString(2132018719) : null;
                    // Without an activity, the title and body become empty strings rather than
                    // null.
                    if (title == null) {
                        title = "";
                    }
                    final Context context2 = fragment.getActivity();
                    String body = null;
                    if (context2 != null) {
                        body = context2.getString(2132018720);
                    }
                    if (body == null) {
                        body = "";
                    }
                    new InfoDialogFragment(title, 0, body).show(fragment.getParentFragmentManager(), "Stop Date Info");
                } catch (IllegalStateException e) {}
                return;
            }
            default: {
                final Fragment fragment = (ServiceFragment) ref;
                final FragmentActivity activity = fragment.getActivity();
                fragment.startActivityForResult(new Intent(activity, ReleaseOfInformationActivity.class)
                        .putExtra("isStormMode", fragment.getActivity().getIntent().getBooleanExtra("isStormMode", false)), 5,
                        null);
                // The screen view is logged right after the launch request.
                AppUtils.sendScreenView("ReleaseInfoOffer");
                return;
            }
        }
    }
}
