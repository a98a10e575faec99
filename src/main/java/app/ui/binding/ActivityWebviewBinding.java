/*
 * Binds the activity_webview layout and exposes only its WebView, which is found through an
 * id-to-slot table rather than a binding tag. The app bar and toolbar also get slots in the
 * bindings array but have no fields. With no variables, setVariable refuses every id and a rebind
 * does nothing but clear the dirty flags, so the page and toolbar are driven by the code that
 * holds this binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draratix.mobile.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * A web page under a toolbar (layout activity_webview).
 */
public class ActivityWebviewBinding extends ViewDataBinding {

  /**
   * Slots 1 to 3 are filled by view id during mapBindings; slot 0 is the root LinearLayout.
   */
  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(R.id.webview_app_bar, 1);
    viewsWithIds.put(R.id.webview_toolbar, 2);
    viewsWithIds.put(R.id.webview, 3);
  }

  public final WebView webView;

  /** One bit per variable, then 0x1 for a full rebind. */
  public long dirtyFlags = -1L;

  public ActivityWebviewBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots are needed because the highest slot used in viewsWithIds is 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewsWithIds));
  }

  private ActivityWebviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Slot 3 is the view with id webview, as registered in the static block; moving that entry
    // means updating this index.
    this.webView = (WebView) bindings[3];
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static ActivityWebviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWebviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_webview, parent, attachToParent);
  }

  public static ActivityWebviewBinding bind(View view) {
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
      // Nothing reads the snapshot; clearing the field is what makes hasPendingBindings return
      // false after the pass.
      this.dirtyFlags = 0;
    }
  }
}
