/*
 * Abstract data-binding holder exposing a single WebView; the 0 passed to ViewDataBinding means it
 * reserves no local observable slots.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.webkit.WebView;


public abstract class WebViewBinding2 extends ViewDataBinding {
    public final WebView webView;

    public WebViewBinding2(DataBindingComponent component, View root, WebView webView) {
        super(component, root, 0);
        this.webView = webView;
    }
}
