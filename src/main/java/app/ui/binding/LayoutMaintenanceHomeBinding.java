/*
 * Wraps the maintenance notice layout for a tab and exposes its message view. The message view is
 * found by its resource id through the static viewsWithIds table, which mapBindings consults while
 * walking the tree. With no variables, a rebind only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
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
 * The maintenance notice of a tab (layout layout_maintenance_home).
 */
public class LayoutMaintenanceHomeBinding extends ViewDataBinding {

  /**
   * Maps a view id to its slot in the array mapBindings builds; it is filled once in the static
   * block below and read by each constructor call.
   */
  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(R.id.maintenance_message_text, 1);
  }

  public final TextView messageText;

  /** One bit per variable, then 0x1 for a full rebind. */
  public long dirtyFlags = -1L;

  public LayoutMaintenanceHomeBinding(DataBindingComponent bindingComponent, View root) {
    // Two slots: 0 for the root and 1 for the view whose id viewsWithIds maps to 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewsWithIds));
  }

  private LayoutMaintenanceHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.messageText = (TextView) bindings[1];
    ((LinearLayout) bindings[0]).setTag(null);
    // Only the root's binding tag is cleared above, since the message view was located by id; the
    // root then gets this binding as its tag.
    setRootTag(root);
    invalidateAll();
  }

  public static LayoutMaintenanceHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutMaintenanceHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_maintenance_home, parent, attachToParent);
  }

  public static LayoutMaintenanceHomeBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    // Schedules executeBindings rather than running it now; executePendingBindings runs it at once
    // when a caller needs the views current.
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
