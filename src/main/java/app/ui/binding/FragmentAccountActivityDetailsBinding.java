/*
 * Binds one billing-history entry's layout to a BillingDetailsViewModel, copying its title, amount
 * and date into three text views. setViewModel stores the model, raises the dirty bit and
 * schedules a rebind. The model is not registered as observable, so values that change inside it
 * reach the views only when setViewModel or invalidateAll runs again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draratix.mobile.R;

/**
 * A bill or payment of the billing history (layout fragment_account_activity_details): its details and
 * the action on it.
 */
public class FragmentAccountActivityDetailsBinding extends ViewDataBinding {

  public final TextView titleText;
  public final TextView amountText;
  public final TextView dateText;
  public final RecyclerView detailsList;
  public final Button actionView;
  public billing.history.BillingDetailsViewModel viewModel;

  /** One bit per variable, then 0x1 for a full rebind. */
  public long dirtyFlags = -1L;

  public FragmentAccountActivityDetailsBinding(DataBindingComponent bindingComponent, View root) {
    // The 6-slot array holds 0 the root LinearLayout, then 1 title, 2 amount, 3 date, 4 the
    // details list and 5 the action button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
  }

  private FragmentAccountActivityDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means no observable is tracked, which is why onFieldChange always returns
    // false.
    super(bindingComponent, root, 0);
    this.titleText = (TextView) bindings[1];
    this.amountText = (TextView) bindings[2];
    this.dateText = (TextView) bindings[3];
    this.detailsList = (RecyclerView) bindings[4];
    this.actionView = (Button) bindings[5];
    ((LinearLayout) bindings[0]).setTag(null);
    this.titleText.setTag(null);
    this.amountText.setTag(null);
    this.dateText.setTag(null);
    this.detailsList.setTag(null);
    this.actionView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static FragmentAccountActivityDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAccountActivityDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_account_activity_details, parent, attachToParent);
  }

  public static FragmentAccountActivityDetailsBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Here 0x1 serves both as the model bit and as the full-rebind bit, since there is only one
      // variable.
      dirtyFlags = 0x1L;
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
    if (com.draratix.mobile.BR.viewModel == variableId) {
      setViewModel((billing.history.BillingDetailsViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(billing.history.BillingDetailsViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    billing.history.BillingDetailsViewModel viewModel = this.viewModel;
    // Any set bit rebinds the three texts, but a null model leaves them showing what they held
    // before; the flags are already cleared, so that pass is not repeated.
    if (dirtyFlags != 0 && viewModel != null) {
      titleText.setText(viewModel.getTitle());
      amountText.setText(viewModel.getAmount());
      dateText.setText(viewModel.getDate());
    }
  }
}
