/*
 * Base data-binding holder pairing a title TextView and a body TextView with a TitledTextModel
 * field and one reserved observable slot. The constructor only stores the two views, so the model
 * field starts null. MAX_LINES is fixed at 0.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.model.TitledTextModel;

public abstract class TitledTextBinding extends ViewDataBinding {
    public static final int MAX_LINES;
    public TitledTextModel model;
    public final TextView titleText;
    public final TextView bodyText;

    static {
        MAX_LINES = 0;
    }

    public TitledTextBinding(DataBindingComponent bindingComponent, View root, TextView titleText, TextView bodyText) {
        super(bindingComponent, root, 1);
        this.titleText = titleText;
        this.bodyText = bodyText;
    }
}
