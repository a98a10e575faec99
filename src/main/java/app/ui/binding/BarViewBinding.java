/*
 * Binds the bar_view layout, a label and a bar inside a LinearLayout, which declares no variables,
 * so it only resolves its views and keeps the rebind bookkeeping the data binding runtime expects.
 * Construction maps the tagged views, clears their tags and schedules one rebind; setVariable
 * declines every id and no observable field is tracked.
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

import com.draratix.mobile.R;

/**
 * A labelled bar (layout bar_view).
 */
public class BarViewBinding extends ViewDataBinding {

  public final TextView labelText;
  public final View barView;

  /** One bit per variable, then 0x1 for a full rebind. */
  public long dirtyFlags = -1L;

  public BarViewBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the inflated tree and fills a 3-slot array: 0 the root LinearLayout, 1 the
    // label, 2 the bar.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private BarViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.labelText = (TextView) bindings[1];
    this.barView = (View) bindings[2];
    ((LinearLayout) bindings[0]).setTag(null);
    this.labelText.setTag(null);
    this.barView.setTag(null);
    setRootTag(root);
    // Starts from the full-rebind flag, so hasPendingBindings reports true until the first pass
    // runs.
    invalidateAll();
  }

  public static BarViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BarViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.bar_view, parent, attachToParent);
  }

  public static BarViewBinding bind(View view) {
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
    // The layout has no variables, so any id is declined with false.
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
      // Taking and zeroing the flags under the lock lets hasPendingBindings report false once this
      // pass has run.
      this.dirtyFlags = 0;
    }
  }
}
