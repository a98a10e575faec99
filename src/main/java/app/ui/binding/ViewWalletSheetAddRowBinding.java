/*
 * Binds the view_wallet_sheet_add_row layout and holds its icon and label views for callers to
 * fill directly. The binding declares no variables and no observed fields, so setVariable returns
 * false for any id and onFieldChange never reports a change. Construction maps three views, clears
 * their tags, registers the binding on the root and calls invalidateAll. From then on, dirtyFlags,
 * guarded by the binding's lock, tracks whether a pass is pending until executeBindings resets it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draratix.mobile.R;

/**
 * The row of the wallet sheet that adds a payment method (layout view_wallet_sheet_add_row).
 */
public class ViewWalletSheetAddRowBinding extends ViewDataBinding {

  public final ImageView iconView;
  public final TextView labelText;

  /** One bit per variable, then 0x1 for a full rebind. */
  public long dirtyFlags = -1L;

  public ViewWalletSheetAddRowBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings returns the views by layout index: 0 the root LinearLayout, 1 the icon, 2 the
    // label.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private ViewWalletSheetAddRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.iconView = (ImageView) bindings[1];
    this.labelText = (TextView) bindings[2];
    ((LinearLayout) bindings[0]).setTag(null);
    this.iconView.setTag(null);
    this.labelText.setTag(null);
    // Stores this binding as the root's tag, where the data binding library looks up a view's
    // binding.
    setRootTag(root);
    invalidateAll();
  }

  public static ViewWalletSheetAddRowBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against a container, and the view
    // is not attached.
    return inflate(inflater, null, false);
  }

  public static ViewWalletSheetAddRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.view_wallet_sheet_add_row, parent, attachToParent);
  }

  public static ViewWalletSheetAddRowBinding bind(View view) {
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
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}
