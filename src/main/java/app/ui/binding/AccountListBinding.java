/*
 * Binds an AlertPreferencesViewModel to an account list screen by setting the visibility of an
 * included account picker, a title, a subtitle and a Lottie loading animation. onFieldChange maps
 * each observed view model field id to a bit in mDirtyFlags, and setViewModel and invalidateAll
 * set bits of their own. executeBindings then takes and clears those bits under the object lock.
 * It computes only the values whose bits are set and writes only the views whose mask matches,
 * then runs the included picker's own bindings. Every mask contains the view model bit 0x2 and the
 * invalidate bit 0x100, so either bit refreshes all five view updates.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.alerts.AlertPreferencesViewModel;
import app.feature.ViewUtils;

import com.airbnb.lottie.LottieAnimationView;

import java.util.List;

public final class AccountListBinding extends AccountListBaseBinding {

    /**
     * Nine binding slots in all; the root layout at slot 0 includes the account_picker layout, and
     * that layout's binding lands in slot 4.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
            new String[] {"account_picker"},
            new int[] {4},
            new int[] {2131558434});
        // Views found by id rather than by binding tag fill slots 5 to 8; slots 5 and 7 go to the
        // base class as a TextView and a RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361970, 5);
        sViewsWithIds.put(2131361971, 6);
        sViewsWithIds.put(2131361972, 7);
        sViewsWithIds.put(2131363183, 8);
    }

    /**
     * One bit per source of change: 0x1 is the included picker, 0x2 the view model as a whole, 0x4
     * to 0x40 single view model fields, and 0x100 a full invalidation. The initial -1 is replaced
     * when invalidateAll runs at the end of the constructor.
     */
    public long mDirtyFlags = -1;
    public final TextView titleText;
    public final TextView subtitleText;
    public final LottieAnimationView loadingView;

    public AccountListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private AccountListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 holds the included picker binding and slots 5 and 7 hold views found by id; slots
        // 1 to 3 are the tagged views kept as fields below.
        super(bindingComponent, root, (AccountPickerBinding) bindings[4], (TextView) bindings[5], (RecyclerView) bindings[7]);
        setContainedBinding(this.accountPicker);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.loadingView = (LottieAnimationView) bindings[3];
        this.loadingView.setTag(null);
        setRootTag(root);
        // Starts with every view due for binding, so the first executeBindings writes all of them.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared in one locked step, so a change that arrives during
        // binding sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        AlertPreferencesViewModel viewModel = this.viewModel;

        boolean loadingVisible = true;
        int titleVisibility;
        boolean unenrollRequested;
        boolean enrollRequested;
        boolean loadingAlerts;
        int pickerVisibility;
        // 0x1fe is every bit except the picker bit 0x1. A change reported only by the picker skips
        // all local work, and because no setter mask below holds 0x1, only executeBindingsOn runs.
        if ((dirtyFlags & 0x1feL) != 0L) {
            pickerVisibility = View.GONE;
            // The title hides while alerts load, while enrolment is requested, or once the item
            // list has entries; with a null view model it stays visible. Example: loadingAlerts
            // false, enrollRequested false and an empty items list give VISIBLE.
            titleVisibility = (dirtyFlags & 0x10aL) != 0L && viewModel != null && (viewModel.loadingAlerts || viewModel.enrollRequested || viewModel.items.size() != 0) ? View.GONE : View.VISIBLE;
            long pickerFlags = dirtyFlags & 0x106L;
            if (pickerFlags != 0L) {
                // the account picker is only shown for more than one account
                boolean multipleAccounts;
                if (viewModel != null && ((List) viewModel.accounts).size() > 1) {
                    multipleAccounts = true;
                } else {
                    multipleAccounts = false;
                }
                if (pickerFlags != 0L) {
                    dirtyFlags |= multipleAccounts ? 4096L : 2048L;
                }
                if (multipleAccounts) {
                    pickerVisibility = View.VISIBLE;
                }
            } else {
                pickerVisibility = View.VISIBLE;
            }
            // False when the view model is null or its mask is unset, so the subtitle hides.
            unenrollRequested = (dirtyFlags & 0x112L) != 0L && viewModel != null ? viewModel.unenrollRequested : false;
            long loadingFlags = dirtyFlags & 0x162L;
            // Picks which input the loading animation needs: bit 0x400 when enrolment is
            // requested, otherwise 0x200, which triggers the loadingAlerts read below.
            if (loadingFlags != 0L) {
                if (viewModel != null) {
                    enrollRequested = viewModel.enrollRequested;
                } else {
                    enrollRequested = false;
                }
                if (loadingFlags != 0L) {
                    if (enrollRequested) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            } else {
                enrollRequested = false;
            }
            loadingAlerts = (dirtyFlags & 0x142L) != 0L && viewModel != null ? viewModel.loadingAlerts : false;
        } else {
            unenrollRequested = false;
            loadingAlerts = false;
            titleVisibility = View.VISIBLE;
            enrollRequested = false;
            pickerVisibility = View.VISIBLE;
        }
        // Reads loadingAlerts when enrolment was not requested, even if loadingAlerts' own field
        // bit was not set in this pass.
        if ((dirtyFlags & 0x200L) != 0L && viewModel != null) {
            loadingAlerts = viewModel.loadingAlerts;
        }
        // loading animation: shown while enrolling, otherwise while alerts load
        long loadingFlags = 0x162L & dirtyFlags;
        // Example: only field 57 changed, so bit 0x20 is set; enrollRequested is false, which adds
        // 0x200, loadingAlerts is read as true, and the animation shows.
        if (loadingFlags != 0L) {
            if (!enrollRequested) {
                loadingVisible = loadingAlerts;
            }
        } else {
            loadingVisible = false;
        }

        // Each view is written only when its own mask matches, so views whose inputs did not
        // change keep their current state.
        if ((dirtyFlags & 0x106L) != 0L) {
            this.accountPicker.getRoot().setVisibility(pickerVisibility);
        }
        if ((dirtyFlags & 0x102L) != 0L) {
            this.accountPicker.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x10aL) != 0L) {
            this.titleText.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x112L) != 0L) {
            ViewUtils.setVisible(this.subtitleText, unenrollRequested);
        }
        if (loadingFlags != 0L) {
            ViewUtils.setVisible(this.loadingView, loadingVisible);
        }
        // Runs after the local views, so the included picker binds with the view model just passed
        // to it.
        executeBindingsOn(this.accountPicker);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (accountPicker.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x100 is in every mask in executeBindings. The picker is invalidated too because its
            // bindings run through executeBindingsOn.
            mDirtyFlags = 0x100L;
        }
        accountPicker.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Local field 0 is the included picker and local field 1 is the view model registered in
        // setViewModel; the return value tells the framework whether a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeAccountPicker((AccountPickerBinding) observable, fieldId);
            case 1 :
                return onChangeViewModel((AlertPreferencesViewModel) observable, fieldId);
        }
        return false;
    }
    private boolean onChangeAccountPicker(AccountPickerBinding AccountPicker, int fieldId) {
        // Field id 0 is the whole-object change that Observable.notifyChange reports.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(AlertPreferencesViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    // A whole view model change sets 0x2, which every mask contains.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 9) {
            // Field 9 refreshes the picker (0x4), the title (0x8) and the loading animation (0x40).
            synchronized (this) {
                    mDirtyFlags |= 0x4cL;
            }
            return true;
        }
        else if (fieldId == 27) {
            // Field 27 marks only the picker, fields 56 and 54 both mark the title bit 0x8, field
            // 55 marks the subtitle and field 57 the loading animation.
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 57) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id is treated as the view model; the value must be an
        // AlertPreferencesViewModel or null for the cast to pass.
        setViewModel((AlertPreferencesViewModel) variable);
        return true;
    }

    @Override
    public final void setViewModel(AlertPreferencesViewModel viewModel) {
        // Registering under local field 1 moves observation to the new view model, so its changes
        // reach onChangeViewModel.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Reports property 997 to observers of this binding, then schedules executeBindings.
        notifyPropertyChanged(997);
        requestRebind();
    }

}
