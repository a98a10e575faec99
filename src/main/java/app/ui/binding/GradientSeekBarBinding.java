/*
 * Holds one GradientSeekBar and a ThermostatController model that a subclass sets through
 * setSeekModel. The constructor stores the bar and reserves one observable slot.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import com.draratix.mobile.ui.common.control.GradientSeekBar;

import app.thermostat.ui.ThermostatController;

public abstract class GradientSeekBarBinding
  extends ViewDataBinding
{
  public static final int sSeekFlag = 0;
  
  public final GradientSeekBar seekBar;
  /**
   * This class leaves it null.
   */
  public ThermostatController seekModel;
  
  public GradientSeekBarBinding(DataBindingComponent paramDataBindingComponent, View paramView, GradientSeekBar paramGradientSeekBar)
  {
    super(paramDataBindingComponent, paramView, 1);
    seekBar = paramGradientSeekBar;
  }
  
  public abstract void setSeekModel(ThermostatController paramThermostatController);
}
