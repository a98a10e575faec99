/*
 * Binds the outage tab layout, whose root LinearLayout holds two TextViews and two Buttons. The
 * binding has no variables or expressions, so callers fill and wire these views themselves. The
 * constructor maps five views, clears their tags and requests a rebind, and executeBindings then
 * only resets the dirty flags.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draratix.mobile.R;

/**
 * The outage tab for BGE accounts (layout fragment_bge_outage): the outage status and the actions to
 * report an outage or open the map.
 */
public class FragmentBgeOutageBinding extends ViewDataBinding {

  public final TextView statusText;
  public final TextView detailText;
  public final Button reportButton;
  public final Button mapButton;

  /** One bit per variable, then 0x1 for a full rebind. */
  public long dirtyFlags = -1L;

  public FragmentBgeOutageBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots: 0 the root, 1 and 2 the status and detail texts, 3 and 4 the report and map
    // buttons.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
  }

  private FragmentBgeOutageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable object is ever registered, which is why
    // onFieldChange returns false.
    super(bindingComponent, root, 0);
    this.statusText = (TextView) bindings[1];
    this.detailText = (TextView) bindings[2];
    this.reportButton = (Button) bindings[3];
    this.mapButton = (Button) bindings[4];
    ((LinearLayout) bindings[0]).setTag(null);
    this.statusText.setTag(null);
    this.detailText.setTag(null);
    this.reportButton.setTag(null);
    this.mapButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static FragmentBgeOutageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBgeOutageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_bge_outage, parent, attachToParent);
  }

  public static FragmentBgeOutageBinding bind(View view) {
    // Returns the binding already attached to the view, or creates one from it; the view must be a
    // root inflated from this layout.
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
    // Any nonzero flag counts as pending; right after construction that is the 0x1 set by
    // invalidateAll.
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
