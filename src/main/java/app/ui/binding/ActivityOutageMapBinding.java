/*
 * Gives typed access to the outage map's content layout and web view, plus a helper that sets the
 * toolbar title. The content layout at slot 1 is found by binding tag, while the app bar, toolbar
 * and web view at slots 2 to 4 come from the id table. Only the root and the content layout
 * therefore have their tags cleared. The layout has no variables; invalidateAll sets the
 * full-rebind bit and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draratix.mobile.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * The outage map (layout activity_outage_map): the map page in a web view under the toolbar.
 */
public class ActivityOutageMapBinding extends ViewDataBinding {

  /**
   * The toolbar at slot 3 is not kept, so the title helper looks it up by id on each call. That
   * lookup needs the id to be present in the inflated root.
   */
  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(R.id.outage_map_app_bar, 2);
    viewsWithIds.put(R.id.outage_map_toolbar, 3);
    viewsWithIds.put(R.id.outage_map_web_view, 4);
  }

  public final LinearLayout contentLayout;
  public final WebView webView;

  /** One bit per variable, then 0x1 for a full rebind. */
  public long dirtyFlags = -1L;

  public ActivityOutageMapBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewsWithIds));
  }

  private ActivityOutageMapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observed fields, since no variable can be set.
    super(bindingComponent, root, 0);
    this.contentLayout = (LinearLayout) bindings[1];
    this.webView = (WebView) bindings[4];
    ((RelativeLayout) bindings[0]).setTag(null);
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static ActivityOutageMapBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityOutageMapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_outage_map, parent, attachToParent);
  }

  public static ActivityOutageMapBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  /** The map's title, shown in the toolbar. */
  public void setTitle(String title) {
    ((androidx.appcompat.widget.Toolbar) getRoot().findViewById(R.id.outage_map_toolbar)).setTitle(title);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 means a full rebind; hasPendingBindings stays true until executeBindings sets the
      // flags to zero.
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
    // Rejects every variable id.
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
