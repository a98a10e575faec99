/*
 * Base for a list row binding that keeps seven bindable values, six strings and a drawable, as
 * public fields. In ListItemBindingImpl, each abstract setter stores its value, marks a dirty bit
 * and schedules a rebind.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.graphics.drawable.Drawable;
import android.view.View;

public abstract class ListItemBinding extends ViewDataBinding {
    public String secondaryText;
    public String detailText;
    public Drawable icon;
    public String value;
    public String primaryText;
    public String label;
    public String hint;

    /**
     * localFieldCount is passed straight through to ViewDataBinding. ListItemBindingImpl passes 0.
     */
    public ListItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setSecondaryText(String secondaryText);

    public abstract void setDetailText(String detailText);

    public abstract void setIcon(Drawable icon);

    public abstract void setPrimaryText(String primaryText);

    public abstract void setValue(String value);

    public abstract void setLabel(String label);

    public abstract void setHint(String hint);

}
