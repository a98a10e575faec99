/*
 * Binds an AccountViewModel onto an account row: the visibility of the divider, title, subtitle,
 * value, badge, animation and an empty-state text, plus the account name and number texts. It also
 * hands the same view model to the included container binding. Setters and observable callbacks
 * only OR bits into dirtyFlags under the object lock and call requestRebind. executeBindings later
 * snapshots and clears those bits, reads the view model only for branches whose mask overlaps, and
 * writes just the matching views. Bit 0x1 tracks the container, and bits 0x1000 and 0x2000 are set
 * only inside executeBindings.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.account.model.AccountDetails;
import app.account.viewmodel.AccountViewModel;
import app.feature.ViewUtils;
import com.airbnb.lottie.LottieAnimationView;

public final class AccountBinding extends LottieItemBinding {
    /**
     * Tells mapBindings that root slot 0 contains one included layout, placed in bindings slot 8
     * and inflated from the given layout resource. The capacity 11 matches the slot count passed
     * to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The constructor's invalidateAll() call replaces this with 0x800, the full-rebind bit that every mask in
     * d() contains.
     */
    public long dirtyFlags = -1;

    public final TextView titleText;
    /**
     * Maps two view ids to slots 9 and 10 so mapBindings can find those views by id. The
     * constructor keeps neither slot as a field.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"account_picker"}, new int[]{8}, new int[]{2131558434});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362177, 9);
        sViewsWithIds.put(2131362209, 10);
    }

    public AccountBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root into an 11-slot array, and the private constructor picks
        // views out by index. Slot numbers there must stay in step with sIncludes and
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private AccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AccountPickerBinding) bindings[8], (View) bindings[4],
                (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[5],
                (TextView) bindings[6], (LottieAnimationView) bindings[7]
        );
        // Links the included binding to this one as its parent. executeBindings rebinds it later
        // through executeBindingsOn.
        setContainedBinding(container);
        divider.setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        valueView.setTag(null);
        badgeView.setTag(null);
        animationView.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        titleText = (TextView) bindings[1];
        titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear happen under the same lock the setters use. A bit set while the views
        // are being written therefore survives for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AccountViewModel viewModel = this.viewModel;
        String accountName;
        boolean numberVisible;
        boolean hidden;
        String accountNumber;
        boolean nameVisible;
        boolean emptyVisible;
        // 0xffe spans bits 0x2 through 0x800. Bit 0x1 alone, a container change, skips every read
        // here but still reaches executeBindingsOn(container).
        if ((dirtyFlags & 0xffeL) != 0) {
            AccountDetails nameDetails;
            if ((dirtyFlags & 0x812L) != 0 && viewModel != null && (nameDetails = viewModel.getAccountDetails()) != null) {
                // read viewModel.accountDetails.name
                accountName = nameDetails.name;
            } else {
                accountName = null;
            }
            if ((dirtyFlags & 0xc02L) != 0 && viewModel != null) {
                viewModel.refresh();
            }
            if ((dirtyFlags & 0x822L) != 0 && viewModel != null) {
                AccountDetails details = viewModel.getAccountDetails();
                String number = details != null ? details.number : null;
                // The number counts as visible only when it is non-null, has non-zero length and
                // isHidden() is false. A null view model or null details also gives false.
                numberVisible = number != null && number.length() != 0 && !viewModel.isHidden();
            } else {
                numberVisible = false;
            }
            hidden = (dirtyFlags & 0x882L) != 0 && viewModel != null ? viewModel.isHidden() : false;
            if ((dirtyFlags & 0xa02L) != 0 && viewModel != null) {
                viewModel.load();
            }
            AccountDetails numberDetails;
            if ((dirtyFlags & 0x842L) != 0 && viewModel != null && (numberDetails = viewModel.getAccountDetails()) != null) {
                // read viewModel.accountDetails.number
                accountNumber = numberDetails.number;
            } else {
                accountNumber = null;
            }
            if ((dirtyFlags & 0x902L) != 0 && viewModel != null) {
                viewModel.getAccountDetails();
            }
            if ((dirtyFlags & 0x82aL) != 0) {
                if (viewModel != null) {
                    AccountDetails details = viewModel.getAccountDetails();
                    String name = details != null ? details.name : null;
                    nameVisible = name != null && name.length() != 0 && !viewModel.isHidden();
                } else {
                    nameVisible = false;
                }
                // 0x2000 marks that the number visibility is needed for the divider
                if (nameVisible) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            } else {
                nameVisible = false;
            }
            // emptyVisible is true only when both name and number are null or zero-length and the
            // view model is not hidden. A non-empty name short-circuits to false without reading
            // the number.
            if ((dirtyFlags & 0x806L) != 0 && viewModel != null) {
                AccountDetails details = viewModel.getAccountDetails();
                String name = details != null ? details.name : null;
                if (name == null || name.length() == 0) {
                    AccountDetails otherDetails = viewModel.getAccountDetails();
                    String number = otherDetails != null ? otherDetails.number : null;
                    emptyVisible = (number == null || number.length() == 0) && !viewModel.isHidden();
                } else {
                    emptyVisible = false;
                }
            } else {
                emptyVisible = false;
            }
        } else {
            // None of these defaults reaches a view. Every write below is guarded by a mask
            // containing a bit from 0xffe, and 0x2000 can only be set inside the branch above.
            numberVisible = false;
            hidden = false;
            accountName = null;
            accountNumber = null;
            nameVisible = false;
            emptyVisible = false;
        }
        // Example: field 814 fires, so flags are 0x8. The 0x822 branch was skipped, leaving
        // numberVisible false, but 0x82a matched. With a non-empty name and isHidden() false,
        // 0x2000 was set, so the number is read here for the divider. valueView and badgeView stay
        // untouched because 0x822 & 0x8 is 0.
        if ((dirtyFlags & 0x2000L) != 0 && viewModel != null) {
            AccountDetails details = viewModel.getAccountDetails();
            String number = details != null ? details.number : null;
            numberVisible = number != null && number.length() != 0 && !viewModel.isHidden();
        }
        long nameMask = dirtyFlags & 0x82aL;
        // The divider shows only when both name and number are visible. It is rewritten only when
        // a bit in 0x82a (view model, field 814, field 833 or full rebind) is pending.
        boolean dividerVisible = nameMask != 0 && nameVisible && numberVisible;

        if ((dirtyFlags & 0x802L) != 0) {
            // Passes the view model, possibly null, down to the included binding whenever the view
            // model was replaced or a full rebind is pending.
            this.container.setViewModel(viewModel);
        }

        if (nameMask != 0) {
            ViewUtils.setVisible(this.divider, dividerVisible);
        }

        if ((dirtyFlags & 0x80aL) != 0) {
            ViewUtils.setVisible(this.titleView, nameVisible);
            ViewUtils.setVisible(this.subtitleView, nameVisible);
        }

        if ((dirtyFlags & 0x812L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, accountName);
        }

        if ((dirtyFlags & 0x822L) != 0) {
            ViewUtils.setVisible(this.valueView, numberVisible);
            ViewUtils.setVisible(this.badgeView, numberVisible);
        }

        if ((dirtyFlags & 0x842L) != 0) {
            TextViewBindingAdapter.setText(this.badgeView, accountNumber);
        }

        if ((dirtyFlags & 0x882L) != 0) {
            ViewUtils.setVisible(this.animationView, hidden);
        }

        if ((dirtyFlags & 0x806L) != 0) {
            ViewUtils.setVisible(this.titleText, emptyVisible);
        }

        // Runs on every pass, after this binding's own views, so the included binding is flushed
        // together with its parent.
        executeBindingsOn(this.container);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending work is reported if either this binding's own bits or the included binding have
        // any. The container is asked outside the lock.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (container.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Invalidating the container as well means the included views are rewritten on the
            // same pass as this binding's views.
            dirtyFlags = 0x800;
        }
        container.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable 997, the view model, is accepted. Null passes through as a cleared view
        // model.
        if (variableId != 997) {
            return false;
        }
        setViewModel((AccountViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(AccountViewModel viewModel) {
        // Moves the observable listener at local slot 1 to the new view model. Its later property
        // changes then arrive in onFieldChange with localFieldId 1.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 sits in every view mask of executeBindings, so a new view model rewrites
            // every view.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(997);
        requestRebind();
    }

    /**
     * Only the all-properties id 0 from the container marks bit 0x1. Any other id returns false,
     * meaning it was not handled here.
     */
    private boolean onChangeContainer(AccountPickerBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Maps each view-model property id to the bits of the views it feeds, and returning true makes
     * the library request a rebind. Id 0 sets 0x2, which reaches every mask. Id 9 sets 0xfc, bits
     * 0x4 to 0x80, and ids 483, 213 and 212 set 0x7c, the same range without 0x80. Example: id 816
     * sets only 0x4, which appears only in mask 0x806, so the next pass recomputes emptyVisible
     * and rewrites titleText alone.
     */
    private boolean onChangeViewModel(AccountViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized (this) {
                dirtyFlags |= 0xfc;
            }
            return true;
        }
        else if (fieldId == 816) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        else if (fieldId == 483) {
            synchronized (this) {
                dirtyFlags |= 0x7c;
            }
            return true;
        }
        else if (fieldId == 213) {
            synchronized (this) {
                dirtyFlags |= 0x7c;
            }
            return true;
        }
        else if (fieldId == 212) {
            synchronized (this) {
                dirtyFlags |= 0x7c;
            }
            return true;
        }
        else if (fieldId == 814) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        }
        else if (fieldId == 282) {
            synchronized (this) {
                dirtyFlags |= 0x10;
            }
            return true;
        }
        else if (fieldId == 833) {
            synchronized (this) {
                dirtyFlags |= 0x20;
            }
            return true;
        }
        else if (fieldId == 359) {
            synchronized (this) {
                dirtyFlags |= 0x40;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot: 0 routes to the container handler, 1 to the view
        // model registered in setViewModel.
        switch (localFieldId) {
        case 0:
            return onChangeContainer((AccountPickerBinding) object, fieldId);
        case 1:
            return onChangeViewModel((AccountViewModel) object, fieldId);
        }
        return false;
    }
}
