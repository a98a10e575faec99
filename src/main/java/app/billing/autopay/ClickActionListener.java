package app.billing.autopay;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.feature.AppUtils;
import app.billing.BillViewFragment;
import app.billing.summary2.BillingPresenter;
import app.billing.summary2.BillingSummaryFragment;
import app.dashboard.ui.InfoDialogFragment;
import app.feature.FeatureFlags;
import app.move.dialogs.AptNoViewModel;
import app.payment.AmountViewModel;
import app.payment.PaymentFragment;
import kotlin.reflect.KProperty;
import app.payment.PaymentPresenter;
/*
import app.ui.handlers.DataBoundFragment;
*/
import app.util.combine.DateFormats;
import billing.history.BillingHistoryViewModel;
import com.draratix.mobile.ui.billing.autopay.AutoPayActivity;
import com.draratix.mobile.ui.billing.history.AccountActivityActivity;
import com.draratix.mobile.ui.billing.payment.NewPaymentActivity;
import com.draratix.mobile.ui.billing.payment.PaymentReviewActivity;
import com.draratix.mobile.ui.billing.wallet.WalletActivity;
import com.draratix.mobile.ui.common.ModalActivity;
import com.draratix.mobile.ui.more.alerts.AlertPreferencesActivity;
import com.draratix.mobile.ui.more.moving.move_service.NewAddressFragment;
/*
import datepicker.DatePickerDialog;
import navigation.NavigationHelper;
import reflect.KProperty;
*/
import model.Account;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Click listener shared by several screens. Kind picks the branch and fixes the type target must
 * have, so a mismatched pair throws ClassCastException on click.
 */
public final class ClickActionListener implements View.OnClickListener {
    final private int kind;
    private final Object target;

    public ClickActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        Object context = target;
        switch (kind) {
            case 0: {
                int i = AutoPayActivity.NO_ACTION;
                Context activity = (AutoPayActivity) context;
                Intent intent = new Intent(activity, ModalActivity.class);
                // Title and body are resolved to strings here, but the image is passed as a raw
                // resource id.
                intent.putExtra("modalTitle", activity.getString(2132018557));
                intent.putExtra("modalBody", activity.getString(2132018556));
                intent.putExtra("modalImage", 2131231611);
                activity.startActivity(intent);
                return;
            }
            case 1: {
                NotBuilt.call(context, "DataBoundFragment"); // dispatch: waits for its callout binding
                return;
                /*
                Fragment fragment = (DataBoundFragment) context;
                new InfoDialogFragment(fragment.X(), 2132018912, 2132018913, null, null, false, null, null, 248).show(fragment.m(), "etrDialogFragment");
                return;
                */
            }
            case 2: {
                BillingSummaryFragment fragment = (BillingSummaryFragment) context;
                BillingPresenter presenter = (BillingPresenter) fragment.viewModel;
                // Nothing happens unless an account holder is present. The screen view is recorded
                // only when the activity is started.
                if (presenter.accountService.getCurrentAccount() != null) {
                    AppUtils.sendScreenView("BillingOfferComplete");
                    Intent intent = new Intent(fragment.getContext(), AccountActivityActivity.class);
                    // The storm-mode flag is put under two keys, so a reader of either key sees
                    // true.
                    intent.putExtra("isStormMode", true);
                    intent.putExtra("is_storm_mode", true);
                    fragment.startActivity(intent);
                }
                return;
            }
            case 3: {
                NotBuilt.call(context, "isAllowDelete"); // AccountActivityActivity's built BillingHistoryViewModel holds no such rule
                return;
                /*
                int i = AccountActivityActivity.DEFAULT_VALUE;
                AccountActivityActivity a = (AccountActivityActivity) context;
                // The click is ignored unless deletion is allowed. loading is set before either
                // navigation path is taken.
                if (((BillingHistoryViewModel) a.presenter).isAllowDelete()) {
                    BillingHistoryViewModel presenter = (BillingHistoryViewModel) a.presenter;
                    presenter.loading = true;
                    if (FeatureFlags.instance.isEnabled()) {
                        a.openBillingPage();
                    } else {
                        Intent intent = new Intent(a, AutoPayActivity.class);
                        BillingHistoryViewModel presenter2 = (BillingHistoryViewModel) a.presenter;
                        Account account = presenter2.accountService.getCurrent();
                        // With no current account, the extra is put as null instead of being left
                        // out.
                        intent.putExtra("argAccountDetails", account != null ? account.details : (Serializable) null);
                        a.startActivity(intent);
                    }
                }
                return;
                */
            }
            case 4: {
                // DatePickerDialog (a library copy no file holds) is the platform's picker here.
                NewPaymentActivity a = (NewPaymentActivity) context;
                // The picker opens on the presenter's selected date, or on today when there is no
                // presenter or no date.
                Calendar selectedDate = DateFormats.INSTANCE.newCalendar();
                PaymentPresenter presenter = (PaymentPresenter) a.viewModel;
                Date selected;
                if (presenter != null && (selected = presenter.getSelectedDate()) != null) {}
                else {
                    selected = new Date();
                }
                selectedDate.setTime(selected);
                int year = selectedDate.get(Calendar.YEAR);
                int month = selectedDate.get(Calendar.MONTH);
                int day = selectedDate.get(Calendar.DAY_OF_MONTH);
                android.app.DatePickerDialog fragment = new android.app.DatePickerDialog(a, a.saveWalletListener, year, month, day);
                PaymentPresenter presenter2 = (PaymentPresenter) a.viewModel;
                // The minimum is today, or tomorrow once past the cutoff. With no presenter, both
                // limits stay null and are passed as null.
                Calendar minCalendar = null;
                if (presenter2 != null) {
                    Calendar today = DateFormats.INSTANCE.newCalendar();
                    minCalendar = today;
                    if (presenter2.isAfterCutoff()) {
                        today.add(Calendar.DAY_OF_MONTH, 1);
                    }
                }
                // Both limits take the default time zone before they reach the picker.
                if (minCalendar != null) {
                    minCalendar.setTimeZone(TimeZone.getDefault());
                }
                PaymentPresenter presenter3 = (PaymentPresenter) a.viewModel;
                // maxCalendar stays null unless the presenter supplies one.
                Calendar maxCalendar = null;
                if (presenter3 != null && (maxCalendar = presenter3.getMaxDate()) != null) {}
                if (maxCalendar != null) {
                    maxCalendar.setTimeZone(TimeZone.getDefault());
                }
                if (minCalendar != null) fragment.getDatePicker().setMinDate(minCalendar.getTimeInMillis());
                if (maxCalendar != null) fragment.getDatePicker().setMaxDate(maxCalendar.getTimeInMillis());
                fragment.show();
                return;
                /* The given code, on the library's picker:
                int i = NewPaymentActivity.INITIAL_STATE;
                DatePickerDialog fragment = DatePickerDialog.newInstance(a.saveWalletListener, year, month, day);
                fragment.setMinDate(minCalendar);
                fragment.setMaxDate(maxCalendar);
                fragment.show(a.getSupportFragmentManager(), "date_dialog");
                */
            }
            case 5: {
                PaymentFragment fragment = (PaymentFragment) context;
                AmountViewModel viewModel = fragment.getAmountViewModel();
                // Index 3 picks the delegated property that this click sets to true.
                KProperty<?> property = AmountViewModel.properties[3];
                Boolean value = Boolean.TRUE;
                viewModel.processing.setValue(property, value);
                return;
            }
            case 6: {
                ((PaymentReviewActivity) context).onAddRecipientHeaderClicked(v);
                return;
            }
            case 7: {
                NotBuilt.call(context, "openOpcoWebsite"); // the built BillViewFragment holds no such member
                return;
                /*
                ((BillViewFragment) context).openOpcoWebsite();
                return;
                */
            }
            case 8: {
                int i = WalletActivity.NO_ACTION;
                ((WalletActivity) context).addBankAccount();
                return;
            }
            case 9: {
                NotBuilt.call(context, "DatePickerDialog"); // no file holds it
                return;
                /*
                SimpleDateFormat format = DatePickerDialog.DATE_FORMAT;
                DatePickerDialog fragment = (DatePickerDialog) context;
                // The display is refreshed before the listener is told. The dialog closes
                // afterwards even when no listener is set.
                fragment.updateDisplay();
                DatePickerDialog.OnDateSetListener listener = fragment.onDateSetListener;
                if (listener != null) {
                    // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. The month stays
                    // zero-based, as Calendar gives it.
                    listener.onDateSet(fragment.selectedDate.get(1), fragment.selectedDate.get(2), fragment.selectedDate.get(5));
                }
                fragment.closeDialog(false, false);
                return;
                */
            }
            case 10: {
                ((AlertPreferencesActivity) context).languageSelectionClick(v);
                return;
            }
            default: {
                NotBuilt.call(context, "addressState"); // the built NewAddressFragment holds no address state or presenter
                return;
                /*
                NewAddressFragment f = (NewAddressFragment) context;
                // The compressed address is copied into the view model before navigating away.
                f.getViewModel().addressState.update(((AptNoViewModel) f.presenter).compressedAddress);
                NavigationHelper.findNavController(f).navigate(2131361921, null);
                return;
                */
            }
        }
    }
}
