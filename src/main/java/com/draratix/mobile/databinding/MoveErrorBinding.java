/*
 * Wraps the inflated move_error layout and exposes only its root. With no child views to look up,
 * there is no bind step and nothing can be reported missing.
 */
package com.draratix.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.draratix.mobile.R;

/** View binding of move_error: the stop-service flow's error step; it binds no data. */
public final class MoveErrorBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private MoveErrorBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MoveErrorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.move_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is cast directly, so the layout's top element must be a ConstraintLayout.
    return new MoveErrorBinding((ConstraintLayout) root);
  }
}
