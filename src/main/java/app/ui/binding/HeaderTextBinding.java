/*
 * Binds a layout with a LinearLayout root and one TextView that has no bound expressions, so a
 * binding pass only clears the dirty state. The bindings array is built first and its text view
 * goes to the superclass. The root is then tagged, and invalidateAll schedules one pass.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;


public final class HeaderTextBinding extends TextViewBinding {
    public static final SparseIntArray viewIndices = new SparseIntArray();

    public long dirtyFlags;

    // view ids mapped to their slots in the bindings array
    static {
        // The single id-located view goes into slot 1 of the two-slot array.
        viewIndices.put(2131363059, 1);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass just clears the flag that invalidateAll set.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldIndex, Object observable, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Accepts every variable id and value, ignores them, and reports success.
        return true;
    }

    public HeaderTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIndices));
    }

    // Two slots: the root and the message, found by its id.
    private HeaderTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (TextView) bindings[1]);
        // Set to -1 and then narrowed to 1 by invalidateAll; in both cases hasPendingBindings
        // reports true until the first pass.
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public HeaderTextBinding(DataBindingComponent bindingComponent, View root, TextView textView) {
        super(bindingComponent, root, textView);
    }
}
