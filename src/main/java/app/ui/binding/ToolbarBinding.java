/*
 * Wraps the shared toolbar layout as a plain view binding that holds its navigation button, title
 * and action button. inflate always inflates without attaching, adds the view to the parent when
 * asked and hands it to bind. bind checks each required child in order and throws, naming the
 * first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.draratix.mobile.R;

/**
 * The screen toolbar included by the refreshable screens (layout layout_toolbar): the navigation
 * button, the title and an action.
 */
public final class ToolbarBinding implements ViewBinding {

  private final Toolbar rootView;

  public final ImageButton navButton;
  public final TextView titleText;
  public final Button actionButton;

  private ToolbarBinding(Toolbar rootView, ImageButton navButton, TextView titleText, Button actionButton) {
    this.rootView = rootView;
    this.navButton = navButton;
    this.titleText = titleText;
    this.actionButton = actionButton;
  }

  @Override
  public Toolbar getRoot() {
    return rootView;
  }

  public static ToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Needs a non-null parent when attachToParent is true, because the view is then added to it by
    // hand.
    View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToolbarBinding bind(View rootView) {
    // id always holds the last ID looked up, so the exception names the first view missing. For
    // example, if the button is found but the title is not, id stays on toolbar_title.
    int id = R.id.toolbar_nav_button;
    ImageButton navButton = rootView.findViewById(id);
    if (navButton != null) {
      id = R.id.toolbar_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText != null) {
        id = R.id.toolbar_action_button;
        Button actionButton = rootView.findViewById(id);
        if (actionButton != null) {
          // The root must be a Toolbar, or this cast throws after all three lookups succeed.
          return new ToolbarBinding((Toolbar) rootView, navButton, titleText, actionButton);
        }
      }
    }
    // Reached only when a lookup returned null; getResourceName turns the ID into its resource
    // name for the message.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
