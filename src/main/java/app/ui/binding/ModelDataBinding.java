package app.ui.binding;

import android.view.View;

import app.chart.ChartData;
import databinding.DataBindingUtil2;

/**
 * Holds a ChartData model and binds no views of its own.
 */
public abstract class ModelDataBinding extends DataBindingUtil2 {
    public static final int DEFAULT_INDEX;
    public ChartData model;

    static {
        DEFAULT_INDEX = 0;
    }

    public ModelDataBinding(final Object bindingComponent, final View root, final int fieldId) {
        super(bindingComponent, root, fieldId);
    }
}
