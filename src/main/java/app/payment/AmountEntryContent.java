/*
 * Captures the arguments of an AmountText.renderAmountEntry call as a two-argument function taking
 * a Composer and an int. Each invoke passes the stored modifier, amount, currency and fraction to
 * that method along with the Composer it receives.
 */
package app.payment;

import amount.PaymentAmount;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import internal.ResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AmountEntryContent implements Function2 {
    /**
     * These caller-supplied flags are reused on every invoke instead of the int that invoke
     * receives.
     */
    public final int changedFlags;
    public final double amount;
    public final double fraction;
    public final PaymentAmount currency;
    public final Modifier state;

    public AmountEntryContent(
      Modifier state,
      double amount,
      PaymentAmount currency,
      double fraction,
      int changedFlags
    ) {
        this.state = state;
        this.amount = amount;
        this.currency = currency;
        this.fraction = fraction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // The second argument is only unboxed and never used. A non-Integer value throws
        // ClassCastException.
        Composer composer = (Composer) o;
        ((Integer) o2).intValue();

        // The stored flags are OR-ed with 1 before they go through ResourceIds.updateChangedFlags.
        // For example, stored flags of 6 become 7.
        int updateChangedFlags = ResourceIds.updateChangedFlags(this.changedFlags | 1);

        PaymentAmount currencyValue = this.currency;
        double fractionValue = this.fraction;
        AmountText.renderAmountEntry(this.state, this.amount, currencyValue, fractionValue, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
