/*
 * Replays a call to AmountInputKt.AmountCard with a stored amount, label and onChange callback,
 * passing along the Composer it is given.
 */
package app.payment;

import androidx.compose.runtime.Composer;
import internal.ResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SectionContent implements Function2 {
    public final double amount;
    public final String label;
    public final Function1 onChange;
    public final int changedFlags;

    public SectionContent(
      double amount,
      String label,
      Function1 onChange,
      int changedFlags
    ) {
        this.amount = amount;
        this.label = label;
        this.onChange = onChange;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).intValue();

        // The caller's flags are OR-ed with 1 first. For example, 0 becomes 1, 2 becomes 3, and 3
        // stays 3.
        int updateChangedFlags = ResourceIds.updateChangedFlags(this.changedFlags | 1);

        AmountInputKt.AmountCard(this.amount, this.label, this.onChange, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
