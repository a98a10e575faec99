/*
 * Binds the AutoPay row of the billing list to three text views and its root, which mapBindings
 * finds and the constructor casts. No variables are accepted, so nothing is ever written into the
 * views here. Construction clears the binding tags, tags the root, then calls invalidateAll. That
 * marks one pending rebind, and executeBindings does no more than clear it.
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
 * The AutoPay row of the billing history list for BGE accounts (layout
 * account_activity_bge_auto_pay_list_item): the AutoPay status, its details and the settings link.
 */
public class AccountActivityBgeAutoPayListItemBinding extends ViewDataBinding {

  public final TextView statusText;
  public final TextView detailText;
  public final TextView actionText;

  /** One bit per variable, then 0x1 for a full rebind. */
  public long dirtyFlags = -1L;

  public AccountActivityBgeAutoPayListItemBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings returns four slots: the root LinearLayout at 0 and the three texts at 1 to 3, in
    // the order the private constructor casts them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }

  private AccountActivityBgeAutoPayListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, so no observable is ever registered and onFieldChange has nothing to
    // report.
    super(bindingComponent, root, 0);
    this.statusText = (TextView) bindings[1];
    this.detailText = (TextView) bindings[2];
    this.actionText = (TextView) bindings[3];
    ((LinearLayout) bindings[0]).setTag(null);
    this.statusText.setTag(null);
    this.detailText.setTag(null);
    this.actionText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static AccountActivityBgeAutoPayListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AccountActivityBgeAutoPayListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.account_activity_bge_auto_pay_list_item, parent, attachToParent);
  }

  public static AccountActivityBgeAutoPayListItemBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the only flag here. It replaces the initial -1, so hasPendingBindings stays true
      // until the next executeBindings.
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
    // This layout takes no variable, so every id is refused with false.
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
      // Flags are read and cleared together under the lock, so a rebind requested during the pass
      // is kept for the next one; no view is changed afterwards.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}
