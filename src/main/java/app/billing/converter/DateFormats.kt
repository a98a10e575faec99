package app.billing.converter

import java.time.format.DateTimeFormatter

/** The text form of the dates the billing history table stores. */
object DateFormats {
    @JvmField
    val formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE
}
