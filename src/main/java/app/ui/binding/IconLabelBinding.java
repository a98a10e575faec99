package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;

import billing.history.HeaderViewItem;

/**
 * Base for a binding that holds two text views, iconText and label, and a HeaderViewItem view model,
 * which subclasses bind.
 */
public abstract class IconLabelBinding extends ViewDataBinding {

    public static final int NO_ID;

    static {
        NO_ID = 0;
    }

    public HeaderViewItem viewModel;

    public final TextView iconText;
    public final TextView label;

    public IconLabelBinding(DataBindingComponent bindingComponent, View root, TextView iconText, TextView label) {
        super(bindingComponent, root, 1);
        this.iconText = iconText;
        this.label = label;
    }

}
