/*
 * Base binding for an icon with title, subtitle and value texts, backed by a SummaryViewModel. It
 * only stores the four views and declares setViewModel. The superclass constructor reserves one
 * observable slot for the view model.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.buildinfo.SummaryViewModel;

public abstract class SummaryBinding2 extends ViewDataBinding {
    public SummaryViewModel viewModel;

    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView valueView;

    public SummaryBinding2(DataBindingComponent bindingComponent, View root, ImageView iconView, TextView titleView, TextView subtitleView, TextView valueView) {
        super(bindingComponent, root, 1);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
    }

    public abstract void setViewModel(SummaryViewModel viewModel);

}
