package app.payment

import androidx.compose.material3.SelectableDates
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * Date range selectable dates.
 *
 * @property minDate The minimum date.
 * @property maxDate The maximum date.
 */
internal class DateRangeSelectableDates(
    private val minDate: LocalDate,
    private val maxDate: LocalDate
) : SelectableDates {
  /**
   * Both bounds are inclusive and taken at midnight UTC. A value of maxDate at 00:00 UTC passes;
   * one millisecond later it fails.
   */
  override fun isSelectableDate(utcTimeMillis: Long): Boolean {
    return utcTimeMillis >= minDate.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli() &&
        utcTimeMillis <= maxDate.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()
  }
}
