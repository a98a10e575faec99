/*
 * Stores the arguments of an AmountText.renderDate call (three dates, an onChange callback and a
 * modifier companion) and replays that call whenever it is invoked with a Composer.
 */
package app.payment;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import internal.ResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.time.LocalDate;

public final class DateContent implements Function2 {
    public final LocalDate first;
    public final LocalDate second;
    public final LocalDate third;
    public final Function1 onChange;
    public final Modifier.Companion state;

    public DateContent(
      Modifier.Companion state,
      LocalDate first,
      LocalDate second,
      LocalDate third,
      Function1 onChange,
      int changedFlags
    ) {
        this.state = state;
        this.first = first;
        this.second = second;
        this.third = third;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // The int argument is unboxed but its value is not used.
        Composer composer = (Composer) o;
        ((Integer) o2).intValue();

        // The flags come from the constant 1 alone, so every invoke passes the same value.
        int updateChangedFlags = ResourceIds.updateChangedFlags(1);

        LocalDate thirdValue = this.third;
        Function1 onChangeValue = this.onChange;
        AmountText.renderDate(this.state, this.first, this.second, thirdValue, onChangeValue, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
