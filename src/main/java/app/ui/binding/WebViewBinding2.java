package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import databinding.DataBindingComponent;
import databinding.DataBindingUtil2;

/**
 * Base binding that exposes a single WebView and has no model field.
 */
public abstract class WebViewBinding2 extends DataBindingUtil2 {
    public final WebView webView;

    public WebViewBinding2(DataBindingComponent component, View root, WebView webView) {
        super(component, root, 0);
        this.webView = webView;
    }
}
