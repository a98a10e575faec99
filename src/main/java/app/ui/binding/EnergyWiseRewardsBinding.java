/*
 * A hand-written view binding for the toolbar-and-content layout: inflate builds the layout and
 * the private constructor looks up the two frames and the call-to-action button by id.
 * getSubmitButton and getSaveButton return the same button, so screens that name it either way
 * share one view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.draratix.mobile.R;

/**
 * The toolbar-and-content screens (layout layout_toolbar_content, a view binding): the screen's
 * own layout goes into {@link #container}; its call-to-action button sits below.
 */
public final class EnergyWiseRewardsBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final FrameLayout content;
  public final FrameLayout container;
  public final Button button;

  private EnergyWiseRewardsBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.content = rootView.findViewById(R.id.content);
    this.container = rootView.findViewById(R.id.container);
    this.button = rootView.findViewById(R.id.sticky_cta_primary);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /** The call-to-action button, as the form screens name it. */
  public Button getSubmitButton() {
    return button;
  }

  public Button getSaveButton() {
    return button;
  }

  public static EnergyWiseRewardsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EnergyWiseRewardsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent produce layout parameters
    // while this method alone decides whether to add the root; with attachToParent true the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.layout_toolbar_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new EnergyWiseRewardsBinding((LinearLayout) root);
  }
}
