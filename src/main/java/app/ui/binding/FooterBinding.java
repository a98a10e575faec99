/*
 * Binds a ViewMoreViewItem to one footer TextView by installing the item's click dispatcher as
 * that view's click listener. setVariable and onFieldChange OR bits into dirtyFlags under the
 * object lock and request a rebind. executeBindings takes and clears those bits under the same
 * lock, then reapplies the listener when any bit in mask 7 is set. invalidateAll sets bit 4, which
 * also lies inside that mask, so a full rebind reassigns the listener.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;
import app.billing.autopay.ClickDispatcher;
import billing.history.ViewMoreViewItem;

public final class FooterBinding extends BaseItemBinding {
    public long dirtyFlags = -1L;
    public final TextView footerText;

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the item registered as local field 0 is observed: field id 0 sets bit 1, field id
        // 29 sets bit 2, and any other change returns false without scheduling work.
        if (localFieldId == 0) {
            ViewMoreViewItem item = (ViewMoreViewItem) object;
            if(fieldId == 0) {
                synchronized(this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            } else if(fieldId == 29) {
                synchronized(this) {
                    this.dirtyFlags |= 2L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long changedFlags;
        synchronized(this) {
            changedFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ViewMoreViewItem data = this.data;
        long bitField = 7L;
        ClickDispatcher dispatcher = null;
        if((bitField & changedFlags) != 0L) {
            // A null item leaves dispatcher null, so the footer's click listener is removed rather
            // than kept.
            if(data != null) {
                dispatcher = data.viewMoreItem.clickListener;
            }
        }
        if((bitField & changedFlags) != 0L) {
            this.footerText.setOnClickListener(dispatcher);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        ViewMoreViewItem item = (ViewMoreViewItem) variable;
        // Registering under local field 0 routes the item's property changes to onFieldChange; the
        // variableId argument is not consulted.
        this.updateRegistration(0, item);
        this.data = item;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(997);
        super.requestRebind();
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            boolean pending = this.dirtyFlags != 0L;
            return pending;
        }
    }

    public FooterBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 1, null, null));
    }

    // The bindings are mapped before the superclass constructor runs.
    private FooterBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 1);
        // The single mapped slot is the footer TextView; the invalidateAll call below then queues
        // the first bind.
        this.footerText = (TextView) bindings[0];
        this.footerText.setTag("FOOTER");
        setRootTag(root);
        invalidateAll();
    }
}
