/*
 * Fills an adapter_unauth_addres_selection row from an AccountItemViewModel: the address text and
 * the selected state of the icon. The item is set only through setItem, which marks bit 0x2 and
 * requests a rebind. setVariable refuses every id, so setting the item by a BR id does nothing.
 * executeBindings rewrites the whole row whenever any bit is set, whether that is the item bit or
 * the full-rebind bit 0x1.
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
 * An address of the guest start/move service flow (layout adapter_unauth_addres_selection).
 */
public class AdapterUnauthAddresSelectionBinding extends ViewDataBinding {

  public final ImageView selectedIcon;
  public final TextView addressText;

  /** The row's account: its address is shown, its selection marks the icon. */
  public app.moving.unauth.AccountItemViewModel item;

  /** One bit per variable, then 0x1 for a full rebind. */
  public long dirtyFlags = -1L;

  public AdapterUnauthAddresSelectionBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root LinearLayout at 0, the icon at 1 and the address text at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private AdapterUnauthAddresSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.selectedIcon = (ImageView) bindings[1];
    this.addressText = (TextView) bindings[2];
    ((LinearLayout) bindings[0]).setTag(null);
    this.selectedIcon.setTag(null);
    this.addressText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static AdapterUnauthAddresSelectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterUnauthAddresSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.adapter_unauth_addres_selection, parent, attachToParent);
  }

  public static AdapterUnauthAddresSelectionBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  public void setItem(app.moving.unauth.AccountItemViewModel item) {
    // No property-change notification is sent here, only a rebind request, so observers of BR ids
    // do not hear of a new item.
    this.item = item;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    requestRebind();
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
    app.moving.unauth.AccountItemViewModel row = item;
    // No bit set means nothing has changed since the last pass, so the views are left as they are.
    if (dirtyFlags == 0) {
      return;
    }
    // A null item empties the address and clears the icon's selected state, so no values from an
    // earlier item remain.
    if (row == null) {
      addressText.setText(null);
      selectedIcon.setSelected(false);
      return;
    }
    // An UnauthAddressItemViewModel supplies its own address text. Any other item falls back to
    // the street address of its account details, or to null when it has none, which leaves the
    // text empty.
    addressText.setText(row instanceof app.moving.unauth.UnauthAddressItemViewModel
        ? ((app.moving.unauth.UnauthAddressItemViewModel) row).getAddressText()
        : row.getAccountDetails() == null ? null : row.getAccountDetails().getStreetAddress());
    selectedIcon.setSelected(row.getSelected());
  }
}
