package app.util.combine

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/** Date formats of the callback stack (java.util.Date). */
object DateFormats {

    /** A new formatter for [pattern]; each caller gets its own, as SimpleDateFormat is not thread safe. */
    @JvmStatic
    fun create(pattern: String): SimpleDateFormat = SimpleDateFormat(pattern, Locale.US)

    /** The bill date as the bill PDF's path names it (yyyy-MM-dd, in the company's zone, where the history's dates fall); a new formatter each call. */
    @JvmStatic
    fun getDateFormat(): SimpleDateFormat = create("yyyy-MM-dd").apply { timeZone = TimeZone.getTimeZone(DateFormats2.opcoZone) }

    /** A calendar at the current time in the company's zone. */
    @JvmStatic
    fun newCalendar(): Calendar = Calendar.getInstance(TimeZone.getTimeZone(DateFormats2.getChicagoZone()), Locale.US)

    /** The time [millis] (milliseconds since the epoch) as a Date. */
    @JvmStatic
    fun toDate(millis: Long): java.util.Date = java.util.Date(millis)
}
