package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import databinding.DataBindingComponent;
import databinding.DataBindingUtil2;

/**
 * Base binding for a layout whose only exposed view is one TextView. It has no model field.
 */
public abstract class TextViewBinding extends DataBindingUtil2 {
    public final TextView textView;

    public TextViewBinding(DataBindingComponent component, View root, TextView textView) {
        super(component, root, 0);
        this.textView = textView;
    }
}
