/*
 * Abstract data-binding base that exposes the bound ViewMoreViewItem as a public data field for
 * subclasses and defines a NONE constant of zero.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import billing.history.ViewMoreViewItem;

public abstract class BaseItemBinding extends ViewDataBinding {
    public static final int NONE;
    public ViewMoreViewItem data;

    static {
        NONE = 0;
    }

    public BaseItemBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
