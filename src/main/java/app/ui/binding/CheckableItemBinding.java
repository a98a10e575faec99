/*
 * Binds a checkbox row to a SeamlessEligibilityViewModel in both directions. setCheckModel
 * registers the model in observer slot 0, onFieldChange turns its property changes into bits of
 * dirtyFlags, and executeBindings later reads and clears those bits and updates only the views
 * whose bits are set. Checkbox clicks flow back through checkedCallback into model.setChecked.
 * dirtyFlags is only read or written under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.draratix.mobile.R;
import app.feature.ViewUtils;
import app.move.dialogs.SeamlessEligibilityViewModel;
import kotlin.NoWhenBranchMatchedException;
import kotlin.reflect.KProperty;
import resources.ResourceProvider;

public final class CheckableItemBinding extends CheckBoxRowBinding {
    /**
     * VIEW_IDS maps two layout ids to slots 3 and 4 of the five-slot array built by mapBindings.
     * Neither is kept as a field; the constructor reads slots 0 to 2 (root, label, checkbox) by
     * index.
     */
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.accessoryHeading, 3);
        VIEW_IDS.put(R.id.accessorySpace, 4);
    }

    /**
     * This is the inverse half of the two-way checked binding. It copies the checkbox state into
     * the model and drops it when no model is set.
     */
    public final InverseBindingListener checkedCallback = new InverseBindingListener() {
        @Override
        public final void onChange() {
            CheckBoxRowBinding binding = CheckableItemBinding.this;
            boolean checked = binding.checkBox.isChecked();
            SeamlessEligibilityViewModel model = binding.checkModel;
            if (model != null) {
                Boolean value = checked;
                model.setChecked(value);
            }
        }
    };
    /**
     * Bits of pending work: 1 means the model was replaced, 2, 4 and 8 mark the three observed
     * fields, and 16 is a full invalidation. It starts at -1 in the constructor until
     * invalidateAll narrows it to 16.
     */
    public long dirtyFlags;

    public CheckableItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private CheckableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CheckBox) bindings[2], (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.checkBox.setTag(null);
        this.checkLabel.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        SeamlessEligibilityViewModel model = this.checkModel;
        boolean checked = false;
        String text = null;
        boolean labelVisible;
        // 0x1f covers every bit that can be set. When none is set, nothing is computed and every
        // view update below is skipped.
        if ((0x1fL & dirty) != 0L) {
            // 0x15 is bits 1, 4 and 16, so a new model, field 156 or a full invalidation refreshes
            // the checked state. A null model yields unchecked.
            if ((dirty & 0x15L) != 0L && model != null) {
                checked = model.isChecked();
            } else {
                checked = false;
            }

            // 0x13 is bits 1, 2 and 16 (field 717). With no model, eligible is false, so the label
            // shows; it is hidden only for an eligible model.
            if ((dirty & 0x13L) != 0L) {
                boolean eligible;
                if (model != null) {
                    eligible = model.isSeamlessEligible();
                } else {
                    eligible = false;
                }
                labelVisible = !eligible;
            } else {
                labelVisible = false;
            }

            // 0x19 is bits 1, 8 and 16 (field 155). One of two repository strings is picked by
            // eligibility; a null model leaves text null.
            if ((dirty & 0x19L) != 0L && model != null) {
                boolean eligible = model.isSeamlessEligible();
                ResourceProvider resourceProvider = model.getRepository();
                if (eligible) {
                    text = resourceProvider.getString(2132018594);
                } else {
                    if (eligible) {
                        throw new NoWhenBranchMatchedException();
                    }
                    text = resourceProvider.getString(2132018596);
                }
            }
        } else {
            labelVisible = false;
        }

        if ((0x15L & dirty) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
        }

        if ((dirty & 0x19L) != 0L) {
            // CheckBox is a TextView, so the chosen string becomes the checkbox's own text, not
            // the label's.
            TextViewBindingAdapter.setText(this.checkBox, text);
        }

        // Only invalidateAll leaves bit 16 set, so the listener is attached on a full refresh and
        // not on each model change.
        if ((0x10L & dirty) != 0L) {
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, this.checkedCallback);
        }

        if ((dirty & 0x13L) != 0L) {
            ViewUtils.setVisible(this.checkLabel, labelVisible);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough, because bit 16 is part of every mask tested
            // in executeBindings.
            this.dirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object sender, int fieldId) {
        // Only slot 0, the registered model, is observed. Field id 0, data binding's
        // all-properties id, marks the model as replaced, and each known field sets its own bit.
        // Returning false for other ids means no rebind.
        if (localFieldId == 0) {
            SeamlessEligibilityViewModel model = (SeamlessEligibilityViewModel) sender;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            }
            if (fieldId == 717) {
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                    return true;
                }
            }
            if (fieldId == 156) {
                synchronized (this) {
                    this.dirtyFlags |= 4L;
                    return true;
                }
            }
            if (fieldId == 155) {
                synchronized (this) {
                    this.dirtyFlags |= 8L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only id 997 is handled. A non-null value of any other type fails the cast; null clears
        // the model.
        if (997 == variableId) {
            this.setCheckModel((SeamlessEligibilityViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setCheckModel(SeamlessEligibilityViewModel model) {
        // updateRegistration moves the slot-0 observer from any previous model to this one, so the
        // old model's changes stop reaching onFieldChange.
        this.updateRegistration(0, model);
        this.checkModel = model;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // The binding's own listeners are notified under the same id that setVariable accepts.
        // requestRebind then schedules executeBindings to apply bit 1.
        this.notifyPropertyChanged(997);
        this.requestRebind();
    }
}
