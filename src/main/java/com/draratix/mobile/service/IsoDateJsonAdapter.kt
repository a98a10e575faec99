/*
 * Converts JSON strings to Date or LocalDate by trying several formats in turn; the first format
 * that parses wins, and null is returned when none does. Writing uses the offset pattern for Date
 * and yyyy-MM-dd for LocalDate. @Synchronized makes calls on one adapter run one at a time, so the
 * three shared format objects are never used by two threads at once.
 */
package com.draratix.mobile.service

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import app.util.combine.DateFormats
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Date

class IsoDateJsonAdapter {

    private val offsetFormat = DateFormats.create("yyyy-MM-dd'T'HH:mm:ssZ")
    private val dateTimeFormat = DateFormats.create("yyyy-MM-dd'T'HH:mm:ss")
    private val dateFormat = DateFormats.create("yyyy-MM-dd")

    @FromJson
    @Synchronized
    fun dateFromJson(date: String?): Date? {
        // Order matters: a value carrying a zone offset matches the first pattern, one without an
        // offset falls to the second, and a bare date falls to the third.
        return try {
            offsetFormat.parse(date)
        } catch (ex: Exception) {
            try {
                dateTimeFormat.parse(date)
            } catch (ex: Exception) {
                try {
                    dateFormat.parse(date)
                } catch (ex: Exception) {
                    null
                }
            }
        }
    }

    @ToJson
    @Synchronized
    fun dateToJson(date: Date?): String {
        return offsetFormat.format(date)
    }

    @FromJson
    @Synchronized
    fun localDateFromJson(date: String?): LocalDate? {
        return try {
            LocalDate.parse(
                date,
                DateTimeFormatter.ISO_LOCAL_DATE
            )
        } catch (ex: Exception) {
            try {
                LocalDate.parse(
                    date,
                    DateTimeFormatter.ISO_LOCAL_DATE_TIME
                )
            } catch (ex: Exception) {
                try {
                    LocalDate.parse(
                        date,
                        DateTimeFormatter.ISO_OFFSET_DATE_TIME
                    )
                } catch (ex: Exception) {
                    try {
                        LocalDate.parse(
                            date,
                            DateTimeFormatter.ofPattern("MM/dd/yyyy")
                        )
                    } catch (ex: Exception) {
                        null
                    }
                }
            }
        }
    }

    @ToJson
    @Synchronized
    fun dateToJson(date: LocalDate?): String {
        return DateTimeFormatter.ISO_LOCAL_DATE.format(date)
    }
}
