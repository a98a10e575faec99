/*
 * Binds a PaymentRequestParams to a payment summary row. It fills the status, description, date,
 * amount, confirmation detail and fee text, and sets the visibility of the fee text, a tags row
 * and an extras row. onChangeBooking turns each observed field id into its own bit in mDirtyFlags;
 * setPresenter sets 0x1 and invalidateAll sets 0x400. executeBindings takes and clears the bits
 * under the lock, builds each value only when its mask matches, and writes each view under the
 * same mask. Every mask includes 0x1 and 0x400, so a new booking or a full invalidation rebuilds
 * all nine outputs.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import model.AccountDetails;
import model.Bill;
import model.BillingInfo;
import app.di.AppConfig;
import app.feature.FeatureFlags;
import app.feature.ViewUtils;
import app.payment.PaymentRequestParams;
import app.settings.Opco;
import app.util.combine.DateFormats;
import resources.ResourceProvider;

import java.text.NumberFormat;
import java.util.Locale;

public final class BookingSummaryBinding extends BookingSummaryBaseBinding {

    /**
     * The four views found by id fill slots 9 to 12; slots 9 and 12, an ImageView and a Button, go
     * to the base class.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362186, 9);
        sViewsWithIds.put(2131362685, 10);
        sViewsWithIds.put(2131362686, 11);
        sViewsWithIds.put(2131362347, 12);
    }

    /**
     * Bits 0x2 to 0x200 each belong to one observed field of the booking, 0x1 to the booking as a
     * whole, and 0x400 to invalidateAll, which replaces the initial -1 at the end of the
     * constructor.
     */
    public long mDirtyFlags = -1;
    public final TextView statusText;
    public final TextView descriptionText;
    public final TextView dateText;
    public final TextView amountText;
    public final TextView detailText;
    public final TextView priceText;
    public final LinearLayout tagsRow;
    public final LinearLayout extrasRow;

    public BookingSummaryBinding(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots and no included layouts; slots 1 to 8 are tagged views kept as fields
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private BookingSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[9], (Button) bindings[12]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.statusText = (TextView) bindings[1];
        this.statusText.setTag(null);
        this.descriptionText = (TextView) bindings[2];
        this.descriptionText.setTag(null);
        this.dateText = (TextView) bindings[3];
        this.dateText.setTag(null);
        this.amountText = (TextView) bindings[4];
        this.amountText.setTag(null);
        this.detailText = (TextView) bindings[5];
        this.detailText.setTag(null);
        this.priceText = (TextView) bindings[6];
        this.priceText.setTag(null);
        this.tagsRow = (LinearLayout) bindings[7];
        this.tagsRow.setTag(null);
        this.extrasRow = (LinearLayout) bindings[8];
        this.extrasRow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared atomically, so changes that arrive mid-pass are kept
        // for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        PaymentRequestParams booking = this.mBooking;

        String bookingAmount = null;
        boolean extrasVisible;
        String bookingDate;
        String bookingStatus;
        String bookingDetail;
        boolean tagsVisible;
        boolean priceVisible;
        String bookingDescription;
        String bookingPrice;
        // 0x7ff covers every bit, so this branch runs on any change; each output below still
        // checks its own mask and otherwise stays null or false.
        if ((dirtyFlags & 0x7ffL) != 0L) {
            extrasVisible = true;
            // The description needs a request that has a detail; without one, or with neither note
            // set, it falls back to a single string resource.
            if ((dirtyFlags & 0x405L) != 0L && booking != null) {
                ResourceProvider bookingApi = booking.api;
                Bill bookingRequest = booking.request;
                if (bookingRequest != null) {
                    if (bookingRequest.detail != null) {
                        String bookingResourceText;
                        // The lead text differs between a bank payment and any other payment.
                        if (bookingRequest.isBankPayment()) {
                            bookingResourceText = bookingApi.getString(2132019093);
                        } else {
                            bookingResourceText = bookingApi.getString(2132019092);
                        }
                        String bookingPrimaryNote = booking.title;
                        boolean primaryNoteEmpty = TextUtils.isEmpty(bookingPrimaryNote);
                        String bookingSecondaryNote = booking.subtitle;
                        // The notes are joined into one sentence. Example: lead text L, title T
                        // and subtitle S give "L, T, and S."; with only T set it becomes "L and
                        // T.".
                        if (!primaryNoteEmpty && !TextUtils.isEmpty(bookingSecondaryNote)) {
                            bookingDescription = bookingResourceText + ", " + bookingPrimaryNote + ", and " + bookingSecondaryNote + ".";
                        } else if (!TextUtils.isEmpty(bookingPrimaryNote)) {
                            bookingDescription = bookingResourceText + " and " + bookingPrimaryNote + ".";
                        } else if (!TextUtils.isEmpty(bookingSecondaryNote)) {
                            bookingDescription = bookingResourceText + " and " + bookingSecondaryNote + ".";
                        } else {
                            bookingDescription = bookingApi.getString(2132019112);
                        }
                    } else {
                        bookingDescription = bookingApi.getString(2132019112);
                    }
                } else {
                    bookingDescription = bookingApi.getString(2132019112);
                }
            } else {
                bookingDescription = null;
            }
            // Fee text is empty for a bank payment and otherwise formatted as US currency, so a
            // fee of 1.5 shows as $1.50.
            if ((dirtyFlags & 0x481L) != 0L && booking != null && booking.request != null) {
                Bill bookingRequest = booking.request;
                if (bookingRequest.isBankPayment()) {
                    bookingPrice = "";
                } else {
                    boolean usePaymentTypeFee = bookingRequest.feeType != null;
                    ResourceProvider bookingApi = booking.api;
                    // With no fee type, the fee comes from the account's billing info, or 0.0 when
                    // that is null, and uses the same one-argument string as the CONVENIENCE type.
                    if (!usePaymentTypeFee) {
                        bookingPrice = bookingApi.getString(2132019188, NumberFormat.getCurrencyInstance(Locale.US).format(booking.account.billingInfo != null ? booking.account.billingInfo.convenienceFee : 0.0));
                    } else if ("CONVENIENCE".equals(bookingRequest.feeType)) {
                        bookingPrice = bookingApi.getString(2132019188, NumberFormat.getCurrencyInstance(Locale.US).format(bookingRequest.convenienceFee));
                    } else {
                        // Any other fee type uses a two-argument string that takes the formatted
                        // fee and the type name.
                        Object[] formatArgs = new Object[2];
                        formatArgs[0] = NumberFormat.getCurrencyInstance(Locale.US).format(bookingRequest.convenienceFee);
                        formatArgs[1] = bookingRequest.feeType;
                        bookingPrice = bookingApi.getString(2132019190, formatArgs);
                    }
                }
            } else {
                bookingPrice = null;
            }
            // The payment date is formatted as two-digit month, two-digit day and four-digit year;
            // with no request it stays null, which clears the text.
            bookingDate = (dirtyFlags & 0x409L) != 0L && booking != null && booking.request != null ? DateFormats.INSTANCE.create("MM/dd/yyyy").format(booking.request.paymentDate) : null;
            if ((dirtyFlags & 0x403L) != 0L && booking != null) {
                // The status string depends on isRecurring: false picks the first resource and
                // true the second.
                boolean bookingSucceeded = !booking.isRecurring;
                ResourceProvider bookingApi = booking.api;
                bookingStatus = bookingSucceeded ? bookingApi.getString(2132019090) : bookingApi.getString(2132019091);
            } else {
                bookingStatus = null;
            }
            bookingDetail = (dirtyFlags & 0x421L) != 0L && booking != null && booking.request != null ? booking.request.confirmationNumber : null;
            // The amount includes the fee only for non-bank payments. Example: amount 100.0, no
            // fee type and a billing info fee of 1.95 show $101.95, while a bank payment of 100.0
            // shows $100.00. Without a request detail it stays null.
            if ((dirtyFlags & 0x411L) != 0L && booking != null && booking.request != null && booking.request.detail != null) {
                Bill bookingRequest = booking.request;
                if (bookingRequest.isBankPayment()) {
                    bookingAmount = NumberFormat.getCurrencyInstance(Locale.US).format(bookingRequest.detail.amount);
                } else {
                    bookingAmount = NumberFormat.getCurrencyInstance(Locale.US).format(bookingRequest.detail.amount + (bookingRequest.feeType != null ? bookingRequest.convenienceFee : booking.account.billingInfo != null ? booking.account.billingInfo.convenienceFee : 0.0));
                }
            }
            AccountDetails bookingAccount;
            // Tags show only for a non-recurring booking on an account that is open, eligible and
            // not yet enrolled; the assignment inside the test is what the later conditions read.
            if ((dirtyFlags & 0x501L) != 0L && booking != null && !booking.isRecurring && !(bookingAccount = booking.account).isClosed && bookingAccount.eligible && !bookingAccount.enrolled) {
                tagsVisible = true;
            } else {
                tagsVisible = false;
            }
            if ((dirtyFlags & 0x601L) != 0L && booking != null) {
                AccountDetails account = booking.account;
                // A missing billing info is replaced by a new BillingInfo, so the amount checks
                // below read its defaults instead of dereferencing null.
                BillingInfo charges = account.billingInfo != null ? account.billingInfo : new BillingInfo();
                // Since extrasVisible starts true, a cash-only account keeps the row only for the
                // BGE flavor or a positive autopay amount; other accounts need a positive bank or
                // card amount, or the BGE flavor.
                if (account.isCashOnly) {
                    if (AppConfig.flavor != Opco.BGE && !(charges.autopayAmount > 0.0)) {
                        extrasVisible = false;
                    }
                } else if (charges.bankAmount > 0.0 || charges.cardAmount > 0.0 || AppConfig.flavor == Opco.BGE) {
                    extrasVisible = true;
                } else {
                    extrasVisible = false;
                }
            } else {
                extrasVisible = false;
            }
            if ((dirtyFlags & 0x441L) != 0L && booking != null) {
                // The fee text hides for the COMED flavor and for bank payments.
                priceVisible = AppConfig.flavor != Opco.COMED && !booking.request.isBankPayment();
            } else {
                priceVisible = false;
            }
        } else {
            bookingDescription = null;
            bookingAmount = null;
            bookingDate = null;
            bookingStatus = null;
            bookingDetail = null;
            bookingPrice = null;
            tagsVisible = false;
            priceVisible = false;
            extrasVisible = false;
        }

        // Each view is written only when its own mask matches, so views whose inputs did not
        // change keep their current state.
        if ((dirtyFlags & 0x403L) != 0L) {
            TextViewBindingAdapter.setText(this.statusText, bookingStatus);
        }
        if ((dirtyFlags & 0x405L) != 0L) {
            TextViewBindingAdapter.setText(this.descriptionText, bookingDescription);
        }
        if ((dirtyFlags & 0x409L) != 0L) {
            TextViewBindingAdapter.setText(this.dateText, bookingDate);
        }
        if ((dirtyFlags & 0x411L) != 0L) {
            TextViewBindingAdapter.setText(this.amountText, bookingAmount);
        }
        if ((dirtyFlags & 0x421L) != 0L) {
            TextViewBindingAdapter.setText(this.detailText, bookingDetail);
        }
        // The visibility and the text of priceText have separate masks, 0x441 and 0x481, so fields
        // 829 and 956 update them independently.
        if ((dirtyFlags & 0x441L) != 0L) {
            ViewUtils.setVisible(this.priceText, priceVisible);
        }
        if ((dirtyFlags & 0x481L) != 0L) {
            TextViewBindingAdapter.setText(this.priceText, bookingPrice);
        }
        if ((dirtyFlags & 0x501L) != 0L) {
            ViewUtils.setVisible(this.tagsRow, tagsVisible);
        }
        if ((dirtyFlags & 0x601L) != 0L) {
            ViewUtils.setVisible(this.extrasRow, extrasVisible);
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
            // 0x400 is in every mask, so the next pass rebuilds all outputs.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Only local field 0 is observed: the booking registered in setPresenter.
        switch (localFieldId) {
            case 0 :
                return onChangeBooking((PaymentRequestParams) observable, fieldId);
        }
        return false;
    }
    private boolean onChangeBooking(PaymentRequestParams booking, int fieldId) {
        // Field id 0 is the whole-object change reported by Observable.notifyChange; it sets the
        // same bit as setPresenter.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 522) {
            // Each remaining field id maps to one output's bit. For example, 522 sets 0x2 for the
            // status, 179 sets 0x4 for the description, 629 sets 0x8 for the date, 782 sets 0x100
            // for the tags row and 842 sets 0x200 for the extras row.
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 179) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 629) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 624) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 177) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 829) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 956) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 782) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 842) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id is taken as the booking; the value must be a PaymentRequestParams or
        // null for the cast to pass.
        setPresenter((PaymentRequestParams) variable);
        return true;
    }

    @Override
    public final void setPresenter(PaymentRequestParams booking) {
        // Registers the new booking under local field 0 so its field changes reach
        // onChangeBooking, then marks 0x1, which every mask contains.
        updateRegistration(0, booking);
        this.mBooking = booking;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(997);
        requestRebind();
    }

}
