/*
 * Binds the account-switch sheet to an AccountSheetViewModel and rebuilds its RecyclerView adapter
 * when the model's list inputs change. setItem registers the model in observable slot 0 and marks
 * the item bit. onFieldChange marks the same bit when the model reports a change to the accounts,
 * the click listener, the inactive-account flag or all fields. executeBindings then builds a new
 * AccountSheetAdapter from those three values. The RecyclerView comes from the parent binding's
 * constructor, and the item field it fills is defined there too.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import accountsheet.AccountSheetAdapter;
import accountsheet.AccountSheetViewModel;
import com.draratix.mobile.BR;
import com.draratix.mobile.R;

/**
 * The account sheet (layout sheet_account_list): the accounts to switch to.
 */
public class SheetAccountListBinding extends RecyclerItemBinding {

  /**
   * Slots for views found by ID: close button at 2, title at 3. The root at 0 and the list at 1
   * come from binding tags.
   */
  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(R.id.account_sheet_title, 3);
    viewsWithIds.put(R.id.account_sheet_close, 2);
  }


  /** One bit per variable, then 0x2 for a full rebind. */
  public long dirtyFlags = -1L;

  public SheetAccountListBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: root, list, close button and title; only the root and the list are kept.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewsWithIds));
  }

  private SheetAccountListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 must hold the RecyclerView, which the parent binding stores as recyclerView.
    super(bindingComponent, root, (RecyclerView) bindings[1]);
    ((LinearLayout) bindings[0]).setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static SheetAccountListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SheetAccountListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.sheet_account_list, parent, attachToParent);
  }

  public static SheetAccountListBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the full-rebind bit; 0x1 is the item bit, which the model's field changes also set.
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
    if (BR.item == variableId) {
      setItem((AccountSheetViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setItem(AccountSheetViewModel item) {
    // Registering in slot 0 makes the model's property changes arrive in onFieldChange with
    // localFieldId 0; passing null drops the earlier registration.
    updateRegistration(0, item);
    this.item = item;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 is registered; a change to any other property returns false and triggers no
    // rebind.
    if (localFieldId == 0) {
      synchronized (this) {
        // The accounts, their click listener and whether inactive ones are disabled build the list.
        if (fieldId == BR._all || fieldId == BR.customerAccounts || fieldId == BR.clickListener || fieldId == BR.disableInactiveAccounts) {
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
      this.dirtyFlags = 0;
    }
    AccountSheetViewModel item = this.item;
    // The sheet's list: one row per account, built again when the accounts arrive.
    if ((dirtyFlags & 0x3L) != 0 && item != null && item.getClickListener() != null) {
      // A new adapter is built on every pass, even when only the listener or the inactive flag
      // changed.
      recyclerView.setAdapter(new AccountSheetAdapter(item.getCustomerAccounts(), item.getDisableInactiveAccounts(), item.getClickListener()));
    }
  }
}
