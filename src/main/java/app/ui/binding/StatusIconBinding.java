/*
 * Binds a BookingState view model to an icon and a label, picking a drawable and a title string
 * from the ordinal of the model's state. onChangeViewModel turns observed field changes into bits
 * of mDirtyFlags, setViewState sets 0x1 and invalidateAll sets 0x8. executeBindings takes and
 * clears those bits, chooses the icon only when mask 0xd matches and the title only under mask
 * 0xb, and sets each view under the same mask.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.usage.BookingState;

public final class StatusIconBinding extends StatusIconBaseBinding {

    /**
     * Only the divider is found by id, into slot 3; the other views are located through their
     * binding tags.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363480, 3);
    }

    /**
     * Starts at 0 from the field default; the constructor sets it to -1 and then invalidateAll
     * narrows it to 0x8.
     */
    public long mDirtyFlags;

    public StatusIconBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // Four slots: the root, the tool name at 1, the tool icon at 2 and the divider at 3, found by
    // its id.
    private StatusIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Delegates to the public constructor so the base class receives the icon from slot 2 and
        // the label from slot 1 before their tags are cleared.
        this(bindingComponent, root, (ImageView) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.icon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public StatusIconBinding(DataBindingComponent bindingComponent, View root, ImageView icon, TextView label) {
        super(bindingComponent, root, icon, label);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        BookingState viewModel = this.viewModel;

        int viewModelStateIconIcon = 0;
        int viewModelStateTitleRes = 0;
        // Both values stay 0 when the view model is null or their mask is unset.
        if ((dirtyFlags & 0xfL) != 0L) {
            if ((dirtyFlags & 0xdL) != 0L && viewModel != null) {
                // icon chosen by the ordinal of the state
                switch (viewModel.state.ordinal()) {
                    // Ordinals 0 and 6 share one drawable, as do ordinals 2 and 7; ordinal 4 and
                    // any ordinal above 7 take the default.
                    case 0:
                        viewModelStateIconIcon = 2131231487;
                        break;
                    case 1:
                        viewModelStateIconIcon = 2131231488;
                        break;
                    case 2:
                        viewModelStateIconIcon = 2131231475;
                        break;
                    case 3:
                        viewModelStateIconIcon = 2131231485;
                        break;
                    case 5:
                        viewModelStateIconIcon = 2131231461;
                        break;
                    case 6:
                        viewModelStateIconIcon = 2131231487;
                        break;
                    case 7:
                        viewModelStateIconIcon = 2131231475;
                        break;
                    default:
                        viewModelStateIconIcon = 2131231479;
                        break;
                }
            }
            if ((dirtyFlags & 0xbL) != 0L && viewModel != null) {
                // title string chosen by the ordinal of the state
                switch (viewModel.state.ordinal()) {
                    // Ordinal 0 and any ordinal above 7 use the default title.
                    case 1:
                        viewModelStateTitleRes = 2132019537;
                        break;
                    case 2:
                        viewModelStateTitleRes = 2132017681;
                        break;
                    case 3:
                        viewModelStateTitleRes = 2132017708;
                        break;
                    case 4:
                        viewModelStateTitleRes = 2132019531;
                        break;
                    case 5:
                        viewModelStateTitleRes = 2132019532;
                        break;
                    case 6:
                        viewModelStateTitleRes = 2132019528;
                        break;
                    case 7:
                        viewModelStateTitleRes = 2132019533;
                        break;
                    default:
                        viewModelStateTitleRes = 2132019245;
                        break;
                }
            }
        }

        // Field 411 (bit 0x4) refreshes only the icon and field 945 (bit 0x2) only the label; bits
        // 0x1 and 0x8 refresh both.
        if ((dirtyFlags & 0xdL) != 0L) {
            icon.setImageResource(viewModelStateIconIcon);
        }
        if ((dirtyFlags & 0xbL) != 0L) {
            label.setText(viewModelStateTitleRes);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x8 sits in both masks, so the next pass sets both the icon and the label.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((BookingState) observable, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(BookingState viewModel, int fieldId) {
        // Field id 0 marks the whole view model as changed, the same bit setViewState uses.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 945) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 411) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 997 is accepted; any other id returns false and leaves the view model
        // unchanged.
        if (variableId != 997) {
            return false;
        }
        setViewState((BookingState) variable);
        return true;
    }

    @Override
    public final void setViewState(BookingState viewModel) {
        // Registering under local field 0 moves observation to the new view model, so its changes
        // reach onChangeViewModel.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports property 997, the same id setVariable accepts, then schedules executeBindings.
        notifyPropertyChanged(997);
        requestRebind();
    }

}
