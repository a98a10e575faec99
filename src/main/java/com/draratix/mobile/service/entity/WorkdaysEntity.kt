package com.draratix.mobile.service.entity

import g9.Json
import g9.JsonClass
import java.time.LocalDate

/**
 * A missing WorkDayList gives an empty list, but each Day needs both key and value.
 */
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
