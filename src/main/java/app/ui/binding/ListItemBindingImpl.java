/*
 * Binds the seven ListItemBinding values onto a row of two images and four texts. Each setter
 * stores its value, sets one dirty bit (0x1 through 0x40, in the order the setters appear) and
 * requests a rebind. executeBindings snapshots and clears the bits and writes only the views whose
 * mask overlaps. With no observable registrations, values change only through the typed setters.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ListItemBindingImpl extends ListItemBinding {
    /**
     * The constructor's invalidateAll() call replaces this with 0x80, the full-rebind bit that every mask in
     * d() contains.
     */
    public long dirtyFlags = -1;

    public final ImageView iconView;
    public final TextView primaryTextView;
    public final TextView secondaryTextView;
    public final TextView valueTextView;
    public final TextView detailTextView;
    public final ImageView actionIconView;

    public ListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots, no includes and no id table: slot 0 is the LinearLayout root and slots 1 to
        // 6 are the views kept below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }
    private ListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        iconView = (ImageView) bindings[1];
        iconView.setTag(null);
        primaryTextView = (TextView) bindings[2];
        primaryTextView.setTag(null);
        secondaryTextView = (TextView) bindings[3];
        secondaryTextView.setTag(null);
        valueTextView = (TextView) bindings[4];
        valueTextView.setTag(null);
        detailTextView = (TextView) bindings[5];
        detailTextView.setTag(null);
        actionIconView = (ImageView) bindings[6];
        actionIconView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // Notifies callbacks registered on this binding with the property id before the rebind is
        // scheduled. The other setters follow the same pattern with their own bit and id.
        notifyPropertyChanged(395);
        requestRebind();
    }

    @Override
    public final void setDetailText(String detailText) {
        this.detailText = detailText;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(188);
        requestRebind();
    }

    @Override
    public final void setIcon(Drawable icon) {
        this.icon = icon;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(407);
        requestRebind();
    }

    @Override
    public final void setValue(String value) {
        this.value = value;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(945);
        requestRebind();
    }

    @Override
    public final void setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
        synchronized (this) {
            dirtyFlags |= 0x10;
        }
        notifyPropertyChanged(942);
        requestRebind();
    }

    @Override
    public final void setLabel(String label) {
        this.label = label;
        synchronized (this) {
            dirtyFlags |= 0x20;
        }
        notifyPropertyChanged(189);
        requestRebind();
    }

    @Override
    public final void setHint(String hint) {
        this.hint = hint;
        synchronized (this) {
            dirtyFlags |= 0x40;
        }
        notifyPropertyChanged(396);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Clearing under the lock the setters use keeps any bit set during the view writes for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String secondaryText = this.secondaryText;
        String detailText = this.detailText;
        Drawable icon = this.icon;
        String value = this.value;
        String primaryText = this.primaryText;
        String label = this.label;
        String hint = this.hint;

        // Each description is formatted only when its source bit or the full-rebind bit is
        // pending. The same mask guards its write below, so a skipped, still-null description
        // never reaches a view.
        String valueDescription = null;
        if ((dirtyFlags & 0x88) != 0) {
            valueDescription = secondaryTextView.getResources().getString(2132017261, value);
        }
        String labelDescription = null;
        if ((dirtyFlags & 0xa0) != 0) {
            labelDescription = valueTextView.getResources().getString(2132017233, label);
        }
        String hintDescription = null;
        if ((dirtyFlags & 0xc0) != 0) {
            hintDescription = detailTextView.getResources().getString(2132017236, hint);
        }

        if ((dirtyFlags & 0x84) != 0) {
            iconView.setImageDrawable(icon);
        }

        if ((dirtyFlags & 0x90) != 0) {
            TextViewBindingAdapter.setText(this.primaryTextView, primaryText);
        }

        // value feeds secondaryTextView both as text and, formatted into a resource string, as its
        // content description. Example: setValue alone sets 0x8, so only 0x88 matches and no other
        // view is rewritten.
        if ((dirtyFlags & 0x88) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                secondaryTextView.setContentDescription(valueDescription);
            }
            TextViewBindingAdapter.setText(this.secondaryTextView, value);
        }

        if ((dirtyFlags & 0xa0) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            valueTextView.setContentDescription(labelDescription);
        }

        // detailText is shown in valueTextView, whose content description comes from label
        // instead. Each is rewritten only on its own bit (0x2 or 0x20) or a full rebind.
        if ((dirtyFlags & 0x82L) != 0) {
            TextViewBindingAdapter.setText(this.valueTextView, detailText);
        }

        if ((dirtyFlags & 0xc0) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            detailTextView.setContentDescription(hintDescription);
        }

        // secondaryText is shown in detailTextView, whose content description is built from hint.
        if ((dirtyFlags & 0x81L) != 0) {
            TextViewBindingAdapter.setText(this.detailTextView, secondaryText);
        }

        // No setter bit is in mask 0x80, so this description is set once per full rebind and stays
        // unchanged between them.
        if ((dirtyFlags & 0x80) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            actionIconView.setContentDescription(
                    actionIconView.getResources().getString(2132017230, "")
            );
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x80;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so the typed setters are the only way to supply these
        // values.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is ever registered, so there is no observable change to
        // handle.
        return false;
    }
}
