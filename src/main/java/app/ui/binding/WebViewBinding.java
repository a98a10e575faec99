package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import web.WebViewModel;

/**
 * Holds one WebView; the model is assigned through setModel, and super gets 1.
 */
public abstract class WebViewBinding extends Z1.j_2 {
  public WebViewModel mModel;

  public final WebView webView;

  public WebViewBinding(Z1.d_2 _bindingComponent, View _root,
      WebView webView) {
    super(_bindingComponent, _root, 1);
    this.webView = webView;
  }

  public abstract void setModel(WebViewModel model);
}
