package app.util.date

import java.time.LocalDate
import java.time.ZoneId

/** Turns the API's calendar days into timestamps. */
object DateParser {
    /** The start of [date] in [zone] in epoch milliseconds; null for no date. */
    @JvmStatic
    fun toTimestamp(date: LocalDate?, zone: ZoneId): Long? = date?.atStartOfDay(zone)?.toInstant()?.toEpochMilli()
}
