/*
 * Abstract base for a date-selection input: title, subtitle and helper texts, a segmented control,
 * a button input wrapper, a Group and several icon and label pairs, with a DateSelectionViewModel
 * as its content. The constructor only stores the views in parameter order and reserves one
 * observed local field. Subclasses implement setContent. NO_STATE is fixed at 0 in the static
 * block.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.draratix.mobile.ui.common.container.DraratixButtonInputWrapper;
import com.draratix.mobile.ui.common.control.DraratixSegmentedControl;

import stopservice.DateSelectionViewModel;

public abstract class SegmentedInputBinding extends ViewDataBinding {

  public static final int NO_STATE;

  /**
   * Not assigned here; it remains null until a subclass's setContent or another caller sets it.
   */
  public DateSelectionViewModel content;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView helperText;

  public final DraratixSegmentedControl segmentedControl;

  public final DraratixButtonInputWrapper inputWrapper;

  public final Group group;

  public final ImageView startIcon;

  public final TextView startLabel;

  public final ImageView middleIcon;

  public final TextView middleLabel;

  public final ImageView endIcon;

  public final TextView endLabel;

  public final ImageView extraIcon;

  public final TextView extraLabel;

  public final ImageView trailingIcon;

  static {
    NO_STATE = 0;
  }

  /**
   * Icons and labels alternate in the parameter list (start, middle, end, extra), and trailingIcon
   * has no label, so callers must keep exactly this order.
   */
  public SegmentedInputBinding(DataBindingComponent bindingComponent, View root,
      TextView titleText, TextView subtitleText, TextView helperText,
      DraratixSegmentedControl segmentedControl, DraratixButtonInputWrapper inputWrapper, Group group,
      ImageView startIcon, TextView startLabel, ImageView middleIcon, TextView middleLabel,
      ImageView endIcon, TextView endLabel, ImageView extraIcon, TextView extraLabel,
      ImageView trailingIcon) {
    super(bindingComponent, root, 1);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.helperText = helperText;
    this.segmentedControl = segmentedControl;
    this.inputWrapper = inputWrapper;
    this.group = group;
    this.startIcon = startIcon;
    this.startLabel = startLabel;
    this.middleIcon = middleIcon;
    this.middleLabel = middleLabel;
    this.endIcon = endIcon;
    this.endLabel = endLabel;
    this.extraIcon = extraIcon;
    this.extraLabel = extraLabel;
    this.trailingIcon = trailingIcon;
  }

  public abstract void setContent(DateSelectionViewModel content);
}
