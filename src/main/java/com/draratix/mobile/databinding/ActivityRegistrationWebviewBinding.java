/*
 * Wraps the inflated registration web layout and exposes its root, error layout, WebView and
 * toolbar as typed fields. inflate builds the view tree and passes it to bind. bind looks each
 * required child up by id and throws on the first one absent, so every field of a returned binding
 * is non-null.
 */
package com.draratix.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.draratix.mobile.R;

/** View binding of activity_registration_webview: the toolbar, the web step's WebView and its error layout. */
public final class ActivityRegistrationWebviewBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final LinearLayout errorLayout;
  public final WebView registrationWebview;
  public final Toolbar toolbar;

  private ActivityRegistrationWebviewBinding(LinearLayout rootView, LinearLayout errorLayout, WebView registrationWebview, Toolbar toolbar) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.registrationWebview = registrationWebview;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityRegistrationWebviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRegistrationWebviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only lends its layout params; it is added by hand below
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_registration_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityRegistrationWebviewBinding bind(View rootView) {
    // id holds the id last looked up, so a failed lookup names that view. If error_layout is found
    // but registration_webview is missing, the message names registration_webview.
    int id = R.id.error_layout;
    LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
    if (errorLayout != null) {
      id = R.id.registration_webview;
      WebView registrationWebview = ViewBindings.findChildViewById(rootView, id);
      if (registrationWebview != null) {
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
          return new ActivityRegistrationWebviewBinding((LinearLayout) rootView, errorLayout, registrationWebview, toolbar);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
