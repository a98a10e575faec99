/*
 * Two-way binding between a segmented control and PremiseTypeViewModel's premise-type index, plus
 * a click listener on the button in slot 2. Dirty bits: 0x1 a new or wholly changed model, 0x2 the
 * click listener, 0x4 the index property, 0x8 invalidateAll. executeBindings pushes the model's
 * index into the control; a user's selection flows back through onSegmentChanged into
 * setUsePremiseTypeIndex, which can raise property 986 and set bit 0x4 for the next pass. The
 * selection listener is attached only on an invalidateAll pass.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.feature.ViewUtils;
import app.move.dialogs.PremiseTypeViewModel;
import com.draratix.mobile.ui.common.control.DraratixSegmentedControl;
import kotlin.reflect.KProperty;

public final class SegmentedControlBinding extends SegmentedBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The two sheet views land in slots 3 and 4 of the 5-slot array that mapBindings fills.
        sViewsWithIds.put(com.draratix.mobile.R.id.sheet_handle, 3);
        sViewsWithIds.put(com.draratix.mobile.R.id.sheet_message, 4);
    }

    public final Button mboundView2;
    public final InverseBindingListener onSegmentChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            int value = ViewUtils.selectedIndexOf(SegmentedControlBinding.this.segmentedControl);
            PremiseTypeViewModel m = SegmentedControlBinding.this.model;
            // With no model the selection is not stored anywhere.
            if (m != null) {
                m.setUsePremiseTypeIndex(value);
            }
        }
    };
    /**
     * The -1 start value is replaced by 8 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    public SegmentedControlBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, null, sViewsWithIds));
    }

    private SegmentedControlBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (DraratixSegmentedControl) bindings[1], (LinearLayout) bindings[0]);
        final ImageView imageView = (ImageView) bindings[3];
        final TextView textView = (TextView) bindings[4];
        mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        segmentedControl.setTag(null);
        container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        int index;
        long dirtyFlags;

        synchronized (this) {
            // The pass works on a copy taken under the lock; bits set during the pass wait for the
            // next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener onClickListener = this.onClickListener;
        PremiseTypeViewModel model = this.model;
        index = 0;

        // Mask 13 is 0x1, 0x4 or 0x8. The index stays 0 with no model, so the control is then set
        // to index 0.
        if ((13 & dirtyFlags) != 0 && model != null) {
            index = model.getUsePremiseTypeIndex();
        }
        // Mask 10 is 0x2 or 0x8, so the button's listener is set again after setClickListener or
        // invalidateAll, null included.
        if ((10 & dirtyFlags) != 0) {
            this.mboundView2.setOnClickListener(onClickListener);
        }
        if ((13 & dirtyFlags) != 0) {
            ViewUtils.setSelectedIndexIfChanged(this.segmentedControl, index);
        }
        if ((8 & dirtyFlags) != 0) {
            ViewUtils.setSelectionListener(this.segmentedControl, this.onSegmentChanged);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        boolean pending;
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                pending = true;
            }
            else {
                pending = false;
            }
        }

        return pending;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 falls within masks 13, 10 and 8, so a full pass rebinds the index and both
            // listeners.
            this.dirtyFlags = (long) 8;
        }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object object, int fieldId) {
        if (index != 0) {
            return false;
        }

        PremiseTypeViewModel viewModel = (PremiseTypeViewModel) object;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | 1;
            }
            return true;
        }
        if (fieldId == 986) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | 4;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (563 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (997 == variableId) {
            setModel((PremiseTypeViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setClickListener(View.OnClickListener listener) {
        onClickListener = listener;
        synchronized (this) {
            dirtyFlags = dirtyFlags | 2;
        }
        notifyPropertyChanged(563);

        super.requestRebind();
    }

    @Override
    public void setModel(PremiseTypeViewModel viewModel) {
        // Registering as local field 0 replaces an earlier model's registration, so only the
        // current model's notices reach onFieldChange.
        updateRegistration(0, viewModel);
        model = viewModel;
        synchronized (this) {
            dirtyFlags = dirtyFlags | 1;
        }
        notifyPropertyChanged(997);
        super.requestRebind();
    }
}
