/*
 * Binds a WalletItemRow to one wallet item row: badge and pending visibility, the selection icon,
 * enabled state and alpha, the type icon and its content description, and the label and
 * description texts. onFieldChange and setVariable turn property changes into bits in dirtyFlags.
 * executeBindings takes and clears those bits under the lock and updates only the views whose mask
 * overlaps them. Bit 0x1 means the row itself changed, 0x2 to 0x200 each stand for one row
 * property, and 0x400 marks a full invalidation; every mask below contains both 0x1 and 0x400.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.feature.ViewUtils;
import app.billing.wallet.WalletItemRow;
import model.WalletItem;
import resources.ResourceProvider;

public final class ConstraintItemBinding extends ItemRowBinding {
    /**
     * Only one view is located by id here; it lands in slot 7 of the eight-slot bindings array.
     */
    public static final SparseIntArray viewIndices = new SparseIntArray();

    /**
     * One bit per source of change; onFieldChange shows which fieldId sets which bit. It is read
     * and written under synchronized(this).
     */
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    // view ids mapped to their slots in the bindings array
    static {
        viewIndices.put(2131363524, 7);
    }

    public ConstraintItemBinding(final DataBindingComponent bindingComponent, View root) {
        // Eight slots: index 0 is the root ConstraintLayout, and indices 1 to 6 become the views
        // handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIndices));
    }

    private ConstraintItemBinding(final DataBindingComponent bindingComponent, View root, final Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[4], (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3]);
        // Everything is marked dirty first; invalidateAll then replaces this with 0x400, which
        // still matches every mask.
        this.dirtyFlags = -1L;
        this.badgeView.setTag(null);
        this.pendingView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descriptionView.setTag(null);
        this.statusIcon.setTag(null);
        this.typeIcon.setTag(null);
        this.defaultLabelView.setTag(null);
        this.setRootTag(root);
        // Schedules the first pass, so all views are filled from the row once it is set.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes that arrive while binding set fresh
            // bits for the next pass instead of being lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String description = null;
        String label = null;
        float itemAlpha = 0.0F;
        boolean isLinked = false;
        boolean isPending = false;
        String selectedDescription = null;
        boolean isNotSelected = false;
        boolean hasDescription = false;
        boolean isEnabled = false;
        int iconRes = 0;

        // With a null row the values keep their defaults: badge, pending view and description
        // hidden, texts and content description null, icon resource 0. The enabled block still
        // runs and yields disabled with alpha 0.4, and the status icon is treated as not selected.
        WalletItemRow row = this.model;
        // 0x7ff covers bits 0x1 through 0x400, so values are computed only when some source
        // changed.
        if ((dirty & 0x7ffL) != 0L) {
            if ((dirty & 0x501L) != 0L && row != null) {
                // Mask 0x501 matches a new row, a full invalidate, or the property that sets
                // 0x100.
                isLinked = row.walletItem.isPrimary;
            }

            if ((dirty & 0x601L) != 0L && row != null) {
                isPending = row.walletItem.isTemporary;
            }

            if ((dirty & 0x421L) != 0L && row != null) {
                WalletItem walletItem = row.walletItem;
                // The item's label is formatted into a string resource template; a default item
                // gets " (Default)" appended, and any other item gets nothing.
                String template = row.resources.getString(2132019600, new Object[]{walletItem.getLabel()});
                String suffix = walletItem.isDefault ? " (Default)" : "";
                label = template.concat(suffix);
            }

            if ((dirty & 0x405L) != 0L) {
                // The variable first holds isSelected() and is then negated; a null row counts as
                // not selected.
                isNotSelected = row == null ? false : row.isSelected();
                isNotSelected = !isNotSelected;
            }

            if ((dirty & 0x409L) != 0L && row != null) {
                int type = row.walletItem.issuerCode;
                ResourceProvider resources = row.resources;
                // Issuer codes 5 to 10 each pick their own resource string, and any other code
                // uses the fallback. The result is "Selected" joined to that string with no
                // separator.
                switch (type) {
                    case 5:
                        selectedDescription = "Selected".concat(resources.getString(2132019611));
                        break;
                    case 6:
                        selectedDescription = "Selected".concat(resources.getString(2132019616));
                        break;
                    case 7:
                        selectedDescription = "Selected".concat(resources.getString(2132019613));
                        break;
                    case 8:
                        selectedDescription = "Selected".concat(resources.getString(2132019614));
                        break;
                    case 9:
                        selectedDescription = "Selected".concat(resources.getString(2132018256));
                        break;
                    case 10:
                        selectedDescription = "Selected".concat(resources.getString(2132018252));
                        break;
                    default:
                        selectedDescription = "Selected".concat(resources.getString(2132019612));
                        break;
                }
            }

            if ((dirty & 0x481L) != 0L && row != null) {
                // The description is shown only when getDescription() is neither null nor empty.
                hasDescription = !TextUtils.isEmpty(row.getDescription());
            }

            if ((dirty & 0x403L) != 0L) {
                isEnabled = row == null ? false : row.isEnabled();
                if ((dirty & 0x403L) != 0L) {
                    dirty |= isEnabled ? 4096L : 2048L;
                }
                // Disabled rows drop to 40% opacity; enabled ones are fully opaque.
                itemAlpha = isEnabled ? 1.0F : 0.4F;
            }

            if ((dirty & 0x411L) != 0L && row != null) {
                // This switch uses the same issuer codes as the description, except that code 9
                // has no case here and gets the fallback icon.
                switch (row.walletItem.issuerCode) {
                    case 5:
                        iconRes = 2131231594;
                        break;
                    case 6:
                        iconRes = 2131231608;
                        break;
                    case 7:
                        iconRes = 2131231596;
                        break;
                    case 8:
                        iconRes = 2131231602;
                        break;
                    case 10:
                        iconRes = 2131231433;
                        break;
                    default:
                        iconRes = 2131231447;
                        break;
                }
            }

            if ((dirty & 0x441L) != 0L && row != null) {
                description = row.getDescription();
            }
        }

        // Each view update uses the same mask as the value it reads, so one property change
        // touches only its own views. For example, the property that sets 0x2 overlaps only 0x403,
        // so it updates just the enabled state and the alpha.
        if ((dirty & 0x501L) != 0L) {
            ViewUtils.setVisible(this.badgeView, isLinked);
        }
        if ((dirty & 0x601L) != 0L) {
            ViewUtils.setVisible(this.pendingView, isPending);
        }
        if ((dirty & 0x403L) != 0L) {
            this.rootLayout.setEnabled(isEnabled);
            // Alpha is applied only on API level 11 and up; the root's enabled state is set
            // regardless.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.descriptionView.setAlpha(itemAlpha);
                this.typeIcon.setAlpha(itemAlpha);
                this.defaultLabelView.setAlpha(itemAlpha);
            }
        }
        if ((dirty & 0x441L) != 0L) {
            TextViewBindingAdapter.setText(this.descriptionView, description);
        }
        if ((dirty & 0x481L) != 0L) {
            ViewUtils.setVisible(this.descriptionView, hasDescription);
        }
        if ((dirty & 0x405L) != 0L) {
            ViewUtils.setInvisible(this.statusIcon, isNotSelected);
        }
        // The content description is applied only from API level 4.
        if ((dirty & 0x409L) != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.typeIcon.setContentDescription(selectedDescription);
        }
        if ((dirty & 0x411L) != 0L) {
            this.typeIcon.setImageResource(iconRes);
        }
        if ((dirty & 0x421L) != 0L) {
            TextViewBindingAdapter.setText(this.defaultLabelView, label);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is still waiting for executeBindings.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them: 0x400 alone is enough because every mask
            // in executeBindings contains it.
            this.dirtyFlags = 1024L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldIndex, Object observable, int fieldId) {
        // Only slot 0, the row registered in setVariable, is observed. Field id 0 means the whole
        // row changed and sets 0x1, and each other known id sets one bit from 0x2 to 0x200.
        // Unknown ids or slots return false, so the change is not reported as needing a rebind.
        if (fieldIndex == 0) {
            WalletItemRow row = (WalletItemRow) observable;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            } else if (fieldId == 296) {
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                    return true;
                }
            } else if (fieldId == 729) {
                synchronized (this) {
                    this.dirtyFlags |= 4L;
                    return true;
                }
            } else if (fieldId == 500) {
                synchronized (this) {
                    this.dirtyFlags |= 8L;
                    return true;
                }
            } else if (fieldId == 501) {
                synchronized (this) {
                    this.dirtyFlags |= 0x10L;
                    return true;
                }
            } else if (fieldId == 511) {
                synchronized (this) {
                    this.dirtyFlags |= 0x20L;
                    return true;
                }
            } else if (fieldId == 544) {
                synchronized (this) {
                    this.dirtyFlags |= 0x40L;
                    return true;
                }
            } else if (fieldId == 847) {
                synchronized (this) {
                    this.dirtyFlags |= 0x80L;
                    return true;
                }
            } else if (fieldId == 332) {
                synchronized (this) {
                    this.dirtyFlags |= 0x100L;
                    return true;
                }
            } else if (fieldId == 417) {
                synchronized (this) {
                    this.dirtyFlags |= 0x200L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // variableId is not checked, so callers must pass a WalletItemRow or null. Registering
        // slot 0 moves property listening from the old row to the new one before the field is
        // replaced.
        WalletItemRow row = (WalletItemRow) value;
        this.updateRegistration(0, row);
        this.model = row;
        synchronized (this) {
            // Bit 0x1 is in every mask, so a new row refreshes every view.
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(997);
        this.requestRebind();
        return true;
    }
}
