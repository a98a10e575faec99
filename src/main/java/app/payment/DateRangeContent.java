/*
 * Captures a date-range render request and replays it through AmountText.renderDateRange with the
 * Composer given to invoke. The request holds a modifier, three enable flags, minimum and maximum
 * amounts, start and end dates, and a label.
 */
package app.payment;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import internal.ResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.time.LocalDate;

public final class DateRangeContent implements Function2 {
    public final Modifier state;
    public final boolean isFirstEnabled;
    public final boolean isSecondEnabled;
    public final boolean isThirdEnabled;
    public final double minimum;
    public final LocalDate startDate;
    public final String label;
    public final double maximum;
    public final LocalDate endDate;

    public DateRangeContent(
      Modifier state,
      boolean isFirstEnabled,
      boolean isSecondEnabled,
      boolean isThirdEnabled,
      double minimum,
      LocalDate startDate,
      String label,
      double maximum,
      LocalDate endDate,
      int changedFlags
    ) {
        this.state = state;
        this.isFirstEnabled = isFirstEnabled;
        this.isSecondEnabled = isSecondEnabled;
        this.isThirdEnabled = isThirdEnabled;
        this.minimum = minimum;
        this.startDate = startDate;
        this.label = label;
        this.maximum = maximum;
        this.endDate = endDate;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).intValue();

        // Here 0 | 1 is just 1, so the flags passed on are identical on every invoke.
        int updateChangedFlags = ResourceIds.updateChangedFlags(0 | 1);

        double maximumValue = this.maximum;
        LocalDate endDateValue = this.endDate;
        // Arguments go out in constructor order. minimum sits between the enable flags and
        // startDate, and maximum sits between label and endDate. Swapping the two doubles or the
        // two dates here would still compile.
        AmountText.renderDateRange(this.state, this.isFirstEnabled, this.isSecondEnabled, this.isThirdEnabled, this.minimum, this.startDate, this.label, maximumValue, endDateValue, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
