/*
 * Holds the eleven arguments of AmountInputKt.AmountEditor and replays the call with the Composer
 * given to invoke. The arguments are a modifier, seven doubles, an enabled flag, a
 * PaymentViewModel.AmountError and an onChange callback.
 */
package app.payment;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import internal.ResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ValueSliderContent implements Function2 {
    public final double value;
    public final Function1 onChange;
    public final double step;
    public final double maximum;
    public final PaymentViewModel.AmountError range;
    public final double minimum;
    public final double initial;
    public final boolean enabled;
    public final double end;
    public final double start;
    public final Modifier state;

    public ValueSliderContent(
      Modifier state,
      double minimum,
      double maximum,
      double step,
      double start,
      double end,
      boolean enabled,
      PaymentViewModel.AmountError range,
      double value,
      double initial,
      Function1 onChange,
      int changedFlags
    ) {
        this.state = state;
        this.minimum = minimum;
        this.maximum = maximum;
        this.step = step;
        this.start = start;
        this.end = end;
        this.enabled = enabled;
        this.range = range;
        this.value = value;
        this.initial = initial;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).intValue();

        // The OR with 1 leaves a constant 1, so every invoke passes the same flags.
        int updateChangedFlags = ResourceIds.updateChangedFlags(0 | 1);

        double initialValue = this.initial;
        Function1 onChangeValue = this.onChange;
        // minimum, maximum, step, start, end, value and initial are all doubles passed
        // positionally in constructor order, so a swap among them compiles without error.
        AmountInputKt.AmountEditor(this.state, this.minimum, this.maximum, this.step, this.start, this.end, this.enabled, this.range, this.value, initialValue, onChangeValue, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
