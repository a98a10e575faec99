package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratix.mobile.ui.common.control.DraratixSegmentedControl;

import model.SegmentedHeaderModel;

/**
 * Header views with a segmented control for one SegmentedHeaderModel; no setter is declared here.
 */
public abstract class SegmentedHeaderBinding extends ViewDataBinding {

  /**
   * Set in a static block, so it is not a compile-time constant and callers don't inline it.
   */
  public static final int DEFAULT_FLAGS;

  public SegmentedHeaderModel model;

  public final ConstraintLayout rootLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ImageView iconView;

  public final TextView valueText;

  public final TextView captionText;

  public final DraratixSegmentedControl segmentedControl;

  static {
    DEFAULT_FLAGS = 0;
  }

  public SegmentedHeaderBinding(DataBindingComponent bindingComponent, View root,
      ConstraintLayout rootLayout, TextView titleText, TextView subtitleText, ImageView iconView,
      TextView valueText, TextView captionText, DraratixSegmentedControl segmentedControl) {
    // localFieldCount 1: one observed variable.
    super(bindingComponent, root, 1);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconView = iconView;
    this.valueText = valueText;
    this.captionText = captionText;
    this.segmentedControl = segmentedControl;
  }
}
