/*
 * Binds the accounts-choice layout, which has no data variables, and passes only its RecyclerView
 * to ListBinding for the fragment to fill. The static viewsWithIds table lets mapBindings find
 * views that carry an id but no binding tag, placing each in a fixed slot; slot 8 is the list.
 * Every other mapped view is discarded after mapping. As in the other variable-free bindings,
 * executeBindings only clears the dirty flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draratix.mobile.R;

/**
 * Registration, the accounts to choose from (layout fragment_multiple_accounts).
 */
public class FragmentMultipleAccountsBinding extends ListBinding {

  /**
   * Keyed by view id, with the slot index in the bindings array as the value; shared by all
   * instances and filled once in the static block.
   */
  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    // Slots 1 to 7 (placeholders, divider, title) are found but kept in no field, so they are
    // reachable only through the root view.
    viewsWithIds.put(R.id.multiple_accounts_placeholder, 1);
    viewsWithIds.put(R.id.multiple_accounts_placeholder_1, 2);
    viewsWithIds.put(R.id.multiple_accounts_placeholder_2, 3);
    viewsWithIds.put(R.id.multiple_accounts_placeholder_3, 4);
    viewsWithIds.put(R.id.multiple_accounts_placeholder_4, 5);
    viewsWithIds.put(R.id.multiple_accounts_divider, 6);
    viewsWithIds.put(R.id.multiple_accounts_title, 7);
    viewsWithIds.put(R.id.multiple_accounts_list, 8);
  }


  /** One bit per variable, then 0x1 for a full rebind. */
  public long dirtyFlags = -1L;

  public FragmentMultipleAccountsBinding(DataBindingComponent bindingComponent, View root) {
    // Nine slots: the root at 0 plus the eight ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewsWithIds));
  }

  private FragmentMultipleAccountsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Only the RecyclerView at slot 8 is handed to the superclass.
    super(bindingComponent, root, (RecyclerView) bindings[8]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Sets the full-rebind bit; the pass it triggers only clears the flag.
    invalidateAll();
  }

  public static FragmentMultipleAccountsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMultipleAccountsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_multiple_accounts, parent, attachToParent);
  }

  public static FragmentMultipleAccountsBinding bind(View view) {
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
    // No layout variable exists, so every id is rejected.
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
      // The flags are read only to be cleared.
      this.dirtyFlags = 0;
    }
  }
}
