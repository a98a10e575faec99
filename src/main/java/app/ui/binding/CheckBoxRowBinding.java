/*
 * Holds a check box, its label and a SeamlessEligibilityViewModel that a subclass assigns through
 * setCheckModel. The constructor reserves one observable slot, and inflate builds the binding from
 * the moving terminate-agreement layout.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.move.dialogs.SeamlessEligibilityViewModel;

public abstract class CheckBoxRowBinding
  extends ViewDataBinding
{
  public static final int sCheckBoxFlag = 0;
  
  public final CheckBox checkBox;
  
  public final TextView checkLabel;
  
  public SeamlessEligibilityViewModel checkModel;
  
  public CheckBoxRowBinding(DataBindingComponent paramDataBindingComponent, View paramView, CheckBox paramCheckBox, TextView paramTextView)
  {
    super(paramDataBindingComponent, paramView, 1);
    checkBox = paramCheckBox;
    checkLabel = paramTextView;
  }
  
  public abstract void setCheckModel(SeamlessEligibilityViewModel paramSeamlessEligibilityViewModel);

  /** The terminate-agreement layout, bound by the mapper's binding of it. */
  public static CheckBoxRowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // DataBindingUtil.inflate returns that layout's generated binding, typed here through
    // generics, so that binding must be a CheckBoxRowBinding or the assignment throws
    // ClassCastException.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.draratix.mobile.R.layout.fragment_moving_terminate_agreement, parent, attachToParent);
  }
}
