package app.util.combine

import app.config.BrandSource
import java.time.ZoneId
import java.time.format.DateTimeFormatter

object DateFormats2 {

    val isoDateFormatWithoutMillis: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")

    val isoDateFormatWithZulu: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")

    val isoDateFormatWithTz: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")

    val isoDateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    val slashDateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy/MM/dd")

    val ukDateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy")

    val usDateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy")

    /** The month-day-year date of summaries, as [usDateFormat]. */
    val monthDayYear: DateTimeFormatter get() = usDateFormat

    val yearlessDateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("MMMM dd")

    val longDateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("MMMM dd, yyyy")

    val shortDateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("MMM d")

    /**
     * No space and no minutes: 15:00 prints as 3PM in an English locale.
     */
    val hourFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("ha")

    val weekdayDateFormatNoYear: DateTimeFormatter = DateTimeFormatter.ofPattern("EEEE, MMM d")

    val weekdayDateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("EEEE, MMM d, yyyy")

    // Pattern depends on the configured opco; without one the pattern stays empty.
    val timeFormat: DateTimeFormatter = DateTimeFormatter.ofPattern(when (BrandSource.opco?.ordinal) {
        // Keyed by Opco ordinal, so reordering the enum changes the pattern. Evaluated once, when
        // this object first loads, so later opco changes are ignored.
        0, 3, 4, 5 -> "MM/dd/yyyy hh:mm a"
        1 -> "hh:mm a 'on' M/dd/yyyy"
        2 -> "h:mm a 'on' M/dd/yyyy"
        else -> ""
    })

    /** The time an outage was reported or power is expected back, such as "Mon, Jan 6 at 4:30 PM". */
    val OUTAGE_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE, MMM d 'at' h:mm a")

    /**
     * The zone is the same for every opco, and only the null check depends on it.
     */
    /** The company's zone, in which bill and payment days are counted. */
    val opcoZone: ZoneId get() = getChicagoZone()

    fun getChicagoZone(): ZoneId {
        // fails when no opco is configured
        BrandSource.opco!!
        return ZoneId.of("America/Chicago")
    }
}
