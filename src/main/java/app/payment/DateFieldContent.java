/*
 * Holds the arguments for AmountText.renderDateField (a modifier, a date, five boolean options and
 * a range supplier) and repeats that call with the Composer passed to invoke. invoke never calls
 * range itself; it is handed on as a function.
 */
package app.payment;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import internal.ResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.time.LocalDate;

public final class DateFieldContent implements Function2 {
    /**
     * Passed on uncalled each time invoke runs.
     */
    public final Function0 range;
    public final boolean isSecond;
    public final boolean isThird;
    public final boolean isFifth;
    public final Modifier state;
    public final LocalDate date;
    public final boolean isFirst;
    public final boolean isFourth;

    public DateFieldContent(
      Modifier state,
      LocalDate date,
      boolean isFirst,
      boolean isSecond,
      boolean isThird,
      boolean isFourth,
      boolean isFifth,
      Function0 range,
      int changedFlags
    ) {
        this.state = state;
        this.date = date;
        this.isFirst = isFirst;
        this.isSecond = isSecond;
        this.isThird = isThird;
        this.isFourth = isFourth;
        this.isFifth = isFifth;
        this.range = range;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).intValue();

        // Uses a fixed flag constant rather than one stored on the object, so every invoke passes
        // the same ResourceIds.updateChangedFlags result.
        int updateChangedFlags = ResourceIds.updateChangedFlags(12582913);

        boolean isFifthValue = this.isFifth;
        Function0 rangeValue = this.range;
        // The five booleans are positional and share one type. A reordering among them would
        // compile but bind the wrong option.
        AmountText.renderDateField(this.state, this.date, this.isFirst, this.isSecond, this.isThird, this.isFourth, isFifthValue, rangeValue, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
