package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import billing.history.HeaderViewItem;
import databinding.DataBindingComponent;
import databinding.DataBindingUtil2;

/**
 * Base for a binding that holds two text views, icon and label, and a HeaderViewItem view model,
 * which subclasses bind.
 */
public abstract class IconLabelBinding extends DataBindingUtil2 {

    public static final int NO_ID;

    static {
        NO_ID = 0;
    }

    public HeaderViewItem viewModel;

    public final TextView icon;
    public final TextView label;

    public IconLabelBinding(DataBindingComponent bindingComponent, View root, TextView icon, TextView label) {
        super(bindingComponent, root, 1);
        this.icon = icon;
        this.label = label;
    }

}
