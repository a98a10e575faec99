/*
 * Wraps a row of the customer's account list and exposes the account number, address and status
 * text views. The constructor turns the inflated tree into a four-slot array, keeps slots 1 to 3,
 * clears their binding tags and asks for a first rebind. No variable or observable field is bound
 * (the zero passed to super), so setVariable and onFieldChange return false for every call and
 * executeBindings only clears the pending flag.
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
 * An account of the customer (layout layout_customer_account_list_item): number, address and status.
 */
public class LayoutCustomerAccountListItemBinding extends ViewDataBinding {

  public final TextView accountNumberText;
  public final TextView addressText;
  public final TextView statusText;

  /** One bit per variable, then 0x1 for a full rebind. */
  public long dirtyFlags = -1L;

  public LayoutCustomerAccountListItemBinding(DataBindingComponent bindingComponent, View root) {
    // The slot order has to match the casts below: 1 is the number, 2 the address, 3 the status.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }

  private LayoutCustomerAccountListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.accountNumberText = (TextView) bindings[1];
    this.addressText = (TextView) bindings[2];
    this.statusText = (TextView) bindings[3];
    ((LinearLayout) bindings[0]).setTag(null);
    this.accountNumberText.setTag(null);
    this.addressText.setTag(null);
    this.statusText.setTag(null);
    setRootTag(root);
    // invalidateAll replaces the field initializer's value with 0x1 and schedules executeBindings.
    invalidateAll();
  }

  public static LayoutCustomerAccountListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutCustomerAccountListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_customer_account_list_item, parent, attachToParent);
  }

  public static LayoutCustomerAccountListItemBinding bind(View view) {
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
    // False tells the caller that this layout takes no variable for the given id, so nothing is
    // stored.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Taking and zeroing the flags under the lock lets hasPendingBindings report false once this
      // pass has started.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}
