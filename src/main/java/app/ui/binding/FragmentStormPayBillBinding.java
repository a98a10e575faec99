/*
 * Binds the storm-mode bill screen to a StormPayBillViewModel and fills its labels and buttons
 * from it. The model arrives through setViewModel or setVariable, is registered as observable slot
 * 0 and marks bit 0x1; a BR._all notice from the model marks the same bit. executeBindings
 * snapshots and clears the flags, then rewrites every label, the account number, the formatted
 * balance, the due date and all button titles, whichever bits were set. Without a model it returns
 * early and leaves the views as they were.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.pdf.ui.StormPayBillViewModel;
import com.draratix.mobile.BR;
import com.draratix.mobile.R;

/**
 * Storm mode, pay the bill (layout fragment_storm_pay_bill): the account, the amount and due date, and
 * the actions on the bill.
 */
public class FragmentStormPayBillBinding extends ViewDataBinding {

  public final Toolbar toolbar;
  public final SwipeRefreshLayout swipeRefresh;
  public final LinearLayout content;
  public final TextView accountLabel;
  public final TextView accountValue;
  public final TextView amountLabel;
  public final TextView amountValue;
  public final TextView dueDateLabel;
  public final TextView dueDateValue;
  public final Button payButton;
  public final Button scheduleButton;
  public final Button billButton;
  public final Button detailsButton;
  public final Button accountButton;
  public final Button contactButton;
  public final Button helpButton;
  public final Button retryButton;
  public final Button closeButton;
  public StormPayBillViewModel viewModel;

  /** One bit per variable, then 0x2 for a full rebind. */
  public long dirtyFlags = -1L;

  public FragmentStormPayBillBinding(DataBindingComponent bindingComponent, View root) {
    // Nineteen slots: 0 is the root layout, and 1 through 18 are the fields below in declaration
    // order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, null));
  }

  private FragmentStormPayBillBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot, for the view model.
    super(bindingComponent, root, 1);
    this.toolbar = (Toolbar) bindings[1];
    this.swipeRefresh = (SwipeRefreshLayout) bindings[2];
    this.content = (LinearLayout) bindings[3];
    this.accountLabel = (TextView) bindings[4];
    this.accountValue = (TextView) bindings[5];
    this.amountLabel = (TextView) bindings[6];
    this.amountValue = (TextView) bindings[7];
    this.dueDateLabel = (TextView) bindings[8];
    this.dueDateValue = (TextView) bindings[9];
    this.payButton = (Button) bindings[10];
    this.scheduleButton = (Button) bindings[11];
    this.billButton = (Button) bindings[12];
    this.detailsButton = (Button) bindings[13];
    this.accountButton = (Button) bindings[14];
    this.contactButton = (Button) bindings[15];
    this.helpButton = (Button) bindings[16];
    this.retryButton = (Button) bindings[17];
    this.closeButton = (Button) bindings[18];
    ((LinearLayout) bindings[0]).setTag(null);
    // Every view's tag is cleared, the root at slot 0 included, so none keeps its layout marker.
    this.toolbar.setTag(null);
    this.swipeRefresh.setTag(null);
    this.content.setTag(null);
    this.accountLabel.setTag(null);
    this.accountValue.setTag(null);
    this.amountLabel.setTag(null);
    this.amountValue.setTag(null);
    this.dueDateLabel.setTag(null);
    this.dueDateValue.setTag(null);
    this.payButton.setTag(null);
    this.scheduleButton.setTag(null);
    this.billButton.setTag(null);
    this.detailsButton.setTag(null);
    this.accountButton.setTag(null);
    this.contactButton.setTag(null);
    this.helpButton.setTag(null);
    this.retryButton.setTag(null);
    this.closeButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static FragmentStormPayBillBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentStormPayBillBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_storm_pay_bill, parent, attachToParent);
  }

  public static FragmentStormPayBillBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Full-rebind bit, placed above the view-model bit 0x1.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only the viewModel id is accepted; the cast throws if the value is not a
    // StormPayBillViewModel.
    if (BR.viewModel == variableId) {
      setViewModel((StormPayBillViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(StormPayBillViewModel viewModel) {
    // Moves observation to the new model; passing null unregisters the old one and makes
    // executeBindings exit early.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized (this) {
      // ORed into the flags so a pending full rebind survives; for example, 0x2 becomes 0x3.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId == 0) {
      synchronized (this) {
        // Notices for single properties are ignored; only a whole-object change refreshes the
        // screen.
        if (fieldId == BR._all) {
          dirtyFlags |= 0x1L;
          return true;
        }
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      // The snapshot is not consulted below, so any set flag leads to the same full refresh.
      this.dirtyFlags = 0;
    }
    StormPayBillViewModel viewModel = this.viewModel;
    // With a null model nothing is written, so the views keep their previous text rather than
    // being blanked.
    if (viewModel == null) {
      return;
    }
    // The root's context resolves the formatted string resource used for the amount.
    android.content.Context context = getRoot().getContext();
    model.AccountDetails details = viewModel.getDetails();
    accountLabel.setText(R.string.storm_account_label);
    // A null details object blanks the account number, since setText(null) shows empty text.
    accountValue.setText(details != null ? details.accountNumber : null);
    amountLabel.setText(R.string.storm_amount_label);
    // Needs both details and its billingInfo; the balance fills the placeholder in
    // total_amount_due, and otherwise the field is blanked.
    amountValue.setText(details != null && details.billingInfo != null ? context.getString(R.string.total_amount_due, details.billingInfo.balance) : null);
    dueDateLabel.setText(R.string.storm_due_date_label);
    // Formats the due date in the default locale's medium style, such as an abbreviated month, day
    // and year; a missing date blanks the field. A new formatter is created on each pass.
    dueDateValue.setText(details != null && details.dueDate != null ? java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM).format(details.dueDate) : null);
    // The button titles are fixed resources, written again on every pass.
    payButton.setText(R.string.storm_pay_bill_title);
    scheduleButton.setText(R.string.close);
    billButton.setText(R.string.storm_report_outage);
    detailsButton.setText(R.string.storm_streetlight_map);
    accountButton.setText(R.string.more_updates);
    contactButton.setText(R.string.storm_more);
    helpButton.setText(R.string.help);
    retryButton.setText(R.string.retry);
    closeButton.setText(R.string.done);
  }
}
