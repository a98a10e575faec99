/*
 * Binds the account selection layout, a root LinearLayout holding a title TextView and a
 * RecyclerView, and declares no data variables. The constructor collects the three views through
 * mapBindings, clears their binding tags and schedules one rebind. After that the binding keeps
 * only its dirty flags, which invalidateAll sets, hasPendingBindings reads and executeBindings
 * clears.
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
import androidx.recyclerview.widget.RecyclerView;

import com.draratix.mobile.R;

/**
 * Guest start/move service, the addresses of the account (layout fragment_account_selection).
 */
public class FragmentAccountSelectionBinding extends ViewDataBinding {

  public final TextView titleText;
  public final RecyclerView rvAddressList;

  /** One bit per variable, then 0x1 for a full rebind. */
  public long dirtyFlags = -1L;

  public FragmentAccountSelectionBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings returns one slot per tagged view, three here, indexed as the layout numbers
    // them: 0 is the root, 1 the title and 2 the list.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private FragmentAccountSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.titleText = (TextView) bindings[1];
    this.rvAddressList = (RecyclerView) bindings[2];
    ((LinearLayout) bindings[0]).setTag(null);
    // Clearing the tags that mapBindings matched on the root, the title and the list keeps those
    // views from being matched again; setRootTag then marks the root with this binding.
    this.titleText.setTag(null);
    this.rvAddressList.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static FragmentAccountSelectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAccountSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_account_selection, parent, attachToParent);
  }

  public static FragmentAccountSelectionBinding bind(View view) {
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
    // The layout has no expressions, so reading and zeroing the flags is the whole pass;
    // afterwards hasPendingBindings returns false until invalidateAll runs again.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}
