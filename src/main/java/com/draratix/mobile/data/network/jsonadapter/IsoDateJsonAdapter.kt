/*
 * Converts between JSON strings and the java.util.Date and java.time date types for Moshi. Each
 * reader tries a fixed list of formats in order, returns the first result that parses, and catches
 * every Exception so that text no format accepts yields null. Each writer uses one fixed pattern.
 * The three Date formats are shared instance state, and only the two methods that use them are
 * synchronized.
 */
package com.draratix.mobile.data.network.jsonadapter

import app.util.combine.DateFormats
import app.util.combine.DateFormats2
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date

/** JSON adapter for date handling. */
class IsoDateJsonAdapter {
    private val dateTimeOffsetFormat = DateFormats.create("yyyy-MM-dd'T'HH:mm:ssZ")
    private val localDateTimeFormat = DateFormats.create("yyyy-MM-dd'T'HH:mm:ss")
    private val localDateFormat = DateFormats.create("yyyy-MM-dd")

    /**
     * Example: text with only year, month and day fails the first two patterns and is read by the
     * third.
     */
    @Synchronized @FromJson
    fun dateFromJson(s: String?): Date? {
        return try {
            dateTimeOffsetFormat.parse(s)
        } catch (e: Exception) {
            try {
                localDateTimeFormat.parse(s)
            } catch (e: Exception) {
                try {
                    localDateFormat.parse(s)
                } catch (e: Exception) {
                    null
                }
            }
        }
    }

    @Synchronized @ToJson
    fun dateToJson(date: Date?): String {
        return dateTimeOffsetFormat.format(date)
    }

    @FromJson
    fun localDateFromJson(s: String?): LocalDate? {
        return try {
            LocalDate.parse(s, DateTimeFormatter.ISO_LOCAL_DATE)
        } catch (e: Exception) {
            try {
                LocalDate.parse(s, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
            } catch (e: Exception) {
                try {
                    LocalDate.parse(s, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                } catch (e: Exception) {
                    try {
                        LocalDate.parse(s, DateTimeFormatter.ofPattern("MM/dd/yyyy"))
                    } catch (e: Exception) {
                        null
                    }
                }
            }
        }
    }

    @FromJson
    fun localDateTimeFromJson(s: String?): LocalDateTime? {
        return try {
            LocalDateTime.parse(s, DateTimeFormatter.ISO_LOCAL_DATE)
        } catch (e: Exception) {
            try {
                LocalDateTime.parse(s, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
            } catch (e: Exception) {
                try {
                    LocalDateTime.parse(s, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                } catch (e: Exception) {
                    null
                }
            }
        }
    }

    @ToJson
    fun localDateTimeToJson(time: LocalDateTime?): String {
        // Null input throws a NullPointerException; fractional seconds are not written.
        return time!!.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))
    }

    @ToJson
    fun localDateToJson(date: LocalDate?): String {
        return date!!.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
    }

    @FromJson
    fun zonedDateTimeFromJson(s: String?): ZonedDateTime? {
        return try {
            ZonedDateTime.parse(s, DateTimeFormatter.ISO_ZONED_DATE_TIME)
        } catch (e: Exception) {
            // Text without zone information is read as a local date-time and placed in the zone
            // returned by DateFormats2.getChicagoZone(); if that read fails too, the result is
            // null.
            localDateTimeFromJson(s)?.atZone(DateFormats2.getChicagoZone())
        }
    }

    @ToJson
    fun zonedDateTimeToJson(time: ZonedDateTime?): String {
        // Writes the numeric offset in Z form, such as +0000, with no region ID.
        return time!!.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ"))
    }
}
