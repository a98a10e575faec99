package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.move.dialogs.SeamlessEligibilityViewModel;

/**
 * Pairs a check box with its label and holds the SeamlessEligibilityViewModel that setCheckModel
 * supplies.
 */
public abstract class CheckBoxRowBinding
  extends Z1.j_2
{
  public static final int sCheckBoxFlag = 0;
  
  public final CheckBox checkBox;
  
  public final TextView checkLabel;
  
  public SeamlessEligibilityViewModel checkModel;
  
  public CheckBoxRowBinding(Z1.d_2 paramDataBindingComponent, View paramView, CheckBox paramCheckBox, TextView paramTextView)
  {
    super(paramDataBindingComponent, paramView, 1);
    checkBox = paramCheckBox;
    checkLabel = paramTextView;
  }
  
  public abstract void setCheckModel(SeamlessEligibilityViewModel paramSeamlessEligibilityViewModel);
}
