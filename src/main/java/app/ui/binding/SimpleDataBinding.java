/*
 * Data binding that updates no views. executeBindings only clears the pending flags, and
 * setVariable casts its argument without storing it. invalidateAll sets bit 0x2, and a change to
 * property 0 of the observed item sets bit 0x1; either keeps hasPendingBindings true until the
 * next pass.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import billing.history.SpaceViewItem;

public final class SimpleDataBinding extends ScreenBindingBase {

    public long dirtyFlags;

    public SimpleDataBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    // A single slot, the root itself, and no id table.
    private SimpleDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Routes to the public three-argument constructor with a local field count of 1.
        this(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public SimpleDataBinding(final Object bindingComponent, final View root, final int fieldId) {
        super(bindingComponent, root, fieldId);
    }

    @Override
    public final void executeBindings() {
        // Clearing under the lock pairs with the locked writes in invalidateAll and onFieldChange.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object sender, int fieldId) {
        if (localFieldId == 0) {
            SpaceViewItem item = (SpaceViewItem) sender;
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        SpaceViewItem item = (SpaceViewItem) variable;
        // Returns true for every variableId. An argument that is not a SpaceViewItem throws
        // ClassCastException at the cast.
        return true;
    }
}
