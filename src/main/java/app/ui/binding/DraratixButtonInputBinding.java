package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of the button input (layout p_c_c_draratix_button_input): the hint over the box that
 * holds the field's children, the trailing icon and the error below.
 */
public final class DraratixButtonInputBinding {

  public final LinearLayout container;
  public final TextView errorView;
  public final TextView hintView;
  public final ImageView iconView;
  public final ConstraintLayout rootLayout;

  public DraratixButtonInputBinding(LinearLayout container, TextView errorView, TextView hintView,
      ImageView iconView, ConstraintLayout rootLayout) {
    this.container = container;
    this.errorView = errorView;
    this.hintView = hintView;
    this.iconView = iconView;
    this.rootLayout = rootLayout;
  }
}
