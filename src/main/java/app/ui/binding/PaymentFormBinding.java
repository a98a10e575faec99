/*
 * Binds an auto-pay settings view model to a form of two option pairs, an amount field and an
 * action button, and writes typed amounts back into the model. Changes arrive through
 * onFieldChange or setViewModel, which OR bits into dirtyFlags and request a rebind;
 * executeBindings takes and clears those bits and updates only views whose mask overlaps them. The
 * sell rows follow autoPay.amountType, the buy rows and button visibility follow
 * autoPay.paymentDateType, and the button text follows paymentDaysBeforeDue. Edits in the amount
 * field return through amountListener.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.billing.autopay.AutoPaySettingsViewModel;
import app.model.AutoPayInfo;
import app.feature.ViewUtils;
import androidx.appcompat.content.res.AppCompatResources;

import com.draratix.mobile.ui.common.container.DraratixTextInputWrapper;
import com.google.android.material.textfield.TextInputEditText;


import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

public final class PaymentFormBinding extends ControlBaseBinding {

    /**
     * Gives four views found by id their slots, 15 to 18, in the 19-entry array that mapBindings
     * fills; the constructor casts from those slots.
     */
    public static final SparseIntArray idToIndex;

    static {
        idToIndex = new SparseIntArray();
        PaymentFormBinding.idToIndex.put(2131363434, 15);
        PaymentFormBinding.idToIndex.put(2131361980, 16);
        PaymentFormBinding.idToIndex.put(2131362855, 17);
        PaymentFormBinding.idToIndex.put(2131362090, 18);
    }

    /**
     * Two-way listener for the amount field: turns its text into a dollar amount, stores it in
     * autoPay and notifies the view model; with no view model the edit is dropped.
     */
    public final InverseBindingListener amountListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            final String text = TextViewBindingAdapter.getTextString(PaymentFormBinding.this.inputField);
            final AutoPaySettingsViewModel viewModel = PaymentFormBinding.this.viewModel;
            if (viewModel != null) {
                // The entered text is read as a number of cents
                final String stripped = text.replaceAll("[$,.]", "");
                final String digits = stripped.isEmpty() ? "0" : stripped;
                // An integer string takes scale 2 exactly, and dividing by 100 keeps scale 2 with
                // floor rounding (mode 3): "123456" gives 1234.56, and typing "12.3" gives 1.23.
                final double amount = new BigDecimal(digits).setScale(2, 3).divide(new BigDecimal(100), 3).doubleValue();
                final AutoPayInfo autoPay = viewModel.autoPay;
                // This listener only ever sets amountChanged, and only when the value moves by
                // more than 0.01; the amount itself is stored either way.
                if (Math.abs(amount - autoPay.amount) > 0.01) {
                    viewModel.amountChanged = true;
                }
                autoPay.amount = amount;
                viewModel.onAmountChanged();
                // While this binding observes the view model, property 68 maps in onFieldChange to
                // bits 0x1C, so the error state is rebound and the field text is rewritten in
                // currency format, e.g. 1234.56 becomes "$1,234.56".
                viewModel.notifyPropertyChanged(68);
            }
        }
    };
    /**
     * Pending-change bits: 0x1 whole view model, 0x2 through 0x40 single properties from
     * onFieldChange, 0x80 full invalidation; executeBindings adds higher bits only to its local
     * copy.
     */
    public long dirtyFlags;
    public final ImageView sellFirstIcon;
    public final TextView buyFirstNote;
    public final ImageView buySecondIcon;
    public final TextView buySecondLabel;
    public final TextView buySecondNote;
    public final TextView sellFirstLabel;
    public final ImageView sellSecondIcon;
    public final TextView sellSecondLabel;
    public final DraratixTextInputWrapper amountInputLayout;
    public final TextView amountNote;
    public final ImageView buyFirstIcon;
    public final TextView buyFirstLabel;

    public PaymentFormBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, PaymentFormBinding.idToIndex));
    }

    private PaymentFormBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, (LinearLayout) array[16], (TextInputEditText) array[6], (LinearLayout) array[18], (LinearLayout) array[17], (Button) array[13], (LinearLayout) array[15]);
        // -1 marks everything dirty during setup; invalidateAll at the end replaces it with 0x80.
        this.dirtyFlags = -1L;
        this.inputField.setTag((Object) null);
        ((LinearLayout) array[0]).setTag((Object) null);
        this.sellFirstIcon = (ImageView) array[1];
        this.sellFirstIcon.setTag((Object) null);
        this.buyFirstNote = (TextView) array[10];
        this.buyFirstNote.setTag((Object) null);
        this.buySecondIcon = (ImageView) array[11];
        this.buySecondIcon.setTag((Object) null);
        this.buySecondLabel = (TextView) array[12];
        this.buySecondLabel.setTag((Object) null);
        this.buySecondNote = (TextView) array[14];
        this.buySecondNote.setTag((Object) null);
        this.sellFirstLabel = (TextView) array[2];
        this.sellFirstLabel.setTag((Object) null);
        this.sellSecondIcon = (ImageView) array[3];
        this.sellSecondIcon.setTag((Object) null);
        this.sellSecondLabel = (TextView) array[4];
        this.sellSecondLabel.setTag((Object) null);
        this.amountInputLayout = (DraratixTextInputWrapper) array[5];
        this.amountInputLayout.setTag((Object) null);
        this.amountNote = (TextView) array[7];
        this.amountNote.setTag((Object) null);
        this.buyFirstIcon = (ImageView) array[8];
        this.buyFirstIcon.setTag((Object) null);
        this.buyFirstLabel = (TextView) array[9];
        this.buyFirstLabel.setTag((Object) null);
        this.actionButton.setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so changes raised while binding set fresh
        // bits for a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final AutoPaySettingsViewModel viewModel = this.viewModel;
        boolean buySecondSelected;
        boolean amountVisible;
        Integer dueDateCount;
        boolean noDueDate;
        int dueDate;
        String amountText;
        Drawable buySecondDrawable;
        Drawable sellFirstDrawable;
        Drawable buyFirstDrawable;
        String buySecondDescription;
        boolean buyFirstSelected;
        String sellFirstDescription;
        Drawable sellSecondDrawable;
        String sellSecondDescription;
        String amountError;
        boolean amountErrorEnabled;
        String buyFirstDescription;
        // Only bits 0x1 to 0x80 feed these values; if none is set, every value falls to null,
        // false or 0 and none of the view updates below runs.
        if ((0xFFL & dirtyFlags) != 0x0L) {
            // The error text is the view model's selectedAccount value, refreshed on bits 0x1, 0x8
            // or 0x80; with no view model it is null.
            amountError = (dirtyFlags & 0x89L) != 0x0L && viewModel != null ? viewModel.selectedAccount : null;
            final long buyFlags = dirtyFlags & 0xA1L;
            if (buyFlags != 0x0L) {
                // The buy pair is driven by paymentDateType: ordinal 1 chooses the second row,
                // while any other ordinal, or no view model, chooses the first.
                final boolean buySecond = viewModel != null && viewModel.autoPay.paymentDateType.ordinal() == 1;
                buySecondSelected = buySecond;
                buyFirstSelected = !buySecond;
                if (buyFlags != 0x0L) {
                    // These high bits record which branch was taken, on the local copy only; of
                    // all such bits just 0x1000000 is read again, further down.
                    dirtyFlags |= buySecondSelected ? 0x28000L : 0x14000L;
                }
                if ((dirtyFlags & 0xA1L) != 0x0L) {
                    dirtyFlags |= !buySecond ? 0x802000L : 0x401000L;
                }
                // Each row's description fills one shared format string when that row is chosen
                // and another when it is not, with that row's own label string; the icon likewise
                // switches between one resource for chosen and one for not.
                if (buySecondSelected) {
                    buySecondDescription = String.format(this.buySecondLabel.getResources().getString(2132017568), this.buySecondLabel.getResources().getString(2132017569));
                }
                else {
                    buySecondDescription = String.format(this.buySecondLabel.getResources().getString(2132017576), this.buySecondLabel.getResources().getString(2132017569));
                }
                final Context context = this.buySecondIcon.getContext();
                if (buySecondSelected) {
                    buySecondDrawable = AppCompatResources.getDrawable(context, 2131231344);
                }
                else {
                    buySecondDrawable = AppCompatResources.getDrawable(context, 2131231342);
                }
                if (!buySecond) {
                    buyFirstDescription = String.format(this.buyFirstLabel.getResources().getString(2132017568), this.buyFirstLabel.getResources().getString(2132017572));
                }
                else {
                    buyFirstDescription = String.format(this.buyFirstLabel.getResources().getString(2132017576), this.buyFirstLabel.getResources().getString(2132017572));
                }
                if (!buySecond) {
                    buyFirstDrawable = AppCompatResources.getDrawable(this.buyFirstIcon.getContext(), 2131231344);
                }
                else {
                    buyFirstDrawable = AppCompatResources.getDrawable(this.buyFirstIcon.getContext(), 2131231342);
                }
            }
            else {
                buyFirstDescription = null;
                buyFirstDrawable = null;
                buySecondDescription = null;
                buySecondDrawable = null;
                buySecondSelected = false;
                buyFirstSelected = false;
            }
            // Error display is enabled when amountType has ordinal 1, the same case that shows the
            // amount input below.
            amountErrorEnabled = (dirtyFlags & 0x85L) != 0x0L && viewModel != null && viewModel.autoPay.amountType.ordinal() == 1;
            final long sellFlags = dirtyFlags & 0x83L;
            if (sellFlags != 0x0L) {
                final int sellOrdinal;
                // Without a view model the ordinal defaults to 0, so the first sell row shows as
                // chosen and the amount input is hidden.
                if (viewModel != null) {
                    sellOrdinal = viewModel.autoPay.amountType.ordinal();
                }
                else {
                    sellOrdinal = 0;
                }
                final boolean sellFirstSelected = sellOrdinal == 0;
                amountVisible = sellOrdinal == 1;
                if (sellFlags != 0x0L) {
                    dirtyFlags |= sellFirstSelected ? 0x80200L : 0x40100L;
                }
                if ((dirtyFlags & 0x83L) != 0x0L) {
                    dirtyFlags |= amountVisible ? 0x200800L : 0x100400L;
                }
                final Resources resources = this.sellFirstLabel.getResources();
                if (sellFirstSelected) {
                    sellFirstDescription = String.format(resources.getString(2132017568), this.sellFirstLabel.getResources().getString(2132017562));
                }
                else {
                    sellFirstDescription = String.format(resources.getString(2132017576), this.sellFirstLabel.getResources().getString(2132017562));
                }
                sellFirstDrawable = AppCompatResources.getDrawable(this.sellFirstIcon.getContext(), sellFirstSelected ? 2131231344 : 2131231342);
                if (amountVisible) {
                    sellSecondDescription = String.format(this.sellSecondLabel.getResources().getString(2132017568), this.sellSecondLabel.getResources().getString(2132017557));
                }
                else {
                    sellSecondDescription = String.format(this.sellSecondLabel.getResources().getString(2132017576), this.sellSecondLabel.getResources().getString(2132017557));
                }
                sellSecondDrawable = AppCompatResources.getDrawable(this.sellSecondIcon.getContext(), amountVisible ? 2131231344 : 2131231342);
            }
            else {
                sellSecondDescription = null;
                sellSecondDrawable = null;
                sellFirstDescription = null;
                sellFirstDrawable = null;
                amountVisible = false;
            }
            if ((dirtyFlags & 0x91L) != 0x0L && viewModel != null) {
                // Formats in US dollars, e.g. 1234.5 becomes "$1,234.50"; this is the text the
                // field shows and amountListener parses back.
                amountText = NumberFormat.getCurrencyInstance(Locale.US).format(viewModel.autoPay.amount);
            }
            else {
                amountText = null;
            }
            final long dueDateFlags = dirtyFlags & 0xC1L;
            if (dueDateFlags != 0x0L) {
                if (viewModel != null) {
                    // A paymentDaysBeforeDue of 0 selects a fixed button text; any other value
                    // selects a plural string, built further down.
                    dueDate = viewModel.autoPay.paymentDaysBeforeDue;
                }
                else {
                    dueDate = 0;
                }
                dueDateCount = dueDate;
                noDueDate = dueDate == 0;
                if (dueDateFlags != 0x0L) {
                    if (noDueDate) {
                        dirtyFlags |= 0x2000000L;
                    }
                    else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
            }
            else {
                dueDateCount = null;
                dueDate = 0;
                noDueDate = false;
            }
        }
        else {
            amountText = null;
            buySecondDrawable = null;
            sellFirstDrawable = null;
            dueDateCount = null;
            sellSecondDescription = null;
            sellSecondDrawable = null;
            amountError = null;
            sellFirstDescription = null;
            buyFirstDescription = null;
            buyFirstDrawable = null;
            buySecondDescription = null;
            amountVisible = false;
            buyFirstSelected = false;
            buySecondSelected = false;
            amountErrorEnabled = false;
            dueDate = 0;
            noDueDate = false;
        }
        String quantityString;
        if ((dirtyFlags & 0x1000000L) != 0x0L) {
            // Bit 0x1000000 is set only in the branch that also assigns dueDateCount, so the
            // unboxing never meets null; e.g. 3 picks the plural form for 3 and fills 3 into it.
            quantityString = this.actionButton.getResources().getQuantityString(2131886081, dueDateCount.intValue(), Integer.valueOf(dueDate));
        }
        else {
            quantityString = null;
        }
        final long dueDateFlags = dirtyFlags & 0xC1L;
        final String dueDateText = dueDateFlags != 0x0L ? (noDueDate ? this.actionButton.getResources().getString(2132017556) : quantityString) : null;
        if ((dirtyFlags & 0x91L) != 0x0L) {
            TextViewBindingAdapter.setText(this.inputField, amountText);
        }
        if ((dirtyFlags & 0x80L) != 0x0L) {
            // The text watcher is attached only on full invalidation (bit 0x80), that is after
            // construction or invalidateAll, not on each property change.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, this.amountListener);
        }
        if ((dirtyFlags & 0x83L) != 0x0L) {
            this.sellFirstIcon.setImageDrawable(sellFirstDrawable);
            this.sellSecondIcon.setImageDrawable(sellSecondDrawable);
            // The amount input and its note share one visibility, true only for amountType ordinal
            // 1.
            ViewUtils.setVisible(this.amountInputLayout, amountVisible);
            ViewUtils.setVisible(this.amountNote, amountVisible);
            // setContentDescription needs API level 4, hence the guard.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.sellFirstLabel.setContentDescription(sellFirstDescription);
                this.sellSecondLabel.setContentDescription(sellSecondDescription);
            }
        }
        if ((dirtyFlags & 0xA1L) != 0x0L) {
            ViewUtils.setVisible(this.buyFirstNote, buyFirstSelected);
            this.buySecondIcon.setImageDrawable(buySecondDrawable);
            ViewUtils.setVisible(this.buySecondNote, buySecondSelected);
            this.buyFirstIcon.setImageDrawable(buyFirstDrawable);
            // The action button appears only when the second buy row is chosen, along with that
            // row's note.
            ViewUtils.setVisible(this.actionButton, buySecondSelected);
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.buySecondLabel.setContentDescription(buySecondDescription);
                this.buyFirstLabel.setContentDescription(buyFirstDescription);
            }
        }
        if ((dirtyFlags & 0x85L) != 0x0L) {
            this.amountInputLayout.setErrorEnabled(amountErrorEnabled);
        }
        if ((dirtyFlags & 0x89L) != 0x0L) {
            this.amountInputLayout.setError(amountError);
        }
        // With no view model dueDate is 0, so the button still gets the fixed zero-day text rather
        // than null.
        if (dueDateFlags != 0x0L) {
            TextViewBindingAdapter.setText(this.actionButton, dueDateText);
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
            // Assigns rather than ORs 0x80, a bit present in every mask, so the next pass rebinds
            // everything and also reattaches the text watcher.
            this.dirtyFlags = 128L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Only slot 0, the view model registered in setViewModel, is observed; other slots are
        // refused.
        if (localFieldId != 0) {
            return false;
        }
        final AutoPaySettingsViewModel autoPaySettingsViewModel = (AutoPaySettingsViewModel)observable;
        // Field ids map to bits: 0 to 0x1, 69 to 0x2, 0x4 and 0x8, 779 to 0x4, 68 to 0x4, 0x8 and
        // 0x10, 67 to 0x8, 943 to 0x20, 630 to 0x40; e.g. 69 rebinds the sell rows, error state
        // and error text.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        if (fieldId == 69) {
            synchronized (this) {
                this.dirtyFlags |= 0xEL;
                return true;
            }
        }
        if (fieldId == 779) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        if (fieldId == 68) {
            synchronized (this) {
                this.dirtyFlags |= 0x1CL;
                return true;
            }
        }
        if (fieldId == 67) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
                return true;
            }
        }
        if (fieldId == 943) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
                return true;
            }
        }
        if (fieldId == 630) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
                return true;
            }
        }
        // Unknown field ids return false, so no rebind is requested for them.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // variableId is not checked: every call is treated as the view model and cast, so any
        // other object type throws ClassCastException.
        this.setViewModel((AutoPaySettingsViewModel)variable);
        return true;
    }

    @Override
    public final void setViewModel(final AutoPaySettingsViewModel autoPaySettingsViewModel) {
        // Registering at slot 0 routes the view model's property changes to onFieldChange with
        // localFieldId 0.
        this.updateRegistration(0, autoPaySettingsViewModel);
        this.viewModel = autoPaySettingsViewModel;
        synchronized (this) {
            // Bit 0x1 is in every view-model mask, so all view-model values are recomputed on the
            // next pass, but the text watcher is not reattached.
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(997);
        this.requestRebind();
    }
}
