/*
 * Binds an OptionListState's adapter onto the RecyclerView. setViewModel registers the state at
 * local slot 0 and sets bit 0x1, a property change with id 476 sets 0x2, and invalidateAll sets
 * 0x4. executeBindings clears the bits and, if any of the three is pending, assigns the state's
 * adapter, or null when the state is null.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.thermostat.ui.OptionListState;

public final class RecyclerBindingImpl extends RecyclerBinding {
    /**
     * Starts at 0 and the constructor never calls invalidateAll(), so p() reports nothing pending until
     * setViewModel or invalidateAll() sets a bit.
     */
    public long dirtyFlags;

    public RecyclerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    // Two slots and no id table: the FrameLayout root and the device list at 1.
    private RecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Chains to the three-argument constructor, which stores the RecyclerView. The flags are
        // then set to -1 and replaced by invalidateAll's 0x4.
        this(bindingComponent, root, (RecyclerView) bindings[1]);
        this.dirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only stores the RecyclerView through the superclass. Tag clearing and the initial
     * invalidateAll happen in the private constructor.
     */
    public RecyclerBindingImpl(DataBindingComponent bindingComponent, View root, RecyclerView recyclerView) {
        super(bindingComponent, root, recyclerView);
    }

    @Override
    public final void setViewModel(OptionListState viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(997);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OptionListState viewModel = this.viewModel;
        // Mask 7 covers all three bits, so any pending change reassigns the adapter. Example:
        // flags 0x2 with a non-null state sets viewModel.adapter, while a state set to null clears
        // the adapter.
        long adapterMask = dirtyFlags & 7L;
        OptionListState.OptionAdapter adapter = adapterMask != 0 && viewModel != null ? viewModel.adapter : null;
        if (adapterMask != 0) {
            recyclerView.setAdapter(adapter);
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
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable 997 is routed to setViewModel; any other id returns false.
        if (variableId != 997) {
            return false;
        }
        setViewModel((OptionListState) variable);
        return true;
    }

    private boolean onChangeViewModel(OptionListState viewModel, int fieldId) {
        // Id 0 (all properties) and id 476 both lead to reassigning the adapter, since mask 7
        // takes either bit.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        else if (fieldId == 476) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0:
            return onChangeViewModel((OptionListState) object, fieldId);
        }
        return false;
    }
}
