/*
 * Abstract binding that holds a layout's two gradient seek bars and a button input wrapper, plus
 * the ScheduleEditState model that a subclass's setModel receives and binds into those views.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import app.thermostat.ui.ScheduleEditState;
import com.draratix.mobile.ui.common.container.DraratixButtonInputWrapper;
import com.draratix.mobile.ui.common.control.GradientSeekBar;

public abstract class GradientSeekBarBinding2 extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    public final GradientSeekBar maxSeekBar;
    public final GradientSeekBar minSeekBar;
    public ScheduleEditState model;
    public final DraratixButtonInputWrapper inputWrapper;

    public GradientSeekBarBinding2(DataBindingComponent component, View view, GradientSeekBar gradientSeekBar, GradientSeekBar gradientSeekBar2, DraratixButtonInputWrapper draratixButtonInputWrapper) {
        // The third argument reserves one local observable field slot with ViewDataBinding.
        super(component, view, 1);
        // The first seek-bar argument becomes minSeekBar and the second becomes maxSeekBar, so
        // callers must pass them in that order.
        this.minSeekBar = gradientSeekBar;
        this.maxSeekBar = gradientSeekBar2;
        this.inputWrapper = draratixButtonInputWrapper;
    }

    public abstract void setModel(ScheduleEditState scheduleEditState);
}
