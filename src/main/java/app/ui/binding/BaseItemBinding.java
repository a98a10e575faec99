package app.ui.binding;

import android.view.View;
import billing.history.ViewMoreViewItem;
import databinding.BindingBase;

/**
 * Shared base for item rows; subclasses bind whatever ViewMoreViewItem data holds.
 */
public abstract class BaseItemBinding extends BindingBase {
    public static final int NONE;
    public ViewMoreViewItem data;

    static {
        NONE = 0;
    }

    public BaseItemBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
