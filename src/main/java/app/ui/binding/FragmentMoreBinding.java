/*
 * Binds the more tab layout, a root LinearLayout with a RecyclerView and a version TextView, and
 * declares no variables. The constructor maps three views, clears their tags, marks the root and
 * calls invalidateAll; executeBindings then just resets the flags.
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
 * The more tab (layout fragment_more): the list of more screens and the app version.
 */
public class FragmentMoreBinding extends ViewDataBinding {

  public final RecyclerView recyclerView;
  public final TextView versionText;

  /** One bit per variable, then 0x1 for a full rebind. */
  public long dirtyFlags = -1L;

  public FragmentMoreBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: 0 the root, 1 the list and 2 the version text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private FragmentMoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.recyclerView = (RecyclerView) bindings[1];
    this.versionText = (TextView) bindings[2];
    ((LinearLayout) bindings[0]).setTag(null);
    this.recyclerView.setTag(null);
    this.versionText.setTag(null);
    // setRootTag stores this binding on the root, so DataBindingUtil.bind on the same view returns
    // it instead of building a new one.
    setRootTag(root);
    invalidateAll();
  }

  public static FragmentMoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_more, parent, attachToParent);
  }

  public static FragmentMoreBinding bind(View view) {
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
    // Every id is refused, so a setVariable call reports that nothing was set.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable is registered (the local field count is 0), so there is no field change to
    // react to.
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
