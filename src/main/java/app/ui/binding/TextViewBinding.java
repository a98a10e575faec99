/*
 * Abstract data-binding holder exposing a single TextView; the 0 passed to ViewDataBinding means
 * it reserves no local observable slots.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;


public abstract class TextViewBinding extends ViewDataBinding {
    public final TextView textView;

    public TextViewBinding(DataBindingComponent component, View root, TextView textView) {
        super(component, root, 0);
        this.textView = textView;
    }
}
