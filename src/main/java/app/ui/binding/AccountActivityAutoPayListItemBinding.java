/*
 * Holds the two text views of the AutoPay row, found once by mapBindings and exposed as public
 * fields. With no layout variables, setVariable and onFieldChange return false, and
 * executeBindings only resets dirtyFlags, so the binding itself never writes to the views.
 * hasPendingBindings is true from construction until that first pass runs.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draratix.mobile.R;

/**
 * The AutoPay row of the billing history list (layout account_activity_auto_pay_list_item): the
 * AutoPay status and the link that opens the AutoPay settings.
 */
public class AccountActivityAutoPayListItemBinding extends ViewDataBinding {

  public final TextView statusText;
  public final TextView actionText;

  /** One bit per variable, then 0x1 for a full rebind. */
  public long dirtyFlags = -1L;

  public AccountActivityAutoPayListItemBinding(DataBindingComponent bindingComponent, View root) {
    // There are 3 slots: the root LinearLayout at 0, and the status and action texts at 1 and 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private AccountActivityAutoPayListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.statusText = (TextView) bindings[1];
    this.actionText = (TextView) bindings[2];
    ((LinearLayout) bindings[0]).setTag(null);
    this.statusText.setTag(null);
    this.actionText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static AccountActivityAutoPayListItemBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToParent false gives a detached row that takes no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  public static AccountActivityAutoPayListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.account_activity_auto_pay_list_item, parent, attachToParent);
  }

  public static AccountActivityAutoPayListItemBinding bind(View view) {
    // Expects a view inflated from account_activity_auto_pay_list_item.
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Reading and clearing happen under one lock, so an invalidateAll on another thread sets the
    // flag either before this pass or after it, and the invalidation is not lost.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}
