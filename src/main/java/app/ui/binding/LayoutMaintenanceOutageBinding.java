/*
 * Wraps the outage tab's maintenance notice and exposes two of its text views. Seven child views
 * are located by id through viewsWithIds into an eight-slot array, and the constructor keeps slot
 * 2 as messageText and slot 6 as statusText. No variables are bound, so the dirty flag only moves
 * between invalidateAll, which sets it, and executeBindings, which clears it.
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

import com.draratix.mobile.R;

/**
 * The maintenance notice of the outage tab (layout layout_maintenance_outage).
 */
public class LayoutMaintenanceOutageBinding extends ViewDataBinding {

  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    // Each slot number from 1 to 7 has to stay below the eight slots passed to mapBindings, or
    // writing that slot would run past the array.
    viewsWithIds.put(R.id.maintenance_outage_icon, 1);
    viewsWithIds.put(R.id.maintenance_outage_message, 2);
    viewsWithIds.put(R.id.maintenance_outage_subtitle, 3);
    viewsWithIds.put(R.id.maintenance_outage_title, 4);
    viewsWithIds.put(R.id.maintenance_outage_divider, 5);
    viewsWithIds.put(R.id.maintenance_outage_status, 6);
    viewsWithIds.put(R.id.maintenance_outage_detail, 7);
  }

  public final TextView messageText;
  public final TextView statusText;

  /** One bit per variable, then 0x1 for a full rebind. */
  public long dirtyFlags = -1L;

  public LayoutMaintenanceOutageBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewsWithIds));
  }

  private LayoutMaintenanceOutageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Example: the view with id maintenance_outage_message goes into slot 2 and the one with
    // maintenance_outage_status into slot 6, so these two casts depend on those table entries.
    this.messageText = (TextView) bindings[2];
    this.statusText = (TextView) bindings[6];
    ((LinearLayout) bindings[0]).setTag(null);
    // The root is the only view whose tag is cleared just above, because the children were found
    // through the id table; the root then gets this binding as its tag.
    setRootTag(root);
    invalidateAll();
  }

  public static LayoutMaintenanceOutageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutMaintenanceOutageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_maintenance_outage, parent, attachToParent);
  }

  public static LayoutMaintenanceOutageBinding bind(View view) {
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
      // Afterwards hasPendingBindings returns false until the next invalidateAll.
      this.dirtyFlags = 0;
    }
  }
}
