package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import com.draratix.mobile.ui.common.container.DraratixButtonInputWrapper;
import com.draratix.mobile.ui.common.control.DraratixSegmentedControl;

import app.thermostat.ui.ScheduleListState;

/**
 * Holds a schedule form's views: three input wrappers, four labels and one segmented control. It
 * also holds the ScheduleListState passed to setFormModel.
 */
public abstract class FormInputBinding2
  extends ViewDataBinding
{
  public static final int sDefaultFlag = 0;

  public ScheduleListState viewModel;
  
  public final DraratixButtonInputWrapper firstInput;
  
  public final DraratixButtonInputWrapper secondInput;
  
  public final LabelView firstLabel;
  
  public final DraratixButtonInputWrapper thirdInput;
  
  public final LabelView secondLabel;
  
  public final DraratixSegmentedControl segmentedControl;
  
  public final LabelView thirdLabel;
  
  public final LabelView fourthLabel;
  
  /**
   * Go by type and position, not parameter names. The wrappers are assigned in order to
   * firstInput, secondInput and thirdInput, and the first LabelView goes to firstLabel.
   */
  public FormInputBinding2(DataBindingComponent paramDataBindingComponent, View paramView, DraratixButtonInputWrapper paramSegmentedControl, DraratixButtonInputWrapper paramLabelView, LabelView paramDraratixSegmentedControl, DraratixButtonInputWrapper paramLabelView1, LabelView secondLabel, DraratixSegmentedControl segmentedControl, LabelView thirdLabel, LabelView fourthLabel)
  {
    super(paramDataBindingComponent, paramView, 5);
    firstInput = paramSegmentedControl;
    secondInput = paramLabelView;
    firstLabel = paramDraratixSegmentedControl;
    thirdInput = paramLabelView1;
    this.secondLabel = secondLabel;
    this.segmentedControl = segmentedControl;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
  }
  
  public abstract void setFormModel(ScheduleListState paramScheduleListState);
}
