/*
 * Holds a WebView and a ProgressBar inside a FrameLayout for the usage widget page, found by
 * mapBindings and exposed as final fields for the fragment to drive. No layout variables exist, so
 * nothing is bound from data, and the rebind cycle only sets and clears the dirty flag.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draratix.mobile.R;

/**
 * The usage widget page (layout fragment_opower_widget).
 */
public class FragmentOpowerWidgetBinding extends ViewDataBinding {

  public final WebView webView;
  public final ProgressBar progressBar;

  /** One bit per variable, then 0x1 for a full rebind. */
  public long dirtyFlags = -1L;

  public FragmentOpowerWidgetBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root frame at 0, the web view at 1 and the progress bar at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private FragmentOpowerWidgetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed objects, so onFieldChange is never given a change to report.
    super(bindingComponent, root, 0);
    this.webView = (WebView) bindings[1];
    this.progressBar = (ProgressBar) bindings[2];
    ((FrameLayout) bindings[0]).setTag(null);
    this.webView.setTag(null);
    this.progressBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static FragmentOpowerWidgetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentOpowerWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_opower_widget, parent, attachToParent);
  }

  public static FragmentOpowerWidgetBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The pass this requests writes no view and only resets the flag.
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
    // Every variable id is rejected, because the layout declares none.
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
