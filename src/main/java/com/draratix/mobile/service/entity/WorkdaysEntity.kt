/*
 * Holds the key/date pairs read from the WorkDayList JSON field, which defaults to an empty list
 * when absent; adapters are generated for both classes.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDate

@JsonClass(generateAdapter = true)
data class WorkdaysEntity(
    @Json(name = "WorkDayList")
    val results: List<Day> = emptyList()
) {
  @JsonClass(generateAdapter = true)
  data class Day(
      @Json(name = "key")
      val index: String,
      @Json(name = "value")
      val date: LocalDate
  )
}
