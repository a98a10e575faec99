/*
 * Binds a ViewSavingsViewModel to a savings table screen. It shows the sum of entry amounts, gives
 * the TableView a TableAdapter built from the entries, and attaches a ScrollIndicatorListener
 * built from the two indicator images. onFieldChange and setViewModel set bits in dirtyFlags.
 * executeBindings takes and clears them under the lock and recomputes only what the set bits
 * reach. Bit 0x1 marks a new model, 0x2 and 0x4 mark two model properties, and 0x10 marks a full
 * invalidation.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draratix.mobile.ui.common.container.TableView;

import savings.ScrollIndicatorListener;
import savings.ViewSavingsViewModel;
import model.SerEvent;

import java.text.SimpleDateFormat;
import java.util.List;

public final class TableBinding extends ViewSavingsBinding {
    public static final SparseIntArray viewIndices = new SparseIntArray();

    public long dirtyFlags;
    public final TextView totalView;
    public final TableView tableView;

    // view ids mapped to their slots in the bindings array
    static {
        // The two indicator images are found by id and placed in slots 3 and 4.
        viewIndices.put(2131362546, 3);
        viewIndices.put(2131363102, 4);
    }

    public TableBinding(final DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the root LinearLayout, 1 the total text, 2 the table, and 3 and 4 the
        // images passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIndices));
    }

    private TableBinding(final DataBindingComponent bindingComponent, View root, final Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[3], (ImageView) bindings[4]);
        // Overwritten to 0x10 by invalidateAll at the end of the constructor.
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        this.totalView = (TextView) bindings[1];
        this.totalView.setTag(null);
        this.tableView = (TableView) bindings[2];
        this.tableView.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            // Snapshot and clear under the lock, so changes made during the pass are kept for the
            // next one.
            this.dirtyFlags = 0L;
        }

        String totalText = null;
        ViewSavingsViewModel model = this.viewModel;

        ViewSavingsViewModel.TableAdapter tableAdapter = null;
        if ((dirty & 0x1fL) != 0L) {
            // Mask 0x15 matches a new model, the property behind 0x4, or a full invalidation. A
            // new adapter is built from the current entries each time.
            if ((dirty & 0x15L) != 0L) {
                if (model != null) {
                    tableAdapter = model.new TableAdapter(model.getEntries());
                }
            }
            if ((dirty & 0x19L) != 0L) {
                if (model != null) {
                    List<SerEvent> entries = model.getEntries();
                }
            }
            // Mask 0x13 matches a new model, the property behind 0x2, or a full invalidation.
            // Amounts are summed as doubles, so entries of 12.5 and 7.5 give 20.0 before
            // amountFormat turns the sum into text; an empty list formats 0.0.
            if ((dirty & 0x13L) != 0L && model != null) {
                double total = 0.0D;
                for (SerEvent item : model.getEntries()) {
                    total += item.amount;
                }

                totalText = ViewSavingsViewModel.amountFormat.format(total);
            }
        }

        // With a null model, totalText and the adapter stay null and are still pushed to the
        // views.
        if ((dirty & 0x13L) != 0L) {
            TextViewBindingAdapter.setText(this.totalView, totalText);
        }

        if ((dirty & 0x15L) != 0L) {
            this.tableView.setAdapter(tableAdapter);
        }

        // Only invalidateAll sets 0x10, so the scroll listener is attached during construction and
        // on later full invalidations, never on model changes.
        if ((dirty & 0x10L) != 0L) {
            TableView table = this.tableView;
            ImageView up = this.upIndicator;
            ImageView down = this.downIndicator;
            SimpleDateFormat dateFormat = ViewSavingsViewModel.dateFormat;

            ScrollIndicatorListener listener = new ScrollIndicatorListener(up, down);
            table.setOnScrollIndicator(listener);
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
            // Replaces the flags: 0x10 alone matches every mask in executeBindings.
            this.dirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldIndex, Object observable, int fieldId) {
        // Only slot 0, the registered view model, is observed. Id 326 sets 0x6 and refreshes both
        // the total and the adapter. Id 952 sets 0x2 and refreshes only the total, and id 929 sets
        // 0x4 and refreshes only the adapter. Unknown ids return false.
        if (fieldIndex == 0) {
            ViewSavingsViewModel model = (ViewSavingsViewModel) observable;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            } else if (fieldId == 326) {
                synchronized (this) {
                    this.dirtyFlags |= 6L;
                    return true;
                }
            } else if (fieldId == 952) {
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                    return true;
                }
            } else if (fieldId == 929) {
                synchronized (this) {
                    this.dirtyFlags |= 4L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // variableId is ignored: every value goes to setViewModel and must be a
        // ViewSavingsViewModel or null.
        this.setViewModel((ViewSavingsViewModel) value);
        return true;
    }

    @Override
    public final void setViewModel(ViewSavingsViewModel model) {
        // Moves the slot-0 listener to the new model before storing it; bit 0x1 then makes every
        // model-dependent view rebind.
        this.updateRegistration(0, model);
        this.viewModel = model;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(997);
        this.requestRebind();
    }
}
