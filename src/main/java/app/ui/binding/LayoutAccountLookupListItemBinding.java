/*
 * Wraps an inflated account lookup row and exposes its selection icon and two text views as
 * fields. The constructor maps the view tree into an array, keeps the three children and requests
 * a first rebind. With no bound variables, the only shared state is the dirty flag, which
 * invalidateAll sets, hasPendingBindings reports and executeBindings clears.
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
 * An account found by the account lookup (layout layout_account_lookup_list_item).
 */
public class LayoutAccountLookupListItemBinding extends ViewDataBinding {

  public final ImageView selectedIcon;
  public final TextView accountText;
  public final TextView addressText;

  /** One bit per variable, then 0x1 for a full rebind. */
  public long dirtyFlags = -1L;

  public LayoutAccountLookupListItemBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills a four-slot array, slot 0 for the root and slots 1 to 3 for the children
    // cast below; a layout with other view types at those slots fails those casts with
    // ClassCastException.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }

  private LayoutAccountLookupListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.selectedIcon = (ImageView) bindings[1];
    this.accountText = (TextView) bindings[2];
    this.addressText = (TextView) bindings[3];
    ((LinearLayout) bindings[0]).setTag(null);
    this.selectedIcon.setTag(null);
    this.accountText.setTag(null);
    this.addressText.setTag(null);
    setRootTag(root);
    // Runs last, after every field is assigned, so the rebind it schedules sees a complete
    // binding.
    invalidateAll();
  }

  public static LayoutAccountLookupListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutAccountLookupListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_account_lookup_list_item, parent, attachToParent);
  }

  public static LayoutAccountLookupListItemBinding bind(View view) {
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
      // Copying and zeroing the flags in one locked step means a flag set by another thread after
      // this point stays pending for the next pass instead of being wiped.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}
