/*
 * Holds the views of a schedule form, three button input wrappers, four labels and a segmented
 * control, together with a ScheduleListState that a subclass sets through setFormModel. The
 * constructor only stores the views it is given and reserves five observable slots.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;

import com.draratix.mobile.ui.common.container.DraratixButtonInputWrapper;
import com.draratix.mobile.ui.common.control.DraratixSegmentedControl;

import app.thermostat.ui.ScheduleListState;

public abstract class FormInputBinding2
  extends ViewDataBinding
{
  public static final int sDefaultFlag = 0;

  /**
   * The field is named viewModel while its setter is setFormModel, and this class leaves it null.
   */
  public ScheduleListState viewModel;
  
  public final DraratixButtonInputWrapper firstInput;
  
  public final DraratixButtonInputWrapper secondInput;
  
  public final TextView firstLabel;
  
  public final DraratixButtonInputWrapper thirdInput;
  
  public final TextView secondLabel;
  
  public final DraratixSegmentedControl segmentedControl;
  
  public final TextView thirdLabel;
  
  public final TextView fourthLabel;
  
  /**
   * Go by type and position, not parameter names. The wrappers are assigned in order to
   * firstInput, secondInput and thirdInput, and the first TextView goes to firstLabel.
   */
  public FormInputBinding2(DataBindingComponent paramDataBindingComponent, View paramView, DraratixButtonInputWrapper firstInput, DraratixButtonInputWrapper secondInput, TextView firstLabel, DraratixButtonInputWrapper thirdInput, TextView secondLabel, DraratixSegmentedControl segmentedControl, TextView thirdLabel, TextView fourthLabel)
  {
    // Five observable slots are reserved with ViewDataBinding for this layout's bound expressions.
    super(paramDataBindingComponent, paramView, 5);
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.firstLabel = firstLabel;
    this.thirdInput = thirdInput;
    this.secondLabel = secondLabel;
    this.segmentedControl = segmentedControl;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
  }
  
  public abstract void setFormModel(ScheduleListState paramScheduleListState);
}
