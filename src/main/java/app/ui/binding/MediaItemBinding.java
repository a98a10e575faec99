/*
 * Binds a WalletItem to a payment-method row, driving badge visibility, the method icon and its
 * description, the label text, the expiry text, and the alpha and description of a secondary
 * action view. setItem and onFieldChange OR bits into dirtyFlags and request a rebind.
 * executeBindings swaps those bits out under the lock, computes each value only when its mask
 * meets them, then writes each view under the same mask. Every mask contains bit 1 (item replaced)
 * and 0x800 (invalidateAll), so either one refreshes all views. The constructors map nine views,
 * clear their tags and queue that full bind.
 */
package app.ui.binding;

import com.draratix.mobile.R;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import model.PaymentMethod;
import app.billing.wallet.WalletItem;
import resources.ResourceProvider;
import app.feature.ViewUtils;

public final class MediaItemBinding extends WalletItemBinding {
    /**
     * Maps the vertical guideline's id to binding slot 8, so mapBindings locates that view by id
     * instead of by a binding tag.
     */
    public static final SparseIntArray ICON_IDS = new SparseIntArray();
    /**
     * Bit 1 marks a replaced item or a whole-object change, bits 0x2 to 0x400 mark one observed
     * field each, and 0x800 marks a full invalidate.
     */
    public long dirtyFlags;

    @Override
    public final void setItem(WalletItem item) {
        // Registering under local field 0 routes the item's property changes to onFieldChange; bit
        // 1 lies in every mask, so all views refresh.
        this.updateRegistration(0, item);
        this.data = item;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(997);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The variableId is ignored; a non-null value that is not a WalletItem throws
        // ClassCastException here.
        this.setItem((WalletItem) variable);
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids map to bits and thus to views: 498→2 icon description, 499→4 icon image, 847→8
        // label visibility, 545→0x10 label text, 1002→0x20 expiry, 448→0x40 accent, 441→0x80
        // default badge, 444→0x100 expired badge, 278→0x200 alpha, 277→0x400 secondary
        // description; other ids return false.
        if (localFieldId == 0) {
            WalletItem item = (WalletItem) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1L;

                    return true;
                }
            } else if (fieldId == 498) {
                synchronized (this) {
                    this.dirtyFlags |= 2L;

                    return true;
                }
            } else if (fieldId == 499) {
                synchronized (this) {
                    this.dirtyFlags |= 4L;

                    return true;
                }
            } else if (fieldId == 847) {
                synchronized (this) {
                    this.dirtyFlags |= 8L;

                    return true;
                }
            } else if (fieldId == 545) {
                synchronized (this) {
                    this.dirtyFlags |= 16L;

                    return true;
                }
            } else if (fieldId == 1002) {
                synchronized (this) {
                    this.dirtyFlags |= 32L;

                    return true;
                }
            } else if (fieldId == 448) {
                synchronized (this) {
                    this.dirtyFlags |= 64L;

                    return true;
                }
            } else if (fieldId == 441) {
                synchronized (this) {
                    this.dirtyFlags |= 128L;

                    return true;
                }
            } else if (fieldId == 444) {
                synchronized (this) {
                    this.dirtyFlags |= 256L;

                    return true;
                }
            } else if (fieldId == 278) {
                synchronized (this) {
                    this.dirtyFlags |= 512L;

                    return true;
                }
            } else if (fieldId == 277) {
                synchronized (this) {
                    this.dirtyFlags |= 1024L;

                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long bitField;
        synchronized (this) {
            bitField = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        WalletItem data = this.data;
        String iconDescription;
        String displayText;
        String labelDescription;
        String expiryDescription;
        String expiryText;
        String expiry = null;
        boolean defaultVisible;
        boolean expiredVisible = false;
        float alpha = 0.0f;
        boolean accentVisible;
        int iconRes;
        boolean displayLabelVisible;

        // 0xfff covers the twelve flag bits; when none is set, every value keeps its default and
        // each view write below is skipped.
        if ((0xfffL & bitField) != 0L) {
            // Example: a field-441 change sets 0x80, which only 0x881 matches among the masks, so
            // just isDefault is reread and just the default badge is written.
            defaultVisible = (bitField & 0x881L) != 0L && data != null ? data.isDefault : false;
            if ((bitField & 0xc01L) != 0L && data != null) {
                Object[] formatArgs = new Object[0];
                ResourceProvider resources = data.source;
                labelDescription = resources.getString(2132019596, formatArgs);
                // In select mode, a type-1 method gets a second string appended to the secondary
                // view's description.
                if (data.selectMode && data.card.methodType == 1) {
                    labelDescription = labelDescription.concat(resources.getString(2132018263));
                }
            } else {
                labelDescription = null;
            }
            // Visible only for a non-null, non-empty display label; a null item hides it.
            displayLabelVisible = (bitField & 0x809L) != 0L && data != null && data.getDisplayLabel() != null
                    && data.getDisplayLabel().length() > 0;
            displayText = (bitField & 0x811L) != 0L && data != null ? data.card.getDescription() : null;
            long alphaFlags = bitField & 0xa01L;
            if (alphaFlags != 0L) {
                // A null item counts as disabled, and so does a type-1 method while select mode is
                // on. Disabled dims the secondary view to 0.35, while enabled restores 1.0.
                boolean enabled = data != null && (!data.selectMode || data.card.methodType != 1);
                if (alphaFlags != 0L) {
                    if (enabled) {
                        bitField |= 0x2000L;
                    }
                    else {
                        bitField |= 0x1000L;
                    }
                }
                if (enabled) {
                    alpha = 1.0f;
                }
                else {
                    alpha = 0.35f;
                }
            }
            // Kind 1 has its own icon; otherwise the icon follows the brand.
            if ((bitField & 0x805L) != 0L && data != null) {
                PaymentMethod method = data.card;
                if (method.methodType == 1) {
                    iconRes = 2131231432;
                } else {
                    int brand = method.brand;
                    // Example: brand 7 on a non-type-1 method fails the first two tests and picks
                    // 2131231595; brands outside 5 to 8 fall back to 2131231446.
                    iconRes = brand != 5 ? brand != 6 ? brand != 7 ? brand != 8 ? 2131231446 : 2131231601 : 2131231595 : 2131231607
                            : 2131231593;
                }
            } else {
                iconRes = 0;
            }
            if ((bitField & 0x803L) != 0L && data != null) {
                PaymentMethod method = data.card;
                ResourceProvider resources = data.source;
                if (method.methodType == 1) {
                    iconDescription = resources.getString(2132018252);
                } else {
                    // Mirrors the icon choice so the description matches the drawable: type 1
                    // overrides brand, brands 5 to 8 each have their own string, and others share
                    // a fallback.
                    int brand = method.brand;
                    iconDescription = brand != 5
                            ? brand != 6 ? brand != 7 ? brand != 8 ? resources.getString(2132018256) : resources.getString(2132019614) : resources.getString(2132019613)
                            : resources.getString(2132019616) : resources.getString(2132019611);
                }
            } else {
                iconDescription = null;
            }
            // data.card is read without a null check here and in the icon branches, so a non-null
            // item must carry a card.
            accentVisible = (bitField & 0x841L) != 0L && data != null ? data.card.highlighted : false;
            if ((bitField & 0x901L) != 0L && data != null) {
                expiredVisible = data.isExpired;
            }
            if ((bitField & 0x821L) != 0L) {
                PaymentMethod method = data != null ? data.card : null;
                if (method != null) {
                    expiry = method.getExpiry();
                }
                // Formatted from the view's own resources rather than data.source, so this runs
                // even when data is null.
                expiryText = String.format(this.expiryDate.getResources().getString(2132019600), expiry);
                expiryDescription = String.format(this.expiryDate.getResources().getString(2132019601), expiry);
            } else {
                expiryText = null;
                expiryDescription = null;
            }
        } else {
            expiredVisible = false;
            defaultVisible = false;
            displayLabelVisible = false;
            accentVisible = false;
            iconRes = 0;
            iconDescription = null;
            labelDescription = null;
            displayText = null;
            expiryDescription = null;
            expiryText = null;
        }
        // Each write uses the same mask as its computation, so a view only receives a value
        // computed in this call.
        if ((bitField & 0x841L) != 0L) {
            ViewUtils.setVisible(this.cardAccent, accentVisible);
        }
        if ((bitField & 0xa01L) != 0L) {
            // Alpha needs build SDK 11 and content descriptions need SDK 4; below those levels
            // only those writes are skipped, while the text and visibility writes still run.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.secondaryActionView.setAlpha(alpha);
            }
        }
        if ((bitField & 0xc01L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.secondaryActionView.setContentDescription(labelDescription);
            }
        }
        if ((bitField & 0x881L) != 0L) {
            ViewUtils.setVisible(this.defaultBadge, defaultVisible);
        }
        if ((bitField & 0x901L) != 0L) {
            ViewUtils.setVisible(this.expiredBadge, expiredVisible);
        }
        if ((bitField & 0x803L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.icon.setContentDescription(iconDescription);
            }
        }
        if ((bitField & 0x805L) != 0L) {
            this.icon.setImageResource(iconRes);
        }
        if ((bitField & 0x809L) != 0L) {
            ViewUtils.setVisible(this.displayLabel, displayLabelVisible);
        }
        if ((bitField & 0x811L) != 0L) {
            // The label text and its visibility come from separate bits (0x10 and 0x8), so either
            // can update without the other.
            TextViewBindingAdapter.setText(this.displayLabel, displayText);
        }
        if ((bitField & 0x821L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.expiryDate.setContentDescription(expiryDescription);
            }
            TextViewBindingAdapter.setText(this.expiryDate, expiryText);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with 0x800; since every mask contains it, the next
            // executeBindings recomputes and writes every view.
            this.dirtyFlags = 0x800L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            boolean pending = this.dirtyFlags != 0L;
            return pending;
        }
    }

    static {
        // Registers the id lookup before any instance maps its views.
        ICON_IDS.put(R.id.vertical_guideline, 8);
    }

    public MediaItemBinding(DataBindingComponent component, View root) {
        // Nine slots are mapped, and ICON_IDS supplies the one view found by id.
        this(component, root, mapBindings(component, root, 9, null, ICON_IDS));
    }

    // Nine slots: the payment icon (1), nickname (2), number (3), expiration (4), default text
    // (5), status (6), default icon (7) and the edit icon (8), which is found by its id and keeps
    // its inflation tag.
    private MediaItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        this(component, root, (TextView) bindings[4], (ImageView) bindings[8], (ImageView) bindings[7],
                (TextView) bindings[5], (TextView) bindings[6], (ImageView) bindings[1], (TextView) bindings[2],
                (TextView) bindings[3]);
        // Set after the chained constructor so the field starts fully dirty; the invalidateAll
        // call below then narrows it to 0x800.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.cardAccent.setTag(null);
        this.secondaryActionView.setTag(null);
        this.defaultBadge.setTag(null);
        this.expiredBadge.setTag(null);
        this.icon.setTag(null);
        this.displayLabel.setTag(null);
        this.expiryDate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public MediaItemBinding(DataBindingComponent component, View root, TextView cardAccent, ImageView actionView, ImageView secondaryActionView, TextView defaultBadge, TextView expiredBadge, ImageView icon, TextView displayLabel, TextView expiryDate) {
        // Only forwards the views; used alone, it leaves dirtyFlags at 0 and queues no bind, so a
        // caller must invalidate before the views show data.
        super(component, root, cardAccent, actionView, secondaryActionView, defaultBadge, expiredBadge, icon, displayLabel, expiryDate);
    }
}
