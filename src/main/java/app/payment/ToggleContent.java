/*
 * Records the arguments of AmountText.renderToggle and replays the call with the Composer given to
 * invoke. The arguments are two booleans, a PaymentAmount, an amount, a modifier and two actions.
 */
package app.payment;

import amount.PaymentAmount;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import internal.ResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleContent implements Function2 {
    public final Function0 onSecond;
    public final double amount;
    public final Function0 onFirst;
    public final PaymentAmount formatter;
    public final boolean isFirst;
    public final boolean isSecond;
    public final Modifier state;

    public ToggleContent(
      boolean isFirst,
      boolean isSecond,
      PaymentAmount formatter,
      double amount,
      Modifier state,
      Function0 onFirst,
      Function0 onSecond,
      int changedFlags
    ) {
        this.isFirst = isFirst;
        this.isSecond = isSecond;
        this.formatter = formatter;
        this.amount = amount;
        this.state = state;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).intValue();

        // 1769473 | 1 equals 1769473 because that constant is already odd, so the result is the
        // same on every invoke.
        int updateChangedFlags = ResourceIds.updateChangedFlags(1769473 | 1);

        Function0 onFirstValue = this.onFirst;
        Function0 onSecondValue = this.onSecond;
        // The order follows the constructor, not the field declarations: the booleans first, then
        // formatter and amount, then the modifier and the two actions. onFirst and onSecond are
        // both Function0, so swapping them would compile.
        AmountText.renderToggle(this.isFirst, this.isSecond, this.formatter, this.amount, this.state, onFirstValue, onSecondValue, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
