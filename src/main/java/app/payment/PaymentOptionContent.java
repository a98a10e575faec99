/*
 * Replays an AmountText.renderPaymentOption call for a single option with a label, a value and an
 * OptionSet. Two int arguments built from index and changedFlags are passed alongside the
 * Composer.
 */
package app.payment;

import androidx.compose.runtime.Composer;
import internal.ResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import options.OptionSet;

public final class PaymentOptionContent implements Function2 {
    public final String label;
    public final double value;
    public final OptionSet options;
    public final int index;
    public final int changedFlags;

    public PaymentOptionContent(
      String label,
      double value,
      OptionSet options,
      int index,
      int changedFlags
    ) {
        this.label = label;
        this.value = value;
        this.options = options;
        this.index = index;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).intValue();

        // Here index, not changedFlags, is OR-ed with 1 and run through
        // ResourceIds.updateChangedFlags, while changedFlags is passed unchanged as the last
        // argument. For example, index 4 becomes 5 before the call.
        int updateChangedFlags = ResourceIds.updateChangedFlags(this.index | 1);

        OptionSet optionsValue = this.options;
        int changedFlagsValue = this.changedFlags;
        AmountText.renderPaymentOption(this.label, this.value, optionsValue, composer, updateChangedFlags, changedFlagsValue);
        return Unit.INSTANCE;
    }
}
