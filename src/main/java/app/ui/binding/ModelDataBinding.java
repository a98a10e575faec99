/*
 * Abstract ViewDataBinding with a public ChartData field. Its constructor forwards its int
 * unchanged to ViewDataBinding as the local field count.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import app.chart.ChartData;

public abstract class ModelDataBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX;
    public ChartData model;

    static {
        DEFAULT_INDEX = 0;
    }

    public ModelDataBinding(final Object bindingComponent, final View root, final int fieldId) {
        super(bindingComponent, root, fieldId);
    }
}
