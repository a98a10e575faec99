/*
 * Wraps the light-screen variant of the no-network notice, with the same message text and retry
 * button at slots 1 and 2. Construction maps the views, clears their binding tags, records the
 * binding on the root and schedules a rebind. No variable or observable field is bound, so
 * setVariable and onFieldChange decline every call and executeBindings only resets the flag.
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
 * The no-network notice on a light screen (layout layout_no_network_light).
 */
public class LayoutNoNetworkLightBinding extends ViewDataBinding {

  public final TextView messageText;
  public final Button retryButton;

  /** One bit per variable, then 0x1 for a full rebind. */
  public long dirtyFlags = -1L;

  public LayoutNoNetworkLightBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private LayoutNoNetworkLightBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.messageText = (TextView) bindings[1];
    this.retryButton = (Button) bindings[2];
    ((LinearLayout) bindings[0]).setTag(null);
    this.messageText.setTag(null);
    this.retryButton.setTag(null);
    // Records this binding on the root view, so DataBindingUtil.bind on the same root returns this
    // instance.
    setRootTag(root);
    invalidateAll();
  }

  public static LayoutNoNetworkLightBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutNoNetworkLightBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_no_network_light, parent, attachToParent);
  }

  public static LayoutNoNetworkLightBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    // The request is made outside the lock, which guards only the flag write.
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
    // Every id is declined, so a generic setVariable call on this binding stores nothing and
    // reports false.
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
