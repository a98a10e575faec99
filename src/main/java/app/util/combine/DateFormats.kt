package app.util.combine

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Date formats of the callback stack (java.util.Date). */
object DateFormats {

    /** A new formatter for [pattern]; each caller gets its own, as SimpleDateFormat is not thread safe. */
    @JvmStatic
    fun create(pattern: String): SimpleDateFormat = SimpleDateFormat(pattern, Locale.US)

    /** A new calendar in the device's zone, for reading the fields of a date. */
    @JvmStatic
    fun getCalendar(): Calendar = Calendar.getInstance()
}
