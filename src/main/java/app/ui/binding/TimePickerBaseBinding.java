package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.dashboard.ui.TimePickerViewModel;

/**
 * The time picker dialog (layout time_picker_fragment): hour, minute and AM/PM pickers with the done
 * and cancel buttons.
 */
public abstract class TimePickerBaseBinding extends ViewDataBinding {

  public TimePickerViewModel timeModel;
  /** The same model, as the time picker dialog reads it. */
  public TimePickerViewModel viewModel;
  public View.OnClickListener positiveListener;
  public View.OnClickListener negativeListener;

  protected TimePickerBaseBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public abstract void setViewModel(TimePickerViewModel timeModel);

  public abstract void setOnDoneClick(View.OnClickListener positiveListener);

  public abstract void setOnCancelClick(View.OnClickListener negativeListener);
}
