package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.thermostat.ui.OptionListState;

public final class RecyclerBindingImpl extends RecyclerBinding {
    /**
     * Starts at 0 and the constructor never calls r(), so p() reports nothing pending until
     * setViewModel or r() sets a bit.
     */
    public long dirtyFlags;

    public RecyclerBindingImpl(Z1.d_2 bindingComponent, View root, RecyclerView recyclerView) {
        super(bindingComponent, root, recyclerView);
    }

    @Override
    public final void setViewModel(OptionListState viewModel) {
        y(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        a(997);
        v();
    }

    @Override
    public final void d() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OptionListState viewModel = this.viewModel;
        // Mask 7 covers a replaced view model (0x1), field 476 (0x2) and a full rebind (0x4). Any
        // of them re-reads the adapter.
        long adapterMask = dirtyFlags & 7L;
        OptionListState.OptionAdapter adapter = adapterMask != 0 && viewModel != null ? viewModel.adapter : null;
        if (adapterMask != 0) {
            // With no view model the adapter is set to null, detaching the previous one.
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public final boolean p() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void r() {
        synchronized (this) {
            dirtyFlags = 0x4;
        }
        v();
    }

    @Override
    public final boolean x(Object variable) {
        // A variable that is not an OptionListState throws ClassCastException.
        setViewModel((OptionListState) variable);
        return true;
    }

    private boolean onChangeViewModel(OptionListState viewModel, int fieldId) {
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
    public final boolean u(int localFieldId, int fieldId, Z1.g_2 object) {
        switch (localFieldId) {
        case 0:
            return onChangeViewModel((OptionListState) object, fieldId);
        }
        return false;
    }
}
