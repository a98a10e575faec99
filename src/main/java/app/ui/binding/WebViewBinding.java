/*
 * Declares the typed holder for a web view screen: the WebView plus a WebViewModel kept in mModel,
 * with one observable slot and setModel left for a subclass.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.webkit.WebView;

import web.WebViewModel;

public abstract class WebViewBinding extends ViewDataBinding {
  public WebViewModel mModel;

  public final WebView webView;

  public WebViewBinding(DataBindingComponent _bindingComponent, View _root,
      WebView webView) {
    super(_bindingComponent, _root, 1);
    this.webView = webView;
  }

  public abstract void setModel(WebViewModel model);
}
