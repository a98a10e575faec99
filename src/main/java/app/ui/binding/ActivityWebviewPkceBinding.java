/*
 * Binds the activity_webview_pkce layout, exposes its WebView and holds a ForgotPasswordViewModel
 * variable. Setting the model, directly or through setVariable with BR.viewModel, stores it, marks
 * bit 0x1, notifies BR.viewModel listeners and requests a rebind. executeBindings clears the flags
 * and reads the model but writes nothing to the views, so the WebView is configured by the code
 * that holds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draratix.mobile.BR;
import com.draratix.mobile.R;
import passwordreset.ForgotPasswordViewModel;

/**
 * The forgot-password page (layout activity_webview_pkce).
 */
public class ActivityWebviewPkceBinding extends ViewDataBinding {

  public final WebView webView;
  public ForgotPasswordViewModel viewModel;

  /** One bit per variable, then 0x2 for a full rebind. */
  public long dirtyFlags = -1L;

  public ActivityWebviewPkceBinding(DataBindingComponent bindingComponent, View root) {
    // Two slots: the root LinearLayout at 0 and the WebView at 1, both located by their binding
    // tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private ActivityWebviewPkceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.webView = (WebView) bindings[1];
    ((LinearLayout) bindings[0]).setTag(null);
    // The tags that mapBindings read are cleared once the views are mapped, which leaves each
    // view's tag free for other code.
    this.webView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static ActivityWebviewPkceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWebviewPkceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_webview_pkce, parent, attachToParent);
  }

  public static ActivityWebviewPkceBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the full-rebind bit, one place above the single variable bit 0x1.
      dirtyFlags = 0x2L;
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
    if (BR.viewModel == variableId) {
      // A value of another type under this id throws ClassCastException; null is accepted and
      // clears the model.
      setViewModel((ForgotPasswordViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(ForgotPasswordViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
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
    ForgotPasswordViewModel viewModel = this.viewModel;
  }
}
