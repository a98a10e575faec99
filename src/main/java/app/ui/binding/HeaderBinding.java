/*
 * Holds direct references to the refreshable header's back button and title, found by id in an
 * inflated root. inflate builds the view tree and passes it to bind, which checks that both views
 * exist before it builds the holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.draratix.mobile.R;

/**
 * The header included by the refreshable detail screens (layout layout_refreshable_header): a back
 * button and the screen's heading.
 */
public final class HeaderBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final ImageButton backButton;
  public final TextView headerTitle;

  private HeaderBinding(LinearLayout rootView, ImageButton backButton, TextView headerTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.headerTitle = headerTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root afterwards. Passing attachToParent true with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_refreshable_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HeaderBinding bind(View rootView) {
    // id is set before each lookup, so the exception below names whichever view was missing first.
    int id = R.id.header_back_button;
    ImageButton backButton = rootView.findViewById(id);
    if (backButton != null) {
      id = R.id.header_title;
      TextView headerTitle = rootView.findViewById(id);
      if (headerTitle != null) {
        // The root is cast to LinearLayout, so a root of another type throws ClassCastException.
        return new HeaderBinding((LinearLayout) rootView, backButton, headerTitle);
      }
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
