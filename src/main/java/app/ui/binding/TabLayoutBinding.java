/*
 * Hides the tab strip when the bound TabModel has fewer than two tabs. setVariable and
 * onFieldChange record what changed as bits in dirtyFlags and request a rebind. executeBindings
 * later takes and clears that mask under the object's lock, and it updates the tab layout's
 * visibility only when bit 1, 2 or 8 is set. invalidateAll sets bit 8 to force a full pass, which
 * the constructor triggers once after mapping the inflated views.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.draratix.mobile.ui.common.container.AccessibleTabLayout;
import tabs.TabModel;

public final class TabLayoutBinding extends TabLayoutBaseBinding {
    /**
     * Maps each listed view id to its slot in the array that mapBindings returns; views with no
     * entry here are located through their layout tags.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIds.put(2131361995, 2);
        viewIds.put(2131363427, 3);
        viewIds.put(2131363430, 4);
        viewIds.put(2131363360, 5);
        viewIds.put(2131363361, 6);
        viewIds.put(2131362011, 7);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags2;
        boolean singleTab;
        int visibility;
        // The mask is copied and reset under the lock, so a bit flagged while this pass runs stays
        // set for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TabModel tabModel = this.tabModel;
        // Mask 11 covers bit 1 (new model or all of its fields), bit 2 (field 83 or 893) and bit 8
        // (full invalidate). For example, a model holding one tab gives 1 < 2, so the layout
        // becomes GONE, and an empty list does the same; a null model keeps it VISIBLE.
        if (((dirtyFlags2 & 15) != 0) && (dirtyFlags2 & 11) != 0) {
            if (tabModel != null) {
                singleTab = tabModel.tabs.size() < 2;
            } else {
                singleTab = false;
            }
            if ((dirtyFlags2 & 11) != 0) {
                dirtyFlags2 |= singleTab ? 32 : 16;
            }
            if (singleTab) {
                visibility = View.GONE;
            } else {
                visibility = View.VISIBLE;
            }
        } else {
            visibility = View.VISIBLE;
        }
        if ((dirtyFlags2 & 11) != 0) {
            this.tabLayout.setVisibility(visibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Only slot 0 is observed, the TabModel registered in setVariable; returning false for any
        // other change means no rebind is scheduled.
        if (localFieldId != 0) {
            return false;
        }
        TabModel tabModel = (TabModel) observable;
        // Field id 0 means all of the model's properties changed, so it sets the same bit as
        // replacing the model.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                return true;
            }
        } else if (fieldId == 83) {
            synchronized (this) {
                this.dirtyFlags |= 2;
                return true;
            }
        } else if (fieldId != 893) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 2;
                return true;
            }
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        TabModel tabModel = (TabModel) variable;
        // updateRegistration moves the slot-0 observation to this model before the field is
        // stored, so its later property changes reach onFieldChange.
        updateRegistration(0, tabModel);
        this.tabModel = tabModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(997);
        requestRebind();
        return true;
    }

    public TabLayoutBinding(DataBindingComponent component, View view) {
        // Eight slots: the root, the tab layout and the six views listed in viewIds.
        this(component, view, mapBindings(component, view, 8, null, viewIds));
    }

    // Slot 0 is the CoordinatorLayout root and 1 the tab layout. The app bar (2), toolbar (3),
    // toolbar title (4), the two tabs (5, 6) and the pager (7) are found by id and not kept.
    private TabLayoutBinding(DataBindingComponent component, View view, Object[] bindings) {
        this(component, view, (AccessibleTabLayout) bindings[1]);
        // The all-ones mask is replaced by invalidateAll at the end of this constructor, which
        // leaves only bit 8 and schedules the first executeBindings.
        this.dirtyFlags = -1L;
        // The tags that mapBindings read to find these views are cleared once the views are held;
        // setRootTag then ties the root view to this binding.
        this.tabLayout.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public TabLayoutBinding(DataBindingComponent component, View view, AccessibleTabLayout tabLayout) {
        super(component, view, tabLayout);
    }
}
